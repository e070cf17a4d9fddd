/*
 * Builds a list of format readers from the hints, then tries each one in turn on the image until
 * one decodes it. Both decode entry points call setHints first, so the reader list and the stored
 * hints are rebuilt on every call. If every reader fails and the ALSO_INVERTED hint is present,
 * the bit matrix from the image is inverted and all readers run again. An interrupted thread, or a
 * miss on every pass, ends in the checksum exception.
 */
package app.decode;

import androidx.appcompat.widget.y_2;

import app.aztec.AztecReader;
import app.common.BitMatrix;
import app.datamatrix.DataMatrixReader;
import app.maxicode.MaxiCodeReader;
import app.oned.OneDimensionalReader;
import app.pdf417.Pdf417Reader;
import app.qrcode.QrCodeReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatReader implements Reader {
	public static final Reader[] EMPTY_READERS = new Reader[0];
	public Map hints;
	public Reader[] readers;

	/**
	 * Returns the first result any reader produces. A ReaderException from one reader is swallowed
	 * so the next reader gets its turn, which means list order sets priority.
	 */
	public final DecodeResult decodeInternal(y_2 image) throws ReaderException {
		Reader[] readerArr = this.readers;
		if (readerArr != null) {
			for (Reader reader : readerArr) {
				// Checked before each attempt, so a cancelled decode stops between readers rather
				// than running through the whole list.
				if (Thread.currentThread().isInterrupted()) {
					throw ChecksumException.getInstance();
				}
				try {
					return reader.decodeWithHints(image, this.hints);
				} catch (ReaderException unused) {
				}
			}
			Map map = this.hints;
			// The second pass runs only when the hints ask for it. With null hints, a miss fails
			// straight away.
			if (map != null && map.containsKey(CategoryNameMapper.ALSO_INVERTED)) {
				// Invert every bit of the image and try all readers again
				BitMatrix matrix = image.j();
				// XOR with -1 flips all 32 bits of each word of the matrix returned by j(),
				// swapping set and clear modules before the readers run again.
				int length = matrix.bits.length;
				for (int i = 0; i < length; i++) {
					int[] iArr = matrix.bits;
					iArr[i] = iArr[i] ^ -1;
				}
				for (Reader reader2 : this.readers) {
					if (Thread.currentThread().isInterrupted()) {
						throw ChecksumException.getInstance();
					}
					try {
						return reader2.decodeWithHints(image, this.hints);
					} catch (ReaderException unused2) {
					}
				}
			}
			throw ChecksumException.getInstance();
		}
		throw ChecksumException.getInstance();
	}

	public final void setHints(Map map) {
		this.hints = map;
		// TRY_HARDER moves the one-dimensional reader from the front of the list to the end,
		// behind every two-dimensional reader.
		boolean z = map != null && map.containsKey(CategoryNameMapper.TRY_HARDER);
		Collection collection = map == null ? null : (Collection) map.get(CategoryNameMapper.POSSIBLE_FORMATS);
		ArrayList arrayList = new ArrayList();
		if (collection != null) {
			// This is true if any linear format is requested. All linear formats share a single
			// OneDimensionalReader, which is built with the whole hint map.
			boolean z2 = collection.contains(BarcodeFormat.UPC_A) || collection.contains(BarcodeFormat.UPC_E) || collection.contains(BarcodeFormat.EAN_13) || collection.contains(BarcodeFormat.EAN_8) || collection.contains(BarcodeFormat.CODABAR) || collection.contains(BarcodeFormat.CODE_39) || collection.contains(BarcodeFormat.CODE_93) || collection.contains(BarcodeFormat.CODE_128) || collection.contains(BarcodeFormat.ITF) || collection.contains(BarcodeFormat.RSS_14) || collection.contains(BarcodeFormat.RSS_EXPANDED);
			if (z2 && !z) {
				arrayList.add(new OneDimensionalReader(map));
			}
			if (collection.contains(BarcodeFormat.QR_CODE)) {
				arrayList.add(new QrCodeReader());
			}
			if (collection.contains(BarcodeFormat.DATA_MATRIX)) {
				arrayList.add(new DataMatrixReader());
			}
			if (collection.contains(BarcodeFormat.AZTEC)) {
				arrayList.add(new AztecReader());
			}
			if (collection.contains(BarcodeFormat.PDF_417)) {
				arrayList.add(new Pdf417Reader());
			}
			if (collection.contains(BarcodeFormat.MAXICODE)) {
				arrayList.add(new MaxiCodeReader());
			}
			if (z2 && z) {
				arrayList.add(new OneDimensionalReader(map));
			}
		}
		// Reached when there are no hints, no POSSIBLE_FORMATS entry, or no recognised format.
		// Every reader is then used under the same placement rule. For example, hints holding only
		// TRY_HARDER give the order QR, DataMatrix, Aztec, PDF417, MaxiCode, then one-dimensional.
		if (arrayList.isEmpty()) {
			if (!z) {
				arrayList.add(new OneDimensionalReader(map));
			}
			arrayList.add(new QrCodeReader());
			arrayList.add(new DataMatrixReader());
			arrayList.add(new AztecReader());
			arrayList.add(new Pdf417Reader());
			arrayList.add(new MaxiCodeReader());
			if (z) {
				arrayList.add(new OneDimensionalReader(map));
			}
		}
		// The empty array only fixes the element type; toArray allocates an array of the right
		// size.
		this.readers = (Reader[]) arrayList.toArray(EMPTY_READERS);
	}

	@Override
	public final DecodeResult decode(y_2 image) throws ReaderException {
		// Null hints rebuild the default reader list with the one-dimensional reader first.
		setHints(null);
		return decodeInternal(image);
	}

	@Override
	public final DecodeResult decodeWithHints(y_2 image, Map map) throws ReaderException {
		setHints(map);
		return decodeInternal(image);
	}

	@Override
	public final void reset() {
		Reader[] readerArr = this.readers;
		if (readerArr != null) {
			for (Reader reader : readerArr) {
				reader.reset();
			}
		}
	}
}
