/*
 * Holds one metadata instance shared by all subclasses; getInstance returns null until a subclass
 * assigns MetaDataRef.
 */
package com.eltetia.eibs.access;

import com.eltetia.access.MetaData;

public abstract class MDSuper extends MetaData 
{
	protected static MDSuper MetaDataRef = null;

	protected MDSuper()
	{
		super();
	}

   	public static MDSuper getInstance()
   	{	
   		return MetaDataRef;
   	}
}
