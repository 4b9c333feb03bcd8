/*
 * Drives the facades, the table DAO and the view against a CUSTOMER table rebuilt before each test
 * with Ann in Paris and Bob and Cid in Lyon. The generic facade has no table DAO. The table facade
 * looks one up under "CUSTOMER". Lists are compared as space-joined names.
 */
package com.eltetia.dao.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.eltetia.access.DAOFactory;
import com.eltetia.dao.test.key.CUSTOMERKEY;
import com.eltetia.dao.test.vo.CUSTOMER;
import com.eltetia.eibs.constants.DatabaseAccess;
import com.eltetia.eibs.exception.FacadeException;
import com.eltetia.eibs.exception.ItemNotFoundException;
import com.eltetia.eibs.exception.ValidationFailureException;
import com.eltetia.exception.DAOException;
import com.eltetia.generic.beanutil.BeanList;
import com.eltetia.services.ServiceLocator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Iterator;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class DataAccessTest {
	private final CustomerFacade generic = new CustomerFacade("default", null);
	private final CustomerFacade table = new CustomerFacade("default", "CUSTOMER");

	@Before
	public void createTable() throws Exception {
		try (Connection c = ServiceLocator.getInstance().newJDBCCon("default")) {
			// All the statements run in one execute call, so each test starts from the same three
			// rows whatever the previous test changed.
			c.createStatement().execute("DROP TABLE IF EXISTS CUSTOMER;"
				+ "CREATE TABLE CUSTOMER (ID INT, NAME VARCHAR(9), CITY VARCHAR(9));"
				+ "INSERT INTO CUSTOMER VALUES (1, 'Ann', 'Paris'), (2, 'Bob', 'Lyon'), (3, 'Cid', 'Lyon')");
		}
	}

	private static CUSTOMERKEY key(Integer id, String city) {
		CUSTOMERKEY k = new CUSTOMERKEY();
		// A null id stays null, so DAOSuper leaves that property out of the WHERE clause and the
		// key matches on city alone.
		k.setId(id == null ? null : new BigDecimal(id));
		k.setCity(city);
		return k;
	}

	private static CUSTOMER vo(int id, String name) {
		CUSTOMER c = new CUSTOMER();
		c.setId(new BigDecimal(id));
		c.setName(name);
		// Every built customer is in Paris, so a later list by Paris returns them together with
		// Ann.
		c.setCity("Paris");
		return c;
	}

	private static String names(BeanList bl) {
		StringBuffer s = new StringBuffer();
		for (Iterator i = bl.getList().iterator(); i.hasNext();)
			s.append(s.length() == 0 ? "" : " ").append(((CUSTOMER) i.next()).getName());
		return s.toString();
	}

	private static void fails(String text, ThrowingRunnable... calls) {
		for (ThrowingRunnable call : calls)
			assertTrue(assertThrows(FacadeException.class, call).getMessage().contains(text));
	}

	@Test
	public void readsByFullKey() throws Exception {
		CUSTOMER c = generic.read(key(1, "Paris"));
		assertEquals("1 Ann Paris", c.getId() + " " + c.getName() + " " + c.getCity());
		assertThrows(ItemNotFoundException.class, () -> generic.read(key(9, "Paris")));
		// Lyon matches two rows, so a read that needs one row is expected to fail with the
		// not-unique message inside a FacadeException.
		fails(DatabaseAccess.EXCEPTION_NOT_UNIQUE_VALUE, () -> generic.read(key(null, "Lyon")));
	}

	@Test
	public void listsByPartialKey() throws Exception {
		assertEquals("Bob Cid", names(generic.list(key(null, "Lyon"))));
	}

	@Test
	public void deletesByKey() throws Exception {
		// Only id 2 is set, so the condition is WHERE ID = ? and only Bob goes.
		assertEquals(1, generic.remove(key(2, null)));
		assertEquals("Cid", names(generic.list(key(null, "Lyon"))));
	}

	@Test
	public void validatesKey() throws Exception {
		generic.check(key(1, null));
		assertThrows(ValidationFailureException.class, () -> generic.check(key(9, null)));
		// Each validation records V plus its outcome: true for id 1, false for id 9.
		assertEquals("[Vtrue, Vfalse]", generic.results.toString());
	}

	@Test
	public void keptDaoTakesEachNewConnection() throws Exception {
		generic.keep = true;
		assertEquals("Bob Cid", names(generic.list(key(null, "Lyon"))));
		assertEquals("Bob Cid", names(generic.list(key(null, "Lyon"))));
		// The rollback is expected to bring Bob back, so the kept DAO must work on the
		// transaction's connection.
		generic.begin();
		assertEquals(1, generic.remove(key(2, null)));
		generic.rollback();
		assertEquals("Bob Cid", names(generic.list(key(null, "Lyon"))));
	}

	@Test
	public void writesThroughTableDao() throws Exception {
		// The generic facade has no table DAO, so both writes fail; the table facade's CustomerDAO
		// handles them.
		fails("Unimplemented function.", () -> generic.add(vo(4, "Dan")), () -> generic.change(vo(1, "Al")));
		assertEquals(1, table.add(vo(4, "Dan")));
		assertEquals(1, table.change(vo(1, "Al")));
		BeanList bl = new BeanList();
		bl.addRow(vo(5, "Eve"));
		bl.addRow(vo(6, "Fay"));
		bl.addRow(vo(7, "Gus"));
		// The expected count of 3 is one per inserted row.
		assertEquals(3, table.addAll(bl));
		// Paris now holds Al, the renamed Ann, plus the four inserted customers.
		assertEquals("Al Dan Eve Fay Gus", names(generic.list(key(null, "Paris"))));
	}

	@Test
	public void transactions() throws Exception {
		table.begin();
		table.add(vo(4, "Dan"));
		table.add(vo(5, "Eve"));
		// The rollback drops both inserts, so only Ann is left in Paris.
		table.rollback();
		assertEquals("Ann", names(generic.list(key(null, "Paris"))));
		table.begin();
		table.add(vo(4, "Dan"));
		table.add(vo(5, "Eve"));
		table.commit();
		assertEquals("Ann Dan Eve", names(generic.list(key(null, "Paris"))));
		// With no transaction open, a further commit fails with the autocommit-mode message.
		fails(DatabaseAccess.EXCEPTION_AUTOCOMMIT_MODE, table::commit);
	}

	@Test
	public void monitorsChanges() throws Exception {
		table.read(key(1, null));
		table.list(key(1, null));
		table.check(key(1, null));
		table.remove(key(1, null));
		table.add(vo(1, "Ann"));
		table.change(vo(1, "Al"));
		// Only the read, delete, insert and update are expected to be recorded; list and check
		// leave no entry.
		assertEquals("[U1R, U1D, U1I, U1U]", table.calls.toString());
		table.setMonitor(false);
		table.read(key(1, null));
		table.remove(key(1, null));
		// With monitoring off, the count stays at four.
		assertEquals(4, table.calls.size());
	}

	@Test
	public void readsThroughView() throws Exception {
		CustomerFacade view = new CustomerFacade("default", CustomerView.class);
		// The view upper-cases names, so Lyon yields "BOB CID".
		assertEquals("BOB CID", names(view.list(key(null, "Lyon"))));
		assertEquals("ANN", view.read(key(1, null)).getName());
		fails("Unimplemented function.", () -> view.add(vo(4, "Dan")), () -> view.change(vo(1, "Al")),
			() -> view.remove(key(1, null)));
	}

	@Test
	public void unknownConnectionKey() {
		// An unknown connection key is expected to surface as a FacadeException whose message
		// contains that key.
		fails("nope", () -> new CustomerFacade("nope", null).list(key(1, null)));
	}

	@Test
	public void daoFactory() throws Exception {
		assertTrue(DAOFactory.getInstance().getDAO("CUSTOMER") instanceof CustomerDAO);
		// A class name that cannot be loaded makes newInstance throw DAOException.
		assertThrows(DAOException.class, () -> DAOFactory.getInstance().newInstance("no.Such"));
	}
}
