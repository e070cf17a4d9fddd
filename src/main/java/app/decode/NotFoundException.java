/*
 * Signals that no barcode was found. The shared instance without a stack trace is used except in
 * test runs, where each call creates a new instance.
 */
package app.decode;

public final class NotFoundException extends ReaderException {
	public static final NotFoundException INSTANCE;

	static {
		NotFoundException instance = new NotFoundException();
		INSTANCE = instance;
		instance.setStackTrace(ReaderException.EMPTY_STACK);
	}

	public static NotFoundException getInstance() {
		return ReaderException.isTestRun ? new NotFoundException() : INSTANCE;
	}
}
