package com.melralix.swing;

import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

public class MutableRequestHeaders
{

	public MutableRequestHeaders()
	{
		headerList = new Vector();
	}

	public MutableRequestHeaders(String s)
	{
		this();
		for(StringTokenizer stringtokenizer = new StringTokenizer(s, decodeString(")G")); stringtokenizer.hasMoreTokens();)
		{
			String s1 = stringtokenizer.nextToken();
			int i = s1.indexOf(':');
			if(i > 0)
			{
				String s2 = s1.substring(0, i);
				String s3 = "";
				if(s1.length() > i + 1)
					s3 = s1.substring(i + 1);
				if(s3.startsWith(" "))
					s3 = s3.substring(1);
				RequestHeader requestheader = new RequestHeader(s2, s3);
				headersByName.put(s2, requestheader);
				headerList.add(requestheader);
			}
			if(ProxySetting.breakLoops)
				break;
		}

	}

	public String toString()
	{
		String s = "";
		int i = 0;
		do
		{
			if(i >= headerList.size())
				break;
			s = s + headerList.elementAt(i);
			i++;
			if(ProxySetting.breakLoops)
				break;
		} while(true);
		return s;
	}

	public RequestHeader[] getAllHeaders()
	{
		RequestHeader arequestheader[] = new RequestHeader[headerList.size()];
		int i = 0;
		do
		{
			if(i >= headerList.size())
				break;
			arequestheader[i] = (RequestHeader)headerList.elementAt(i);
			i++;
			if(ProxySetting.breakLoops)
				break;
		} while(true);
		return arequestheader;
	}

	public boolean addHeader(String name, String value, boolean replace)
	{
		boolean changed = false;
		if(name != null && name.length() > 0)
			changed = addHeader(new RequestHeader(name, value), replace);
		return changed;
	}

	public boolean addHeader(RequestHeader requestheader, boolean flag)
	{
		boolean flag1 = false;
		RequestHeader requestheader1 = (RequestHeader)headersByName.get(requestheader.getName());
		if(requestheader1 == null)
		{
			headersByName.put(requestheader.getName(), requestheader);
			headerList.add(requestheader);
			requestheader.markChanged();
			flag1 = true;
			if(!ProxySetting.breakLoops)
				return flag1;
		}
		if(flag)
		{
			requestheader1.setValue(requestheader.getValue());
			flag1 = true;
		}
		return flag1;
	}

	public RequestHeader getHeader(String name)
	{
		return (RequestHeader)headersByName.get(name);
	}

	public String getChanged()
	{
		String s = "";
		int i = 0;
		do
		{
			if(i >= headerList.size())
				break;
			RequestHeader requestheader = (RequestHeader)headerList.elementAt(i);
			if(requestheader.hasChanged())
				s = s + requestheader.toString();
			i++;
			if(ProxySetting.breakLoops)
				break;
		} while(true);
		return s;
	}

	// XOR-decodes an obfuscated string literal
	private static String decodeString(String s)
	{
		char ac[] = s.toCharArray();
		int i = ac.length;
		for(int j = 0; j < i; j++)
			ac[j] ^= j % 5 != 0 ? j % 5 != 1 ? j % 5 != 2 ? j % 5 == 3 ? 'W' : '\002' : '\002' : 'M' : '$';

		return new String(ac);
	}

	Vector headerList;
	HashMap headersByName = new HashMap();
}
