// Stand-in for the app's backend server (not served here): a loopback HTTPS (or HTTP) server in front of Backend.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Start: java -cp ... standin.backend.BackendServer [port=0] [http=false] [dir=target/standin]
 * [signal=ws://127.0.0.1:8100/] [devices=3] [busyMs=8000] [apkVersion=0]; each also as -Dstandin.NAME.
 * Over https the certificate is made with keytool into dir/backend.p12 (password changeit), with
 * dir/backend.pem beside it; a client trusts it through javax.net.ssl.trustStore=dir/backend.p12.
 */
public class BackendServer {
    static final String PASS = "changeit";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new HashMap<>();
        for (String a : args) {
            int i = a.indexOf('=');
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        for (String k : new String[]{"port", "http", "dir", "signal", "devices", "busyMs", "apkVersion"}) {
            if (!opt.containsKey(k) && System.getProperty("standin." + k) != null) {
                opt.put(k, System.getProperty("standin." + k));
            }
        }
        boolean http = Boolean.parseBoolean(opt.getOrDefault("http", "false"));
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(opt.getOrDefault("port", "0")));
        HttpServer server;
        if (http) {
            server = HttpServer.create(address, 0);
        } else {
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(new File(opt.getOrDefault("dir", "target/standin")))));
            server = https;
        }
        String base = (http ? "http" : "https") + "://127.0.0.1:" + server.getAddress().getPort() + "/";
        Backend backend = new Backend(base, opt.getOrDefault("signal", "ws://127.0.0.1:8100/"),
                Integer.parseInt(opt.getOrDefault("devices", "3")), Long.parseLong(opt.getOrDefault("busyMs", "8000")),
                Integer.parseInt(opt.getOrDefault("apkVersion", "0")));
        server.createContext("/", exchange -> serve(backend, exchange));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("[backend] listening on " + base);
    }

    /** Makes the key pair once (keytool), then serves with it. */
    private static SSLContext sslContext(File dir) throws Exception {
        File store = new File(dir, "backend.p12");
        if (!store.exists()) {
            dir.mkdirs();
            keytool("-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", PASS, "-keypass", PASS);
            keytool("-exportcert", "-rfc", "-alias", "backend", "-keystore", store.getPath(), "-storepass", PASS,
                    "-file", new File(dir, "backend.pem").getPath());
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASS.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void keytool(String... args) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("java.home") + "/bin/keytool");
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + command);
        }
    }

    private static void serve(Backend backend, HttpExchange exchange) throws IOException {
        try {
            // The raw upload URLs carry a double slash ("…//api/upload/apk"), which URI would read as
            // an authority: the path is taken from the request target as sent.
            String path = exchange.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/+", "/");
            Req q = new Req(exchange.getRequestMethod(), path, exchange.getRequestHeaders().getFirst("token"));
            q.parse(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                q.multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (body.length > 0) {
                q.parse(new String(body, StandardCharsets.UTF_8));
            }
            if (path.startsWith("/api/") || path.startsWith("/standin/")) {
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(backend.call(q)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object[] file = backend.file(path);
            if (file == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, (String) file[0], (byte[]) file[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One request: query and form fields (repeated keys kept), multipart files, the token header. */
    static class Req {
        final String method;
        final String path;
        /** Null when the header is absent (plain http). */
        final String token;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, Object[]> files = new HashMap<>();

        Req(String method, String path, String token) {
            this.method = method;
            this.path = path;
            this.token = token;
        }

        String get(String key) {
            List<String> values = params.get(key);
            return values == null ? null : values.get(0);
        }

        List<String> all(String key) {
            return params.getOrDefault(key, new ArrayList<>());
        }

        void add(String key, String value) {
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }

        void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int i = pair.indexOf('=');
                String key = i < 0 ? pair : pair.substring(0, i);
                add(URLDecoder.decode(key, StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        /** A file part is kept as {file name, bytes}, a text part as a field. */
        void multipart(byte[] body, String boundary) {
            byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0) + delimiter.length - 2;
            while (pos > 0 && pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
                int end = indexOf(body, delimiter, headEnd + 4);
                if (headEnd < 0 || end < 0) {
                    return;
                }
                String head = new String(body, pos + 2, headEnd - pos - 2, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, end);
                Matcher name = NAME.matcher(head);
                Matcher filename = FILENAME.matcher(head);
                if (name.find()) {
                    if (filename.find()) {
                        files.put(name.group(1), new Object[]{filename.group(1), content});
                    } else {
                        add(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = end + delimiter.length;
            }
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
