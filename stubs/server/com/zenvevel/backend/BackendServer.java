/*
 * Stand-in for the app's backend (the GD360_WC server, which can't be had): a small HTTP server on
 * this machine. It keeps tables of JSON rows in memory, seeded from backend-seed.json and the
 * seed-<module>.json files beside it, and answers
 * the app's "POST <path>?op=<Operation>" requests from what it holds:
 *   Login              the Account row whose account and account_password equal the body's
 *   Query<T>           rows of table T filtered by the body's fields that the rows carry (or by the
 *                      seed's "match" rules), paged
 *   Upload<T>, Add<T>  stores the body as a new row of T, with a new key
 *   Update<T>          merges the body into the row of T with the same key, or the keys in "ids"
 *   Del<T>             removes the rows of T with the key, or the keys listed in "ids"
 *   UploadFile         stores the multipart files, answers their names and one entry with all the
 *                      names; GET /files/<name> serves them
 *   an op of the seed's "ops" updates a row of the table it names, with the fields it sets; with
 *                      "session" the row is the account that logged in last
 *   any other op       is stored as a row of a table named after the op
 * Answers are {"isSuccess", "text", "data"}, where list data is {"result", "total_count", "total_pages"};
 * QueryPrivateAction answers {"isSuccess", "text", "list"}, as the app reads it.
 * Start: BackendServer.start(port) (0 picks a free port) or java ... BackendServer [port].
 */
