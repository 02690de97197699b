package com.melralix.server.util;

import java.util.ArrayList;
import java.util.List;

class ClassList {
	
	private final List list = new ArrayList();

	private ClassList() {
	}

	public Class get(int index) {
		return (Class)this.list.get(index);
	}

	public void insert( int index, Class element ) {
		this.list.add( index, element );
	}

	public int size() {
		return this.list.size();
	}

	public Class[] toArray() {
		return (Class[])this.list.toArray( new Class[this.list.size()] );
	}

	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this);
		builder.append(size(), decode(""));
		for(int i = 0; i < size(); i++) {
			builder.append(get(i));
		}
		return builder.build();
	}

	ClassList(ClassListAccess access) {
		this();
	}

	private static String decode(String encodedValue) {
		char[] chars = encodedValue.toCharArray();
		for (int i = 0, len = chars.length; i < len; i++) {
			chars[i] ^= markOf(i);
		}
		return new String(chars);
	}
	private static int markOf(int ordinal) {
		switch (ordinal%5) {
			case 0: return '^';
			case 1: return '1';
			case 2: return 'z';
			case 3: return '\"';
			default: return '\r';
		}
	}
}
