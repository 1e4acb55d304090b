// Stand-in for the GIF search service the app's GifApi calls (Tenor's v2 API), for tests and local
// runs only; it is not part of the app.
package stubs.gif;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Searches a small local catalogue (stubs/gif/catalogue.json): GET v2/search?q&key&media_filter&limit&pos
 * answers the GIFs whose title or tags hold a word of q, best match first; GET v2/featured the
 * catalogue's featured GIFs. Both page with pos (an offset; "next" is the next one, "" at the end)
 * and answer 401 unless key is the stand-in's key. Each GIF is served at media/&lt;id&gt;.gif. It keeps
 * every request (path and query) for tests to read.
 */
public class GifStub {
    private final int requestedPort;
    private final String key;
    private final Path cataloguePath;
    private final List<JsonObject> gifs = new ArrayList<>();
    private final List<Map<String, String>> requests = new ArrayList<>();
    private HttpServer server;
    private String base;

    /** On an ephemeral port, with the key of the setting sanatan.gif.key (default "test-gif-key"). */
    public GifStub() {
        this(0, System.getProperty("sanatan.gif.key", "test-gif-key"), defaultCatalogue());
    }

    public GifStub(int port, String key, Path cataloguePath) {
        this.requestedPort = port;
        this.key = key;
        this.cataloguePath = cataloguePath;
    }

    /** -Dgif.catalogue, else stubs/gif/catalogue.json in the working directory or one of its parents. */
    static Path defaultCatalogue() {
        String prop = System.getProperty("gif.catalogue");
        if (prop != null) return Paths.get(prop);
        Path dir = Paths.get("").toAbsolutePath();
        for (Path d = dir; d != null; d = d.getParent()) {
            Path p = d.resolve("stubs/gif/catalogue.json");
            if (Files.exists(p)) return p;
        }
        return dir.resolve("stubs/gif/catalogue.json");
    }

