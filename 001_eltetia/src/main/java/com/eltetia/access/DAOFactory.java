/*
 * Builds data access objects by reflection from a Class, a fully qualified class name, or a
 * logical key that a property resource bundle maps to a class name. The class's one instance is
 * created during class initialization, and its constructor loads that bundle once into the shared
 * static ClassInfo. getDAO resolves the key and passes the name to newInstance(String), which
 * loads the class and hands it to newInstance(Class) to call its no-argument constructor. Each
 * failure on these paths is logged and rethrown as DAOException naming the requested DAO.
 */
package com.eltetia.access;

import com.eltetia.exception.DAOException;

import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class DAOFactory {
	// Space for register static loggers for each class
	// from lowest level to highest level for all classes
	private final static Logger log = Logger.getLogger(DAOFactory.class);
	// Constants
	private static final String PROPERTY_NAME = "datatier.properties";
	/**
	 * Fully qualified name of the generic DAO that AccessSuper.initDao builds when no
	 * target-specific DAO class or creation key is given.
	 */
	public static final String DAO_GENERIC_CLASS = "com.eltetia.eibs.access.DAOGeneric";
	// Miscellaneous
	private static PropertyResourceBundle ClassInfo = null;
	//Mono-Ton//
	private static DAOFactory DaoFactoryRef = null;

	//block de static pour la clasee DAOFactory
	static {
		// ClassInfo's null initializer is declared above this block and so runs before it, which
		// keeps the constructor's bundle assignment from being reset; getInstance therefore never
		// sees a null reference.
		DaoFactoryRef = new DAOFactory();
	}//end-static

	//Constructeur
	/**
	* DAOFactory constructor
	*/
	private DAOFactory() {

		super();

		//Le nome du fichier de propriete

		String bundleName = null;
		try {

			// The system property named by PROPERTY_NAME supplies the bundle base name, falling
			// back to "DAOFactory" when it is unset.
			bundleName = System.getProperty(PROPERTY_NAME, "DAOFactory");

			try {
				ClassInfo =
					(PropertyResourceBundle) ResourceBundle.getBundle(bundleName);
			} catch (MissingResourceException mre) {
				// A missing bundle is only logged, so construction completes with ClassInfo still
				// null; the two newInstance overloads do not read it.
				log.error(mre);
			};
		} catch (Exception e) {
			log.error(e);
		};//endtry
	} //******************************************* end-constructor

	/**
		* Returns the single instance of DAOFactory.
		*@return Class DAOFactory.
		*/	
	public static DAOFactory getInstance() {
		return DaoFactoryRef;
	} //**************************************** end-getInstance

	/**
	 * @param desiredClass Class
	 */
	public DataAccessObject newInstance(Class desiredClass)
		throws com.eltetia.exception.DAOException {

		Object dao = null;
		try {
			// Class.newInstance needs an accessible no-argument constructor; abstract classes and
			// interfaces end in InstantiationException.
			dao = desiredClass.newInstance();
		} catch (InstantiationException ie) {
			log.error(ie);
			throw new DAOException("Unable to locate the DAO requested : " + desiredClass);
		} catch (IllegalAccessException iea) {
			log.error(iea);
			throw new DAOException("Unable to locate the DAO requested : " + desiredClass);
		} catch (LinkageError le) {
			log.error(le);
			throw new DAOException("Unable to locate the DAO requested : " + desiredClass);
		} catch (Exception e) {
			log.error(e);
			throw new DAOException("Unable to locate the DAO requested : " + desiredClass);
		}

		// The cast sits outside the try block, so a class that is not a DataAccessObject surfaces
		// as ClassCastException rather than DAOException.
		return (DataAccessObject) dao;

	}

	/**
	 * @param desiredClassName String
	 */
	public DataAccessObject newInstance(String desiredClassName)
		throws com.eltetia.exception.DAOException {

		if (desiredClassName != null) {
			try {
				Class desiredClass = Class.forName(desiredClassName);

				return newInstance(desiredClass);

			} catch (ClassNotFoundException cnfe) {
				log.error(cnfe);
				throw new DAOException("Unable to locate the DAO requested : " + desiredClassName);
			} catch (LinkageError le) {
				log.error(le);
				throw new DAOException("Unable to locate the DAO requested : " + desiredClassName);
			} catch (Exception e) {
				log.error(e);
				throw new DAOException("Unable to locate the DAO requested : " + desiredClassName);
			}
		} else {
			throw new DAOException("The DAO Class Name can't be null ");
		}
	}

	/**
	 * @return com.eltetia.access.DataAccessObject
	 * @param desiredDAO java.lang.String
	 */
	public DataAccessObject getDAO(String desiredDAO)
		throws com.eltetia.exception.DAOException {

		// The caller's logical key is looked up in the bundle to get the class name to
		// instantiate.
		String className = ClassInfo.getString(desiredDAO);
		if (className != null) {
			return newInstance(className);

		} else {
			throw new DAOException("Unable to locate the DAO requested in DAOFactory.getDAO(): " + desiredDAO);
		}
	}
}
