/*
 * Extends the date with hour, minute, second and millisecond. It parses a packed long in either of
 * two layouts, packs itself back, and formats as text. The overridden set(Calendar) adds the time
 * fields to every conversion the parent performs.
 */
package com.eltetia.eibs.access;

import java.io.Serializable;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.Calendar;

public class TimeData extends DateData implements Serializable {

	private static final long serialVersionUID = -3191379497962489458L;
	
	private BigInteger hour;// Hour 	
	private BigInteger minute;// Minute 	
	private BigInteger second;// Second 	
	private BigInteger millisecond;// Millisecond 

	public TimeData() {
		super();
	}

	/**
	 * A time of 10^14 or more is read as 17 digits yyyymmddhhmmssmmm with size 10^9; otherwise it
	 * is read as 14 digits yyyymmddhhmmss with size 10^6. For 12345678102030, thms = 102030, hm =
	 * 1020, so hour 10, minute 20, second 30, ms 0.
	 */
	public TimeData(long time) {
		
		// The super call must come first, so the divisor is computed inline here as well as on the
		// next line.
		super((int) ((time/10000000000000L > 9) ? time/1000000000L : time/1000000L));
		long size = ((time/10000000000000L > 9)? 1000000000L : 1000000L);
		long thms = time%size;
		double thm = ((double)thms)/((double)(size / 10000L));
		int hm = (int)(thm);
		this.setMillisecond(new BigInteger(""+(thms%(size / 1000000))));
		this.setSecond(new BigInteger(""+(thms/(size / 1000000))%100));
		this.setMinute(new BigInteger(""+(hm%100)));
		this.setHour(new BigInteger(""+(hm/100)));
	}

	public BigInteger getHour() {
		return hour;
	}

	public void setHour(BigInteger hour) {
		this.hour = hour;
	}

	public BigInteger getMinute() {
		return minute;
	}

	public void setMinute(BigInteger minute) {
		this.minute = minute;
	}

	public BigInteger getSecond() {
		return second;
	}

	public void setSecond(BigInteger second) {
		this.second = second;
	}

	public BigInteger getMillisecond() {
		return millisecond;
	}

	public void setMillisecond(BigInteger millisecond) {
		this.millisecond = millisecond;
	}

	/**
	 * Packs as date×10^9 + h×10^7 + m×10^5 + s×1000 + ms. When ms is 0 it drops three digits, so
	 * the result fits the 14-digit layout the constructor also reads.
	 */
	public long longValue() {   
		int h = getHour() != null ? getHour().intValue() : 0;
		int m = getMinute() != null ? getMinute().intValue() : 0;
		int s = getSecond() != null ? getSecond().intValue() : 0;
		int l = getMillisecond() != null ? getMillisecond().intValue() : 0;
		long value = (intValue()* 1000000000L) + (h * 10000000) + (m * 100000) + (s * 1000) + l;
		return l==0? value / 1000L: value; 
	}
	
	/**
	 * A null year prints "0000", while the other null fields print "00", the millisecond included.
	 */
	public String toString() {
		return 	(getYear() != null ? formatField(4, getYear()) : "0000") + "-"+
				formatField(2, getMonth()) + "-"+
				formatField(2, getDay()) + " "+
				formatField(2, getHour()) + ":"+
				formatField(2, getMinute()) + ":"+
				formatField(2, getSecond()) + "."+
				formatField(3, getMillisecond());
	}
	
	/**
	 * toDate goes through toCalendar and the overridden set, so the time fields are included.
	 */
	public Timestamp toTime() {
		return new Timestamp(toDate().getTime());
	}
	
	/**
	 * super.set clears the calendar first, so null time fields stay at zero.
	 */
	protected void set(Calendar calendar) {
		super.set(calendar);
		if (this.getHour() != null) calendar.set(Calendar.HOUR_OF_DAY, this.getHour().intValue());
		if (this.getMinute() != null) calendar.set(Calendar.MINUTE, this.getMinute().intValue());
		if (this.getSecond() != null) calendar.set(Calendar.SECOND, this.getSecond().intValue());
		if (this.getMillisecond() != null) calendar.set(Calendar.MILLISECOND, this.getMillisecond().intValue());
	}	

}
