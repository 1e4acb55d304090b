/*
 * Shared Closeable instance whose close does nothing.
 */
package app.stream;

import java.io.Closeable;

public final class EmptyStream implements Closeable {
    public static final EmptyStream EMPTY = new EmptyStream();

    @Override
    public final void close() {
    }
}
