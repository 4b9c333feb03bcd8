/*
 * Helpers for HTTP requests: getTarget derives the scheme-host-port prefix of the current request.
 * The others form-encode a parameter map, POST it to a URL and read the reply as text or as a
 * true/false flag.
 */
package com.eltetia.generic.tool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class UtilRequest
{
	public static String getTarget(HttpServletRequest request)
	{
		String target = request.getRequestURL().toString();
		return 	target.substring(0,target.lastIndexOf(request.getRequestURI()));
	}
	/**
	 * Encodes name and value in UTF-8; an array value repeats the name, so id with {1,2} gives
	 * "id=1&id=2", and nested arrays recurse.
	 */
	private static String buildQueryParameter(	String name
												,Object value) 
	throws UnsupportedEncodingException 
	{
		StringBuffer data = new StringBuffer();
		if (value instanceof Object[]) 
		{
			Object[] array = (Object[]) value;
			for (int i = 0; i < array.length; i++) 
			{
				if (i > 0) data.append("&");
				data.append(buildQueryParameter(name, array[i]));
			}
		}
		else 
		{
			data.append(URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(value.toString(), "UTF-8"));
		}
		return data.toString();
	}
	
	/**
	 * Joins pairs with "&" in the map's iteration order; a null map gives an empty string.
	 */
	public static CharSequence buildQueryString(Map parameters)
	throws IOException 
	{
		StringBuffer data = new StringBuffer();
		if (parameters != null) 
		{
			Iterator i = parameters.entrySet().iterator();
			Map.Entry entry = null;
			if (i.hasNext()) 
			{
				entry = (Map.Entry) i.next();
				data.append(buildQueryParameter(entry.getKey().toString(), entry.getValue()));
			}
			while (i.hasNext()) 
			{
				entry = (Map.Entry) i.next();
				data.append("&" + buildQueryParameter(entry.getKey().toString(), entry.getValue()));
			}
			return data;
		}
		return data;
	}
	
	public BufferedReader newStreamReader(	URL url
											,Map parameters) 
	throws IOException 
	{
		CharSequence data = buildQueryString(parameters);
		URLConnection conn = url.openConnection();
    
		// Enabling output makes the connection send the query string as a request body, a POST for
		// HTTP URLs.
		conn.setDoOutput(true);

		OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
		wr.write(data.toString());
		wr.flush();

		// getInputStream sends the request, so the body must be written and flushed first; writer
		// and reader use the platform charset, and the caller must close the returned reader.
		BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));

		wr.close();
		
		return rd ;	
	}

	public String readString(	URL url
								,Map parameters) 
	throws IOException 
	{
		String line;
		StringBuffer response = new StringBuffer();
		
		BufferedReader rd = newStreamReader(url,parameters);

		while ((line = rd.readLine()) != null) 
		{
			// Line terminators are dropped, so a reply of "a\nb" becomes "ab".
			response.append(line);
		}
		
		rd.close();
		
		return response.toString();
	}

	public boolean readBoolean(	URL url
								,Map parameters) 
	throws IOException 
	{
		String line;
		
		BufferedReader rd = newStreamReader(url,parameters);
		boolean succeed = false;
		while ((line = rd.readLine()) != null) 
		{
			// Any line equal to "true", ignoring case, makes the result true; for "ok\nTRUE" it
			// returns true, and an empty reply gives false.
			if(line.equalsIgnoreCase("true"))
				succeed = true;
		}
		
		rd.close();
		
		return succeed;
	}
}
