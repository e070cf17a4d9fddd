/*
 * Contract for format decoders: decode an image with or without hints, and reset any internal
 * state.
 */
package app.decode;

import androidx.appcompat.widget.y_2;

import java.util.Map;

public interface Reader {
	DecodeResult decode(y_2 image) throws ReaderException;

	DecodeResult decodeWithHints(y_2 image, Map map) throws ReaderException;

	void reset();
}
