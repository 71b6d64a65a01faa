/*
 * Stand-in for the app's own server, which can't be had here: a small HTTP server on 127.0.0.1
 * that answers the app's four requests from the data files beside it (data/). Start it with
 *     java stubs/server/ChildLearningServer.java [port [data folder]]
 * The port defaults to 8089, the one that the app's strings url, server and order_base_url name.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ChildLearningServer {
    public static final int DEFAULT_PORT = 8089;
    private final HttpServer http;
    private final Path data;

    public ChildLearningServer(int port, Path data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/child_learning/quiz_jsonArry/bangladesh_btn.json", e -> file(e, "GET", "quiz.json", "application/json"));
        http.createContext("/child_learning/yt_video.json", e -> file(e, "GET", "videos.json", "application/json"));
        http.createContext("/child_learning/versionControl.php", e -> keyed(e, body(e), "version.txt"));
        http.createContext("/child_learning/noticeTxt.php", e -> keyed(e, e.getRequestURI().getRawQuery(), "notice.txt"));
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    private static String body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(out);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    /** A POST whose form (body or query) must carry a Pkey; the answer is the file's plain text. */
    private void keyed(HttpExchange exchange, String form, String name) throws IOException {
        String key = null;
        for (String pair : form == null ? new String[0] : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals("Pkey")) {
                key = URLDecoder.decode(kv[1], StandardCharsets.UTF_8.name());
            }
        }
        if (key == null || key.isEmpty()) {
            send(exchange, 400, "text/plain", "Pkey is missing".getBytes(StandardCharsets.UTF_8));
        } else {
            file(exchange, "POST", name, "text/plain");
        }
    }

    private void file(HttpExchange exchange, String method, String name, String type) throws IOException {
        if (!exchange.getRequestMethod().equals(method)) {
            send(exchange, 405, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, type, Files.readString(data.resolve(name)).trim().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        ChildLearningServer server = new ChildLearningServer(port, data);
        server.start();
        System.out.println("Child learning server on http://127.0.0.1:" + server.port() + "/ serving " + data.toAbsolutePath());
    }
}
