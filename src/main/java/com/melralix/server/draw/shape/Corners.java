package com.melralix.server.draw.shape;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.util.EqualsBuilder;
import com.melralix.server.util.HashCodeBuilder;
import com.melralix.server.util.Preconditions;
import com.melralix.server.util.ToStringBuilder;

/**
 * Class represents a rectangle. Allows individual corners to be accessed.
 */
public final class Corners {

	private final Point2 corner;
	private final Position offset;
	
	/**
	 * Constructs a rectangle.
	 * @param corner a corner point
	 * @param offset an offset to the opposite corner
	 */
	public Corners(Point2 corner, Position offset) {
		Preconditions.requireNonNull(corner, decode(""));
		Preconditions.requireNonNull(offset, decode(""));
		this.corner = corner;
		this.offset = offset;
	}

	/**
	 * Gets one of the corners.
	 */
	public Point2 getCorner() {
		return corner;
	}

	/**
	 * Gets the offset to the opposite corner.
	 */
	public Position getOffset() {
		return offset;
	}
	
	/**
	 * Gets the specified corner.
	 * @param index 0 for the existing corner and 1-3 for the others, going around from there
	 * @return the specified corner point
	 */
	public Point2 cornerAt(int index) {
		switch(index) {
		case 0: 
			return corner;
		case 1: 
			return new Point2(corner.getX() + offset.getX(), corner.getY());
		case 2: 
			return new Point2(corner.getX() + offset.getX(), 
					corner.getY() + offset.getY());
		case 3: 
			return new Point2(corner.getX(), corner.getY() + offset.getY());
		default:
			throw new IllegalArgumentException(
					decode("") + index + decode(""));
		}
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Corners
			? sameAs((Corners)obj) 
			: false;
	}

	private boolean sameAs(Corners obj) {
		return new EqualsBuilder()
			.append(corner, obj.corner)
			.append(offset, obj.offset)
			.isEquals();
	}
	
	@Override
	public int hashCode() {
		return new HashCodeBuilder()
			.append(corner)
			.append(offset)
			.toHashCode();
	}
	
	@Override
	public String toString() {
		boolean flag = Vector2.checkFlag;
		String text = new ToStringBuilder(this)
			.append(corner.getX(), "")
			.append(corner.getY(), "")
			.append(offset.getX(), "")
			.append(offset.getY(), "")
			.build();
		if (MozillaBrowserCanvas.checkCount != 0) {
			Vector2.checkFlag = !flag;
		}
		return text;
	}

	/**
	 * XOR-decodes a string literal.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0: key = 4; break;
			case 1: key = 36; break;
			case 2: key = 106; break;
			case 3: key = 29; break;
			default: key = 106; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
