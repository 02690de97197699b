package com.melralix.server.draw.shape;

import com.melralix.server.util.EqualsBuilder;
import com.melralix.server.util.HashCodeBuilder;
import com.melralix.server.util.ToStringBuilder;

/**
 * Represents a point in 2D coordinates.
 */
public final class Point2 {

	private final double x;
	private final double y;
	
	public Point2(double x, double y) {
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
	 * Translates the point using the given vector
	 */
	public Point2 offsetBy(Vector2 vector) {
		return vector.translatePoint(this);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Point2
			? sameAs((Point2)obj) 
			: false;
	}

	private boolean sameAs(Point2 obj) {
		return new EqualsBuilder()
			.append(x, obj.x)
			.append(y, obj.y)
			.isEquals();
	}
	
	@Override
	public int hashCode() {
		return new HashCodeBuilder()
			.append(x)
			.append(y)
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
