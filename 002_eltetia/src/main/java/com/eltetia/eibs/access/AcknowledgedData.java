package com.eltetia.eibs.access;

import java.io.Serializable;

/**
 * Class AcknowledgedData is the base class for all acknowledged data.
 */
public class AcknowledgedData extends SessionData implements Serializable {

	/**
	 * Adds no fields of its own; all state comes from SessionData.
	 */
	private static final long serialVersionUID = 5578647927474843843L;
}
