package com.eltetia.generic.beanutil;

import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 *  Copies the rows of a list into new objects of a class
 */
public class BeanListCopier
{
	private static final Logger log = Logger.getLogger(BeanListCopier.class);

	/**
		 * Field source
		 */
	private BeanList source;

	/**
		 * Field target
		 */
	private BeanList target;

	/**
		 * Field targetClass
		 */
	private Class targetClass;

	/*******************
	 *   Constructor
	 * @param source The list to copy, may be null
	 * @param target The list that gets the copies
	 * @param targetClass The class of the copies
	 */
	public BeanListCopier(BeanList source, BeanList target, Class targetClass)
	{
		this.source = source;
		this.target = target;
		this.targetClass = targetClass;
	}

	/*******************************
	 * Adds a new target class instance to the target for each source row. A DynamicDTO is
	 * loaded with the row; any other class gets each same-named property.
	 */
	public void populate()
	{
		if (source == null)
		{
			return;
		}
		try
		{
			source.initRow();
			while (source.getNextRow())
			{
				Object row = source.getRecord();
				Object copy = targetClass.newInstance();
				if (copy instanceof DynamicDTO)
				{
					((DynamicDTO) copy).load(row);
				}
				else
				{
					BeanParser from = new BeanParser(row);
					BeanParser to = new BeanParser(copy);
					Map fromTypes = from.getTypes();
					for (Iterator iter = to.getTypes().keySet().iterator(); iter.hasNext();)
					{
						String name = (String) iter.next();
						if (fromTypes.containsKey(name))
						{
							try
							{
								to.set(name, from.get(name));
							}
							catch (NoSuchMethodException e)
							{
								log.debug(e);
							}
						}
					}
				}
				target.addRow(copy);
			}
		}
		catch (Exception e)
		{
			log.error(e);
		}
	}
}
