package com.eltetia.generic.tool;

import com.eltetia.constants.EibsDataTypes;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

/**
 * Reads and writes amounts in the eIBS currency format
 */
public class UDecimalFormat
{
	/**
	 * @return a format of DEFAULT_DECIMAL_FORMAT_MASK with '.' for decimals and ',' for groups
	 */
	private static DecimalFormat getCCYFormat()
	{
		return new DecimalFormat(EibsDataTypes.DEFAULT_DECIMAL_FORMAT_MASK, new DecimalFormatSymbols(Locale.US));
	}

	/**
	 * Reads an amount as formatCCY writes it
	 * @param amount The amount text, e.g. "1,234.50"
	 * @return the amount, or 0 when the text is empty or unreadable
	 */
	public static double parseCCYtoDouble(String amount)
	{
		try
		{
			return getCCYFormat().parse(amount.trim()).doubleValue();
		}
		catch (ParseException e)
		{
			return 0;
		}
		catch (NullPointerException e)
		{
			return 0;
		}
	}

	/**
	 * Writes an amount in the currency format
	 * @param amount The amount
	 * @return the text, e.g. "15.50" for 15.5
	 */
	public static String formatCCY(double amount)
	{
		return getCCYFormat().format(amount);
	}
}
