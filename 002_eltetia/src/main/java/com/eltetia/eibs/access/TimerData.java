package com.eltetia.eibs.access;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * Class TimerData is session data carrying a timer period.
 **/
public class TimerData extends SessionData implements Serializable {

	private static final long serialVersionUID = 2074204743597793484L;
	
	/**
	 * Stored as given with no range check; null until set.
	 */
	private BigInteger period;
	
	public BigInteger getPeriod() {
		return period;
	}
	
	public void setPeriod(BigInteger period) {
		this.period = period;
	}
}
