package com.melralix.server.applet2.js.foreign;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.applet2.js.Variant;
import com.melralix.server.applet2.js.reflect.LazyVariant;
import com.melralix.server.pointer.managed.ManagedSupportsPointer;
import com.melralix.server.util.EqualsBuilder;
import com.melralix.server.util.HashCodeBuilder;
import com.melralix.server.util.Preconditions;

import netscape.javascript.JSObject;

@SuppressWarnings("deprecation")
public class ForeignObject extends JSObject implements LazyVariant {
    
    private final ManagedSupportsPointer pointer;
    private final long handle;
    private final ForeignObjectBridge bridge;
    
    // Static counter, bumped depending on MozillaBrowserCanvas.counter.
    public static int counter;

	public ForeignObject(ManagedSupportsPointer pointer, long handle,
			             ForeignObjectBridge bridge) {
		
		int counter = ForeignObject.counter;
		
		Preconditions.requireNonNull(pointer, decode(""));
		Preconditions.requireNonNull(bridge, decode(""));
		
		this.pointer = pointer;
		this.handle = handle;
		this.bridge = bridge;
		
		if (MozillaBrowserCanvas.counter != 0) {
			counter++;
			ForeignObject.counter = counter;
		}
	}
	
	@Override
	public Variant resolve() {
		return Variant.ofPointer(pointer);
	}
	
	@Override
	public Object getMember(String name) {
		return bridge.getProperty(pointer, name);
	}
	
	@Override
	public Object getSlot(int index) {
		return bridge.getIndexed(pointer, index);
	}

	@Override
	public void setMember(String name, Object value) {
		bridge.setProperty(pointer, name, value);
	}
	
	@Override
	public void setSlot(int index, Object value) {
		bridge.setIndexed(pointer, index, value);
	}

	@Override
	public void removeMember(String name) {
		bridge.removeProperty(pointer, name);
	}

	@Override
	public Object call(String methodName, Object[] args) {
		return bridge.callFunction(pointer, methodName, args);
	}
	
	@Override
	public Object eval(String script) {
		return bridge.evalScript(pointer, script);
	}

	/**
	 * Returns the value of an {@code int} property of this object.
	 * 
	 * @return the property value
	 */
	public int getIntMember() {
		return (Integer)getMember(decode("\032{p^b\036"));
	}
	
	
	@Override
	public boolean equals(Object obj) {
		if(obj != null && getClass() == obj.getClass()) {
    		return sameHandle((ForeignObject)obj);
    	} else {
    		return false;
    	}
	}
	
	private boolean sameHandle(ForeignObject obj) {
		return new EqualsBuilder()
		  .append(handle, obj.handle)
		.isEquals();
	}
	
	@Override
	public int hashCode() {
		return new HashCodeBuilder()
		  .append(handle)
		.toHashCode();
	}
	
	@Override
	public String toString() {
		return decode("") + Long.toHexString(handle) + "";
	}
	
	// Reverses the XOR masking applied to string constants.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 118; break;
				case 1: key = 30; break;
				case 2: key = 30; break;
				case 3: key = 57; break;
				default: key = 22; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
	
}
