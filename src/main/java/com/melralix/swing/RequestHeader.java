package com.melralix.swing;

public class RequestHeader
{

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
		changed = true;
	}

	public String getName()
	{
		return name;
	}

	public RequestHeader(String name, String value)
	{
		changed = false;
		this.name = name;
		this.value = value;
	}

	public String toString()
	{
		return name + decodeString("ZR") + value + decodeString("mx");
	}

	public boolean hasChanged()
	{
		return changed;
	}

	void markChanged()
	{
		changed = true;
	}

	// XOR-decodes an obfuscated string literal
	private static String decodeString(String s)
	{
		char ac[] = s.toCharArray();
		int i = ac.length;
		for(int j = 0; j < i; j++)
			ac[j] ^= j % 5 != 0 ? j % 5 != 1 ? j % 5 != 2 ? j % 5 != 3 ? '8' : 'z' : '`' : 'r' : '`';

		return new String(ac);
	}

	boolean changed;
	String name;
	String value;
}
