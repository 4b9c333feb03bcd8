/*
 * Read-only base for view data access: find, findByPrimaryKey and validate each ask the subclass
 * for an SQL string and an argument array built from the key, then hand both to the inherited
 * DAOSuper query methods. insert, delete and update always throw DAOException, so a view can only
 * be queried.
 */
package com.eltetia.eibs.access;

import com.eltetia.access.Key;
import com.eltetia.access.ValueObject;
import com.eltetia.eibs.exception.ItemNotFoundException;
import com.eltetia.eibs.exception.ItemNotUniqueException;
import com.eltetia.eibs.exception.ItemUpdatedByAnotherUser;
import com.eltetia.eibs.exception.ValidationFailureException;
import com.eltetia.exception.DAOException;
import com.eltetia.generic.beanutil.BeanList;
import com.eltetia.generic.tool.Util;

import org.apache.log4j.Logger;

public abstract class DAOViewSuper extends DAOSuper {
	/**
	 * Logger for this class
	 */
	private static final Logger log = Logger.getLogger(DAOViewSuper.class);

	/**
	 * Clears the inherited needsMonitor flag before any call is made on the new object.
	 */
	public DAOViewSuper()
	{
		needsMonitor = false;
	}

	public BeanList find(Key keyObj) throws DAOException
	{
		String sql = getFindSql();
		Object[] args = getFindArguments(keyObj);

		return super.find(sql,args);
	}

	protected abstract String getFindSql();

	protected abstract Object[] getFindArguments(Key key);

	/**
	 * Declared to return Object, but the inherited result is cast to ValueObject, so a result of
	 * any other type raises ClassCastException here.
	 */
	public Object findByPrimaryKey(Key keyObj) throws
										ItemNotFoundException,
										ItemNotUniqueException,
										DAOException
	{
		String sql = getFindByPrimaryKeySql();
		Object[] args = getFindByPrimaryKeyArguments(keyObj);

		return (ValueObject)super.findByPrimaryKey(sql,args);
	}

	protected abstract String getFindByPrimaryKeySql();

	protected abstract Object[] getFindByPrimaryKeyArguments(Key key);

	/**
	 * Reuses the primary-key SQL and arguments, so a subclass supplies them once for both lookup
	 * and validation.
	 */
	public void validate(Key keyObj) throws ValidationFailureException
	{
		String sql = getFindByPrimaryKeySql();
		Object[] args = getFindByPrimaryKeyArguments(keyObj);
		validate(sql,args);
	}


	public int insert(ValueObject bean) throws DAOException
	{
		throw new DAOException("Unimplemented function.");
	}

	public int delete(Key keyObj) throws DAOException
	{
		throw new DAOException("Unimplemented function.");
	}

	public int update(ValueObject bean) throws	DAOException,
												ItemUpdatedByAnotherUser
	{
		throw new DAOException("Unimplemented function.");
	}

	/**
	 * Delegates to Util.addRightChar with a space fill character and the given length, for
	 * subclasses building fixed-width key values.
	 */
	protected String formatKeyValue(String strValue, Integer len)
	{
		return Util.addRightChar(' ', len, strValue);
	}
}
