/*
 * Base for value objects, giving subclasses the blank and zero defaults and text built from their
 * bean properties through BeanParser. Properties come in the order of the keySet of getTypes(),
 * and errors are logged with the partial text returned.
 */
package com.eltetia.eibs.access;

import com.eltetia.access.ValueObject;
import com.eltetia.generic.beanutil.BeanParser;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public abstract class VOSuper extends ValueObject 
{
	/**
	 * Logger for this class
	 */
	private static final Logger log = Logger.getLogger(VOSuper.class);
	
	/**
	 * Shared empty-string and zero defaults available to subclasses.
	 */
	protected static final String BLANK = "";
	protected static final BigDecimal ZERO = new BigDecimal("0");
	
	public VOSuper() {super();}

	/**
	 * One line per property, in the form tab, name, '=', value, newline.
	 */
	public String toString() 
	{
		StringBuffer results = new StringBuffer();
		try 
		{
			BeanParser bp = new BeanParser(this);
			Set ks = bp.getTypes().keySet();
			Iterator iter = ks.iterator();
			while (iter.hasNext()) 
			{
				String name = (String) iter.next();
				results
					.append("\t")
					.append(name)
					.append("=")
					.append(bp.get(name))
					.append("\n");
			}
		} catch (Exception e) {log.error(e);}
		return results.toString();
	}

	/**
	 * Joins property names with '_' and strips the leading underscore; it returns null when there
	 * are no properties.
	 */
	public String toStringNames() 
	{
		StringBuffer results = new StringBuffer();
		try 
		{
			BeanParser bp = new BeanParser(this);
			Set ks = bp.getTypes().keySet();
			Iterator iter = ks.iterator();
			while (iter.hasNext()) 
			{
				String name = (String) iter.next();
				results.append("_").append(name);
			}
		} catch (Exception e) {log.error(e);}
		
		if (results.length() > 1)
			return results.substring(1);
		else
			return null;
	}
}
