package com.eltetia.generic.beanutil;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 *  Reads and writes the properties of a bean
 */
public class BeanParser
{
	/**
		 * Field bean
		 */
	private Object bean;

	/**
		 * Field properties, name to descriptor, in name order
		 */
	private Map properties = new TreeMap();

	/*******************
	 *   Constructor
	 * @param bean The bean to parse
	 * @throws IntrospectionException when the bean cannot be introspected
	 */
	public BeanParser(Object bean) throws IntrospectionException
	{
		this.bean = bean;
		PropertyDescriptor[] pds = Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors();
		for (int i = 0; i < pds.length; i++)
		{
			if (!"class".equals(pds[i].getName()))
			{
				properties.put(pds[i].getName(), pds[i]);
			}
		}
	}

	/*******************************
	 * @return each readable property name to its type, in name order
	 */
	public Map getTypes()
	{
		Map types = new TreeMap();
		for (Iterator it = properties.values().iterator(); it.hasNext();)
		{
			PropertyDescriptor pd = (PropertyDescriptor) it.next();
			if (pd.getReadMethod() != null)
			{
				types.put(pd.getName(), pd.getPropertyType());
			}
		}
		return types;
	}

	/*******************************
	 * @param name The property name
	 * @return the property value
	 * @throws NoSuchMethodException when the property cannot be read
	 */
	public Object get(String name)
		throws NoSuchMethodException, IllegalAccessException, InvocationTargetException
	{
		PropertyDescriptor pd = (PropertyDescriptor) properties.get(name);
		if (pd == null || pd.getReadMethod() == null)
		{
			throw new NoSuchMethodException("No readable property " + name);
		}
		return pd.getReadMethod().invoke(bean);
	}

	/*******************************
	 * Sets a property, converting the value to the property's type
	 * @param name The property name
	 * @param value The value
	 * @throws NoSuchMethodException when the property cannot be written
	 */
	public void set(String name, Object value)
		throws NoSuchMethodException, IllegalAccessException, InvocationTargetException
	{
		PropertyDescriptor pd = (PropertyDescriptor) properties.get(name);
		if (pd == null || pd.getWriteMethod() == null)
		{
			throw new NoSuchMethodException("No writable property " + name);
		}
		Method setter = pd.getWriteMethod();
		setter.invoke(bean, convert(value, pd.getPropertyType()));
	}

	/*******************************
	 * @param value The value
	 * @param type The type wanted
	 * @return the value as that type
	 */
	private static Object convert(Object value, Class type)
	{
		if (value == null)
		{
			return null;
		}
		if (type.isPrimitive())
		{
			type = wrapper(type);
		}
		if (type.isInstance(value))
		{
			return value;
		}
		if (type == String.class)
		{
			return value.toString();
		}
		if (value instanceof java.util.Date)
		{
			long time = ((java.util.Date) value).getTime();
			if (type == java.sql.Timestamp.class)
			{
				return new java.sql.Timestamp(time);
			}
			if (type == java.sql.Date.class)
			{
				return new java.sql.Date(time);
			}
			if (type == java.util.Date.class)
			{
				return new java.util.Date(time);
			}
		}
		String text = value.toString().trim();
		if (type == BigDecimal.class)
		{
			return new BigDecimal(text);
		}
		if (Number.class.isAssignableFrom(type))
		{
			BigDecimal number = new BigDecimal(text);
			if (type == Integer.class)
			{
				return Integer.valueOf(number.intValue());
			}
			if (type == Long.class)
			{
				return Long.valueOf(number.longValue());
			}
			if (type == Short.class)
			{
				return Short.valueOf(number.shortValue());
			}
			if (type == Byte.class)
			{
				return Byte.valueOf(number.byteValue());
			}
			if (type == Float.class)
			{
				return Float.valueOf(number.floatValue());
			}
			if (type == Double.class)
			{
				return Double.valueOf(number.doubleValue());
			}
			if (type == java.math.BigInteger.class)
			{
				return number.toBigInteger();
			}
		}
		return value;
	}

	/*******************************
	 * @param type A primitive type
	 * @return its wrapper class
	 */
	private static Class wrapper(Class type)
	{
		if (type == int.class) return Integer.class;
		if (type == long.class) return Long.class;
		if (type == short.class) return Short.class;
		if (type == byte.class) return Byte.class;
		if (type == float.class) return Float.class;
		if (type == double.class) return Double.class;
		if (type == boolean.class) return Boolean.class;
		return Character.class;
	}
}
