/*
 * Static helpers that normalise a directory path and create or empty a single folder level.
 */
package com.eltetia.generic.tool;

import java.io.File;

public class UFileSystem
{
	public static String completeDirectoryPath(String path)
	{
		// "tmp" gains File.separator; an empty path or one ending in either separator is returned
		// as is.
		if(	!path.equals("")
			&&	!path.endsWith(File.separator)
			&&	!path.endsWith("/")	)
				return path+File.separator;
		else
			return path;
	}
	//--------------------------------------------------------------------------
	public static void initFolder(	String path
									,String folderName)
	{
		// The two parts are joined with no separator, so path should already end with one, as
		// completeDirectoryPath gives.
		String fullPath = path+folderName;
		File fld = new File(fullPath);
		if(fld.exists())
		{
			File[] fi = fld.listFiles();
			
			for (int i=0;i<fi.length;i++)
			{
				// Removes direct children only; a non-empty subdirectory is not deleted and no
				// error is reported.
				fi[i].delete();
			}
		}
		else
		{
			// Creates only the last level; if a parent is missing, mkdir fails without an
			// exception.
			fld.mkdir();			
		}
	}
	//--------------------------------------------------------------------------
	public static void createFolder(String path
									,String folderName)
	{
		String fullPath = path+folderName;
		File fld = new File(fullPath);
		if(!fld.exists())
		{			
			fld.mkdir();			
		}
	}

}
