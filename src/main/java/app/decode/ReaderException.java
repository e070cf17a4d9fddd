/*
 * Base type for decode failures that are cheap to create and reuse, because fillInStackTrace
 * captures nothing. The test flag is true only when the Maven Surefire class-path property is set.
 */
package app.decode;

public abstract class ReaderException extends Exception {
	public static final StackTraceElement[] EMPTY_STACK;
	public static final boolean isTestRun;

	static {
		boolean z = false;
		if (System.getProperty("surefire.test.class.path") != null) {
			z = true;
		}
		isTestRun = z;
		EMPTY_STACK = new StackTraceElement[0];
	}

	@Override
	public final synchronized Throwable fillInStackTrace() {
		return null;
	}

	public ReaderException() {
	}

	public ReaderException(Throwable th) {
		super(th);
	}
}
