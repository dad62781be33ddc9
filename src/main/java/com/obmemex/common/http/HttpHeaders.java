/*
 * Wraps an HttpHeaderList as a key-value map: set changes the value of the first header whose key
 * matches ignoring case, or else appends a new header, and get returns that header's value or
 * null. A new pair with a null key or value is dropped by the list's add.
 */
package com.obmemex.common.http;

public class HttpHeaders
{
	private HttpHeaderList httpHeaderList ;
	
	public HttpHeaders()
	{
		httpHeaderList = new HttpHeaderList();
	}
	
	public String get(String key)
	{
		HttpHeader h = httpHeaderList.get(key);
		return h==null?null:h.getValue();
	}
	
	public void set(String key, String value)
	{
		HttpHeader h = httpHeaderList.get(key);
		if(h!=null)
		{
			h.setValue(value);
		}
		else
		{
			httpHeaderList.add(key, value);
		}
	}
	
	public HttpHeaderList getHeaderList() {
		return httpHeaderList;
	}
}
