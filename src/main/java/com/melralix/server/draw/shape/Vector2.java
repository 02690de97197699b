package com.melralix.server.draw.shape;

import com.melralix.server.util.EqualsBuilder;
import com.melralix.server.util.HashCodeBuilder;
import com.melralix.server.util.ToStringBuilder;

/**
 * A vector in x and y coordinates.
 */
public final class Vector2 {

	private final double x;
	private final double y;
	public static boolean checkFlag;
	
	public Vector2(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
	
	/**
	 * Scales this vector.
	 */
	public Vector2 scaleBy(Scale scale) {
		return scale.scaleBy(this);
	}
	
	/**
	 * Components-wise vector addition.
	 */
	public Vector2 add(Vector2 vector) {
		return new Vector2(x + vector.getX(),
				y + vector.getY());
	}
	
	/**
	 * Translates a point using this vector.
	 */
	public Point2 translatePoint(Point2 point) {
		return new Point2(point.getX() + x, point.getY() + y);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Vector2
			? sameAs((Vector2)obj) 
			: false;
	}

	private boolean sameAs(Vector2 obj) {
		return new EqualsBuilder()
			.append(x, obj.x)
			.append(y, obj.y)
			.isEquals();
	}
	
	@Override
	public int hashCode() {
		return new HashCodeBuilder()
			.append(x)
			.append(x)
			.toHashCode();
	}
	
	@Override
	public String toString() {
		return new ToStringBuilder(this)
			.append(x)
			.append(y)
			.build();
	}

}
