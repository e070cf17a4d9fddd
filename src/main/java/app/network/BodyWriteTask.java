/*
 * Writes a CustomerData body to an output stream as a Callable that returns true once writing
 * finishes. Any IOException from writeTo goes to the caller.
 */
package app.network;

import app.database.DatabaseProvider;

import content.CustomerData;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/** @noinspection ALL*/
public final class BodyWriteTask implements Callable {
    public final DatabaseProvider encoder;
    public final CustomerData body;
    public final OutputStream output;

    public BodyWriteTask(OutputStream output, CustomerData body) {
        encoder = CategoryNameMapper.defaultProvider;
        this.output = output;
        this.body = body;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        // Throws NullPointerException if the shared default provider is null, before anything is
        // written.
        this.encoder.getClass();

        this.body.writeTo(this.output);

        return Boolean.TRUE;
    }
}