package com.zenvevel.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BackendServer {
    private static final Set<String> PAGING = Set.of("page", "page_size");
    private static final String[] WRITES = {"Upload", "Add", "Update", "Del"};

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, String> keys = new HashMap<>();
    private final Map<String, String> aliases = new HashMap<>();
    /** Per table: request fields matched otherwise than by equality (see the seed's "match"). */
    private final Map<String, JsonObject> matches = new HashMap<>();
    /** Operations that change a row of another table (see the seed's "ops"). */
    private final Map<String, JsonObject> ops = new HashMap<>();
    /** The account that logged in last: this stand-in serves one device. */
    private JsonObject session;
    /** The operations asked for, in order. */
    public final List<String> calls = java.util.Collections.synchronizedList(new ArrayList<>());
    private final Path files;
    private HttpServer http;

    /** Seeded from backend-seed.json and then every seed-*.json beside it (one per module). */
    public BackendServer() throws IOException {
        Path dir;
        try {
            dir = Path.of(BackendServer.class.getResource("backend-seed.json").toURI()).getParent();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
        List<Path> seeds = new ArrayList<>();
        seeds.add(dir.resolve("backend-seed.json"));
        try (java.util.stream.Stream<Path> more = Files.list(dir)) {
            more.filter(f -> f.getFileName().toString().matches("seed-.*\\.json")).sorted().forEach(seeds::add);
        }
        for (Path file : seeds) {
            try (InputStream in = Files.newInputStream(file)) {
                JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                if (seed.has("keys")) seed.getAsJsonObject("keys").entrySet().forEach(e -> keys.put(e.getKey(), e.getValue().getAsString()));
                if (seed.has("aliases")) seed.getAsJsonObject("aliases").entrySet().forEach(e -> aliases.put(e.getKey(), e.getValue().getAsString()));
                if (seed.has("match")) seed.getAsJsonObject("match").entrySet().forEach(e -> matches.put(e.getKey(), e.getValue().getAsJsonObject()));
                if (seed.has("ops")) seed.getAsJsonObject("ops").entrySet().forEach(e -> ops.put(e.getKey(), e.getValue().getAsJsonObject()));
                if (seed.has("tables")) seed.getAsJsonObject("tables").entrySet().forEach(e -> {
                    List<JsonObject> rows = table(e.getKey());
                    e.getValue().getAsJsonArray().forEach(r -> rows.add(r.getAsJsonObject()));
                });
            }
        }
        files = Files.createTempDirectory("backend-files");
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + server.url());
    }

    /** The base URL the app is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Keeps a file as an upload would, and answers the address it is fetched from. */
    public String storeFile(String name, byte[] content) throws IOException {
        Files.write(files.resolve(name), content);
        return url() + "files/" + name;
    }

    public void stop() {
        http.stop(0);
    }

    /** The rows of a table (by its name or an alias), as stored. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(aliases.getOrDefault(name, name), k -> new ArrayList<>());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                Path file = files.resolve(path.substring(7)).normalize();
                if (!file.startsWith(files) || !Files.isRegularFile(file)) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, "application/octet-stream", Files.readAllBytes(file));
                }
                return;
            }
            String op = query(ex.getRequestURI().getRawQuery()).getOrDefault("op", "");
            calls.add(op);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JsonElement answer;
            synchronized (this) {
                answer = type != null && type.startsWith("multipart/")
                        ? uploadFiles(type, body)
                        : answer(op, body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)));
            }
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(fail(String.valueOf(e.getMessage()))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String op, JsonElement bodyElement) {
        JsonObject body = bodyElement.isJsonObject() ? bodyElement.getAsJsonObject() : new JsonObject();
        if (op.equals("Login")) {
            JsonObject account = table("Account").stream()
                    .filter(r -> r.has("account") && body.has("account") && same(r.get("account"), body.get("account")))
                    .filter(r -> r.has("account_password") && body.has("account_password") && same(r.get("account_password"), body.get("account_password")))
                    .findFirst().orElse(null);
            if (account == null) return fail("账号或密码错误");
            session = account;
            JsonObject row = account.deepCopy();
            row.remove("account_password");
            return ok(page(List.of(row), body));
        }
        if (op.equals("QueryPrivateAction")) {
            JsonObject answer = new JsonObject();
            answer.addProperty("isSuccess", true);
            answer.addProperty("text", "");
            JsonArray list = new JsonArray();
            filter("PrivateAction", body).forEach(list::add);
            answer.add("list", list);
            return answer;
        }
        if (ops.containsKey(op)) {
            JsonObject rule = ops.get(op);
            JsonObject change = body.deepCopy();
            if (rule.has("set")) rule.getAsJsonObject("set").entrySet().forEach(e -> change.add(e.getKey(), e.getValue()));
            if (rule.has("session") && session != null) change.add("account_id", session.get("account_id"));
            return ok(write("Update", rule.get("update").getAsString(), change));
        }
        if (op.startsWith("Query")) return ok(page(filter(op.substring(5), body), body));
        for (String write : WRITES) {
            if (op.startsWith(write)) return ok(write(write, op.substring(write.length()), body));
        }
        JsonObject row = body.deepCopy();
        table(op).add(row);
        return ok(row);
    }

    private JsonElement write(String kind, String name, JsonObject body) {
        List<JsonObject> rows = table(name);
        String key = keyOf(name, body);
        switch (kind) {
            case "Update": {
                List<JsonObject> targets = new ArrayList<>();
                boolean byIds = body.has("ids") && !body.get("ids").getAsString().isEmpty();
                if (byIds) {
                    for (String id : body.get("ids").getAsString().split(",")) {
                        JsonObject row = find(rows, key, new JsonPrimitive(id));
                        if (row != null) targets.add(row);
                    }
                } else {
                    JsonObject row = find(rows, key, body.get(key));
                    if (row != null) targets.add(row);
                }
                if (targets.isEmpty()) throw new IllegalArgumentException("没有找到要修改的数据");
                for (JsonObject row : targets) {
                    body.entrySet().forEach(e -> {
                        if (!e.getValue().isJsonNull() && !e.getKey().equals("ids") && !(byIds && e.getKey().equals(key))) row.add(e.getKey(), e.getValue());
                    });
                }
                return targets.get(0);
            }
            case "Del": {
                List<String> ids = new ArrayList<>();
                if (body.has("ids") && !body.get("ids").getAsString().isEmpty()) ids.addAll(Arrays.asList(body.get("ids").getAsString().split(",")));
                if (body.has(key)) ids.add(body.get(key).getAsString());
                int before = rows.size();
                rows.removeIf(r -> r.has(key) && ids.contains(r.get(key).getAsString()));
                if (rows.size() == before) throw new IllegalArgumentException("没有找到要删除的数据");
                return new JsonObject();
            }
            default: {
                JsonObject row = body.deepCopy();
                long next = rows.stream().filter(r -> r.has(key)).mapToLong(r -> r.get(key).getAsLong()).max().orElse(0) + 1;
                row.addProperty(key, next);
                rows.add(row);
                return row;
            }
        }
    }

    /** The key field of a table: from the seed, else the body's first "*_id" field, else "id". */
    private String keyOf(String name, JsonObject body) {
        String key = keys.get(aliases.getOrDefault(name, name));
        if (key != null) return key;
        return body.keySet().stream().filter(k -> k.endsWith("_id")).findFirst().orElse("id");
    }

    private static JsonObject find(List<JsonObject> rows, String key, JsonElement value) {
        if (value == null) return null;
        for (JsonObject r : rows) if (r.has(key) && same(r.get(key), value)) return r;
        return null;
    }

    /**
     * Rows matching every field of the body that the rows carry. A field left at its default
     * (null, "" or 0) asks for nothing, and so does a paging field.
     */
    private List<JsonObject> filter(String name, JsonObject body) {
        JsonObject rules = matches.getOrDefault(aliases.getOrDefault(name, name), new JsonObject());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(name)) {
            boolean match = true;
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (PAGING.contains(e.getKey()) || unset(e.getValue())) continue;
                if (rules.has(e.getKey())) {
                    match = matches(rules.getAsJsonObject(e.getKey()), r, e.getValue());
                } else if (r.has(e.getKey())) {
                    match = same(r.get(e.getKey()), e.getValue());
                }
                if (!match) break;
            }
            if (match) out.add(r);
        }
        return out;
    }

    /**
     * A "match" rule of the seed: {"op": "like"|"ge"|"le"|"in"|"eq", "fields": [row fields]}.
     * like: a field contains the value; ge/le: a field is at least/at most the value (numbers, or
     * text such as dates in one format); in: a field is one of the comma-separated values; eq: a
     * field under another name equals the value. Any one of the fields may match.
     */
    private static boolean matches(JsonObject rule, JsonObject row, JsonElement value) {
        String how = rule.get("op").getAsString();
        String v = value.getAsString();
        for (JsonElement f : rule.getAsJsonArray("fields")) {
            JsonElement field = row.get(f.getAsString());
            if (field == null || field.isJsonNull() || !field.isJsonPrimitive()) continue;
            String x = field.getAsString();
            int cmp;
            try { cmp = Double.compare(Double.parseDouble(x), Double.parseDouble(v)); } catch (NumberFormatException e) { cmp = x.compareTo(v); }
            switch (how) {
                case "like": if (x.contains(v)) return true; break;
                case "ge": if (cmp >= 0) return true; break;
                case "le": if (cmp <= 0) return true; break;
                case "in": if (Arrays.asList(v.split(",")).contains(x)) return true; break;
                default: if (same(field, value)) return true;
            }
        }
        return false;
    }

    private static boolean unset(JsonElement v) {
        if (v == null || v.isJsonNull()) return true;
        if (!v.isJsonPrimitive()) return false;
        JsonPrimitive p = v.getAsJsonPrimitive();
        if (p.isString()) return p.getAsString().isEmpty();
        if (p.isNumber()) return p.getAsDouble() == 0;
        return false;
    }

    private static boolean same(JsonElement a, JsonElement b) {
        if (a.isJsonPrimitive() && b.isJsonPrimitive()) {
            JsonPrimitive x = a.getAsJsonPrimitive(), y = b.getAsJsonPrimitive();
            if (x.isNumber() || y.isNumber()) {
                try { return Double.parseDouble(x.getAsString()) == Double.parseDouble(y.getAsString()); } catch (NumberFormatException e) { return false; }
            }
            return x.getAsString().equals(y.getAsString());
        }
        return a.equals(b);
    }

    /** One page of rows: pages count from 0, as the app's lists do; a negative page or no page size sends every row. */
    private static JsonObject page(List<JsonObject> rows, JsonObject body) {
        int page = body.has("page") ? body.get("page").getAsInt() : -1;
        int size = body.has("page_size") ? body.get("page_size").getAsInt() : 0;
        List<JsonObject> result = rows;
        if (page >= 0 && size > 0) {
            int from = Math.min(page * size, rows.size());
            result = rows.subList(from, Math.min(from + size, rows.size()));
        }
        JsonObject list = new JsonObject();
        JsonArray array = new JsonArray();
        result.forEach(array::add);
        list.add("result", array);
        list.addProperty("total_count", rows.size());
        list.addProperty("total_pages", size > 0 ? (rows.size() + size - 1) / size : 1);
        return list;
    }

    private JsonObject uploadFiles(String contentType, byte[] body) throws IOException {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        List<JsonObject> stored = new ArrayList<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("filename=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) continue;
            String original = part.substring(nameAt + 10, part.indexOf('"', nameAt + 10));
            String name = System.nanoTime() + "_" + Path.of(original).getFileName();
            byte[] content = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Files.write(files.resolve(name), content);
            JsonObject file = new JsonObject();
            file.addProperty("name", name);
            file.addProperty("url", url() + "files/" + name);
            table("File").add(file);
            stored.add(file);
        }
        // the answer ends with one more entry naming all the stored files, which the app's upload
        // code skips
        JsonObject all = new JsonObject();
        all.addProperty("name", String.join(",", stored.stream().map(f -> f.get("name").getAsString()).toArray(String[]::new)));
        all.addProperty("url", "");
        List<JsonObject> answer = new ArrayList<>(stored);
        answer.add(all);
        return ok(page(answer, new JsonObject()));
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", true);
        answer.addProperty("text", "");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject fail(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", false);
        answer.addProperty("text", text);
        return answer;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
