package com.melralix.server.draw.shape;

import com.melralix.server.util.IndexWrap;

/**
 * Similar to EllipseArc, but with reversed index order and anchor and
 * ellipse points swapped.
 */
public class ReversedEllipseArc implements PointSource {

	private final EllipseArc delegate;
	
	public ReversedEllipseArc(Corners corners, ControlPoints controls) {
		delegate = new EllipseArc(corners, controls);
	}

	@Override
	public Point2 anchorAt(int index) {
		return delegate.ellipsePointAt(reverseIndex(index));
	}

	@Override
	public Point2 handleAt(int index) {
		return delegate.ellipseHandleAt(reverseIndex(index));
	}

	@Override
	public Point2 ellipsePointAt(int index) {
		return delegate.anchorAt(reverseIndex(index));
	}

	@Override
	public Point2 ellipseHandleAt(int index) {
		return delegate.handleAt(reverseIndex(index));
	}
	
	private int reverseIndex(int index) {
		return IndexWrap.wrap(-index);
	}

}
