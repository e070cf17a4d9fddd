/*
 * Exposes the leading luminance bytes of a frame as a greyscale source for a crop that is anchored
 * at the top-left of the data. Rows lie dataWidth bytes apart in the buffer.
 */
package app.decode;

public final class PlanarYUVLuminanceSource extends LuminanceSource {
	public final byte[] data;
	public final int dataHeight;
	public final int dataWidth;

	/**
	 * A crop wider or taller than the data is rejected. The buffer is stored as given.
	 */
	public PlanarYUVLuminanceSource(byte[] bArr, int i, int i2, int i3, int i4) {
		super(i3, i4);
		if (i3 <= i && i4 <= i2) {
			this.data = bArr;
			this.dataWidth = i;
			this.dataHeight = i2;
			return;
		}
		throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
	}

	@Override
	public final byte[] getMatrix() {
		int i = this.dataWidth;
		byte[] bArr = this.data;
		int i2 = this.width;
		int i3 = this.height;
		// For a full-size crop the backing array itself is returned, so writes to the result
		// change the source.
		if (i2 == i && i3 == this.dataHeight) {
			return bArr;
		}
		int i4 = i2 * i3;
		byte[] bArr2 = new byte[i4];
		int i5 = 0;
		// With equal widths the rows are contiguous, so one copy of width × height bytes is
		// enough.
		if (i2 == i) {
			System.arraycopy(bArr, 0, bArr2, 0, i4);
			return bArr2;
		}
		int i6 = 0;
		// Otherwise rows are copied one at a time, with the source index stepping by dataWidth.
		// For example, with dataWidth 640 and width 480, bytes 0..479 are copied, then 640..1119.
		while (i5 < i3) {
			System.arraycopy(bArr, i6, bArr2, i5 * i2, i2);
			i6 += i;
			i5++;
		}
		return bArr2;
	}

	@Override
	public final byte[] getRow(int i, byte[] bArr) {
		if (i >= 0 && i < this.height) {
			int i2 = this.width;
			// A new buffer is made only when the caller's buffer is null or too short. A longer
			// buffer is reused, and its tail is left untouched.
			if (bArr == null || bArr.length < i2) {
				bArr = new byte[i2];
			}
			System.arraycopy(this.data, i * this.dataWidth, bArr, 0, i2);
			return bArr;
		}
		throw new IllegalArgumentException("Requested row is outside the image: " + i);
	}
}
