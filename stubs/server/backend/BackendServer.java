// Stand-in for the vendor's backend API that api.ApiManager and api.JobSiteApi call: a small HTTP
// server on 127.0.0.1. It answers serial-number lookups from data/serials.csv ("NA" for a serial
// it does not know), keeps the scanned compressors it is sent (GET /compressor lists them), and
// gives the job sites of an FC name nearest a place from data/jobsites.csv. Tests and the start
// command run it; the app reaches it through the "apiBaseUrl" setting.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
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
import java.util.stream.Collectors;

public final class BackendServer {
    private static final Path DATA = Paths.get("stubs", "server", "data");
    private static final int NEAREST = 5;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, String> models = new HashMap<>();
    private final List<String[]> jobSites = new ArrayList<>();
    private final List<JsonObject> savedCompressors = new ArrayList<>();

    private BackendServer(int port) throws IOException {
        for (String[] row : read("serials.csv")) {
            models.put(row[0], row[1]);
        }
        jobSites.addAll(read("jobsites.csv"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/serial", this::serial);
        server.createContext("/compressor", this::compressor);
        server.createContext("/jobsites", this::jobSites);
        server.start();
    }

    /** Starts the server on the port (0: any free one). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized List<JsonObject> savedCompressors() {
        return new ArrayList<>(savedCompressors);
    }

    public void stop() {
        server.stop(0);
    }

    private static List<String[]> read(String file) throws IOException {
        return Files.readAllLines(DATA.resolve(file), StandardCharsets.UTF_8).stream()
                .skip(1).filter(line -> !line.isBlank()).map(line -> line.split("\\|"))
                .collect(Collectors.toList());
    }

    private void serial(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        String serial = query(exchange).getOrDefault("serialNumber", "");
        answer.addProperty("ModelNumber", models.getOrDefault(serial.trim().toUpperCase(), "NA"));
        reply(exchange, 200, answer.toString());
    }

    private void compressor(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonObject compressor;
            try (InputStreamReader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                compressor = gson.fromJson(body, JsonObject.class);
            } catch (RuntimeException e) {
                reply(exchange, 400, "{\"Saved\":false}");
                return;
            }
            synchronized (this) {
                savedCompressors.add(compressor);
            }
            reply(exchange, 200, "{\"Saved\":true}");
        } else {
            reply(exchange, 200, gson.toJson(savedCompressors()));
        }
    }

    private void jobSites(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(query.get("latitude"));
            longitude = Double.parseDouble(query.get("longitude"));
        } catch (NullPointerException | NumberFormatException e) {
            reply(exchange, 400, "[]");
            return;
        }
        String fcName = query.getOrDefault("fcName", "");
        List<Map<String, String>> nearest = jobSites.stream()
                .filter(site -> site[0].equalsIgnoreCase(fcName.trim()))
                .sorted(Comparator.comparingDouble(site -> Math.hypot(Double.parseDouble(site[7]) - latitude,
                        (Double.parseDouble(site[8]) - longitude) * Math.cos(Math.toRadians(latitude)))))
                .limit(NEAREST)
                .map(BackendServer::address)
                .collect(Collectors.toList());
        reply(exchange, 200, gson.toJson(nearest));
    }

    private static Map<String, String> address(String[] site) {
        String[] fields = {"placeId", "name", "formattedAddress", "city", "state", "zipCode", "latitude", "longitude", "country"};
        Map<String, String> address = new HashMap<>();
        for (int i = 0; i < fields.length; i++) {
            address.put(fields[i], site[i + 1]);
        }
        return address;
    }

    private static Map<String, String> query(HttpExchange exchange) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server alone: java backend.BackendServer [port]. */
    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + backend.baseUrl());
    }
}
