/*
 * Writes CUSTOMER rows through one shared helper. Both statements take the customer's name, city
 * and id as parameters 1 to 3, so the id goes to the VALUES list on insert and to the WHERE clause
 * on update.
 */
package com.eltetia.dao.test;

import com.eltetia.access.ValueObject;
import com.eltetia.dao.test.vo.CUSTOMER;
import com.eltetia.eibs.access.DAOSuper;
import com.eltetia.exception.DAOException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class CustomerDAO extends DAOSuper {
	public int insert(ValueObject bean) throws DAOException {
		return write("INSERT INTO CUSTOMER (NAME, CITY, ID) VALUES (?, ?, ?)", (CUSTOMER) bean);
	}

	public int update(ValueObject bean) throws DAOException {
		return write("UPDATE CUSTOMER SET NAME = ?, CITY = ? WHERE ID = ?", (CUSTOMER) bean);
	}

	private int write(String sql, CUSTOMER c) throws DAOException {
		// The try-with-resources closes the statement even when executeUpdate fails. The result is
		// the count of affected rows.
		try (PreparedStatement ps = getConnection().prepareStatement(sql)) {
			ps.setString(1, c.getName());
			ps.setString(2, c.getCity());
			ps.setBigDecimal(3, c.getId());
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new DAOException(e.getMessage());
		}
	}
}
