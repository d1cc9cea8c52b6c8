package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in helper: the common part of the two server stand-ins (DalreNexApiStub for the DalreNex
 * API, NaipsGatewayStub for the NAIPS gateway). It binds the JDK's HTTP server to 127.0.0.1 only,
 * parses the query and form of each request and hands it to {@link #handle}.
 */
abstract class StubServer {

    /** The folder with the data files the answers are computed from (stubs/data by default). */
    protected final Path data;

    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    protected StubServer(Path data) {
        this.data = data;
    }

    /** stubs/data under the working folder, or the folder named by the system property stubs.data. */
    static Path defaultData() {
        return Paths.get(System.getProperty("stubs.data", "stubs/data")).toAbsolutePath();
    }

    /**
     * Binds to 127.0.0.1 on the port (0 takes any free one) and returns the base URL, with its
     * trailing slash, as the app's server settings take it.
     */
    public synchronized String start(int port) throws IOException {
        if (server != null) {
            return baseUrl;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public synchronized String baseUrl() {
        return baseUrl;
    }

    private void dispatch(HttpExchange exchange) {
        try (exchange) {
            Request request = new Request(exchange);
            try {
                handle(request);
            } catch (RuntimeException | IOException e) {
                // A data file that can't be read answers 500 (unless the answer had begun).
                request.text(500, e.toString());
            }
        } catch (IOException ignored) {
            // The client went away.
        }
    }

    /** Answers the request; an unknown path answers 404. */
    protected abstract void handle(Request request) throws IOException;

    /** Lines of a data file less blank lines and # comments; none when the file is absent. */
    protected List<String> lines(String name) throws IOException {
        List<String> result = new ArrayList<>();
        Path file = data.resolve(name);
        if (Files.isRegularFile(file)) {
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                if (!line.isBlank() && !line.trim().startsWith("#")) {
                    result.add(line.trim());
                }
            }
        }
        return result;
    }

    /** A data file read as JSON; null when the file is absent. */
    protected Object json(String name) throws IOException {
        Path file = data.resolve(name);
        return Files.isRegularFile(file) ? Json.parse(Files.readString(file, StandardCharsets.UTF_8)) : null;
    }

    /** One request: its method, path (repeated slashes joined), query and form fields. */
    static final class Request {
        final HttpExchange exchange;
        final String method;
        final String path;
        final byte[] body;
        final Map<String, List<String>> params = new LinkedHashMap<>();

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            // Read from the raw target: a path such as "//charts" would otherwise parse as a host.
            String target = exchange.getRequestURI().toString();
            int query = target.indexOf('?');
            this.path = (query < 0 ? target : target.substring(0, query)).replaceAll("/{2,}", "/");
            try (InputStream in = exchange.getRequestBody()) {
                this.body = in.readAllBytes();
            }
            parse(query < 0 ? null : target.substring(query + 1));
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(bodyText());
            }
        }

        private void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The first value of a query or form field, or "" when absent. */
        String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? "" : values.get(0);
        }

        List<String> all(String name) {
            return params.getOrDefault(name, List.of());
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        void header(String name, String value) {
            exchange.getResponseHeaders().add(name, value);
        }

        void send(int status, String contentType, byte[] bytes) throws IOException {
            if (contentType != null) {
                exchange.getResponseHeaders().set("Content-Type", contentType);
            }
            boolean empty = bytes.length == 0 || method.equals("HEAD");
            exchange.sendResponseHeaders(status, empty ? -1 : bytes.length);
            if (!empty) {
                exchange.getResponseBody().write(bytes);
            }
        }

        void json(int status, Object value) throws IOException {
            send(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        void text(int status, String text) throws IOException {
            send(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        void html(int status, String html) throws IOException {
            send(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A JSON object from alternating names and values, in that order. */
    static Map<String, Object> map(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return map;
    }
}
