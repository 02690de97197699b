package com.melralix.server.draw.shape;

import com.melralix.server.util.EqualsBuilder;
import com.melralix.server.util.HashCodeBuilder;
import com.melralix.server.util.ToStringBuilder;

/**
 * A position given by x and y.
 */
public final class Position {

	private final double x;
	private final double y;
	
	/**
	 * Constructs a position at (x,y).
	 */
	public Position(double x, double y) {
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
	 * Scales this position into a vector.
	 */
	public Vector2 scaledVector(Scale scale) {
		return new Vector2(x, y).scaleBy(scale);
	}
	
	@Override
	public boolean equals(Object obj) {
		return obj instanceof Position
			? sameAs((Position)obj) 
			: false;
	}

	private boolean sameAs(Position obj) {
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
