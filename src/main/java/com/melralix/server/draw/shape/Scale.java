package com.melralix.server.draw.shape;

import com.melralix.server.util.EqualsBuilder;
import com.melralix.server.util.HashCodeBuilder;
import com.melralix.server.util.ToStringBuilder;

/**
 * A scale in directional units.
 */
public final class Scale {

	private final double x;
	private final double y;
	
	public Scale(double x, double y) {
		this.x = x;
		this.y = y;
	}
	
	public Scale(double n) {
		this(n,n);
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	/**
	 * Scales the given vector.
	 */
	public Vector2 scaleBy(Vector2 vector) {
		return new Vector2(
				vector.getX() * this.x, 
				vector.getY() * this.y);
	}
	
	@Override
	public boolean equals(Object obj) {
		return obj instanceof Scale
			? sameAs((Scale)obj) 
			: false;
	}

	private boolean sameAs(Scale obj) {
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
