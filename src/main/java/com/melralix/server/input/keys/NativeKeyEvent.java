package com.melralix.server.input.keys;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.util.EqualsBuilder;
import com.melralix.server.util.HashCodeBuilder;
import com.melralix.server.util.ToStringBuilder;

public final class NativeKeyEvent {

	@SuppressWarnings("synthetic-access")
	public static final NativeKeyEvent NONE = new NativeKeyEvent(KeyEventType.NONE, VirtualKeys.NONE, 0L);
	
	private final int type;
	private final long code;
	private final long flags;
	
	// Static counter, bumped depending on MozillaBrowserCanvas.counter.
	public static int counter;
	
	public NativeKeyEvent(int type, long code, long flags) {		
		
		this.type = type;
		this.code = code;
		this.flags = flags;		
		
	}
	
	public int getType() {
		return type;
	}

	public long getCode() {
		return code;
	}
	
	public long getFlags() {
		return flags;
	}
	
	@Override
	public boolean equals(Object obj) {
		
		if(this == obj) {
			return true;
		}
		
		if(obj instanceof NativeKeyEvent) {
			return sameAs((NativeKeyEvent)obj);
		} else {
			return false;
		}
		
	}
	
	private boolean sameAs(NativeKeyEvent obj) {
		
		return new EqualsBuilder()
		  .append(type, obj.type)
		  .append(code, obj.code)
		  .append(flags, obj.flags)
		.isEquals();
		
	}
	
	@Override
    public int hashCode() {
		
		int counter = NativeKeyEvent.counter;
		
		int hash = new HashCodeBuilder()
		  .append(type)
		  .append(code)
		  .append(flags)
		.toHashCode();
		
		if (MozillaBrowserCanvas.counter != 0) {
			counter++;
			NativeKeyEvent.counter = counter;
		}
		
		return hash;
		
	}
	
	@Override
	public String toString() {
		
		int counter = NativeKeyEvent.counter;
		
		String text = new ToStringBuilder(this)
		 .appendHex(type, decode(""))
		 .appendHex(code, decode(""))
		 .appendHex(flags, decode(""))
		.build();
		
		if (counter != 0) {
			MozillaBrowserCanvas.counter++;
		}
		
		return text;
		
	}
	
	// Reverses the XOR masking applied to string constants.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 47; break;
				case 1: key = 12; break;
				case 2: key = 9; break;
				case 3: key = 72; break;
				default: key = 4; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
	
}
