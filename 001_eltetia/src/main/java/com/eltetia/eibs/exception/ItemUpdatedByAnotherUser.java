package com.eltetia.eibs.exception;

/*
 * ItemUpdatedByAnotherUser defines valid exception
 * used when trying to update record in data base but has been
 * modified by another user
 * 
 */
public class ItemUpdatedByAnotherUser extends Exception
{
	/**
	 * DatabaseAccess.EXCEPTION_ITEM_UPDATE_BY_ANOTHER_USER holds matching message text.
	 */
	public ItemUpdatedByAnotherUser()
	{
		super() ;
	}
	
	public ItemUpdatedByAnotherUser(String whatString)
	{
		super(whatString) ;
	}
}
