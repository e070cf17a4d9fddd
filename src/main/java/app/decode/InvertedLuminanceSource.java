/*
 * Wraps another luminance source and flips every sample, so that a value v becomes 255 - v. For
 * example, 30 becomes 225. Rotation is delegated to the wrapped source, and the rotated source is
 * wrapped again.
 */
package app.decode;

public final class InvertedLuminanceSource extends LuminanceSource {
	public final LuminanceSource source;

	public InvertedLuminanceSource(LuminanceSource luminanceSource) {
		super(luminanceSource.width, luminanceSource.height);
		this.source = luminanceSource;
	}

	@Override
	public final byte[] getMatrix() {
		byte[] matrix = this.source.getMatrix();
		int i = this.width * this.height;
		byte[] bArr = new byte[i];
		for (int i2 = 0; i2 < i; i2++) {
			// Masking with 255 reads the byte as unsigned (0..255) before the subtraction.
			bArr[i2] = (byte) (255 - (matrix[i2] & 255));
		}
		return bArr;
	}

	@Override
	public final byte[] getRow(int i, byte[] bArr) {
		// The row returned by the wrapped source, which may be the caller's own buffer, is
		// inverted in place.
		byte[] row = this.source.getRow(i, bArr);
		for (int i2 = 0; i2 < this.width; i2++) {
			row[i2] = (byte) (255 - (row[i2] & 255));
		}
		return row;
	}

	@Override
	public final boolean isRotateSupported() {
		return this.source.isRotateSupported();
	}

	@Override
	public final LuminanceSource rotateCounterClockwise() {
		return new InvertedLuminanceSource(this.source.rotateCounterClockwise());
	}
}
