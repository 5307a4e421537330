/*
 * The stand-in server's one store, in memory: tables of JSON rows seeded from stubs/server/data/*.json
 * (each file maps table names to arrays of rows; files in data/files/ are served under their relative
 * path as keys), the uploaded files, the login tokens and the verification codes sent.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Every table is an in-memory list of rows, created empty the first time table() names it. Seed
 * files are read in sorted name order, so a table named in several files gets their rows one after
 * another. insert() gives each new row an id from a counter that starts at 1000, while seeded rows
 * keep the ids written in their files. find() returns the first row whose field, read as a string,
 * equals the value.
 */
public class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** token -> account */
    public final Map<String, String> tokens = new HashMap<>();
    /** phone -> the last verification code sent to it */
    public final Map<String, String> codes = new HashMap<>();
    private long nextId = 1000;

    public Store(File dataDir) throws IOException {
        File[] seeds = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        if (seeds == null) {
            throw new IOException("no seed data in " + dataDir.getAbsolutePath());
        }
        Arrays.sort(seeds);
        for (File seed : seeds) {
            JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), "UTF-8")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> t : json.entrySet()) {
                for (JsonElement row : t.getValue().getAsJsonArray()) {
                    table(t.getKey()).add(row.getAsJsonObject());
                }
            }
        }
        Path fileDir = new File(dataDir, "files").toPath();
        if (Files.isDirectory(fileDir)) {
            try (Stream<Path> walk = Files.walk(fileDir)) {
                for (Path p : walk.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    files.put(fileDir.relativize(p).toString().replace(File.separatorChar, '/'), Files.readAllBytes(p));
                }
            }
        }
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<JsonObject> select(String table, Predicate<JsonObject> where) {
        return table(table).stream().filter(where).collect(Collectors.toList());
    }

    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** Adds the row with a new "id" and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", String.valueOf(nextId++));
        table(table).add(row);
        return row;
    }

    public boolean delete(String table, Predicate<JsonObject> where) {
        return table(table).removeIf(where);
    }

    public void putFile(String key, byte[] data) {
        files.put(key, data);
    }

    public byte[] file(String key) {
        return files.get(key);
    }

    static String contentType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".mp4")) return "video/mp4";
        if (k.endsWith(".mp3")) return "audio/mpeg";
        if (k.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (k.endsWith(".html")) return "text/html; charset=UTF-8";
        return "application/octet-stream";
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }
}
