/*
 * Base for database access classes, running each read, list, insert, update, delete, validate or
 * bulk insert as one call on a DISuper DAO that is created on demand. After each call it reports
 * the outcome to the subclass through accessPerformed, tagged with a one-letter access code. State
 * is shared by all operations: the connection, its auto-commit flag, the current DAO, the user,
 * the connection key and the DAO creation key. openTransaction opens a manual-commit connection
 * that later getDao calls reuse, because a connection is only opened while none is held.
 * closeTransaction or cancelTransaction then commits or rolls back and closes it.
 */
package com.eltetia.eibs.access;

import com.eltetia.access.DAOFactory;
import com.eltetia.access.Key;
import com.eltetia.access.ValueObject;
import com.eltetia.constants.EibsDataTypes;
import com.eltetia.eibs.constants.DatabaseAccess;
import com.eltetia.eibs.exception.DatabaseAccessException;
import com.eltetia.eibs.exception.ItemNotFoundException;
import com.eltetia.eibs.exception.ItemNotUniqueException;
import com.eltetia.eibs.exception.ItemUpdatedByAnotherUser;
import com.eltetia.eibs.exception.ValidationFailureException;
import com.eltetia.exception.DAOException;
import com.eltetia.exception.ServiceLocatorException;
import com.eltetia.generic.beanutil.BeanList;
import com.eltetia.services.ServiceLocator;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * eibsWeb
 * com.eltetia.eibs.access
 */
public abstract class AccessSuper implements DatabaseAccess,EibsDataTypes {
	
	//Space for register static loggers for each class
	//from lowest level to highest level for all classes
	private final static Logger log = Logger.getLogger(AccessSuper.class);

    /**
     * Key passed to ServiceLocator.newJDBCCon; it must be set before the first connection is
     * opened.
     */
    private String dbConnKey = null;
    /**
     * When non-null, initDao() resolves the DAO through DAOFactory.getDAO with this key; null
     * selects DAO_GENERIC_CLASS.
     */
    private String daoCreationKey = null;
    /**
     * Null means no connection is held; setDBConn opens one and close clears it.
     */
    private Connection cnx = null;
    /**
     * Mirrors the mode of cnx and returns to true when the connection is closed; close(flag) acts
     * only when flag equals it.
     */
    private boolean autoCommit = true;
    /**
     * Null forces the next getDao to build a new DAO.
     */
    private DISuper currentDao = null;
    /**
     * Pushed into each DAO created here and into the current DAO by setUser.
     */
    private String user = "";
    
    /**
     * Receives "R", "L", "D", "I", "U" or "V" from the operations below, always from a finally
     * block; success is false whenever the operation threw.
     */
    protected abstract void accessPerformed(String accessType, Object accessed, boolean success) throws DatabaseAccessException;
    
    
    /**
     * @param key
     * @return
     * @throws DatabasaccessException
     */
    protected ValueObject getValue(Key key) throws DatabaseAccessException, ItemNotFoundException {
        // succeed turns true only after the DAO call returns, so any exception, including an
        // ItemNotFoundException that propagates unwrapped, is reported as a failed "R" access.
        boolean succeed = false;
        ValueObject rt = null;
        try {
            try {
                // DAOException and ItemNotUniqueException are rethrown as DatabaseAccessException
                // carrying only the original message.
                rt = (ValueObject) getDao().findByPrimaryKey(key);
                succeed = true;
                return rt;
            } catch (DAOException daoE) {
                throw new DatabaseAccessException(daoE.getMessage());
            } catch (ItemNotUniqueException inue) {
                throw new DatabaseAccessException(inue.getMessage());
            }
        } finally {
            // Exceptions from accessPerformed are logged and dropped, so they never replace the
            // operation's return value or its exception.
            try {
                accessPerformed("R", key, succeed);
            } catch (Exception runE) {
                log.error("Access Succeed = " + succeed + " - Post Access has failed");
                log.error(runE);
            }
        }
    }
    
    
    /**
     * @param key
     * @return
     * @throws DatabasaccessException
     */
    protected BeanList getList(Key key) throws DatabaseAccessException {
        boolean succeed = false;
        BeanList bl = null;
        try {
            try {
                bl = getDao().find(key);
                succeed = true;
                return bl;
            } catch (DAOException e) {
                throw new DatabaseAccessException(e.getMessage());
            }
        } finally {
            try {
                // The list access is reported with the search key, not with the resulting
                // BeanList.
                accessPerformed("L", key, succeed);
            } catch (Exception runE) {
                log.error("Access Succeed = " + succeed + " - Post Access has failed");
                log.error(runE);
            }
        }
    }
    
    
    /**
     * @param key
     * @return
     * @throws DatabasaccessException
     */
    protected int delete(Key key) throws DatabaseAccessException{
        boolean succeed = false;
        int rt = 0;
        try {
            try {
                // Returns the count the DAO reports for the delete.
                rt = getDao().delete(key);
                succeed = true;
                return rt;
            } catch (DAOException daoE) {
                throw new DatabaseAccessException(daoE.getMessage());
            }
        } finally {
            try {
                accessPerformed("D", key, succeed);
            } catch (Exception runE) {
                log.error("Access Succeed = " + succeed + " - Post Access has failed");
                log.error(runE);
            }
        }
    }
    
    
    /**
     * @param vo
     * @return
     * @throws DatabasaccessException
     */
    protected int insert(ValueObject vo) throws DatabaseAccessException {
        boolean succeed = false;
        int rt = 0;
        try {
            try {
                // Returns the count the DAO reports; DAOGeneric always throws here, so the generic
                // DAO cannot insert.
                rt = getDao().insert(vo);
                succeed = true;
                return rt;
            } catch (DAOException daoE) {
                throw new DatabaseAccessException(daoE.getMessage());
            }
        } finally {
            try {
                accessPerformed("I", vo, succeed);
            } catch (Exception runE) {
                log.error("Access Succeed = " + succeed + " - Post Access has failed");
                log.error(runE);
            }
        }
    }

