/*
 * Read-only view DAO on CUSTOMER that hands its own SQL and arguments to DAOViewSuper. find
 * filters by the key's city and findByPrimaryKey by its id. NAME comes back upper-cased under its
 * own label, so it still fills the name property.
 */
package com.eltetia.dao.test;

import com.eltetia.access.Key;
import com.eltetia.dao.test.key.CUSTOMERKEY;
import com.eltetia.dao.test.vo.CUSTOMER;
import com.eltetia.eibs.access.DAOViewSuper;

public class CustomerView extends DAOViewSuper {
	private static final String SELECT = "SELECT ID, UPPER(NAME) AS NAME, CITY FROM CUSTOMER WHERE ";

	public CustomerView() {
		setVoClass(CUSTOMER.class);
	}

	protected String getFindSql() {
		return SELECT + "CITY = ?";
	}

	protected Object[] getFindArguments(Key key) {
		return new Object[] {((CUSTOMERKEY) key).getCity()};
	}

	protected String getFindByPrimaryKeySql() {
		return SELECT + "ID = ?";
	}

	protected Object[] getFindByPrimaryKeyArguments(Key key) {
		return new Object[] {((CUSTOMERKEY) key).getId()};
	}
}
