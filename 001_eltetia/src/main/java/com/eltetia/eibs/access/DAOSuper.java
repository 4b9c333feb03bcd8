package com.eltetia.eibs.access;

import com.eltetia.access.DataAccessObject;
import com.eltetia.access.Key;
import com.eltetia.eibs.constants.DatabaseAccess;
import com.eltetia.eibs.exception.ItemNotFoundException;
import com.eltetia.eibs.exception.ItemNotUniqueException;
import com.eltetia.eibs.exception.ValidationFailureException;
import com.eltetia.exception.DAOException;
import com.eltetia.generic.beanutil.BeanList;
import com.eltetia.generic.beanutil.BeanParser;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * DAO base over JDBC. The table is the target, or the key class's name less its KEY suffix; each
 * non-null key property is a condition on the column of its name, and each column fills the
 * value object property of its name. Values always go as statement parameters. Inserts and
 * updates are written by each table's own DAO.
 */
public abstract class DAOSuper extends DataAccessObject implements DISuper, DatabaseAccess
{
	/**
	 * Logger for this class
	 */
	private static final Logger log = Logger.getLogger(DAOSuper.class);

	private Connection connection = null;
	private String target = null;
	private String user = null;
	private BigDecimal day = null;
	private BigDecimal month = null;
	private BigDecimal year = null;
	private Class voClass = null;
	private Class keyClass = null;
	/**
	 * The key of the last keyed access, whose class stands for the key class when none is set.
	 */
	private Key usedKey = null;
	private Object lastFound = null;

	/**
	 * Cleared by the DAOs whose accesses are not monitored.
	 */
	protected boolean needsMonitor = true;

	public DAOSuper()
	{
		super();
	}

	public void setConnection(Connection cnx)
	{
		this.connection = cnx;
	}

	public Connection getConnection()
	{
		return connection;
	}

	public void setTarget(String target)
	{
		this.target = target;
	}

	public String getTarget()
	{
		return target;
	}

	public BigDecimal getDay()
	{
		return day;
	}

	public BigDecimal getMonth()
	{
		return month;
	}

	public String getUser()
	{
		return user;
	}

	public BigDecimal getYear()
	{
		return year;
	}

	public void setDay(BigDecimal day)
	{
		this.day = day;
	}

	public void setMonth(BigDecimal month)
	{
		this.month = month;
	}

	public void setUser(String user)
	{
		this.user = user;
	}

	public void setYear(BigDecimal year)
	{
		this.year = year;
	}

	public Timestamp getTimestamp()
	{
		return new Timestamp(System.currentTimeMillis());
	}

	public Object getLastFound()
	{
		return lastFound;
	}

	public void setVoClass(Class vo)
	{
		this.voClass = vo;
	}

	public void setKeyClass(Class kc)
	{
		this.keyClass = kc;
	}

	/**
	 * The class set, else the one AccessFactory names after the table in the key's package, e.g.
	 * "p.vo.CUSTOMER" for the key "p.key.CUSTOMERKEY".
	 */
	public Class getVoClass() throws DAOException
	{
		if (voClass != null)
			return voClass;
		try
		{
			return AccessFactory.getBaseClass(getTable(), AccessFactory.getWorkingPackage(getKeyClass()), ACCESS_CLASS_TYPE_VO);
		}
		catch (ClassNotFoundException e)
		{
			throw new DAOException(e.toString());
		}
	}

	/**
	 * The class set, else that of the key being used.
	 */
	public Class getKeyClass() throws DAOException
	{
		if (keyClass != null)
			return keyClass;
		if (usedKey != null)
			return usedKey.getClass();
		throw new DAOException("No key class.");
	}

	/**
	 * The target, else the key class's simple name less its suffix, e.g. "CUSTOMER" for
	 * "p.key.CUSTOMERKEY".
	 */
	protected String getTable() throws DAOException
	{
		if (target != null)
			return target;
		String name = getKeyClass().getSimpleName();
		if (name.endsWith(NAME_SUFIX_FOR_KEY))
			name = name.substring(0, name.length() - NAME_SUFIX_FOR_KEY.length());
		return name;
	}

	public void execute(String sql) throws DAOException
	{
		Statement stmt = null;
		try
		{
			stmt = connection.createStatement();
			stmt.execute(sql);
		}
		catch (SQLException e)
		{
			log.error(e);
			throw new DAOException(e.getMessage());
		}
		finally
		{
			close(stmt);
		}
	}

	public BeanList find(Key key) throws DAOException
	{
		List args = new ArrayList();
		String where = getCondition(key, args);
		return find("SELECT * FROM " + getTable() + where, args.toArray());
	}

