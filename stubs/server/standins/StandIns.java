// Stand-in for the outside servers: Instagram and its CDN, RiteKit, Gamezop and Firebase Storage downloads.
package standins;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * One small HTTPS (HTTP/1.1) server on port 443 of a loopback address, answering for every host in HOSTS from the
 * files in stubs/server/data. The JVM must run with -Djdk.net.hosts.file=FILE: start() writes FILE
 * mapping those hosts to the server, makes their certificate with keytool under target/standins
 * and has this JVM trust it (default SSLContext, HttpsURLConnection and javax.net.ssl.trustStore).
 */
public final class StandIns {
    static final String[] HOSTS = {"www.instagram.com", "instagram.com", "i.instagram.com",
            "scontent.cdninstagram.com", "api.ritekit.com", "pub.gamezop.com", "static.gamezop.com",
            "firebasestorage.googleapis.com"};
    static final String MEDIA = "https://scontent.cdninstagram.com/v/";
    static final String GAME_ASSETS = "https://static.gamezop.com/";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static Path data;
    private static Path storage;
    private static ServerSocket server;
    private static ExecutorService pool;
    private static Instagram instagram;
    private static JsonObject hashtags, games;

    private StandIns() {
    }

    /** Starts the servers once per JVM (later calls, also from other class loaders, do nothing). */
    public static synchronized void start() throws Exception {
        if (server != null || System.getProperty("standins.address") != null) {
            return;
        }
        Path base = Paths.get(System.getProperty("user.dir"));
        data = Paths.get(System.getProperty("standins.data", base.resolve("stubs/server/data").toString()));
        // the Firebase Storage stand-in keeps uploads under <standins.storage>/<bucket>/<path>
        storage = Paths.get(System.getProperty("standins.storage", base.resolve("target/standins/storage").toString()));
        System.setProperty("standins.storage", storage.toString());
        instagram = new Instagram(read("instagram.json"));
        hashtags = read("ritekit.json").getAsJsonObject();
        games = read("gamezop.json").getAsJsonObject();

        // the JDK's TLS sets up its curves once, and fails to when Robolectric's Conscrypt comes first
        Provider conscrypt = Security.getProvider("Conscrypt");
        Security.removeProvider("Conscrypt");
        try {
            listen();
        } finally {
            if (conscrypt != null) {
                Security.insertProviderAt(conscrypt, 1);
            }
        }
    }

