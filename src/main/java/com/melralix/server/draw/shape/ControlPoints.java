package com.melralix.server.draw.shape;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.util.EqualsBuilder;
import com.melralix.server.util.HashCodeBuilder;
import com.melralix.server.util.Preconditions;
import com.melralix.server.util.ToStringBuilder;

/**
 * Holds four positions: start, two controls and end.
 */
public final class ControlPoints {

	private final Position start;
	private final Position control1;
	private final Position control2;
	private final Position end;
	
	public ControlPoints(
			Position start,
			Position control1,
			Position control2,
			Position end) {
		boolean flag = Vector2.checkFlag;
		Preconditions.requireNonNull(start, decode(""));
		Preconditions.requireNonNull(control1, decode(""));
		Preconditions.requireNonNull(control2, decode(""));
		Preconditions.requireNonNull(end, decode(""));
		
		this.start = start;
		this.control1 = control1;
		this.control2 = control2;
		this.end = end;
		if (flag) {
			MozillaBrowserCanvas.checkCount++;
		}
	}

	/**
	 * Gets the specified point.
	 * @param index 0 for start, 1 for control1, 2 for control2, 3 for end
	 * @return the specified position
	 */
	public Position pointAt(int index) {
		switch(index) {
		case 0: return start;
		case 1: return control1;
		case 2: return control2;
		case 3: return end;
		default:
			throw new IllegalArgumentException(decode("") + index);
		}
	}

	public Position getStart() {
		return start;
	}

	public Position getControl1() {
		return control1;
	}

	public Position getControl2() {
		return control2;
	}

	public Position getEnd() {
		return end;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ControlPoints
			? sameAs((ControlPoints)obj) 
			: false;
	}

	private boolean sameAs(ControlPoints obj) {
		return new EqualsBuilder()
			.append(start, obj.start)
			.append(control1, obj.control1)
			.append(control2, obj.control2)
			.append(end, obj.end)
			.isEquals();
	}
	
	@Override
	public int hashCode() {
		return new HashCodeBuilder()
			.append(start)
			.append(control1)
			.append(control2)
			.append(end)
			.toHashCode();
	}
	
	@Override
	public String toString() {
		return new ToStringBuilder(this)
			.append(start, decode(""))
			.append(control1, decode(""))
			.append(control2, decode(""))
			.append(end, decode(""))
			.build();
	}

	/**
	 * XOR-decodes a string literal.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0: key = 74; break;
			case 1: key = 90; break;
			case 2: key = 55; break;
			case 3: key = 113; break;
			default: key = 94; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