	/**
	 * @param vo
	 * @return
     * @throws DatabaseAccessException
     * @throws ItemUpdatedByAnotherUser
	 */
	protected int update(ValueObject vo) throws DatabaseAccessException, ItemUpdatedByAnotherUser {
        boolean succeed = false;
        int rt = 0;
        try {
            try {
                // ItemUpdatedByAnotherUser passes through unwrapped, so callers can tell a
                // concurrent change from a database failure.
                rt = getDao().update(vo);
                succeed = true;
                return rt;
            } catch (DAOException daoE) {
                throw new DatabaseAccessException(daoE.getMessage());
            }
        } finally {
            try {
                accessPerformed("U", vo, succeed);
            } catch (Exception runE) {
                log.error("Access Succeed = " + succeed + " - Post Access has failed");
                log.error(runE);
            }
        }
	}


	/**
	 * @param key
	 * @throws DatabasaccessException
	 */
	protected void validate(Key key)throws DatabaseAccessException, ValidationFailureException{
        boolean succeed = false;
        try {
            // This block has no inner try and no return value, so the catches below also cover
            // getDao failures.
            getDao().validate(key);
            succeed = true;
        } catch(ValidationFailureException vfe){
            throw new ValidationFailureException(vfe.getMessage());
        } catch(Exception e){
            throw new DatabaseAccessException(e.getMessage());
        } finally {
            try {
                accessPerformed("V", key, succeed);
            } catch (Exception runE) {
                log.error("Access Succeed = " + succeed + " - Post Access has failed");
                log.error(runE);
            }
        }
	}


	/**
	 * @param bl
	 * @return
     * @throws DatabaseAccessException
	 */
	protected int insertAll(BeanList bl) throws DatabaseAccessException {
        boolean succeed = false;
        int rt = 0;
        try {
            try {
                // initRow rewinds the list and getNextRow advances it; rt adds up each insert's
                // count, so three records inserting one row each give 3.
                bl.initRow();
                while(bl.getNextRow()) {
                    // On an auto-commit connection, rows inserted before a failing record stay in
                    // place; opening a transaction first lets cancelTransaction undo the whole
                    // batch.
                    rt += getDao().insert((ValueObject) bl.getRecord());
                }
                succeed = true;
                return rt;
            } catch (DAOException daoE) {
                throw new DatabaseAccessException(daoE.getMessage());
            }
        } finally {
            try {
                // The whole list is reported as a single "I" access.
                accessPerformed("I", bl, succeed);
            } catch (Exception runE) {
                log.error("Access Succeed = " + succeed + " - Post Access has failed");
                log.error(runE);
            }
        }
	}
	

    /**
     * Also updates an existing DAO, so the new user takes effect without rebuilding it.
     */
    protected void setUser(String ouid) {
        user = ouid;
        if (currentDao != null)
            currentDao.setUser(ouid);
    }
    
    protected String getUser() {
        return user;
    }

    /**
     * setDBConn only opens a connection when none is held, so an auto-commit connection that is
     * already open stays in auto-commit mode and closeTransaction will reject it.
     */
    protected void openTransaction(String dbConnKey) throws DatabaseAccessException {
        setDbConnectionKey(dbConnKey);
        setDBConn(false);
    }
    
    protected void closeTransaction() throws DatabaseAccessException {
        // Only a connection opened in manual-commit mode, through openTransaction, can be
        // committed here.
        if (autoCommit)
            throw new DatabaseAccessException("Auto-commit mode must be disabled.");
        try {
	        cnx.commit();
	    } catch (SQLException e) {
	        throw new DatabaseAccessException(e.getMessage());
	    } finally {
	        // close(false) runs even when commit fails, so the connection is released and
	        // autoCommit returns to true.
	        close(false);
	    }
    }

