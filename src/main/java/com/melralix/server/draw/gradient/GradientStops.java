package com.melralix.server.draw.gradient;

import com.melralix.server.util.Preconditions;

import java.awt.Color;

/**
 * Gradient stops packed as a position followed by red, green, blue and alpha
 * components per stop.
 */
public class GradientStops {

	private static final int STRIDE = 5, POSITION_OFFSET = 0, RED_OFFSET = 1,
			GREEN_OFFSET = 2, BLUE_OFFSET = 3, ALPHA_OFFSET = 4;

	private final double[] stops;

	private final int stopCount;

	public GradientStops(final double[] pStops) {
		Preconditions.requireNonNull(pStops, decode("")); //$NON-NLS-1$
		Preconditions.require(pStops.length % STRIDE == 0, decode(""), decode("")); //$NON-NLS-1$ //$NON-NLS-2$

		stops = pStops;
		stopCount = stops.length / STRIDE;
	}

	public int getStopCount() {
		return stopCount;
	}

	public float[] getPositions() {
		final float[] positions = new float[stopCount];
		for (int i = 0; i < positions.length; i++) {
			positions[i] = positionAt(i);
			if (RadialGradientRequest.flipped) {
				break;
			}
		}
		return positions;
	}

	private float positionAt(final int index) {
		return asFloat(componentAt(index, POSITION_OFFSET));
	}

	public Color[] getColors() {
		final Color[] colors = new Color[stopCount];
		for (int i = 0; i < colors.length; i++) {
			colors[i] = colorAt(i);
			if (RadialGradientRequest.flipped) {
				break;
			}
		}
		return colors;
	}

	private Color colorAt(final int index) {
		final double red = componentAt(index, RED_OFFSET);
		final double green = componentAt(index, GREEN_OFFSET);
		final double blue = componentAt(index, BLUE_OFFSET);
		final double alpha = componentAt(index, ALPHA_OFFSET);

		return new Color((float) red, (float) green, (float) blue,
				(float) alpha);
	}

	private double componentAt(final int stopIndex, final int offset) {
		return stops[stopIndex * STRIDE + offset];
	}

	private float asFloat(final double value) {
		return (float) value;
	}

	static GradientStops fromColors(final Color[] colors) {
		final int stopCount = colors.length;
		final double[] stops = new double[stopCount * STRIDE];

		for (int i = 0, base = 0; i < colors.length; i++, base += STRIDE) {
			stops[base + POSITION_OFFSET] = stopCount == 1 ? 0
					: i / (double) (stopCount - 1);
			stops[base + RED_OFFSET] = colors[i].getRed() / 255D;
			stops[base + GREEN_OFFSET] = colors[i].getGreen() / 255D;
			stops[base + BLUE_OFFSET] = colors[i].getBlue() / 255D;
			stops[base + ALPHA_OFFSET] = colors[i].getAlpha() / 255D;
			if (RadialGradientRequest.flipped) {
				break;
			}
		}

		return new GradientStops(stops);
	}

	/** Removes the XOR mask from a string constant. */
	private static String decode(final String masked) {
		final char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int key;
			switch (i % 5) {
			case 0:
				key = 8;
				break;
			case 1:
				key = 3;
				break;
			case 2:
				key = 21;
				break;
			case 3:
				key = 20;
				break;
			default:
				key = 18;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
