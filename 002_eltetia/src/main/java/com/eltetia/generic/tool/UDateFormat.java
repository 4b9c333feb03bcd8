package com.eltetia.generic.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Builds and formats dates
 */
public class UDateFormat
{
	/**
	 * @param year The year
	 * @param month The month, 1 to 12
	 * @param day The day of the month
	 * @return the date at the start of that day
	 */
	public static Date getDate(int year, int month, int day)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, day);
		return calendar.getTime();
	}

	/**
	 * @param year The year
	 * @param month The month, 1 to 12
	 * @param day The day of the month
	 * @return the date, or null when a part is not a number
	 */
	public static Date getDate(String year, String month, String day)
	{
		try
		{
			return getDate(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()), Integer.parseInt(day.trim()));
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	/**
	 * Puts each part where the mask has its letters (d, M, y) and reads the text with that mask
	 * @param day The day text
	 * @param month The month text, e.g. "03" or "Mar" for a "MMM" mask
	 * @param year The year text
	 * @param mask The mask, e.g. "dd/MM/yyyy"
	 * @return the date, or null when it cannot be read
	 */
	public static Date getDate(String day, String month, String year, String mask)
	{
		StringBuffer text = new StringBuffer();
		int i = 0;
		while (i < mask.length())
		{
			char c = mask.charAt(i);
			int end = i;
			while (end < mask.length() && mask.charAt(end) == c)
			{
				end++;
			}
			text.append(c == 'd' ? day : c == 'M' ? month : c == 'y' ? year : mask.substring(i, end));
			i = end;
		}
		try
		{
			SimpleDateFormat format = new SimpleDateFormat(mask);
			format.setLenient(false);
			return format.parse(text.toString());
		}
		catch (ParseException e)
		{
			return null;
		}
		catch (NullPointerException e)
		{
			return null;
		}
	}

	/**
	 * @param date The date
	 * @param mask The mask of SimpleDateFormat
	 * @param language The language of the month and day names
	 * @return the formatted date, or "" for a null date
	 */
	public static String format(Date date, String mask, String language)
	{
		if (date == null)
		{
			return "";
		}
		return new SimpleDateFormat(mask, language == null ? Locale.getDefault() : new Locale(language)).format(date);
	}
}