	public Object findByPrimaryKey(Key keyObj) throws DAOException, ItemNotFoundException, ItemNotUniqueException
	{
		List args = new ArrayList();
		String where = getCondition(keyObj, args);
		return findByPrimaryKey("SELECT * FROM " + getTable() + where, args.toArray());
	}

	public int delete(Key key) throws DAOException
	{
		List args = new ArrayList();
		String where = getCondition(key, args);
		PreparedStatement stmt = null;
		try
		{
			stmt = prepare("DELETE FROM " + getTable() + where, args.toArray());
			return stmt.executeUpdate();
		}
		catch (SQLException e)
		{
			log.error(e);
			throw new DAOException(e.getMessage());
		}
		finally
		{
			close(stmt);
		}
	}

	public void validate(Key keyObj) throws ValidationFailureException
	{
		List args = new ArrayList();
		try
		{
			String where = getCondition(keyObj, args);
			validate("SELECT * FROM " + getTable() + where, args.toArray());
		}
		catch (DAOException e)
		{
			throw new ValidationFailureException(e.getMessage());
		}
	}

	/**
	 * Runs a query and builds a value object of getVoClass() from each row.
	 */
	protected BeanList find(String sql, Object[] args) throws DAOException
	{
		PreparedStatement stmt = null;
		try
		{
			Class voCls = getVoClass();
			stmt = prepare(sql, args);
			ResultSet rs = stmt.executeQuery();
			ResultSetMetaData md = rs.getMetaData();
			BeanList list = new BeanList();
			while (rs.next())
			{
				Object vo = voCls.newInstance();
				BeanParser bp = new BeanParser(vo);
				Map columns = new HashMap();
				for (int i = 1; i <= md.getColumnCount(); i++)
				{
					columns.put(md.getColumnLabel(i).toUpperCase(), rs.getObject(i));
				}
				for (Iterator iter = bp.getTypes().keySet().iterator(); iter.hasNext();)
				{
					String name = (String) iter.next();
					String column = name.toUpperCase();
					if (columns.containsKey(column))
					{
						try
						{
							bp.set(name, columns.get(column));
						}
						catch (NoSuchMethodException e)
						{
							log.debug(e);
						}
					}
				}
				list.addRow(vo);
			}
			rs.close();
			return list;
		}
		catch (SQLException e)
		{
			log.error(e);
			throw new DAOException(e.getMessage());
		}
		catch (DAOException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			log.error(e);
			throw new DAOException(e.toString());
		}
		finally
		{
			close(stmt);
		}
	}

	/**
	 * Runs a query that must give one row, which is kept as the last found.
	 */
	protected Object findByPrimaryKey(String sql, Object[] args) throws DAOException, ItemNotFoundException, ItemNotUniqueException
	{
		List rows = find(sql, args).getList();
		if (rows.isEmpty())
			throw new ItemNotFoundException(EXCEPTION_ITEM_NOT_FOUND);
		if (rows.size() > 1)
			throw new ItemNotUniqueException(EXCEPTION_NOT_UNIQUE_VALUE);
		lastFound = rows.get(0);
		return lastFound;
	}

	/**
	 * Fails when the query gives no row.
	 */
	protected void validate(String sql, Object[] args) throws ValidationFailureException
	{
		try
		{
			if (find(sql, args).getList().isEmpty())
				throw new ValidationFailureException(EXCEPTION_ITEM_NOT_FOUND);
		}
		catch (DAOException e)
		{
			throw new ValidationFailureException(e.getMessage());
		}
	}

	/**
	 * Builds the WHERE part of the key's non-null properties and adds their values to args.
	 */
	private String getCondition(Key key, List args) throws DAOException
	{
		usedKey = key;
		StringBuffer where = new StringBuffer();
		try
		{
			BeanParser bp = new BeanParser(key);
			for (Iterator iter = bp.getTypes().keySet().iterator(); iter.hasNext();)
			{
				String name = (String) iter.next();
				Object value = bp.get(name);
				if (value != null)
				{
					where.append(where.length() == 0 ? " WHERE " : " AND ").append(name).append(" = ?");
					args.add(value);
				}
			}
		}
		catch (Exception e)
		{
			log.error(e);
			throw new DAOException(e.toString());
		}
		return where.toString();
	}

	private PreparedStatement prepare(String sql, Object[] args) throws SQLException
	{
		PreparedStatement stmt = connection.prepareStatement(sql);
		for (int i = 0; args != null && i < args.length; i++)
		{
			stmt.setObject(i + 1, args[i]);
		}
		return stmt;
	}

	private void close(Statement stmt)
	{
		try
		{
			if (stmt != null)
				stmt.close();
		}
		catch (SQLException e)
		{
			log.error(e);
		}
	}
}
