/*
 * Empty abstract base type; DAOFactory casts every object it creates to it.
 */
package com.eltetia.access;

public abstract class DataAccessObject  {
}
