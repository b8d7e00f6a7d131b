/*
 * Common ground of the stand-in servers (stubs/): a small HTTP server on a free loopback port, built on the JDK's
 * com.sun.net.httpserver (or HTTPS, with a throwaway self-signed key). Each stand-in registers its routes; a route
 * answers a parsed request.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class LoopbackServer {

    /** One request as a route sees it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, List<String>> headers;
        public final byte[] body;
        /** Query parameters, then those of a url-encoded form body. */
        public final Map<String, String> params = new LinkedHashMap<>();

        Request(HttpExchange ex, byte[] body) {
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getPath();
            this.headers = ex.getRequestHeaders();
            this.body = body;
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** What a route answers. */
    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response text(int status, String contentType, String body) {
            return new Response(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    public interface Route {
        Response answer(Request request) throws IOException;
    }

    private final HttpServer server;
    private static SSLContext selfSigned;

    public LoopbackServer() throws IOException {
        this(null);
    }

    /** With {@code tls} (e.g. {@link #selfSignedTls()}), an HTTPS server. */
    public LoopbackServer(SSLContext tls) throws IOException {
        // Port 0 lets the system pick a free loopback port, so several servers can run side by
        // side; url() reads the bound port back from the server.
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
        if (tls == null) {
            server = HttpServer.create(address, 0);
        } else {
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            server = https;
        }
        server.setExecutor(Executors.newCachedThreadPool());
    }

    /**
     * A TLS context holding a throwaway self-signed key for the loopback address (made once by the JDK's keytool). It
     * serves an HTTPS LoopbackServer and, as a client context, trusts it: a test lets the code reach such a server with
     * HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory()), and restores the default after.
     */
    public static synchronized SSLContext selfSignedTls() throws IOException, GeneralSecurityException {
        if (selfSigned != null) return selfSigned;
        char[] pass = "loopback".toCharArray();
        Path store = Files.createTempDirectory("loopback").resolve("key.p12");
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "loopback", "-keyalg", "RSA", "-keysize", "2048", "-validity", "7",
                "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
                "-keystore", store.toString(), "-storepass", "loopback").redirectErrorStream(true).start();
        String out = new String(readAll(keytool.getInputStream()), StandardCharsets.UTF_8);
        try {
            if (keytool.waitFor() != 0) throw new IOException("keytool: " + out);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) {
            keys.load(in, pass);
        }
        Files.delete(store);
        Files.delete(store.getParent());
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("loopback", keys.getCertificate("loopback"));
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return selfSigned = tls;
    }

    /** Answers every path under {@code prefix} with {@code route}. */
    public final LoopbackServer route(String prefix, Route route) {
        server.createContext(prefix, ex -> {
            try (InputStream in = ex.getRequestBody()) {
                Response r = route.answer(new Request(ex, readAll(in)));
                r.headers.forEach(ex.getResponseHeaders()::add);
                if (r.contentType != null) ex.getResponseHeaders().add("Content-Type", r.contentType);
                // A HEAD request, or a route answer with no body, is sent with length -1, which
                // the JDK server takes as no body, so nothing is written after the headers.
                boolean empty = r.body == null || r.body.length == 0 || "HEAD".equals(ex.getRequestMethod());
                ex.sendResponseHeaders(r.status, empty ? -1 : r.body.length);
                if (!empty) {
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(r.body);
                    }
                }
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
                ex.sendResponseHeaders(500, -1);
            } finally {
                ex.close();
            }
        });
        return this;
    }

    public final LoopbackServer start() {
        server.start();
        return this;
    }

    public final void stop() {
        server.stop(0);
    }

    /** http(s)://&lt;loopback&gt;:&lt;port&gt;, no trailing slash. */
    public final String url() {
        return (server instanceof HttpsServer ? "https://" : "http://") + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static boolean blank(String s) {
        return s == null || s.isEmpty();
    }

    /** Lowercase hex. */
    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
