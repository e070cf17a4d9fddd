/*
 * Immutable point with float coordinates. Equality compares the coordinates exactly.
 */
package app.decode;

public class ResultPoint {
	public final float posX;
	public final float posY;

	public ResultPoint(float f, float f2) {
		this.posX = f;
		this.posY = f2;
	}

	/**
	 * Euclidean distance between the two points.
	 */
	public static float distance(ResultPoint resultPoint, ResultPoint resultPoint2) {
		// For example, the distance from (0,0) to (3,4) is 5.
		return (float) Math.hypot(resultPoint.posX - resultPoint2.posX, resultPoint.posY - resultPoint2.posY);
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof ResultPoint) {
			ResultPoint resultPoint = (ResultPoint) obj;
			// This is exact float comparison, so a point with a NaN coordinate never equals
			// anything, including itself.
			return this.posX == resultPoint.posX && this.posY == resultPoint.posY;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Combines the bit patterns of both coordinates, with x weighted by 31.
		return Float.floatToIntBits(this.posY) + (Float.floatToIntBits(this.posX) * 31);
	}

	@Override
	public final String toString() {
		// Formats the point as (x,y), for example (1.5,2.0).
		StringBuilder sb = new StringBuilder("(");
		sb.append(this.posX);
		sb.append(',');
		return sb.append(this.posY).append(')').toString();
	}
}
