package com.melralix.server.util;

import com.melralix.server.util.reflect.MethodAccessor;
import com.melralix.server.util.reflect.ReflectionException;
import com.melralix.server.util.reflect.Reflector;

class MethodInvoker {
	
	private static MethodInvoker INSTANCE = new MethodInvoker();

	private final MethodAccessor delegate;

	public MethodInvoker() {
		delegate = new Reflector().findDeclaredMethod(
				ClassResolver.resolvedClass == null
						? (ClassResolver.resolvedClass = ClassResolver.targetClass(decode("[\021-En]\0215Cn~\0221A#E")))
						: ClassResolver.resolvedClass,
				decode("R\0344J%"), new Object[0]).setAccessible(true);
	}

	public Object invoke(Object obj) {
		try {
			return delegate.invoke(obj, new Object[0]);
		} catch (ReflectionException e) {
			throw ExceptionWrapper.wrap(decode("") + obj, e);
		}
	}

	static MethodInvoker getInstance() {
		return INSTANCE;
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
			case 0: return '1';
			case 1: return 'p';
			case 2: return '[';
			case 3: return '$';
			default: return '@';
		}
	}
}
