/*
 * Concrete DAO that initDao builds when no specific class or creation key is given; it takes its
 * other operations from DAOSuper and rejects update and insert with DAOException, which
 * AccessSuper rethrows as DatabaseAccessException.
 */
package com.eltetia.eibs.access;

import com.eltetia.access.ValueObject;
import com.eltetia.eibs.exception.ItemUpdatedByAnotherUser;
import com.eltetia.exception.DAOException;

/**
 * Classe concret du DAO
 */
public class DAOGeneric extends DAOSuper {
    public int update(ValueObject bean) throws DAOException,ItemUpdatedByAnotherUser {
		throw new com.eltetia.exception.DAOException("Unimplemented function.");
    }
    public int insert(ValueObject bean) throws DAOException {
		throw new com.eltetia.exception.DAOException("Unimplemented function.");
    }
}
