/*
 * Test facade over FASuper for the CUSTOMER table. Each data method first calls use(), which picks
 * the DAO from the constructor's dao argument: a Class goes to initDao, a String becomes the DAO
 * creation key, and null means initDao on "CUSTOMER". Setting keep skips that choice, so the DAO
 * of the previous access serves again. monitor and accessPerformed record into calls and results
 * for the tests to inspect.
 */
package com.eltetia.dao.test;

import com.eltetia.dao.test.key.CUSTOMERKEY;
import com.eltetia.dao.test.vo.CUSTOMER;
import com.eltetia.eibs.access.FASuper;
import com.eltetia.eibs.access.VOSuper;
import com.eltetia.eibs.exception.DatabaseAccessException;
import com.eltetia.eibs.exception.FacadeException;
import com.eltetia.eibs.exception.ItemNotFoundException;
import com.eltetia.eibs.exception.ItemUpdatedByAnotherUser;
import com.eltetia.eibs.exception.ValidationFailureException;
import com.eltetia.generic.beanutil.BeanList;

import java.util.ArrayList;
import java.util.List;

/**
 * The DAO is a DAOFactory key (String), a DAO class, or null for the generic DAO on CUSTOMER.
 */
public class CustomerFacade extends FASuper {
	private Object dao;
	/**
	 * Each entry is user plus function, e.g. "U1R" for user U1.
	 */
	List calls = new ArrayList();
	/**
	 * Each entry is function plus success flag, e.g. "Vtrue".
	 */
	List results = new ArrayList();
	/**
	 * Set to keep the DAO of the last access for the next ones.
	 */
	boolean keep;

	public CustomerFacade(String dbKey, Object dao) {
		setDbConnectionKey(dbKey);
		setUser("U1");
		this.dao = dao;
	}

	public void monitor(String user, String function, Object obj) {
		calls.add(user + function);
	}

	public String checkBeforeAndAfter(VOSuper bean, String function) {
		return null;
	}

	protected void accessPerformed(String function, Object obj, boolean success) throws FacadeException {
		// The record is taken before the superclass call, so results grows even when that call
		// throws.
		results.add(function + success);
		super.accessPerformed(function, obj, success);
	}

	void setMonitor(boolean on) {
		// Switches the inherited monitor flag; with it off the tests expect no further entries in
		// calls.
		monitor = on;
	}

	private void use() throws FacadeException {
		if (keep)
			return;
		try {
			// The Class test must come first, because every other non-null value is cast to
			// String.
			if (dao instanceof Class)
				initDao((Class) dao);
			else if (dao != null)
				setDaoCreationKey((String) dao);
			else
				initDao("CUSTOMER");
		} catch (DatabaseAccessException e) {
			// DatabaseAccessException is rewrapped, so callers see only FacadeException with the
			// original's toString as message.
			throw new FacadeException(e.toString());
		}
	}

	CUSTOMER read(CUSTOMERKEY key) throws FacadeException, ItemNotFoundException {
		use();
		return (CUSTOMER) getValue(key);
	}

	BeanList list(CUSTOMERKEY key) throws FacadeException {
		use();
		return getList(key);
	}

	int remove(CUSTOMERKEY key) throws FacadeException {
		use();
		return delete(key);
	}

	void check(CUSTOMERKEY key) throws FacadeException, ValidationFailureException {
		use();
		validate(key);
	}

	int add(CUSTOMER c) throws FacadeException {
		use();
		return insert(c);
	}

	int change(CUSTOMER c) throws FacadeException, ItemUpdatedByAnotherUser {
		use();
		return update(c);
	}

	int addAll(BeanList bl) throws FacadeException {
		use();
		return insertAll(bl);
	}

	void begin() throws FacadeException {
		// Always passes "default" to openTransaction, whatever key the constructor was given.
		openTransaction("default");
	}

	void commit() throws FacadeException {
		closeTransaction();
	}

	void rollback() throws FacadeException {
		cancelTransaction();
	}
}
