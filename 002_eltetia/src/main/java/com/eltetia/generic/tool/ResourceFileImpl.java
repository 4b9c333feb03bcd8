/*
 * Holds one input stream from a stream, file, path or URL, buffers it, and serves it to
 * ResourceFile.getInputStream.
 */
package com.eltetia.generic.tool;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ResourceFileImpl 
extends ResourceFile
{
	private InputStream oInputStream = null;
	private String fFileName = null;

/**
 * Leaves the stream null, so getInputStream falls back to the base class field or throws.
 */
public ResourceFileImpl()
	throws IOException
{
	super();
}
public ResourceFileImpl(InputStream inStream)
	throws IOException
{
	super();
	load(inStream);
}
public ResourceFileImpl(File fFile)
	throws IOException
{
	super();
	fFileName=fFile.getAbsolutePath();
	load(new FileInputStream(fFile));
}
public ResourceFileImpl(String sFullFileName)
	throws IOException
{
	super();
	fFileName=sFullFileName;
	load(new FileInputStream(new File(sFullFileName)));
}
public ResourceFileImpl(URL url)
	throws IOException
{
	super();
	fFileName=url.getFile();
	load(url.openStream());
}
/**
 * Returns the same stream on every call, so its content can be read once; the class never closes
 * it.
 */
public InputStream handleGetInputStream() 
{
	return oInputStream;
}
public void load(InputStream inStream)
	throws IOException
{
	// Replaces any earlier stream without closing it.
	oInputStream = new BufferedInputStream(inStream);
}
}
