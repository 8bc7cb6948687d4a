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
 *                      names; GET /files/<name> serves them, and the files shipped in files/ beside
 *                      the seed
 *   an op of the seed's "ops" updates a row of the table it names, with the fields it sets; with
 *                      "session" the row is the account that logged in last
 *   any other op       is stored as a row of a table named after the op
 * and works out what the server adds to its rows, by the seed's rules:
 *   "joins"            fields of every answered row taken from other tables (names, file lists, counts)
 *                      or worked out from its own (states from dates)
 *   "stamps"           fields of a written row that the server fills in where the app leaves them unset
 *   "adds"             rows of other tables that a write adds or changes
 *   "order"            the order a table's rows are answered in
 *   "calendars"        tables answered as one row per day or month of the asked period, worked out
 *                      from the rows of other tables that fall on it
 * Answers are {"isSuccess", "text", "data"}, where list data is {"result", "total_count", "total_pages"};
 * QueryPrivateAction answers {"isSuccess", "text", "list"}, as the app reads it. "{base}" in a stored
 * text is answered as this server's address.
 * Start: BackendServer.start(port) (0 picks a free port) or java ... BackendServer [port].
 */
package com.zenvevel.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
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
    /** Per table: fields worked out from other tables on every answer (see the seed's "joins"). */
    private final Map<String, JsonObject> joins = new HashMap<>();
    /** Per table: fields filled in on a written row where it leaves them unset (see the seed's "stamps"). */
    private final Map<String, JsonObject> stamps = new HashMap<>();
    /** Per table or operation: rows of other tables that a write adds or changes (see the seed's "adds"). */
    private final Map<String, JsonArray> adds = new HashMap<>();
    /** Per table: the fields its rows are answered in the order of, "-" before one for highest first. */
    private final Map<String, JsonArray> order = new HashMap<>();
    /** Per table: how it is worked out day by day or month by month (see the seed's "calendars"). */
    private final Map<String, JsonObject> calendars = new HashMap<>();
    /** The account that logged in last: this stand-in serves one device. */
    private JsonObject session;
    /** The request being answered. */
    private JsonObject asked = new JsonObject();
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
                if (seed.has("joins")) seed.getAsJsonObject("joins").entrySet().forEach(e -> merge(joins, e.getKey(), e.getValue()));
                if (seed.has("stamps")) seed.getAsJsonObject("stamps").entrySet().forEach(e -> merge(stamps, e.getKey(), e.getValue()));
                if (seed.has("adds")) seed.getAsJsonObject("adds").entrySet().forEach(e -> adds.computeIfAbsent(e.getKey(), k -> new JsonArray()).addAll(e.getValue().getAsJsonArray()));
                if (seed.has("order")) seed.getAsJsonObject("order").entrySet().forEach(e -> order.put(e.getKey(), e.getValue().getAsJsonArray()));
                if (seed.has("calendars")) seed.getAsJsonObject("calendars").entrySet().forEach(e -> calendars.put(e.getKey(), e.getValue().getAsJsonObject()));
                if (seed.has("tables")) seed.getAsJsonObject("tables").entrySet().forEach(e -> {
                    List<JsonObject> rows = table(e.getKey());
                    e.getValue().getAsJsonArray().forEach(r -> rows.add(r.getAsJsonObject()));
                });
            }
        }
        files = Files.createTempDirectory("backend-files");
        Path shipped = dir.resolve("files");
        if (Files.isDirectory(shipped)) {
            try (java.util.stream.Stream<Path> list = Files.list(shipped)) {
                for (Path f : (Iterable<Path>) list::iterator) Files.copy(f, files.resolve(f.getFileName().toString()));
            }
        }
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
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(answer).replace("{base}", url()).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(fail(String.valueOf(e.getMessage()))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String op, JsonElement bodyElement) {
        JsonObject body = bodyElement.isJsonObject() ? bodyElement.getAsJsonObject() : new JsonObject();
        asked = body;
        if (op.equals("Login")) {
            JsonObject account = table("Account").stream()
                    .filter(r -> r.has("account") && body.has("account") && same(r.get("account"), body.get("account")))
                    .filter(r -> r.has("account_password") && body.has("account_password") && same(r.get("account_password"), body.get("account_password")))
                    .findFirst().orElse(null);
            if (account == null) return fail("账号或密码错误");
            session = account;
            JsonObject row = answered("Account", account);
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
            String name = rule.get("update").getAsString();
            JsonObject change = body.deepCopy();
            if (rule.has("set")) rule.getAsJsonObject("set").entrySet().forEach(e -> change.add(e.getKey(), value(e.getValue(), body, name, e.getKey(), body)));
            if (rule.has("session") && session != null) change.add("account_id", session.get("account_id"));
            return ok(write("Update", name, change, op));
        }
        if (op.startsWith("Query")) {
            String name = op.substring(5);
            if (calendars.containsKey(name)) return ok(page(calendar(calendars.get(name), body), body));
            return ok(page(filter(name, body), body));
        }
        for (String write : WRITES) {
            if (op.startsWith(write)) return ok(write(write, op.substring(write.length()), body, op));
        }
        JsonObject row = body.deepCopy();
        table(op).add(row);
        return ok(row);
    }

    private JsonElement write(String kind, String name, JsonObject body, String op) {
        List<JsonObject> rows = table(name);
        String key = keyOf(name, body);
        JsonObject own = stamps.getOrDefault(aliases.getOrDefault(name, name), new JsonObject());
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
                    // a field the server stamps is not wiped by an edit that sends it empty
                    body.entrySet().forEach(e -> {
                        if (!e.getValue().isJsonNull() && !e.getKey().equals("ids") && !(byIds && e.getKey().equals(key))
                                && !(own.has(e.getKey()) && unset(e.getValue()))) row.add(e.getKey(), e.getValue());
                    });
                    stamp(name, row);
                    addOthers(name, row, kind, op);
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
                stamp(name, row);
                rows.add(row);
                addOthers(name, row, kind, op);
                return row;
            }
        }
    }

    /**
     * The seed's "adds" for a write: rules under the operation's name, and rules under the table's
     * name for the kinds of write in their "on" (Upload and Add when it has none). Each rule
     * {"table", "row": {field: rule value}, "each": array, "when": field, "match": [fields]} writes
     * one row of its table from the written row (or from each object of its array "each", with
     * "parent.<field>" reading the written row), where its field "when" is set: an update of the
     * row with the key it holds, else of the row equal in the "match" fields, else a new row.
     */
    private void addOthers(String name, JsonObject row, String kind, String op) {
        List<JsonElement> rules = new ArrayList<>();
        adds.getOrDefault(op, new JsonArray()).forEach(rules::add);
        for (JsonElement e : adds.getOrDefault(aliases.getOrDefault(name, name), new JsonArray())) {
            JsonElement on = e.getAsJsonObject().get("on");
            if (on == null ? !kind.equals("Update") : on.getAsJsonArray().contains(new JsonPrimitive(kind))) rules.add(e);
        }
        for (JsonElement e : rules) {
            JsonObject rule = e.getAsJsonObject();
            List<JsonObject> sources = new ArrayList<>();
            if (!rule.has("each")) sources.add(row);
            else if (row.get(rule.get("each").getAsString()) instanceof JsonArray) {
                row.getAsJsonArray(rule.get("each").getAsString()).forEach(x -> sources.add(x.getAsJsonObject()));
            }
            String other = rule.get("table").getAsString();
            String otherKey = keyOf(other, new JsonObject());
            for (JsonObject source : sources) {
                if (rule.has("when") && (unset(source.get(rule.get("when").getAsString())) || source.get(rule.get("when").getAsString()).getAsString().isBlank())) continue;
                JsonObject made = new JsonObject();
                rule.getAsJsonObject("row").entrySet().forEach(f -> {
                    JsonElement value = value(f.getValue(), source, name, f.getKey(), row);
                    if (value != null) made.add(f.getKey(), value);
                });
                JsonObject same = null;
                if (made.has(otherKey)) {
                    same = find(table(other), otherKey, made.get(otherKey));
                } else if (rule.has("match")) {
                    Map<String, JsonElement> want = new HashMap<>();
                    rule.getAsJsonArray("match").forEach(f -> want.put(f.getAsString(), made.get(f.getAsString())));
                    for (JsonObject r : table(other)) {
                        if (holds(r, want)) { same = r; break; }
                    }
                    if (same != null) made.add(otherKey, same.get(otherKey));
                }
                if (same != null) write("Update", other, made, "Update" + other);
                else if (!made.has(otherKey)) write("Add", other, made, "Add" + other);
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
     * Rows, as answered, matching every field of the body that the rows carry, in the table's
     * order. A field left at its default (null, "" or 0) asks for nothing, and so does a paging field.
     */
    private List<JsonObject> filter(String name, JsonObject body) {
        JsonObject rules = matches.getOrDefault(aliases.getOrDefault(name, name), new JsonObject());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject stored : table(name)) {
            JsonObject r = answered(name, stored);
            boolean match = true;
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (PAGING.contains(e.getKey()) || unset(e.getValue())) continue;
                JsonObject rule = rules.has(e.getKey()) ? rules.getAsJsonObject(e.getKey()) : null;
                if (rule != null && rule.has("unless") && !unset(body.get(rule.get("unless").getAsString()))) rule = null;
                if (rule != null) {
                    match = matches(rule, r, e.getValue());
                } else if (r.has(e.getKey())) {
                    match = same(r.get(e.getKey()), e.getValue());
                }
                if (!match) break;
            }
            if (match) out.add(r);
        }
        return ordered(name, out);
    }

    /** Answered rows of a table, sorted in the table's order (see the seed's "order"). */
    private List<JsonObject> ordered(String name, List<JsonObject> rows) {
        JsonArray by = order.get(aliases.getOrDefault(name, name));
        if (by != null) {
            Comparator<JsonObject> c = (a, b) -> 0;
            for (JsonElement f : by) {
                String field = f.getAsString().replaceFirst("^-", "");
                Comparator<JsonObject> one = (a, b) -> compare(a.get(field), b.get(field));
                c = c.thenComparing(f.getAsString().startsWith("-") ? one.reversed() : one);
            }
            rows.sort(c);
        }
        return rows;
    }

    /** Orders two field values: numbers by value, texts as text, a missing value first. */
    private static int compare(JsonElement a, JsonElement b) {
        boolean noA = a == null || a.isJsonNull(), noB = b == null || b.isJsonNull();
        if (noA || noB) return Boolean.compare(!noA, !noB);
        try {
            return Double.compare(Double.parseDouble(a.getAsString()), Double.parseDouble(b.getAsString()));
        } catch (NumberFormatException | UnsupportedOperationException | IllegalStateException e) {
            return (a.isJsonPrimitive() ? a.getAsString() : a.toString()).compareTo(b.isJsonPrimitive() ? b.getAsString() : b.toString());
        }
    }

    private void merge(Map<String, JsonObject> rules, String table, JsonElement more) {
        JsonObject into = rules.computeIfAbsent(table, k -> new JsonObject());
        more.getAsJsonObject().entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
    }

    /** A stored row as the server answers it: a copy with the table's joins worked out. */
    private JsonObject answered(String name, JsonObject stored) {
        JsonObject row = stored.deepCopy();
        JsonObject rules = joins.get(aliases.getOrDefault(name, name));
        if (rules == null) return row;
        for (Map.Entry<String, JsonElement> rule : rules.entrySet()) apply(rule.getKey(), rule.getValue(), row, name, row, false);
        return row;
    }

    /** Fills in a written row's stamps: each field the seed names for the table, where the row leaves it unset. */
    private void stamp(String name, JsonObject row) {
        JsonObject own = stamps.get(aliases.getOrDefault(name, name));
        if (own == null) return;
        for (Map.Entry<String, JsonElement> rule : own.entrySet()) apply(rule.getKey(), rule.getValue(), row, name, row, true);
    }

    /**
     * Sets the field at path to the rule's value, where one comes out; with onlyUnset, only where
     * the field is unset. A path is a field, "a.b" for field b of the row's object a, or "a[].b" for
     * field b of each object of the row's array a (whose rules then read that object, and the row
     * as "parent").
     */
    private void apply(String path, JsonElement rule, JsonObject row, String name, JsonObject parent, boolean onlyUnset) {
        int at = path.indexOf("[].");
        int dot = path.indexOf('.');
        if (at > 0 && at < dot) {
            JsonElement children = row.get(path.substring(0, at));
            if (children == null || !children.isJsonArray()) return;
            for (JsonElement child : children.getAsJsonArray()) {
                if (child.isJsonObject()) apply(path.substring(at + 3), rule, child.getAsJsonObject(), name, row, onlyUnset);
            }
            return;
        }
        JsonObject holder = row;
        String field = path;
        if (dot > 0) {
            if (!(row.get(path.substring(0, dot)) instanceof JsonObject)) return;
            holder = row.getAsJsonObject(path.substring(0, dot));
            field = path.substring(dot + 1);
        }
        if (onlyUnset && !unset(holder.get(field))) return;
        JsonElement value = value(rule, row, name, field, parent);
        if (value != null) holder.add(field, value);
    }

    /**
     * The value of a rule for a row: {"sum": ...} is a total over another table (see sum());
     * {"percent": [rule, rule]} the first value as a percentage of the second, to one decimal
     * (nothing where the second is 0); {"case": [[rule, op, rule, ..., value], ..., value]} the value
     * of the first case whose tests all hold, else the last entry where that is no case: a test is
     * two rules and "<", "<=" or "=" between them, their values compared as the match rules order
     * them, and fails where either gives nothing; any other number, true/false or object is itself;
     * a text is
     *   "now" or "now:<pattern>"  the time now (by default as yyyy-MM-dd HH:mm:ss); "now+<n>" or
     *                             "now+<n>:<pattern>" the time n days from now
     *   "session.<field>"         a field of the account that logged in last
     *   "parent.<field>"          a field of the row that holds the row's array
     *   "request.<field>"         a field of the request being answered
     *   "next"                    a number that no row of the table holds in this field yet
     *   "<f>->T.<g>"              field g of the row of table T (as answered) whose key is the row's
     *                             field f (a comma-separated list of keys gives the values joined by ",")
     *   "<f>+<f2>->T(<k>+<k2>).<g>" the same for the first row of T, in its order, whose fields
     *                             k, k2 equal f, f2 ("<f>->T(<k>).<g>" with one field)
     *   "<f>->T[]"                the rows of T (as answered) whose keys the row's field lists, in that order
     *   "<f>->T#<k>"              how many rows a query of T with field k set to f answers
     *   "<field>"                 the row's own field (a path "a.b" reads field b of its object a)
     *   any of these + "|<text>"  the text where the rest gives nothing
     * or null where none comes out (no session, a key that no row holds, a missing field).
     */
    private JsonElement value(JsonElement rule, JsonObject row, String name, String field, JsonObject parent) {
        if (rule.isJsonObject() && rule.getAsJsonObject().has("sum")) return sum(rule.getAsJsonObject(), row, name, parent);
        if (rule.isJsonObject() && rule.getAsJsonObject().has("percent")) {
            JsonArray of = rule.getAsJsonObject().getAsJsonArray("percent");
            JsonElement part = value(of.get(0), row, name, field, parent), whole = value(of.get(1), row, name, field, parent);
            if (part == null || part.isJsonNull() || unset(whole)) return null;
            return new JsonPrimitive(Math.round(part.getAsDouble() / whole.getAsDouble() * 1000) / 10.0);
        }
        if (rule.isJsonObject() && rule.getAsJsonObject().has("case")) {
            JsonArray cases = rule.getAsJsonObject().getAsJsonArray("case");
            for (JsonElement c : cases) {
                if (!c.isJsonArray()) return c.deepCopy();
                JsonArray tests = c.getAsJsonArray();
                boolean all = true;
                for (int i = 0; all && i + 3 < tests.size(); i += 3) {
                    JsonElement a = value(tests.get(i), row, name, field, parent), b = value(tests.get(i + 2), row, name, field, parent);
                    String op = tests.get(i + 1).getAsString();
                    all = a != null && b != null && !a.isJsonNull() && !b.isJsonNull()
                            && (op.equals("=") ? same(a, b) : order(a.getAsString(), b.getAsString()) < (op.equals("<") ? 0 : 1));
                }
                if (all) return tests.get(tests.size() - 1).deepCopy();
            }
            return null;
        }
        if (!rule.isJsonPrimitive() || !rule.getAsJsonPrimitive().isString()) return rule.deepCopy();
        String expr = rule.getAsString();
        int bar = expr.lastIndexOf('|');
        if (bar >= 0) {
            JsonElement value = value(new JsonPrimitive(expr.substring(0, bar)), row, name, field, parent);
            return value == null || value.isJsonNull() ? new JsonPrimitive(expr.substring(bar + 1)) : value;
        }
        if (expr.matches("now(\\+\\d+)?(:.*)?")) {
            int colon = expr.indexOf(':');
            String days = expr.substring(3, colon < 0 ? expr.length() : colon);
            String pattern = colon < 0 ? "yyyy-MM-dd HH:mm:ss" : expr.substring(colon + 1);
            LocalDateTime at = LocalDateTime.now().plusDays(days.isEmpty() ? 0 : Long.parseLong(days.substring(1)));
            return new JsonPrimitive(at.format(DateTimeFormatter.ofPattern(pattern, Locale.ROOT)));
        }
        if (expr.startsWith("session.")) return session == null ? null : session.get(expr.substring(8));
        if (expr.startsWith("parent.")) return parent.get(expr.substring(7));
        if (expr.startsWith("request.")) return asked.get(expr.substring(8));
        if (expr.equals("next")) {
            List<JsonElement> all = new ArrayList<>(table(name));
            all.add(parent);
            return new JsonPrimitive(all.stream().mapToLong(r -> highest(r, field)).max().orElse(0) + 1);
        }
        int arrow = expr.indexOf("->");
        if (arrow < 0) return get(row, expr);
        String[] from = expr.substring(0, arrow).split("\\+");
        String target = expr.substring(arrow + 2);
        List<JsonElement> sources = new ArrayList<>();
        for (String f : from) sources.add(get(row, f));
        if (sources.contains(null) || sources.contains(JsonNull.INSTANCE)) return null;
        int count = target.indexOf('#');
        if (count > 0) {
            JsonObject query = new JsonObject();
            query.add(target.substring(count + 1), sources.get(0));
            return new JsonPrimitive(filter(target.substring(0, count), query).size());
        }
        boolean list = target.endsWith("[]");
        int open = target.indexOf('(');
        int dot = target.indexOf('.', open < 0 ? 0 : target.indexOf(')'));
        String other = list ? target.substring(0, target.length() - 2) : target.substring(0, open > 0 ? open : dot);
        JsonArray found = new JsonArray();
        if (open > 0) {
            String[] by = target.substring(open + 1, target.indexOf(')')).split("\\+");
            Map<String, JsonElement> want = new HashMap<>();
            for (int i = 0; i < by.length; i++) want.put(by[i], sources.get(i));
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject r : table(other)) if (holds(r, want)) hits.add(answered(other, r));
            if (!hits.isEmpty()) found.add(ordered(other, hits).get(0).get(target.substring(dot + 1)));
        } else {
            String key = keyOf(other, new JsonObject());
            List<String> ids = new ArrayList<>();
            if (sources.get(0).isJsonArray()) {
                sources.get(0).getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
            } else {
                for (String id : sources.get(0).getAsString().split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
            }
            for (String id : ids) {
                JsonObject match = find(table(other), key, new JsonPrimitive(id));
                if (match != null) found.add(list ? answered(other, match) : answered(other, match).get(target.substring(dot + 1)));
            }
        }
        if (list) return found;
        if (found.size() == 0 || found.contains(JsonNull.INSTANCE)) return null;
        if (found.size() == 1) return found.get(0);
        List<String> names = new ArrayList<>();
        found.forEach(e -> names.add(e.getAsString()));
        return new JsonPrimitive(String.join(",", names));
    }

    /**
     * A {"sum": "T.<array>[].<f>", "where": {field: rule}, "date": field, "from": rule, "to": rule}
     * rule: the total of field f over the objects of that array in every row of T (as answered)
     * whose where-fields equal the rules' values for this row and whose date lies between from and
     * to (either end left open where its rule gives nothing); null where a where-rule gives nothing.
     */
    private JsonElement sum(JsonObject rule, JsonObject row, String name, JsonObject parent) {
        String[] path = rule.get("sum").getAsString().split("\\.|\\[\\]\\.");
        Map<String, JsonElement> where = new HashMap<>();
        for (Map.Entry<String, JsonElement> w : rule.has("where") ? rule.getAsJsonObject("where").entrySet() : new JsonObject().entrySet()) {
            JsonElement want = value(w.getValue(), row, name, w.getKey(), parent);
            if (unset(want)) return null;
            where.put(w.getKey(), want);
        }
        JsonElement from = rule.has("from") ? value(rule.get("from"), row, name, "", parent) : null;
        JsonElement to = rule.has("to") ? value(rule.get("to"), row, name, "", parent) : null;
        double total = 0;
        for (JsonObject r : filter(path[0], new JsonObject())) {
            if (!(r.get(path[1]) instanceof JsonArray)) continue;
            for (JsonElement e : r.getAsJsonArray(path[1])) {
                if (!e.isJsonObject()) continue;
                JsonObject x = e.getAsJsonObject();
                boolean all = x.has(path[2]) && holds(x, where);
                JsonElement date = rule.has("date") ? x.get(rule.get("date").getAsString()) : null;
                if (!unset(from)) all &= date != null && !date.isJsonNull() && order(date.getAsString(), from.getAsString()) >= 0;
                if (!unset(to)) all &= date != null && !date.isJsonNull() && order(date.getAsString(), to.getAsString()) <= 0;
                if (all) total += x.get(path[2]).getAsDouble();
            }
        }
        return new JsonPrimitive(total);
    }

    /** Whether a row holds each of the fields, equal to the value given for it (none given matches nothing). */
    private static boolean holds(JsonObject row, Map<String, JsonElement> want) {
        for (Map.Entry<String, JsonElement> w : want.entrySet()) {
            if (w.getValue() == null || !row.has(w.getKey()) || !same(row.get(w.getKey()), w.getValue())) return false;
        }
        return true;
    }

    /** A row's field by its path: "a.b" is field b of the row's object a. */
    private static JsonElement get(JsonObject row, String path) {
        int dot = path.indexOf('.');
        if (dot < 0) return row.get(path);
        JsonElement inner = row.get(path.substring(0, dot));
        return inner instanceof JsonObject ? get(inner.getAsJsonObject(), path.substring(dot + 1)) : null;
    }

    /** The highest number that a field holds anywhere in a row, its arrays' objects included. */
    private static long highest(JsonElement e, String field) {
        long best = 0;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) best = Math.max(best, highest(x, field));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                if (x.getKey().equals(field) && x.getValue().isJsonPrimitive()) {
                    try { best = Math.max(best, x.getValue().getAsLong()); } catch (NumberFormatException ignored) { }
                } else {
                    best = Math.max(best, highest(x.getValue(), field));
                }
            }
        }
        return best;
    }

    /**
     * A "match" rule of the seed: {"op": "like"|"ge"|"le"|"in"|"eq"|"within", "fields": [row fields]}.
     * like: a field contains the value; ge/le: a field is at least/at most the value (numbers, or
     * text such as dates, where a date asked for takes in every time of it); in: a field is one of
     * the comma-separated values; eq: a field under another name equals the value; within: the value
     * lies between the first field and the second. Any one of the fields may match; a field "a.b" is
     * field b of the row's object a. With "unless": <request field>, the rule gives way to equality
     * where the request sets that field. With "in": <array>, the rule keeps the objects of the row's
     * array that match, and the row. With "tree": <array>, it keeps the objects without children
     * that match, down the tree of that array, and the row where any is kept.
     */
    private boolean matches(JsonObject rule, JsonObject row, JsonElement value) {
        if (rule.has("in") || rule.has("tree")) {
            boolean tree = rule.has("tree");
            String children = rule.get(tree ? "tree" : "in").getAsString();
            JsonElement kids = row.get(children);
            if (!(kids instanceof JsonArray) || (tree && kids.getAsJsonArray().size() == 0)) return !tree || test(rule, row, value);
            JsonArray kept = new JsonArray();
            for (JsonElement kid : kids.getAsJsonArray()) {
                if (kid.isJsonObject() && (tree ? matches(rule, kid.getAsJsonObject(), value) : test(rule, kid.getAsJsonObject(), value))) kept.add(kid);
            }
            row.add(children, kept);
            return !tree || kept.size() > 0;
        }
        return test(rule, row, value);
    }

    private static boolean test(JsonObject rule, JsonObject row, JsonElement value) {
        String how = rule.get("op").getAsString();
        String v = value.getAsString();
        JsonArray fields = rule.getAsJsonArray("fields");
        if (how.equals("within")) {
            JsonElement from = get(row, fields.get(0).getAsString()), to = get(row, fields.get(1).getAsString());
            return from != null && to != null && !from.isJsonNull() && !to.isJsonNull() && order(from.getAsString(), v) <= 0 && order(to.getAsString(), v) >= 0;
        }
        for (JsonElement f : fields) {
            JsonElement field = get(row, f.getAsString());
            if (field == null || field.isJsonNull() || !field.isJsonPrimitive()) continue;
            String x = field.getAsString();
            int cmp = order(x, v);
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

    /**
     * Orders a row's value against an asked one: as numbers, else as text, where two dates compare
     * by what both give (a time within a date, or a date within a month, counts as that date or month).
     */
    private static int order(String x, String v) {
        try {
            return Double.compare(Double.parseDouble(x), Double.parseDouble(v));
        } catch (NumberFormatException e) {
            if (x.matches("\\d{4}-\\d{2}.*") && v.matches("\\d{4}-\\d{2}.*")) {
                int n = Math.min(x.length(), v.length());
                return x.substring(0, n).compareTo(v.substring(0, n));
            }
            return x.compareTo(v);
        }
    }

    /**
     * A table of the seed's "calendars": {"period": request field, "slot": {field: what}, "sets":
     * {name: {"table", "date": field or [from, to], "where": {field: value}}}, "fields": {field: how},
     * "into": {"list", "copy": [request fields]}}. The period ("yyyy-MM" or "yyyy") gives one row per
     * day or per month, in order; a slot field is its "date" (the day or month as text), "day",
     * "month" or "period". A set is the rows of its table (as answered, in the table's order) that
     * fall on the slot by their date (or between their dates) and match "where": a text "=<f>" is the
     * request's field f (asking nothing where it is unset), any other value itself ("" for a blank
     * field), through the table's match rules where they have one (a rule's "unless" giving way where
     * "where" names that field, as a request does). A field is "#<set>" (how many),
     * "<set>[]" (the rows), or a list of [set, value] pairs ending with a value: the first whose set
     * has rows. With "into", the answer is one row holding the copied request fields and the slots.
     */
    private List<JsonObject> calendar(JsonObject rule, JsonObject body) {
        String period = body.has(rule.get("period").getAsString()) ? body.get(rule.get("period").getAsString()).getAsString() : "";
        List<String> slots = new ArrayList<>();
        if (period.matches("\\d{4}-\\d{2}")) {
            for (int d = 1; d <= YearMonth.parse(period).lengthOfMonth(); d++) slots.add(period + String.format("-%02d", d));
        } else if (period.matches("\\d{4}")) {
            for (int m = 1; m <= 12; m++) slots.add(period + String.format("-%02d", m));
        } else {
            return new ArrayList<>();
        }
        Map<String, List<JsonObject>> sets = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : rule.getAsJsonObject("sets").entrySet()) {
            JsonObject set = e.getValue().getAsJsonObject();
            String name = set.get("table").getAsString();
            JsonObject rules = matches.getOrDefault(aliases.getOrDefault(name, name), new JsonObject());
            List<JsonObject> rows = new ArrayList<>();
            JsonObject where = set.has("where") ? set.getAsJsonObject("where") : new JsonObject();
            for (JsonObject r : filter(name, new JsonObject())) {
                boolean all = true;
                for (Map.Entry<String, JsonElement> w : where.entrySet()) {
                    JsonElement want = w.getValue();
                    if (want.isJsonPrimitive() && want.getAsString().startsWith("=")) {
                        want = body.get(want.getAsString().substring(1));
                        if (unset(want)) continue;
                    }
                    JsonObject match = rules.has(w.getKey()) ? rules.getAsJsonObject(w.getKey()) : null;
                    if (match != null && match.has("unless") && where.has(match.get("unless").getAsString())) match = null;
                    if (match != null) all &= matches(match, r, want);
                    else if (unset(want)) all &= unset(r.get(w.getKey())) || r.get(w.getKey()).getAsString().isBlank();
                    else all &= r.has(w.getKey()) && same(r.get(w.getKey()), want);
                }
                if (all) rows.add(r);
            }
            sets.put(e.getKey(), rows);
        }
        List<JsonObject> out = new ArrayList<>();
        for (String slot : slots) {
            JsonObject row = new JsonObject();
            for (Map.Entry<String, JsonElement> s : rule.getAsJsonObject("slot").entrySet()) {
                switch (s.getValue().getAsString()) {
                    case "date": row.addProperty(s.getKey(), slot); break;
                    case "day": row.addProperty(s.getKey(), LocalDate.parse(slot).getDayOfMonth()); break;
                    case "month": row.addProperty(s.getKey(), Integer.parseInt(slot.substring(5, 7))); break;
                    default: row.addProperty(s.getKey(), period);
                }
            }
            Map<String, JsonArray> on = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : rule.getAsJsonObject("sets").entrySet()) {
                JsonElement date = e.getValue().getAsJsonObject().get("date");
                String from = date.isJsonArray() ? date.getAsJsonArray().get(0).getAsString() : date.getAsString();
                String to = date.isJsonArray() ? date.getAsJsonArray().get(1).getAsString() : from;
                JsonArray found = new JsonArray();
                for (JsonObject r : sets.get(e.getKey())) {
                    if (r.has(from) && r.has(to) && !r.get(from).isJsonNull() && !r.get(to).isJsonNull()
                            && order(r.get(from).getAsString(), slot) <= 0 && order(r.get(to).getAsString(), slot) >= 0) found.add(r);
                }
                on.put(e.getKey(), found);
            }
            for (Map.Entry<String, JsonElement> f : rule.getAsJsonObject("fields").entrySet()) {
                JsonElement how = f.getValue();
                if (how.isJsonArray()) {
                    JsonArray cases = how.getAsJsonArray();
                    JsonElement pick = cases.get(cases.size() - 1);
                    for (JsonElement c : cases) {
                        if (c.isJsonArray() && on.get(c.getAsJsonArray().get(0).getAsString()).size() > 0) { pick = c.getAsJsonArray().get(1); break; }
                    }
                    row.add(f.getKey(), pick);
                } else if (how.getAsString().startsWith("#")) {
                    row.addProperty(f.getKey(), on.get(how.getAsString().substring(1)).size());
                } else {
                    row.add(f.getKey(), on.get(how.getAsString().replace("[]", "")));
                }
            }
            out.add(row);
        }
        if (!rule.has("into")) return out;
        JsonObject into = rule.getAsJsonObject("into");
        JsonObject one = new JsonObject();
        into.getAsJsonArray("copy").forEach(f -> one.add(f.getAsString(), body.get(f.getAsString())));
        JsonArray list = new JsonArray();
        out.forEach(list::add);
        one.add(into.get("list").getAsString(), list);
        return List.of(one);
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
            // kept as the server describes a file: stored name and address, the uploaded name, size and time
            JsonObject file = new JsonObject();
            file.addProperty("file_id", table("File").size() + 1);
            file.addProperty("name", name);
            file.addProperty("file_name", name);
            file.addProperty("url", "{base}files/" + name);
            file.addProperty("org_name", original);
            file.addProperty("file_size", content.length);
            file.addProperty("file_time", System.currentTimeMillis() / 1000);
            file.addProperty("file_status", 1);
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
