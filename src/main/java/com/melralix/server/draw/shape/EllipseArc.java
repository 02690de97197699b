package com.melralix.server.draw.shape;

import com.melralix.server.util.IndexWrap;

/**
 * Point source computed from the corners of a rectangle and one position
 * per corner index.
 */
public class EllipseArc implements PointSource {
	
	/** Curve constant; its complement scales the handle vectors. */
	static final double KAPPA = 0.5519149706466576;
	private static final double KAPPA_COMPLEMENT = 0.4480850293533424;
	
	private final Corners corners;
	private final ControlPoints controls;
	
	/**
	 * Constructs an EllipseArc.
	 */
	public EllipseArc(Corners corners, ControlPoints controls) {
		this.corners = corners;
		this.controls = controls;
	}

	@Override
	public Point2 anchorAt(int index) {
		return corners.cornerAt(index).offsetBy(outerVector(index));
	}

	@Override
	public Point2 handleAt(int index) {
		return corners.cornerAt(index).offsetBy(outerVector(index)
				.scaleBy(new Scale(KAPPA_COMPLEMENT)));
	}

	private Vector2 outerVector(int index) {
		return controls.pointAt(index).scaledVector(outerDirection(index));
	}

	@Override
	public Point2 ellipsePointAt(int index) {
		return corners.cornerAt(index).offsetBy(innerVector(index));
	}
	
	@Override
	public Point2 ellipseHandleAt(int index) {
		return corners.cornerAt(index).offsetBy(innerVector(index)
				.scaleBy(new Scale(KAPPA_COMPLEMENT)));
	}

	private Vector2 innerVector(int index) {
		return controls.pointAt(index).scaledVector(innerDirection(index));
	}
	
	private Scale outerDirection(int index) {
		return new Scale(outerX(index), outerY(index));
	}
	
	private Scale innerDirection(int index) {
		return new Scale(innerX(index), innerY(index));
	}
	
	private double unitComponent(int index) {
		switch (index) {
		case 0: return 0.0d;
		case 1: return -1.0d;
		case 2: return 0.0d;
		case 3: return 1.0d;
		default:
			throw new IllegalArgumentException(decode("") + index + decode(""));
		}
	}

	private double outerX(int index) {
		return unitComponent(IndexWrap.wrap(index));
	}

	private double outerY(int index) {
		return unitComponent(IndexWrap.wrap(index + 3));
	}

	private double innerX(int index) {
		return unitComponent(IndexWrap.wrap(index + 3));
	}

	private double innerY(int index) {
		return unitComponent(IndexWrap.wrap(index + 2));
	}

	/**
	 * XOR-decodes a string literal.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0: key = 21; break;
			case 1: key = 116; break;
			case 2: key = 111; break;
			case 3: key = 94; break;
			default: key = 69; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
	
}
