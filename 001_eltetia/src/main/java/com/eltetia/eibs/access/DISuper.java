/*
 * Contract for a data-access object: it carries a JDBC connection, a target, a user and a day,
 * month and year held as BigDecimal, plus the value-object and key classes it works with. Its
 * query and write methods have the same signatures as those in DAOViewSuper, and an implementation
 * can expose the last object it found.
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

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Timestamp;

public interface DISuper 
{
	public void setConnection(Connection cnx);

	public Connection getConnection();

	public void setTarget(String target);

	public String getTarget();

	public BigDecimal getDay();

	public BigDecimal getMonth();

	public String getUser();

	public BigDecimal getYear();

	public void setDay(BigDecimal day);

	public void setMonth(BigDecimal month);

	public void setUser(String user);

	public void setYear(BigDecimal year);

	public Timestamp getTimestamp();

	public void execute(String sql) throws DAOException;

	public BeanList find(Key key) throws DAOException;

	/**
	 * May report an absent row through ItemNotFoundException and several matching rows through
	 * ItemNotUniqueException, as well as DAOException.
	 */
	public Object findByPrimaryKey(Key keyObj) throws
												DAOException,
												ItemNotFoundException,
												ItemNotUniqueException;

	public int delete(Key key) throws DAOException;

	public void validate(Key keyObj) throws ValidationFailureException;

	public int insert(ValueObject bean) throws DAOException;

	/**
	 * ItemUpdatedByAnotherUser is declared separately from DAOException so callers can handle a
	 * concurrent change on its own.
	 */
	public int update(ValueObject bean) throws	DAOException, ItemUpdatedByAnotherUser;

	public Object getLastFound();
	
	public void setVoClass(java.lang.Class vo);
	
	public void setKeyClass(java.lang.Class kc);
	
	/**
	 * Unlike the setters, both class getters may throw DAOException.
	 */
	public java.lang.Class getVoClass() throws DAOException;
	
	public java.lang.Class getKeyClass() throws DAOException;
}
