package stubserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's two JSON web APIs (devotions, churches and the site check; stories and
 * videos), which cannot be reached here. A small HTTP server on a loopback port, built on the JDK's
 * own server, answering from the JSON files in stubs/data: GET {base}/P is the file stubs/data/P
 * (".json" added when P has no ending; "{api}" in it replaced by this server's base URL, so that the
 * data can name its images, which it serves as they are), except two endpoints that compute their answer:
 * tozer.json?id=N (the devotion with that id, 404 for an id it does not hold) and
 * map/churches-nearby?radius=&amp;limit=&amp;lat=&amp;lng= (the churches within radius km, nearest first,
 * at most limit). While failing is set, every request is answered 500.
 */
public final class ApiStandIn {
    public static final String BASE_PATH = "/rest/";

    private final HttpServer server;
    private final Path data;
    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private volatile boolean failing;

    private ApiStandIn(HttpServer server, Path data) {
        this.server = server;
        this.data = data;
    }

    /** Starts the server on the given loopback port (0: any free port), serving the given data folder. */
    public static ApiStandIn start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ApiStandIn standIn = new ApiStandIn(server, data);
        server.createContext(BASE_PATH, standIn::handle);
        server.start();
        return standIn;
    }

    public static ApiStandIn start() throws IOException {
        return start(0, Paths.get(System.getProperty("alliance.stub.data", "stubs/data")));
    }

    /** The base URL both Retrofit clients take in place of the code's own. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (failing) {
                send(exchange, 500, "{\"error\":\"stand-in set to fail\"}");
                return;
            }
            if (path.endsWith(".png")) {
                Path image = data.resolve(path).normalize();
                if (image.startsWith(data) && Files.isRegularFile(image)) {
                    send(exchange, 200, "image/png", Files.readAllBytes(image));
                    return;
                }
            }
            String body;
            if (path.equals("tozer.json")) {
                body = devotion(Integer.parseInt(query.get("id")));
            } else if (path.equals("map/churches-nearby")) {
                body = churchesNearby(query);
            } else {
                body = read(path.contains(".") ? path : path + ".json");
                body = body == null ? null : body.replace("{api}", url());
            }
            if (body == null) {
                send(exchange, 404, "{\"error\":\"not found\"}");
            } else {
                send(exchange, 200, body);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"error\":\"" + e + "\"}");
        }
    }

    private String read(String relative) throws IOException {
        Path file = data.resolve(relative).normalize();
        if (!file.startsWith(data) || !Files.isRegularFile(file)) {
            return null;
        }
        return Files.readString(file);
    }

    private String devotion(int id) throws IOException {
        for (Object item : (List<?>) json.fromJson(read("tozer.json"))) {
            if (((Number) ((Map<?, ?>) item).get("id")).intValue() == id) {
                return json.toJson(item);
            }
        }
        return null;
    }

    private String churchesNearby(Map<String, String> query) throws IOException {
        double radius = Double.parseDouble(query.get("radius"));
        int limit = Integer.parseInt(query.get("limit"));
        double lat = Double.parseDouble(query.get("lat"));
        double lng = Double.parseDouble(query.get("lng"));
        Map<?, ?> all = (Map<?, ?>) json.fromJson(read("map/churches.json"));
        List<Map<?, ?>> near = new ArrayList<>();
        for (Object church : (List<?>) all.get("churches")) {
            if (distanceKm(lat, lng, (Map<?, ?>) church) <= radius) {
                near.add((Map<?, ?>) church);
            }
        }
        near.sort(Comparator.comparingDouble(church -> distanceKm(lat, lng, church)));
        Map<String, Object> answer = new HashMap<>();
        answer.put("churches", near.subList(0, Math.min(limit, near.size())));
        return json.toJson(answer);
    }

    /** Great-circle distance from the point to the church, in km. */
    private static double distanceKm(double lat, double lng, Map<?, ?> church) {
        double lat2 = Math.toRadians(((Number) church.get("latitude")).doubleValue());
        double lat1 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(((Number) church.get("longitude")).doubleValue() - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(a));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
