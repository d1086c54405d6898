package moreapps;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the maker's more-apps server, on a free loopback port. Serves the more-apps list
 * per store from stubs/moreapps/apps.json, the icons in stubs/moreapps/icons/, and records (and
 * prints) each moreclick report. Paths are read relative to the working directory (the project).
 */
public class MoreAppsServer implements HttpHandler {
    private static final Path DATA = Paths.get("stubs", "moreapps");
    private static MoreAppsServer instance;

    private final HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private MoreAppsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts the server once per JVM; later calls return the running one. */
    public static synchronized MoreAppsServer start() {
        if (instance == null) {
            try {
                instance = new MoreAppsServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** Every request seen, as "GET /api/..." or "POST /api/moreclick/... <body>". */
    public List<String> requests() {
        return requests;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(method + " " + path + (method.equals("POST") ? " " + body : ""));
        // e.g. [STORE_GOOGLE, package, pkg, country, us]; a trailing empty country is kept
        String[] parts = path.startsWith("/api/") ? path.substring(5).split("/", -1) : new String[0];

        if (method.equals("GET") && parts.length == 5 && parts[1].equals("package") && parts[3].equals("country")) {
            JsonObject stores = JsonParser.parseString(Files.readString(DATA.resolve("apps.json"))).getAsJsonObject();
            JsonArray data = stores.has(parts[0]) ? stores.getAsJsonArray(parts[0]).deepCopy() : new JsonArray();
            for (JsonElement e : data) {
                JsonObject entry = e.getAsJsonObject();
                String thumb = entry.get("thumbnail").getAsString();
                if (!thumb.isEmpty()) {
                    entry.addProperty("thumbnail", baseUrl() + thumb);
                }
            }
            System.out.println("more-apps server: list " + parts[0] + " for " + parts[2] + ", " + data.size() + " entries");
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("GET") && parts.length == 2 && parts[0].equals("icons")
                && parts[1].endsWith(".png") && Files.isRegularFile(DATA.resolve("icons").resolve(parts[1]))) {
            send(ex, 200, "image/png", Files.readAllBytes(DATA.resolve("icons").resolve(parts[1])));
        } else if (method.equals("POST") && parts.length == 6 && parts[0].equals("moreclick")) {
            System.out.println("more-apps server: click " + path.substring("/api/moreclick/".length()));
            JsonObject answer = new JsonObject();
            answer.addProperty("status", true);
            answer.addProperty("message", "click recorded");
            send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
