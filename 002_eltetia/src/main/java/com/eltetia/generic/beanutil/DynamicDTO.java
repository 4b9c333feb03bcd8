package com.eltetia.generic.beanutil;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 *  A data transfer object whose fields are a map of name to value
 */
public class DynamicDTO extends HashMap
{
	private static final long serialVersionUID = 1L;

	private static final Logger log = Logger.getLogger(DynamicDTO.class);

	/*******************
	 *   Constructor
	 */
	public DynamicDTO()
	{
		super();
	}

	/*******************************
	 * Copies every readable property of a bean
	 * @param source The bean to copy
	 */
	public void load(Object source)
	{
		try
		{
			BeanParser bp = new BeanParser(source);
			Iterator iter = bp.getTypes().keySet().iterator();
			while (iter.hasNext())
			{
				String name = (String) iter.next();
				put(name, bp.get(name));
			}
		}
		catch (Exception e)
		{
			log.error(e);
		}
	}
}