    public synchronized GifStub start() throws IOException {
        JsonObject cat = JsonParser.parseString(Files.readString(cataloguePath, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : cat.getAsJsonArray("gifs")) gifs.add(e.getAsJsonObject());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::dispatch);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Base URL with a trailing "/" (the app's setting sanatan.gif.url). */
    public String url() {
        return base;
    }

    public String key() {
        return key;
    }

    /** The requests so far: "path" and the query parameters. */
    public synchronized List<Map<String, String>> requests() {
        return new ArrayList<>(requests);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            synchronized (this) {
                Map<String, String> r = new HashMap<>(query);
                r.put("path", path);
                requests.add(r);
            }
            if (path.startsWith("media/") && path.endsWith(".gif")) {
                JsonObject gif = byId(path.substring("media/".length(), path.length() - ".gif".length()));
                if (gif == null) { send(ex, 404, "text/plain", "No GIF".getBytes(StandardCharsets.UTF_8)); return; }
                send(ex, 200, "image/gif", gifBytes(gif));
                return;
            }
            if (!path.equals("v2/search") && !path.equals("v2/featured")) {
                send(ex, 404, "application/json", error("Not found: " + path));
                return;
            }
            if (!key.equals(query.get("key"))) {
                send(ex, 401, "application/json", error("API key not valid"));
                return;
            }
            List<JsonObject> found = path.equals("v2/search") ? search(query.getOrDefault("q", "")) : featured();
            int limit = Math.max(1, Math.min(50, parseInt(query.get("limit"), 20)));
            int from = Math.max(0, parseInt(query.get("pos"), 0));
            JsonArray results = new JsonArray();
            for (int i = from; i < Math.min(found.size(), from + limit); i++) results.add(result(found.get(i)));
            JsonObject body = new JsonObject();
            body.add("results", results);
            body.addProperty("next", from + limit < found.size() ? String.valueOf(from + limit) : "");
            send(ex, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "application/json", error(String.valueOf(e)));
        }
    }

    private synchronized JsonObject byId(String id) {
        for (JsonObject g : gifs) if (g.get("id").getAsString().equals(id)) return g;
        return null;
    }

    /** GIFs with a word of q in their tags (2 points) or title (1 point), best first, ties in catalogue order. */
    private synchronized List<JsonObject> search(String q) {
        String[] words = q.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<JsonObject> hits = new ArrayList<>();
        Map<JsonObject, Integer> score = new HashMap<>();
        for (JsonObject g : gifs) {
            int s = 0;
            String title = g.get("title").getAsString().toLowerCase(Locale.ROOT);
            for (String w : words) {
                if (w.isEmpty()) continue;
                for (JsonElement t : g.getAsJsonArray("tags")) if (t.getAsString().equalsIgnoreCase(w)) s += 2;
                if (title.contains(w)) s += 1;
            }
            if (s > 0) { hits.add(g); score.put(g, s); }
        }
        hits.sort((a, b) -> score.get(b) - score.get(a));
        return hits;
    }

    private synchronized List<JsonObject> featured() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : gifs) if (g.get("featured").getAsBoolean()) out.add(g);
        return out;
    }

    /** A Tenor v2 result: the GIF's tinygif rendition (GifObject's fields). */
    private JsonObject result(JsonObject g) {
        String id = g.get("id").getAsString();
        String media = base + "media/" + id + ".gif";
        JsonObject tiny = new JsonObject();
        tiny.addProperty("url", media);
        tiny.addProperty("preview", media);
        tiny.add("dims", g.get("dims").deepCopy());
        tiny.addProperty("size", gifBytes(g).length);
        JsonObject formats = new JsonObject();
        formats.add("tinygif", tiny);
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("title", g.get("title").getAsString());
        r.addProperty("created", 1735689600.0);
        r.addProperty("hasaudio", false);
        r.addProperty("hascaption", false);
        r.add("media_formats", formats);
        r.add("tags", g.get("tags").deepCopy());
        r.addProperty("itemurl", base + "view/" + id);
        r.addProperty("url", media);
        return r;
    }

    /** A one-colour GIF89a of the GIF's dims and colour (one frame, LZW of a single code run). */
    static byte[] gifBytes(JsonObject g) {
        int w = g.getAsJsonArray("dims").get(0).getAsInt(), h = g.getAsJsonArray("dims").get(1).getAsInt();
        int rgb = Integer.parseInt(g.get("color").getAsString(), 16);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("GIF89a".getBytes(StandardCharsets.US_ASCII));
        le16(out, w); le16(out, h);
        out.write(0x80); out.write(0); out.write(0); // global table of 2 colours
        out.write(rgb >> 16 & 0xFF); out.write(rgb >> 8 & 0xFF); out.write(rgb & 0xFF);
        out.write(0); out.write(0); out.write(0);
        out.write(0x2C); le16(out, 0); le16(out, 0); le16(out, w); le16(out, h); out.write(0);
        out.write(2); // LZW minimum code size
        // Codes of 3 bits: clear (4), then pixel 0 repeated, with a clear after every 2 pixels so the
        // code size never grows; end (5).
        BitWriter bits = new BitWriter();
        int pixels = w * h;
        bits.write(4, 3);
        for (int i = 0; i < pixels; i++) {
            bits.write(0, 3);
            if (i % 2 == 1) bits.write(4, 3);
        }
        bits.write(5, 3);
        byte[] data = bits.bytes();
        for (int i = 0; i < data.length; i += 255) {
            int n = Math.min(255, data.length - i);
            out.write(n);
            out.write(data, i, n);
        }
        out.write(0);
        out.write(0x3B);
        return out.toByteArray();
    }

    private static final class BitWriter {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int acc, n;

        void write(int code, int size) {
            acc |= code << n;
            n += size;
            while (n >= 8) { out.write(acc & 0xFF); acc >>>= 8; n -= 8; }
        }

        byte[] bytes() {
            if (n > 0) { out.write(acc & 0xFF); acc = 0; n = 0; }
            return out.toByteArray();
        }
    }

    private static void le16(ByteArrayOutputStream out, int v) {
        out.write(v & 0xFF);
        out.write(v >> 8 & 0xFF);
    }

    private static int parseInt(String s, int dflt) {
        try { return s == null || s.isEmpty() ? dflt : Integer.parseInt(s); } catch (NumberFormatException e) { return dflt; }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) m.put(URLDecoder.decode(kv, StandardCharsets.UTF_8), "");
            else m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static byte[] error(String message) {
        JsonObject e = new JsonObject();
        JsonObject inner = new JsonObject();
        inner.addProperty("message", message);
        e.add("error", inner);
        return e.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /** java stubs.gif.GifStub [port] [key] [catalogue.json] - starts the stand-in and prints its URL. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String key = args.length > 1 ? args[1] : System.getProperty("sanatan.gif.key", "test-gif-key");
        Path cat = args.length > 2 ? Paths.get(args[2]) : defaultCatalogue();
        GifStub stub = new GifStub(port, key, cat).start();
        System.out.println(stub.url());
        System.out.flush();
        Thread.currentThread().join();
    }
}
