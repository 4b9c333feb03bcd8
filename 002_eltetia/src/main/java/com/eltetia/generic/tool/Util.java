package com.eltetia.generic.tool;

/**
 * Padding helpers for fixed-length texts
 */
public class Util
{
	/**
	 * Pads a value on the left up to a length
	 * @param c The character to pad with
	 * @param length The length to reach
	 * @param value The value to pad
	 * @return the padded value, or the value itself when it is already that long
	 */
	public static String addLeftChar(char c, int length, String value)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = value.length(); i < length; i++)
		{
			sb.append(c);
		}
		return sb.append(value).toString();
	}

	/**
	 * Pads a value on the right up to a length
	 * @param c The character to pad with
	 * @param length The length to reach
	 * @param value The value to pad
	 * @return the padded value, or the value itself when it is already that long
	 */
	public static String addRightChar(char c, int length, String value)
	{
		StringBuffer sb = new StringBuffer(value);
		while (sb.length() < length)
		{
			sb.append(c);
		}
		return sb.toString();
	}
}
