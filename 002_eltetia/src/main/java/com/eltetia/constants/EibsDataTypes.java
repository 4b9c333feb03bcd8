/*
 * Shared constants for decimal work: fixed BigDecimal values from minus one to twelve, a
 * one-hundredth tolerance, the "%" wildcard used with LIKE, an empty string, and number-format
 * patterns whose two-digit fraction matches DEFAULT_DECIMAL_PART_LENGTH.
 */
package com.eltetia.constants;

import java.math.BigDecimal;

public interface  EibsDataTypes {
	//----------------------------------------------------//
	// DATA TYPES CONSTANTS
	//----------------------------------------------------//

	public static String WILD_CHAR_LIKE_ALL				 = "%";

	/**
	 * One hundredth, the smallest step at the two decimal places the masks below produce.
	 */
	public static final BigDecimal ROUNDING_ERROR		 = new BigDecimal("0.01");
	public static final BigDecimal MINUS_ONE 			 = new BigDecimal("-1");
  	public static final BigDecimal ZERO 				 = new BigDecimal("0");
  	public static final BigDecimal ONE 					 = new BigDecimal("1");
  	public static final BigDecimal TWO 					 = new BigDecimal("2");
  	public static final BigDecimal THREE 				 = new BigDecimal("3");
  	public static final BigDecimal FOUR					 = new BigDecimal("4");
  	public static final BigDecimal FIVE 				 = new BigDecimal("5");
  	public static final BigDecimal SIX 					 = new BigDecimal("6");
  	public static final BigDecimal SEVEN 				 = new BigDecimal("7");
  	public static final BigDecimal EIGHT 				 = new BigDecimal("8");
  	public static final BigDecimal NINE 				 = new BigDecimal("9");
  	public static final BigDecimal TEN 					 = new BigDecimal("10");
  	public static final BigDecimal TWELVE 				 = new BigDecimal("12");

  	public static final String BLANK					 = "";

	public final static String DEFAULT_DECIMAL_PART_MASK = "00";
	/**
	 * Ends at the decimal point so a fraction mask can be appended; adding
	 * DEFAULT_DECIMAL_PART_MASK gives exactly DEFAULT_DECIMAL_FORMAT_MASK.
	 */
	public final static String INTEGER_DECIMAL_FORMAT_MASK 	= "#,###,###,###,##0.";
	public final static String DEFAULT_DECIMAL_FORMAT_MASK = "#,###,###,###,##0.00";
	
	public final static int DEFAULT_DECIMAL_PART_LENGTH 	= 2; 
}
