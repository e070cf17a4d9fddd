/*
 * Enumerates three stub kinds: blocking, future and async, in that ordinal order.
 */
package app.grpc;

public enum StubType {
    BLOCKING,
    FUTURE,
    ASYNC;

    private StubType() {
    }
}
