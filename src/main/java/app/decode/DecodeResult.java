/*
 * Holds the outcome of one decode: the text, the raw bytes, the located points, the format and a
 * metadata map. The map starts null and is only created or filled through the two put methods.
 */
package app.decode;

import java.util.EnumMap;
import java.util.Map;

public final class DecodeResult {
	public final BarcodeFormat format;
	public Map resultMetadata;
	public ResultPoint[] resultPoints;
	public final byte[] rawBytes;
	public final String text;

	public DecodeResult(String str, byte[] bArr, ResultPoint[] resultPointArr, BarcodeFormat barcodeFormat) {
		this(str, bArr, resultPointArr, barcodeFormat, 0);
		System.currentTimeMillis();
	}

	/**
	 * When no map exists yet, the given map itself is adopted, so later puts write into the
	 * caller's map. Otherwise its entries are copied in. A null argument is ignored.
	 */
	public final void putAllMetadata(Map map) {
		if (map != null) {
			Map map2 = this.resultMetadata;
			if (map2 == null) {
				this.resultMetadata = map;
			} else {
				map2.putAll(map);
			}
		}
	}

	public final void putMetadata(ResultMetadataType resultMetadataType, Object obj) {
		if (this.resultMetadata == null) {
			// The map is created on the first put, so its keys are ResultMetadataType values.
			this.resultMetadata = new EnumMap(ResultMetadataType.class);
		}
		this.resultMetadata.put(resultMetadataType, obj);
	}

	@Override
	public final String toString() {
		return this.text;
	}

	public DecodeResult(String str, byte[] bArr, ResultPoint[] resultPointArr, BarcodeFormat barcodeFormat, int i) {
		this.text = str;
		this.rawBytes = bArr;
		this.resultPoints = resultPointArr;
		this.format = barcodeFormat;
		this.resultMetadata = null;
	}
}
