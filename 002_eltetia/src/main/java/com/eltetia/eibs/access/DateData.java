/*
 * Holds a date as three nullable BigInteger fields and converts it to and from a packed yyyymmdd
 * int and a Calendar. Each setter clears isDateSet. getCalendar then refills its cached Calendar
 * lazily, while toCalendar always builds a fresh one. Subclasses override set(Calendar) to add
 * more fields, which reaches comparison and the day and month arithmetic.
 */
package com.eltetia.eibs.access;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;

public class DateData implements Serializable, Comparable {

	private static final long serialVersionUID = 4730690267045061099L;
	
	/**
	 * Both cache fields are transient, so after deserialization calendar is null and getCalendar
	 * rebuilds it.
	 */
	private transient boolean isDateSet;
	
	private transient Calendar calendar;	
	private BigInteger year;// Year
	private BigInteger month;// Month
	private BigInteger day;// Day	
	
	public DateData() {
		super();
	}
	
	/**
	 * A null argument leaves that field null; non-integral values are truncated by intValue.
	 */
	public DateData(Number year, Number month, Number day) {
		super();
		this.setDay(day == null ? null : new BigInteger(""+ day.intValue()));
		this.setMonth(month == null ? null : new BigInteger(""+ month.intValue()));
		this.setYear(year == null ? null : new BigInteger(""+ year.intValue()));
	}

	/**
	 * Splits digits without range checks: 12345678 gives day 78, month 56, year 1234.
	 */
	public DateData(int date) {
		super();
		this.setDay(new BigInteger(""+ (date % 100)));
		this.setMonth(new BigInteger(""+ ((date%10000)/100)));
		this.setYear(new BigInteger(""+ (date/10000)));
	}
	
	/**
	 * clear() runs first so that null fields stay unset rather than keeping the current time. The
	 * month is reduced by one because Calendar months start at 0.
	 */
	protected void set(Calendar calendar) {
		calendar.clear();
		if (this.getYear() != null) calendar.set(Calendar.YEAR, this.getYear().intValue());
		if (this.getMonth() != null) calendar.set(Calendar.MONTH, this.getMonth().intValue() - 1);
		if (this.getDay() != null) calendar.set(Calendar.DAY_OF_MONTH, this.getDay().intValue());
	}

	public Calendar toCalendar() {
		Calendar calendar = Calendar.getInstance();
		set(calendar);
		return calendar;
	}	
	
	/**
	 * The first call builds and marks the cache. Later calls refill it only if a setter has run
	 * since.
	 */
	protected Calendar getCalendar() {
		if (calendar == null) {
			calendar = toCalendar();
			isDateSet = true;
		}
		if (!isDateSet)	set(calendar);	
		return calendar;
	}

	public BigInteger getYear() {
		return year;
	}

	public void setYear(BigInteger year) {
		this.year = year;
		isDateSet = false;
	}

	public BigInteger getMonth() {
		return month;
	}

	public void setMonth(BigInteger month) {
		this.month = month;
		isDateSet = false;
	}

	public BigInteger getDay() {
		return day;
	}

	public void setDay(BigInteger day) {
		this.day = day;
		isDateSet = false;
	}

	/**
	 * Compares only when all six date fields are present. Otherwise, or for a non-DateData
	 * argument, it throws ClassCastException.
	 */
	public int compareTo(Object o) {
		DateData objDate = null;
		if (o instanceof DateData) {
			objDate = (DateData)o;
			if ((getYear() != null) && (getMonth() != null) && (getDay() != null) &&
				(objDate.getYear() != null) && (objDate.getMonth() != null) && (objDate.getDay() != null)) {
				return getCalendar().getTime().compareTo(objDate.getCalendar().getTime());
			} else {
				throw new ClassCastException("Not valid DateData object to compare");
			}
		} else {
			throw new ClassCastException("Not valid DateData object to compare");
		}
	}	
	
	/**
	 * Left-pads with zeros to len (len 3 with 7 gives "007") without truncating longer text. A
	 * null number gives "00" whatever len is.
	 */
	protected String formatField(int len, Number number) {
		String str = "00";

		if (number != null) {
			str = number.toString();
			for (int i=str.length(); i<len; i++) {
				str = '0' + str;
			}
			return str;
		} else {
			return str;
		}
	}
	
	/**
	 * Null fields count as 0, so a date with only year 5 packs to 50000.
	 */
	public int intValue() {   
		int y = getYear() != null ? getYear().intValue() : 0;
		int m = getMonth() != null ? getMonth().intValue() : 0;
		int d = getDay() != null ? getDay().intValue() : 0;
		return y * 10000 + m * 100 + d;
	}		

	public String toString() { 
		return "" + intValue();
	}	
	
	public Date toDate() {
		return toCalendar().getTime();
	}

	/**
	 * Checks only presence and the ranges 1–12 and 1–31. Day 31 passes for every month.
	 */
	public boolean isValid() {
		if((getYear() != null) && (getMonth() != null) && (getDay() != null)) {
			if ((getMonth().intValue() >= 1) && (getMonth().intValue() <= 12)) {
				if ((getDay().intValue() >= 1) && (getDay().intValue() <= 31)) {
					return true;
				}
				return false;
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Adds through a fresh Calendar, so overflow carries into month and year. The setters then
	 * clear isDateSet.
	 */
	public void addDays(Number days) {
		Calendar calendar =  toCalendar();
		calendar.add(Calendar.DAY_OF_MONTH, days.intValue());
		setYear(new BigInteger(""+calendar.get(Calendar.YEAR)));
		setMonth(new BigInteger(""+(calendar.get(Calendar.MONTH)+1)));
		setDay(new BigInteger(""+calendar.get(Calendar.DAY_OF_MONTH)));		
	}

	/**
	 * Calendar clamps the day to the length of the target month.
	 */
	public void addMonths(Number months) {
		Calendar calendar =  toCalendar();
		calendar.add(Calendar.MONTH, months.intValue());
		setYear(new BigInteger(""+calendar.get(Calendar.YEAR)));
		setMonth(new BigInteger(""+(calendar.get(Calendar.MONTH)+1)));
		setDay(new BigInteger(""+calendar.get(Calendar.DAY_OF_MONTH)));		
	}

}