    protected void cancelTransaction() throws DatabaseAccessException {
        if (autoCommit)
            throw new DatabaseAccessException("Auto-commit mode must be disabled.");
        try {
	        // Rollback follows the same rules as closeTransaction, including the close in finally.
	        cnx.rollback();
	    } catch (SQLException e) {
	        throw new DatabaseAccessException(e.getMessage());
	    } finally {
	        close(false);
	    }
    }

    
    protected void setDbConnectionKey(String dbConnKey) {
        this.dbConnKey = dbConnKey;
    }
    
    protected String getDbConnectionKey() {
        return dbConnKey;
    }
    
    /**
     * Dropping the current DAO makes the next getDao build one for the new key.
     */
    protected void setDaoCreationKey(String daoCreationKey) {
        this.daoCreationKey = daoCreationKey;
        currentDao = null;
    }

    protected String getDaoCreationKey() {
        return daoCreationKey;
    }

    /**
     * Replaces the connection without changing autoCommit, so the flag may no longer describe cnx.
     */
    protected void setConnection(Connection cnx) { 
        this.cnx = cnx;
    }
    
    protected Connection getConnection() { 
        return cnx;
    }
    
    /**
     * Example: after openTransaction autoCommit is false, so close(true) does nothing and only
     * close(false) closes; the finally block resets cnx and autoCommit even when close throws.
     */
    protected void close(boolean isAutoCommit) throws DatabaseAccessException {
        if (autoCommit == isAutoCommit) {
            try {
                if (cnx != null)
		            cnx.close();
	        } catch (SQLException e){
	            throw new DatabaseAccessException(e.getMessage());
	        } finally {
	            cnx = null;
	            autoCommit = true;
	        }
        }
    }
    
    protected void setDBConn(boolean isAutoCommit) throws DatabaseAccessException {
		try {
		    // An existing connection is kept whatever its mode, and isAutoCommit is then ignored.
		    if (cnx == null) {
		        cnx = ServiceLocator.getInstance().newJDBCCon(dbConnKey);
		        cnx.setAutoCommit(isAutoCommit);
		        autoCommit = isAutoCommit;
		    }
		} catch (ServiceLocatorException sle){
		    throw new DatabaseAccessException(sle.getMessage()) ;
		} catch (SQLException sqle) {
	        // When setting the mode fails, the new connection is closed and cleared so the next
	        // call opens a fresh one.
	        try {
		        cnx.close();
		    } catch (SQLException sqle2) {
		        // When closing also fails, the original SQLException's message is the one
		        // reported.
		        throw new DatabaseAccessException(sqle.getMessage()) ;
		    } finally {
		        cnx = null;
		    }
		    throw new DatabaseAccessException(sqle.getMessage()) ;
		}
	}

    /**
     * Allow to initialize the DAO object. The DAO Generic is instancied.
     */
    protected void initDao(String target) throws DatabaseAccessException {
		// The connection is opened first so the new DAO receives it; the generic DAO is then
		// pointed at the given target.
		try {
		    setDBConn(true);
            DAOFactory factory = DAOFactory.getInstance();
            
		    currentDao = (DISuper) factory.newInstance(DAOFactory.DAO_GENERIC_CLASS);
            currentDao.setTarget(target);
            currentDao.setConnection(cnx);
            currentDao.setUser(user);
        } catch (DAOException daoE) {
            throw new DatabaseAccessException(daoE.getMessage());
		}
    }

    /**
     * Builds the given DAO class directly and sets no target on it.
     */
    protected void initDao(Class daoClass) throws DatabaseAccessException {
		try {
		    setDBConn(true);
            DAOFactory factory = DAOFactory.getInstance();
            
		    currentDao = (DISuper) factory.newInstance(daoClass);
            currentDao.setConnection(cnx);
            currentDao.setUser(user);
        } catch (DAOException daoE) {
            throw new DatabaseAccessException(daoE.getMessage());
		}
    }

    protected void initDao() throws DatabaseAccessException {
		try {
		    setDBConn(true);
            DAOFactory factory = DAOFactory.getInstance();
            
            // A null creation key selects the generic DAO; otherwise the key resolves to a
            // configured DAO class.
            if (getDaoCreationKey() == null)
		        currentDao = (DISuper) factory.newInstance(DAOFactory.DAO_GENERIC_CLASS);
		    else
		        currentDao = (DISuper) factory.getDAO(getDaoCreationKey());
            currentDao.setConnection(cnx);
            currentDao.setUser(user);
        } catch (DAOException daoE) {
            throw new DatabaseAccessException(daoE.getMessage());
		}
    }
    
    protected DISuper getDao() throws DatabaseAccessException {
        // The first access opens the connection and builds the DAO; a kept DAO gets the current
        // connection, opened anew when the last one was closed.
        if (currentDao == null)
            initDao();
        else {
            setDBConn(true);
            currentDao.setConnection(cnx);
        }
        return currentDao;
    }
    
    /**
     * Also true while no connection is held, because close resets the flag.
     */
    public boolean isAutoCommit() {
        return autoCommit;
    }
}
