/*
 * Each facade method sets the DAO creation key to null, then calls an inherited FASuper method
 * with a key built from an int id as a BigDecimal. runScript reads a class-path script, splits it
 * on semicolons, runs each non-blank part and calls close(true) even when a statement fails. main
 * prints the list and customer 2, tries to validate customer 9 and prints any
 * ValidationFailureException, then prints the count of rows removed for 1 and the list again.
 */
package com.eltetia.example;

import com.eltetia.eibs.access.FASuper;
import com.eltetia.eibs.access.KeySuper;
import com.eltetia.eibs.access.VOSuper;
import com.eltetia.eibs.exception.FacadeException;
import com.eltetia.eibs.exception.ItemNotFoundException;
import com.eltetia.eibs.exception.ValidationFailureException;
import com.eltetia.example.key.CUSTOMERKEY;
import com.eltetia.example.vo.CUSTOMER;
import com.eltetia.generic.beanutil.BeanList;

import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

/**
 * A facade over the CUSTOMER table of the jdbc entry "default" of eibs-config.xml (H2 in memory),
 * and a program that creates the table, then lists, reads, validates and deletes customers.
 */
public class Customers extends FASuper {

	public Customers() {
		setDbConnectionKey("default");
		setUser("demo");
	}

	public void monitor(String user, String function, Object obj) {
		// obj is cast to KeySuper, so a call with any other kind of object fails with
		// ClassCastException.
		System.out.println("  [monitor] user " + user + ", access " + function + ", key "
			+ ((KeySuper) obj).toStringValues());
	}

	public String checkBeforeAndAfter(VOSuper bean, String function) {
		return null;
	}

	/**
	 * Runs a script of the class path through the generic DAO, one statement at a time.
	 */
	public void runScript(String name) throws Exception {
		initDao("CUSTOMER");
		try (InputStream in = Customers.class.getResourceAsStream(name)) {
			// Parts left blank, such as the text after the last semicolon, are skipped below.
			String[] statements = new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";");
			for (int i = 0; i < statements.length; i++) {
				if (statements[i].trim().length() > 0)
					getDao().execute(statements[i]);
			}
		} finally {
			close(true);
		}
	}

	public BeanList list() throws FacadeException {
		setDaoCreationKey(null);
		return getList(new CUSTOMERKEY());
	}

	public CUSTOMER read(int id) throws FacadeException, ItemNotFoundException {
		setDaoCreationKey(null);
		// The cast holds only if getValue returns a CUSTOMER for a CUSTOMERKEY.
		return (CUSTOMER) getValue(key(id));
	}

	public void check(int id) throws FacadeException, ValidationFailureException {
		setDaoCreationKey(null);
		validate(key(id));
	}

	public int remove(int id) throws FacadeException {
		setDaoCreationKey(null);
		return delete(key(id));
	}

	private static CUSTOMERKEY key(int id) {
		CUSTOMERKEY key = new CUSTOMERKEY();
		key.setId(new BigDecimal(id));
		return key;
	}

	private static String line(CUSTOMER c) {
		return c.getId() + "  " + c.getName() + " (" + c.getCity() + ")";
	}

	private static void print(String title, BeanList customers) {
		System.out.println(title + ":");
		// initRow is called before the loop, and getNextRow then advances until it returns false.
		customers.initRow();
		while (customers.getNextRow())
			System.out.println("  " + line((CUSTOMER) customers.getRecord()));
	}

	public static void main(String[] args) throws Exception {
		Customers facade = new Customers();
		facade.runScript("/customer.sql");
		print("Customers", facade.list());
		System.out.println("Read customer 2:");
		System.out.println("  " + line(facade.read(2)));
		System.out.println("Validate customer 9:");
		try {
			facade.check(9);
		} catch (ValidationFailureException e) {
			System.out.println("  " + e);
		}
		System.out.println("Delete customer 1:");
		// remove gives the count from delete, so "1 row deleted" is printed when one row with id 1
		// was removed.
		System.out.println("  " + facade.remove(1) + " row deleted");
		print("Customers", facade.list());
	}
}
