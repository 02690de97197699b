package com.melralix.server.draw.gradient;

import com.melralix.server.util.ExceptionWrapper;
import com.melralix.server.util.reflect.ClassAccessor;
import com.melralix.server.util.reflect.ConstructorAccessor;
import com.melralix.server.util.reflect.ReflectionException;
import com.melralix.server.util.reflect.Reflector;

import java.awt.Color;
import java.awt.Paint;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;

/**
 * Builds gradient paints through reflectively loaded paint classes, falling
 * back to {@link FallbackPaintFactory} when they are unavailable.
 */
public class GradientPaintFactory implements DrawStyleSource {

	private static final DrawStyleSource INSTANCE = createDefault();

	private final FallbackPaintFactory fallback = new FallbackPaintFactory();

	private final ConstructorAccessor linearHandle, radialHandle;

	private final Object padSpread, reflectSpread, repeatSpread;

	private final Object colorSpaceFlag;

	private final StopAdjuster stopAdjuster;

	static Class pointType;
	static Class fractionsType;
	static Class colorsType;
	static Class transformType;

	public GradientPaintFactory(final Reflector reflector) {
		final ClassAccessor spreadEnumAccess = reflector
				.getClassAccessor(decode("by\0255vio\027z\025}t\027=(d}$&9lq\006:,Xy\n:,,[\03274mU\006 0g|")); //$NON-NLS-1$
		final ClassAccessor spaceEnumAccess = reflector
				.getClassAccessor(decode("by\0255vio\027z\025}t\027=(d}$&9lq\006:,Xy\n:,,[\f87zK\0235;mL\032$=")); //$NON-NLS-1$
		linearHandle = reflector.findConstructor(
				decode("by\0255vio\027z\024av\0065*Oj\00201mv\027\0049av\027"), new Object[] { //$NON-NLS-1$
						pointType == null ? (pointType = loadClass(decode("by\0255vio\027z?mw\016z\bgq\r jL"))) : pointType,
						pointType == null ? (pointType = loadClass(decode("by\0255vio\027z?mw\016z\bgq\r jL"))) : pointType,
						fractionsType == null ? (fractionsType = loadClass(decode("S^"))) : fractionsType,
						colorsType == null ? (colorsType = loadClass(decode("ST\t5.i6\002#,&[\f87z#"))) : colorsType,
						spreadEnumAccess, spaceEnumAccess,
						transformType == null ? (transformType = loadClass(decode("by\0255vio\027z?mw\016z\031n~\n:=\\j\002:+nw\0219"))) : transformType });
		radialHandle = reflector.findConstructor(
				decode("by\0255vio\027z\ni|\n54Oj\00201mv\027\0049av\027"), new Object[] { //$NON-NLS-1$
						pointType == null ? (pointType = loadClass(decode("by\0255vio\027z?mw\016z\bgq\r jL"))) : pointType,
						float.class,
						pointType == null ? (pointType = loadClass(decode("by\0255vio\027z?mw\016z\bgq\r jL"))) : pointType,
						fractionsType == null ? (fractionsType = loadClass(decode("S^"))) : fractionsType,
						colorsType == null ? (colorsType = loadClass(decode("ST\t5.i6\002#,&[\f87z#"))) : colorsType,
						spreadEnumAccess, spaceEnumAccess,
						transformType == null ? (transformType = loadClass(decode("by\0255vio\027z?mw\016z\031n~\n:=\\j\002:+nw\0219"))) : transformType });

		padSpread = spreadEnumAccess.findField(decode("FW<\027\001KT&")).get(null); //$NON-NLS-1$
		reflectSpread = spreadEnumAccess.findField(decode("Z]%\030\035KL")).get(null); //$NON-NLS-1$
		repeatSpread = spreadEnumAccess.findField(decode("Z]3\021\031\\")).get(null); //$NON-NLS-1$

		colorSpaceFlag = spaceEnumAccess.findField(decode("[J$\026")).get(null); //$NON-NLS-1$

		stopAdjuster = new StopAdjuster(reflector);
	}

	public Paint createPaint(final LinearGradientRequest request) {
		if (isTrivialLinear(request)) {
			return fallback.createPaint(request);
		}

		final float[] stopPositions = request.getStops().getPositions();
		return buildLinear(request.getStart(), request.getEnd(), stopAdjuster
				.adjust(stopPositions), request.getStops().getColors(),
				spreadValue(request.getSpread()), colorSpaceFlag,
				invert(request.getTransform()));
	}

	public Paint createPaint(final RadialGradientRequest request) {
		if (isTrivialRadial(request)) {
			return fallback.createPaint(request);
		}

		final float[] stopPositions = request.getStops().getPositions();
		return buildRadial(request.getFocus(), (float) request.getFocusRadius(),
				request.getCenter(), stopAdjuster.adjust(stopPositions),
				request.getStops().getColors(),
				spreadValue(request.getSpread()), colorSpaceFlag,
				invert(request.getTransform()));
	}

	private static boolean isTrivialLinear(final LinearGradientRequest request) {
		if (request.getStops().getStopCount() < 2) {
			return true;
		}
		if (request.getStart().equals(request.getEnd())) {
			return true;
		}
		return false;
	}

	private static boolean isTrivialRadial(final RadialGradientRequest request) {
		if (request.getStops().getStopCount() < 2) {
			return true;
		}
		if (request.getFocusRadius() <= 0) {
			return true;
		}
		return false;
	}

	private Paint buildLinear(final Point2D start, final Point2D end,
			final float[] fractions, final Color[] colors,
			final Object spread, final Object space,
			final AffineTransform transform) {
		final Object[] constructorArgs = new Object[] { start, end, fractions, colors, spread, space, transform };
		return (Paint) linearHandle.newInstance(constructorArgs);
	}

	private Paint buildRadial(final Point2D center, final float radius,
			final Point2D focus, final float[] fractions, final Color[] colors,
			final Object spread, final Object space,
			final AffineTransform transform) {
		final Object[] constructorArgs = new Object[] { center, new Float(radius), focus, fractions, colors, spread, space, transform };
		return (Paint) radialHandle.newInstance(constructorArgs);
	}

	private Object spreadValue(final GradientSpread spread) {
		if (GradientSpread.PAD.equals(spread)) {
			return padSpread;
		}
		if (GradientSpread.REFLECT.equals(spread)) {
			return reflectSpread;
		}
		if (GradientSpread.REPEAT.equals(spread)) {
			return repeatSpread;
		}
		throw new UnsupportedOperationException(
				decode("") + spread); //$NON-NLS-1$
	}

	private AffineTransform invert(final AffineTransform transform) {
		try {
			return transform.createInverse();
		} catch (final NoninvertibleTransformException nonInvert) {
			throw ExceptionWrapper.wrap(nonInvert);
		}
	}

	public static DrawStyleSource getInstance() {
		return INSTANCE;
	}

  private static DrawStyleSource createDefault() {
    try {
      return new GradientPaintFactory(new Reflector());
    } catch (final ReflectionException noClass) {
      return new FallbackPaintFactory();
    }
  }

	/** {@link Class#forName(String)} that converts an exception into an error. */
	static Class loadClass(final String name) {
		try {
			return Class.forName(name);
		} catch (final ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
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
				key = 24;
				break;
			case 2:
				key = 99;
				break;
			case 3:
				key = 84;
				break;
			default:
				key = 88;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
