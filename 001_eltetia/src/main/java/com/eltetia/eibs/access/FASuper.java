/*
 * Facade base over AccessSuper: each data and transaction method calls the inherited one and turns
 * a DatabaseAccessException into a FacadeException built from the exception's toString text. Only
 * the message text is carried over, not the original exception as a cause. Subclasses supply
 * monitor and checkBeforeAndAfter. accessPerformed is meant to end an access: it records a
 * monitoring entry when that applies and then closes through super.close(true).
 */
package com.eltetia.eibs.access;

import com.eltetia.access.Key;
import com.eltetia.access.ValueObject;
import com.eltetia.eibs.exception.DatabaseAccessException;
import com.eltetia.eibs.exception.FacadeException;
import com.eltetia.eibs.exception.ItemNotFoundException;
import com.eltetia.eibs.exception.ItemUpdatedByAnotherUser;
import com.eltetia.eibs.exception.ValidationFailureException;
import com.eltetia.generic.beanutil.BeanList;

import java.sql.Connection;

import org.apache.log4j.Logger;

public abstract class FASuper extends AccessSuper {
	/**
	 * Logger for this class
	 */
	private static final Logger log = Logger.getLogger(FASuper.class);

	/**
	 * Starts true in the constructor; when false, accessPerformed skips monitoring for every
	 * function.
	 */
	protected boolean monitor;

	public FASuper() {
		super();
		monitor = true;
	}

	protected Connection getCnx() {
		return getConnection();
	}

	protected void openTransaction(String dbConnKey) throws FacadeException {
		try {
			super.openTransaction(dbConnKey);
		} catch (DatabaseAccessException dae) {
			throw new FacadeException(dae.toString());
		}
	}

	protected void cancelTransaction() throws FacadeException {
		try {
			super.cancelTransaction();
		} catch (DatabaseAccessException dae) {
			throw new FacadeException(dae.toString());
		}
	}

	protected void closeTransaction() throws FacadeException {
		try {
			super.closeTransaction();
		} catch (DatabaseAccessException dae) {
			throw new FacadeException(dae.toString());
		}
	}

	protected int insertAll(BeanList bl) throws FacadeException {
		try {
			return super.insertAll(bl);
		} catch (DatabaseAccessException dae) {
			throw new FacadeException(dae.toString());
		}
	}

	/**
	 * Records a monitoring entry for the given user, function and object.
	 */
	public abstract void monitor(String user, String function, Object obj)
		throws FacadeException;

	public abstract String checkBeforeAndAfter(VOSuper bean, String function)
		throws FacadeException;

	/**
	 * The success flag is not read here. With monitor true and a null function, the
	 * NullPointerException is caught and wrapped like any other failure.
	 */
	protected void accessPerformed(
		String function,
		Object obj,
		boolean success)
		throws FacadeException {
		try {
			try {
				// no monitoring for the L and V functions
				if (monitor
					&& !function.equals("L")
					&& !function.equals("V")) {
					monitor(getDao().getUser(), function, obj);
				}
			} catch (Exception e) {
				throw new FacadeException(e.toString());
			}
		} finally {
			// Runs whether or not monitoring failed. If close also fails, its FacadeException
			// replaces the one thrown from monitoring.
			try {
				super.close(true);
			} catch (DatabaseAccessException dae) {
				throw new FacadeException(dae.toString());
			}
		}
	}

	/**
	 * The data methods from here on log the error before wrapping it; the transaction methods
	 * above do not log.
	 */
	protected ValueObject getValue(Key key)
		throws FacadeException, ItemNotFoundException {
		try {
			return (super.getValue(key));
		} catch (DatabaseAccessException e) {
			log.error(e);
			throw new FacadeException(e.toString());
		}
	}

	protected BeanList getList(Key key) throws FacadeException {
		try {
			return (super.getList(key));
		} catch (DatabaseAccessException e) {
			log.error(e);
			throw new FacadeException(e.toString());
		}
	}

	protected int delete(Key key) throws FacadeException {
		try {
			return (super.delete(key));
		} catch (DatabaseAccessException e) {
			log.error(e);
			throw new FacadeException(e.toString());
		}
	}

	protected int insert(ValueObject vo) throws FacadeException {
		try {
			return (super.insert(vo));
		} catch (DatabaseAccessException e) {
			log.error(e);
			throw new FacadeException(e.toString());
		}
	}

	protected int update(ValueObject vo)
		throws FacadeException, ItemUpdatedByAnotherUser {
		try {
			return (super.update(vo));
		} catch (DatabaseAccessException e) {
			log.error(e);
			throw new FacadeException(e.toString());
		}
	}

	protected void validate(Key key)
		throws FacadeException, ValidationFailureException {
		try {
			super.validate(key);
		} catch (DatabaseAccessException e) {
			log.error(e);
			throw new FacadeException(e.toString());
		}
	}
}
