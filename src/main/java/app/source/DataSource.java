package app.source;

import I7.j_2;

import java.io.IOException;

public interface DataSource {
    String id();
    /**
     * load may throw IOException, which callers must handle.
     */
    void load() throws IOException;
    j_2<String> fetchAsync();
    void release();
}
