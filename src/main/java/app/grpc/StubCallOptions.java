/*
 * Exposes one shared StubTypeDescriptor, created once in the static initializer when the class is
 * first loaded.
 */
package app.grpc;

import java.util.logging.Logger;

import app.grpc.internal.StubTypeDescriptor;

import app.util.ComposeHelpers;

public abstract class StubCallOptions {
    public static final StubTypeDescriptor INTERNAL_STUB_TYPE;

    static {
        Logger.getLogger(StubCallOptions.class.getName());
        if (!ComposeHelpers.isNullOrEmpty(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"))) {
            Boolean.parseBoolean(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"));
        }
        // Assigned at the end of the static block, so any code that reads this final field sees a
        // fully built descriptor.
        INTERNAL_STUB_TYPE = new StubTypeDescriptor(0, "internal-stub-type");
    }
}
