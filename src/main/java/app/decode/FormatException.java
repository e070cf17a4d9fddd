/*
 * Signals input that cannot be decoded. getInstance hands out one shared instance without a stack
 * trace, except in test runs, where each call builds a new one.
 */
package app.decode;

public final class FormatException extends ReaderException {
	public static final FormatException INSTANCE;

	static {
		FormatException instance = new FormatException();
		INSTANCE = instance;
		instance.setStackTrace(ReaderException.EMPTY_STACK);
	}

	public static FormatException getInstance() {
		return ReaderException.isTestRun ? new FormatException() : INSTANCE;
	}

	public FormatException() {
	}

	public FormatException(Throwable th) {
		super(th);
	}
}
