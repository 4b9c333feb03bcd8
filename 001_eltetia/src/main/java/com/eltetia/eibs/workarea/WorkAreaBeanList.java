/*
 * BeanList that holds only JBWorkArea records. addRow rejects any other object with an unchecked
 * exception, and the one-record constructor goes through the same check.
 */
package com.eltetia.eibs.workarea;

import com.eltetia.generic.beanutil.BeanList;

public class WorkAreaBeanList extends BeanList {

	public WorkAreaBeanList() {
		super();
	}
	
	public WorkAreaBeanList(Object record) {
		super();
		
		// add records
		addRow(record);
	}	

	public void addRow(Object newRecord) {
		
		// check the record class
		if (!(newRecord instanceof JBWorkArea)) {
			// A null record also fails the instanceof test, so it is rejected here.
			throw new RuntimeException("Incompatible Object. JBWorkArea required");
		}
		
		super.addRow(newRecord);
	}	
}
