/*
 * Base for key objects that lists its own bean properties through BeanParser. The properties come
 * in the order of the keySet of BeanParser.getTypes(). Each method logs any exception and returns
 * whatever text it built before the failure.
 */
package com.eltetia.eibs.access;

import com.eltetia.access.Key;
import com.eltetia.generic.beanutil.BeanParser;
import com.eltetia.generic.tool.Util;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public abstract class KeySuper extends Key
{	
	/**
	 * Logger for this class
	 */
	private static final Logger log = Logger.getLogger(KeySuper.class);
	
	public KeySuper() {super();}

	/**
	 * Builds one line per property, in the form tab, name, '=', value, newline.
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
	 * Joins property values with '_'. For values 1 and X it builds "_1_X" and substring(1) drops
	 * the leading underscore, giving "1_X". It returns null when the text is shorter than two
	 * characters: with no properties, or with a single empty-string value ("_").
	 */
	public String toStringValues() 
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
				results.append("_").append(bp.get(name));
			}
		} catch (Exception e) 
		{
			log.error("Can't get values on KEY " + this.getClass().getName());
			log.error(e);
		}
		if (results.length() > 1)
			return results.substring(1);
		else
			return null;
	}

	/**
	 * The metadata object must have an Integer property named like each key property. Values are
	 * concatenated with no separator.
	 */
	public String toStringValues(MDSuper md) 
	{
		StringBuffer results = new StringBuffer();
		try 
		{
			BeanParser bpKey = new BeanParser(this);
			BeanParser bpMd = new BeanParser(md);
			Set ks = bpKey.getTypes().keySet();
			Iterator iter = ks.iterator();
			while (iter.hasNext()) 
			{
				String name = (String) iter.next();
				Object value = bpKey.get(name);
				// A non-Integer metadata value throws ClassCastException, which ends the loop with
				// a partial result.
				Integer len = (Integer)bpMd.get(name);
				// With no length, the value is appended unchanged; types other than BigDecimal and
				// String are never filled.
				if (len != null)
				{
					if (value instanceof BigDecimal)
						value = Util.addLeftChar('0',len,value.toString());
					else if (value instanceof String)
						value = Util.addRightChar(' ',len,value.toString());
				}
					
				// A null key value throws NullPointerException here and the result stops at the
				// previous property.
				results.append(value.toString());
			}
		} 
		catch (Exception e) 
		{
			log.error("Can't get values on KEY " + this.getClass().getName());
			log.error(e);
		}
		return results.toString();
	}
}
