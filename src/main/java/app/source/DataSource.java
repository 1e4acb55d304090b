/*
 * Contract for a source with an id that loads blocking (possibly throwing IOException), fetches a
 * String asynchronously through a ListenableFuture, and can be released.
 */
package app.source;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;

public interface DataSource {
    String id();
    void load() throws IOException;
    ListenableFuture<String> fetchAsync();
    void release();
}
