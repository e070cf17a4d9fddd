/*
 * Defines the checksum-failure exception. getInstance returns one shared instance with an empty
 * stack, or a new instance per call during test runs.
 */
package app.decode;

public final class ChecksumException extends ReaderException {
	public static final ChecksumException INSTANCE;

	static {
		ChecksumException checksumException = new ChecksumException();
		INSTANCE = checksumException;
		checksumException.setStackTrace(ReaderException.EMPTY_STACK);
	}

	public static ChecksumException getInstance() {
		return ReaderException.isTestRun ? new ChecksumException() : INSTANCE;
	}
}
