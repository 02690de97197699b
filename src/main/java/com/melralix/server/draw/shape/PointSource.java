package com.melralix.server.draw.shape;

/**
 * Source of points, which allows handles to be obtained.
 */
public interface PointSource {
	/** @return the anchor point of the referenced point. */
	Point2 anchorAt(int index);
	
	/** @return the handle of the referenced point. */
	Point2 handleAt(int index);
	
	/** @return the referenced point on the underlying ellipse. */
	Point2 ellipsePointAt(int index);
	
	/** @return the handle of the referenced point, relative to the 
	 * underlying ellipse. */
	Point2 ellipseHandleAt(int index);
}
