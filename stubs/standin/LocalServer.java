/*
 * Stand-in for the servers the app reaches, which can't be had here: the components JSON, the
 * web pages, the apps list and its icons, and the Dropbox API's download endpoint. It serves the
 * files of a folder over HTTP on this machine:
 * - GET /<path> answers the file folder/<path>, or for a folder its index.json or index.html;
 * - POST /2/files/download (Dropbox's content API) answers the file named by the "path" of the
 *   Dropbox-API-Arg header, its metadata in the Dropbox-API-Result header, as Dropbox does.
 * A missing file is 404, or Dropbox's 409 path/not_found error.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalServer {
    private static final Pattern ARG_PATH = Pattern.compile("\"path\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    private final File folder;
    private final HttpServer server;

    /** Listens on the given port of localhost; 0 takes a free one. */
    public LocalServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url(String path) {
        return "http://localhost:" + server.getAddress().getPort() + "/" + path;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if ("POST".equals(exchange.getRequestMethod()) && "/2/files/download".equals(exchange.getRequestURI().getPath())) {
                dropboxDownload(exchange);
            } else if ("GET".equals(exchange.getRequestMethod())) {
                File file = fileAt(exchange.getRequestURI().getPath());
                if (file == null) {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
                }
            } else {
                send(exchange, 405, "text/plain", "Method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private void dropboxDownload(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ") || authorization.length() == 7) {
            send(exchange, 401, "application/json", ("{\"error_summary\": \"invalid_access_token/\", "
                    + "\"error\": {\".tag\": \"invalid_access_token\"}}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        String arg = exchange.getRequestHeaders().getFirst("Dropbox-API-Arg");
        Matcher matcher = ARG_PATH.matcher(arg == null ? "" : arg);
        File file = matcher.find() ? fileAt(matcher.group(1).replace("\\/", "/")) : null;
        if (file == null) {
            send(exchange, 409, "application/json", ("{\"error_summary\": \"path/not_found/\", "
                    + "\"error\": {\".tag\": \"path\", \"path\": {\".tag\": \"not_found\"}}}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String modified = format.format(new Date(file.lastModified()));
        String path = "/" + folder.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
        String metadata = "{\".tag\": \"file\", \"name\": \"" + file.getName() + "\", \"id\": \"id:" + Math.abs(path.hashCode())
                + "\", \"client_modified\": \"" + modified + "\", \"server_modified\": \"" + modified
                + "\", \"rev\": \"" + String.format("%09x", file.lastModified()) + "\", \"size\": " + file.length()
                + ", \"path_lower\": \"" + path.toLowerCase(Locale.US) + "\", \"path_display\": \"" + path + "\"}";
        exchange.getResponseHeaders().add("Dropbox-API-Result", metadata);
        send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    /** The file at a request path inside the folder, or null when there is none. */
    private File fileAt(String path) throws IOException {
        File file = new File(folder, path).getCanonicalFile();
        for (String index : new String[] {"index.json", "index.html"}) {
            if (file.isDirectory() && new File(file, index).isFile()) {
                file = new File(file, index);
            }
        }
        boolean inside = file.toPath().startsWith(folder.getCanonicalFile().toPath());
        return inside && file.isFile() ? file : null;
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg")) return "image/jpeg";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
