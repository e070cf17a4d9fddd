package app.decode;

import app.compose.ComposeNodeHelper;
import app.helpers.ComposeHelpers;

public class ResultPoint {
	public final float posX;
	public final float posY;

	public ResultPoint(float f, float f2) {
		this.posX = f;
		this.posY = f2;
	}

	/**
	 * Passes both points' coordinates to ComposeHelpers.distance.
	 */
	public static float distance(ResultPoint resultPoint, ResultPoint resultPoint2) {
		return ComposeHelpers.distance(resultPoint.posX, resultPoint.posY, resultPoint2.posX, resultPoint2.posY);
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof ResultPoint) {
			ResultPoint resultPoint = (ResultPoint) obj;
			// Uses exact float comparison; hashCode is built from the same two fields.
			return this.posX == resultPoint.posX && this.posY == resultPoint.posY;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Combines y with 31 times x, using the bit patterns of the floats.
		return Float.floatToIntBits(this.posY) + (Float.floatToIntBits(this.posX) * 31);
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("(");
		sb.append(this.posX);
		sb.append(',');
		return ComposeNodeHelper.appendAndBuild(sb, this.posY, ')');
	}
}