    private static void listen() throws Exception {
        Path work = Files.createDirectories(Paths.get(System.getProperty("user.dir"), "target/standins"));
        char[] password = "standins".toCharArray();
        KeyStore keys = keys(work.resolve("standins-" + Integer.toHexString(Arrays.hashCode(HOSTS)) + ".p12"), password);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, password);
        SSLContext serverContext = SSLContext.getInstance("TLS", "SunJSSE");
        serverContext.init(kmf.getKeyManagers(), null, null);
        InetAddress address = null;
        // the first free 127.0.0.x:443, so that several JVMs can each run their own
        for (int i = 1; server == null; i++) {
            address = InetAddress.getByAddress(new byte[]{127, 0, 0, (byte) i});
            try {
                server = serverContext.getServerSocketFactory().createServerSocket(443, 50, address);
            } catch (BindException e) {
                if (i == 254) {
                    throw e;
                }
            }
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standins");
            t.setDaemon(true);
            return t;
        });
        ServerSocket listener = server;
        pool.execute(() -> {
            while (!listener.isClosed()) {
                try {
                    Socket socket = listener.accept();
                    pool.execute(() -> serve(socket));
                } catch (IOException closed) {
                }
            }
        });

        String hostsFile = System.getProperty("jdk.net.hosts.file");
        if (hostsFile == null) {
            System.err.println("standins: jdk.net.hosts.file is not set, the app's hosts are not pointed at " + address.getHostAddress());
        } else {
            Files.createDirectories(Paths.get(hostsFile).toAbsolutePath().getParent());
            Files.write(Paths.get(hostsFile), ("127.0.0.1 localhost\n" + address.getHostAddress() + " "
                    + String.join(" ", HOSTS) + "\n").getBytes(UTF_8));
        }

        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("standins", keys.getCertificate("standins"));
        Path trustFile = work.resolve("truststore.p12");
        try (OutputStream out = Files.newOutputStream(trustFile)) {
            trust.store(out, password);
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "standins");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        tmf.init(trust);
        SSLContext client = SSLContext.getInstance("TLS", "SunJSSE");
        client.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        client.getSocketFactory().createSocket().close();
        System.setProperty("standins.address", address.getHostAddress());
    }

    public static synchronized void stop() {
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
            pool.shutdownNow();
            server = null;
            System.clearProperty("standins.address");
        }
    }

    /** Logs in as the Instagram login page does and returns its cookies as a browser sends them back. */
    public static String login(String username, String password) throws IOException {
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://www.instagram.com/accounts/login/ajax/").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + URLEncoder.encode(username, UTF_8) + "&password=" + URLEncoder.encode(password, UTF_8)).getBytes(UTF_8));
        }
        Map<String, String> cookies = new LinkedHashMap<>();
        for (String name : new String[]{"sessionid", "ds_user_id", "csrftoken"}) {
            for (int i = 1; c.getHeaderFieldKey(i) != null; i++) {
                if (c.getHeaderFieldKey(i).equalsIgnoreCase("Set-Cookie") && c.getHeaderField(i).startsWith(name + "=")) {
                    cookies.put(name, c.getHeaderField(i).split(";", 2)[0]);
                }
            }
        }
        c.getInputStream().close();
        return String.join("; ", cookies.values());
    }

    static JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(data.resolve(name)), UTF_8));
    }

    private static KeyStore keys(Path file, char[] password) throws Exception {
        if (!Files.exists(file)) {
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "standins", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=standins", "-ext", "SAN=dns:" + String.join(",dns:", HOSTS),
                    "-keystore", file.toString(), "-storetype", "PKCS12",
                    "-storepass", new String(password), "-keypass", new String(password)).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(file)) {
            keys.load(in, password);
        }
        return keys;
    }

    /** The requests of one connection, kept alive until the client closes it. */
    private static void serve(Socket socket) {
        try (socket; InputStream in = new BufferedInputStream(socket.getInputStream());
             OutputStream out = new BufferedOutputStream(socket.getOutputStream())) {
            socket.setSoTimeout(60_000);
            for (String line; (line = Call.line(in)) != null && !line.isEmpty(); ) {
                Call c = new Call(line, in);
                handle(c);
                c.write(out);
                if ("close".equalsIgnoreCase(c.headers.get("Connection"))) {
                    break;
                }
            }
        } catch (IOException ignored) {
        }
    }

    private static void handle(Call c) {
        try {
            switch (c.headers.getOrDefault("Host", "").replaceFirst(":\\d+$", "").toLowerCase()) {
                case "scontent.cdninstagram.com":
                    c.file(data.resolve("media"), c.path.replaceFirst("^/v/", ""));
                    break;
                case "api.ritekit.com":
                    ritekit(c);
                    break;
                case "pub.gamezop.com":
                    gamezop(c);
                    break;
                case "static.gamezop.com":
                    gameAsset(c);
                    break;
                case "firebasestorage.googleapis.com":
                    storage(c);
                    break;
                default:
                    instagram.handle(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
            c.json(500, o("message", String.valueOf(e), "status", "fail"));
        }
    }

    /** /v0/b/{bucket}/o/{path}: the stored upload, else the data folder's storage/{bucket}/{path}. */
    private static void storage(Call c) throws IOException {
        // Every request method is answered as a download, and the alt query parameter is never
        // read. Firebase Storage returns the object's metadata JSON unless alt=media is given, and
        // it takes uploads by POST to /v0/b/{bucket}/o?name=.... Here that upload path has no /o/
        // segment, so it gets the 404.
        String[] parts = c.path.replaceFirst("^/v0/b/", "").split("/o/", 2);
        if (!c.path.startsWith("/v0/b/") || parts.length < 2) {
            c.json(404, o("error", o("code", 404, "message", "Not Found.")));
        } else if (Files.isRegularFile(storage.resolve(parts[0]).resolve(parts[1]).normalize())) {
            c.file(storage.resolve(parts[0]), parts[1]);
        } else {
            c.file(data.resolve("storage").resolve(parts[0]), parts[1]);
        }
    }

    /** Hashtags of the data file that match the words of the text, or of the image's file name. */
    private static void ritekit(Call c) throws IOException {
        boolean image = c.path.equals("/v1/stats/hashtag-suggestions-image");
        if (!image && !c.path.equals("/v1/stats/hashtag-suggestions")) {
            c.json(404, o("result", false, "code", 404, "message", "Not found"));
            return;
        }
        String text = c.q(image ? "image" : "text");
        if (image && text != null) {
            text = text.replaceFirst("[?#].*", "");
            text = text.substring(text.lastIndexOf('/') + 1).replaceFirst("\\.[^.]*$", "");
        }
        if (c.q("client_id") == null || c.q("client_id").isEmpty()) {
            c.json(401, o("result", false, "code", 401, "message", "client_id is required"));
            return;
        }
        if (text == null || text.trim().isEmpty()) {
            c.json(400, o("result", false, "code", 400, "message", (image ? "image" : "text") + " is required"));
            return;
        }
        List<String> words = new ArrayList<>();
        for (String w : text.toLowerCase().split("[^\\p{L}\\p{N}]+")) {
            if (w.length() >= 3) {
                words.add(w);
            }
        }
        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, Integer> score = new IdentityHashMap<>();
        for (JsonElement e : hashtags.getAsJsonArray("hashtags")) {
            JsonObject h = e.getAsJsonObject();
            String tag = h.get("tag").getAsString();
            int s = 0;
            for (String w : words) {
                s += tag.equals(w) ? 3 : tag.startsWith(w) || w.startsWith(tag) ? 2 : h.getAsJsonArray("words").contains(new JsonPrimitive(w)) ? 1 : 0;
            }
            if (s > 0) {
                JsonObject out = h.deepCopy();
                out.remove("words");
                out.addProperty("hashtag", tag);
                score.put(out, s);
                found.add(out);
            }
        }
        // best match first, then the most seen
        found.sort(Comparator.comparing((JsonObject h) -> -score.get(h)).thenComparing(h -> -h.get("exposure").getAsLong()));
        c.json(200, o("result", true, "code", 200, "message", "OK", "data", found));
    }

    /** v3/games?id=: the data file's games, with their page and asset URLs. */
    private static void gamezop(Call c) throws IOException {
        String id = c.q("id");
        if (!c.path.equals("/v3/games")) {
            c.json(404, o("success", false, "error", "Not found"));
            return;
        } else if (id == null || id.isEmpty()) {
            c.json(400, o("success", false, "error", "id is required"));
            return;
        }
        List<Object> list = new ArrayList<>();
        for (JsonElement e : games.getAsJsonArray("games")) {
            JsonObject g = e.getAsJsonObject();
            String code = g.get("code").getAsString(), assets = GAME_ASSETS + code + "/";
            list.add(o("code", code, "url", "https://www.gamezop.com/g/" + code + "?id=" + URLEncoder.encode(id, UTF_8),
                    "name", o("en", g.get("name")), "description", o("en", g.get("description")),
                    "isPortrait", g.get("isPortrait"), "width", g.get("width"), "height", g.get("height"),
                    "categories", o("en", g.get("categories")), "tags", o("en", g.get("tags")),
                    "assets", o("cover", assets + "cover.jpg", "coverTiny", assets + "cover_tiny.jpg",
                            "brick", assets + "brick.jpg", "brickTiny", assets + "brick_tiny.jpg", "thumb", assets + "thumb.jpg",
                            "wall", assets + "wall.jpg", "square", assets + "square.jpg", "screens", List.of(assets + "screen1.jpg")),
                    "colorMuted", g.get("colorMuted"), "colorVibrant", g.get("colorVibrant"), "privateAllowed", true,
                    "rating", g.get("rating"), "gamePlays", g.get("gamePlays")));
        }
        c.json(200, o("publisherName", games.get("publisherName"), "games", list));
    }

    /** {code}/{any}.jpg: every asset of a game is its data image. */
    private static void gameAsset(Call c) throws IOException {
        String code = c.path.split("/")[1];
        for (JsonElement e : games.getAsJsonArray("games")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code) && c.path.endsWith(".jpg")) {
                c.file(data.resolve("media"), e.getAsJsonObject().get("image").getAsString());
                return;
            }
        }
        c.json(404, o("error", "Not found"));
    }

    /** An ordered JSON object from key, value pairs. */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** One request and its answer. */
    static final class Call {
        final String method, path;
        final Map<String, String> query, headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final byte[] body;
        private final List<String> answerHeaders = new ArrayList<>();
        private int status = 500;
        private String type = "text/plain";
        private byte[] answer = new byte[0];

        /** Reads the rest of the request whose first line is given; the target may hold {, } and " as browsers send them. */
        Call(String requestLine, InputStream in) throws IOException {
            String[] parts = requestLine.split(" ");
            String target = parts.length > 1 ? parts[1].replaceFirst("^https?://[^/]+", "") : "/";
            int q = target.indexOf('?');
            method = parts[0];
            path = URLDecoder.decode((q < 0 ? target : target.substring(0, q)).replace("+", "%2B"), UTF_8);
            query = params(q < 0 ? null : target.substring(q + 1));
            for (String h; (h = line(in)) != null && !h.isEmpty(); ) {
                int colon = h.indexOf(':');
                headers.merge(h.substring(0, colon).trim(), h.substring(colon + 1).trim(), (a, b) -> a + "; " + b);
            }
            // Only a body sized by Content-Length is read. A request sent with chunked transfer
            // encoding, which HTTP/1.1 servers must accept, is not decoded here: its body stays
            // empty and the chunk bytes are left in the stream, where the next request line is
            // read.
            body = in.readNBytes(Integer.parseInt(headers.getOrDefault("Content-Length", "0")));
        }

        static String line(InputStream in) throws IOException {
            StringBuilder sb = new StringBuilder();
            for (int b; (b = in.read()) != '\n'; ) {
                if (b < 0) {
                    return sb.length() == 0 ? null : sb.toString();
                } else if (b != '\r') {
                    sb.append((char) b);
                }
            }
            return sb.toString();
        }

        static Map<String, String> params(String raw) {
            Map<String, String> m = new LinkedHashMap<>();
            for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                m.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
            }
            return m;
        }

        String q(String name) {
            return query.get(name);
        }

        String cookie(String name) {
            for (String pair : headers.getOrDefault("Cookie", "").split(";")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv[0].equals(name) && kv.length > 1) {
                    return kv[1];
                }
            }
            return null;
        }

        Map<String, String> form() {
            return params(new String(body, UTF_8));
        }

        void header(String name, String value) {
            answerHeaders.add(name + ": " + value);
        }

        void json(int status, Object body) {
            send(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(UTF_8));
        }

        void html(int status, String body) {
            send(status, "text/html; charset=utf-8", body.getBytes(UTF_8));
        }

        void redirect(String location) {
            header("Location", location);
            send(302, "text/html; charset=utf-8", new byte[0]);
        }

        void file(Path root, String name) throws IOException {
            Path f = root.resolve(name).normalize();
            if (!f.startsWith(root) || !Files.isRegularFile(f)) {
                json(404, o("error", "Not found"));
            } else {
                String n = f.toString();
                send(200, n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".png") ? "image/png"
                        : n.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream", Files.readAllBytes(f));
            }
        }

        void send(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            answer = body;
        }

        void write(OutputStream out) throws IOException {
            // Only 200, 302 and 404 get their standard reason phrases. Every other code below 500
            // is sent as Client Error and every code from 500 up as Server Error, whereas HTTP
            // names each code, for example 400 Bad Request, 401 Unauthorized and 500 Internal
            // Server Error.
            StringBuilder head = new StringBuilder("HTTP/1.1 " + status + " " + (status == 200 ? "OK" : status == 302 ? "Found"
                    : status == 404 ? "Not Found" : status < 500 ? "Client Error" : "Server Error")
                    + "\r\nContent-Type: " + type + "\r\nContent-Length: " + answer.length + "\r\n");
            for (String h : answerHeaders) {
                head.append(h).append("\r\n");
            }
            out.write(head.append("\r\n").toString().getBytes(ISO_8859_1));
            out.write(method.equals("HEAD") ? new byte[0] : answer);
            out.flush();
        }
    }
}
