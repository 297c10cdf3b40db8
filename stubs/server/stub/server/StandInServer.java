// Stand-in for the app's backend (the hosts behind NetworkClient and BaseApi), which cannot be had here and is not rebuilt:
// a small working replacement on 127.0.0.1 that keeps its state in memory, starting from standin-seed.json.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the app's routes (same table for both base URLs) with the envelope
 * {"state","message","data"}; HTTP 200 for every known route. Test hooks: {@link #lastCode}, {@link #setVip},
 * {@link #setLastVersion}, {@link #breakRoute}.
 */
public class StandInServer {
    private HttpServer http;
    private ExecutorService pool;
    private volatile Backend backend;
    private final Map<String, Integer> broken = new ConcurrentHashMap<>();

    /** Listens on 127.0.0.1:port (0 = any free port). */
    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        backend = new Backend("http://127.0.0.1:" + http.getAddress().getPort() + "/", loadSeed());
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the base for both of the app's clients. */
    public String baseUrl() {
        return backend.base;
    }

    /** The last SMS code sent to this phone (what the user would read on the phone), or null. */
    public String lastCode(String phone) {
        synchronized (backend) {
            return backend.lastCode(phone);
        }
    }

    /** VIP is paid outside the app: only a test sets it, by phone or user id. */
    public void setVip(String phoneOrUserId, boolean vip) {
        synchronized (backend) {
            backend.setVip(phoneOrUserId, vip);
        }
    }

    /** The version that App/GetLastVersionWithLink offers (the seed: the app's own, 1, with files/update.apk). */
    public void setLastVersion(int code, String apkLink) {
        synchronized (backend) {
            backend.setLastVersion(code, apkLink);
        }
    }

    /**
     * Test hook until reset: the route (as the app names it, e.g. "App/GetAreaInfoTypeJson") answers HTTP
     * {@code status}, or the state "fail" where status is 200; null mends it.
     */
    public void breakRoute(String route, Integer status) {
        if (status == null) broken.remove(route.toLowerCase(Locale.ROOT));
        else broken.put(route.toLowerCase(Locale.ROOT), status);
    }

    /** Test hook: back to the starting data, as if just started (users, items and counters). */
    public void reset() throws IOException {
        broken.clear();
        backend = new Backend(backend.base, loadSeed());
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.baseUrl());
    }

    private JsonObject loadSeed() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/standin-seed.json");
        if (in == null) throw new IOException("standin-seed.json is not on the classpath");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[8192];
            for (int n; (n = reader.read(buf)) > 0; ) sb.append(buf, 0, n);
            return new JsonParser().parse(sb.toString().replace("{base}", "http://127.0.0.1:" + http.getAddress().getPort() + "/"))
                    .getAsJsonObject();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Backend.Res res;
        try {
            Backend.Req req = decode(ex);
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replaceFirst("^/+", "");
            Integer status = broken.get(path.toLowerCase(Locale.ROOT));
            if (status != null) {
                res = status == 200 ? Backend.Res.json(Backend.fail("服务器错误")) : new Backend.Res(status, "text/plain", new byte[0]);
            } else synchronized (backend) {
                res = backend.handle(path, req);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = Backend.Res.json(Backend.fail("服务器错误：" + e));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
    }

    /** Query string, then the body as the app sends it: form, JSON or multipart. */
    private static Backend.Req decode(HttpExchange ex) throws IOException {
        Backend.Req r = new Backend.Req();
        String token = ex.getRequestHeaders().getFirst("X-Token");
        r.token = token == null ? "" : token.trim();
        parseForm(ex.getRequestURI().getRawQuery(), r);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            parseMultipart(body, boundary(ex.getRequestHeaders().getFirst("Content-Type")), r);
        } else if (type.contains("json") || text.startsWith("{")) {
            if (!text.isEmpty()) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) r.p.put(e.getKey(), e.getValue());
            }
        } else {
            parseForm(text, r);
        }
        return r;
    }

    private static void parseForm(String raw, Backend.Req r) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!k.isEmpty()) r.p.put(k, new JsonPrimitive(v));
        }
    }

    private static String boundary(String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        return m.find() ? m.group(1) : "";
    }

    /** Parts with a filename become the uploaded file; the others become fields. */
    private static void parseMultipart(byte[] body, String boundary, Backend.Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");
        Pattern fileName = Pattern.compile("(?i)filename=\"([^\"]*)\"");
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + blank.length, Math.max(headEnd + blank.length, next - 2));
            Matcher f = fileName.matcher(headers), n = name.matcher(headers);
            if (f.find()) {
                r.file = content;
                r.fileName = f.group(1);
            } else if (n.find()) {
                r.p.put(n.group(1), new JsonPrimitive(new String(content, StandardCharsets.UTF_8).trim()));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
