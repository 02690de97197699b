package com.melralix.server.draw.gradient;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.util.Preconditions;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * Describes a linear gradient fill between two points in space.
 */
public class LinearGradientRequest {

	private final Point2D.Double start, end;
	private final GradientStops stops;
	private final GradientSpread spread;
	private final AffineTransform transform;

	/**
	 * Creates a request for a linear gradient originating at {@code start} and
	 * ending at {@code end}. The exact colors to be drawn are specified by
	 * {@code stops}. The {@code spread} argument determines what colors to draw
	 * outside the area between {@code start} and {@code end}. The
	 * {@code transform} moves and distorts geometry from its defined into
	 * pixel space.
	 */
	public LinearGradientRequest(final Point2D.Double start,
			final Point2D.Double end, final GradientStops stops,
			final GradientSpread spread, final AffineTransform transform) {
		final boolean flipped = RadialGradientRequest.flipped;
		Preconditions.requireNonNull(start, decode("")); //$NON-NLS-1$
		Preconditions.requireNonNull(end, decode("")); //$NON-NLS-1$
		Preconditions.requireNonNull(stops, decode("")); //$NON-NLS-1$
		Preconditions.requireNonNull(spread, decode("")); //$NON-NLS-1$
		Preconditions.requireNonNull(transform, decode("")); //$NON-NLS-1$

		this.start = start;
		this.end = end;
		this.stops = stops;
		this.spread = spread;
		this.transform = transform;
		if (MozillaBrowserCanvas.flagCounter != 0) {
			RadialGradientRequest.flipped = !flipped;
		}
	}

	/** Returns the start of the gradient. */
	public Point2D.Double getStart() {
		return start;
	}

	/** Returns the end of the gradient. */
	public Point2D.Double getEnd() {
		return end;
	}

	/** Returns the stops that describe exact colors to draw. */
	public GradientStops getStops() {
		return stops;
	}

	/** Returns the spread that determines what to draw outside the main area. */
	public GradientSpread getSpread() {
		return spread;
	}

	/** Returns the transform that distorts from the defined space into pixel
	 * space.
	 */
	public AffineTransform getTransform() {
		return transform;
	}

	/** Removes the XOR mask from a string constant. */
	private static String decode(final String masked) {
		final char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int key;
			switch (i % 5) {
			case 0:
				key = 94;
				break;
			case 1:
				key = 9;
				break;
			case 2:
				key = 82;
				break;
			case 3:
				key = 62;
				break;
			default:
				key = 76;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
