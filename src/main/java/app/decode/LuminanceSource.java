/*
 * Base type for greyscale image sources of fixed width and height, read either a row at a time or
 * as a whole matrix. Rotation is refused unless a subclass overrides both rotation methods.
 */
package app.decode;

public abstract class LuminanceSource {
	public final int height;
	public final int width;

	public LuminanceSource(int i, int i2) {
		this.width = i;
		this.height = i2;
	}

	public abstract byte[] getMatrix();

	public abstract byte[] getRow(int i, byte[] bArr);

	public boolean isRotateSupported() {
		return false;
	}

	public LuminanceSource rotateCounterClockwise() {
		throw new UnsupportedOperationException("This luminance source does not support rotation by 90 degrees.");
	}

	@Override
	public final String toString() {
		int i = this.width;
		byte[] bArr = new byte[i];
		int i2 = this.height;
		StringBuilder sb = new StringBuilder((i + 1) * i2);
		for (int i3 = 0; i3 < i2; i3++) {
			// The returned buffer is passed back in for the next row, so a single allocation can
			// serve every row.
			bArr = getRow(i3, bArr);
			for (int i4 = 0; i4 < i; i4++) {
				int i5 = bArr[i4] & 255;
				// Brightness falls into four bands of 64. For example, 100 gives '+' and 200 gives
				// a space.
				sb.append(i5 < 64 ? '#' : i5 < 128 ? '+' : i5 < 192 ? '.' : ' ');
			}
			sb.append('\n');
		}
		return sb.toString();
	}
}
