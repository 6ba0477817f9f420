/*
 * Stand-in for the app's server, on the JDK alone: it answers the addresses in Constant (URL and
 * UPDATEURL, set by the settings fourareas.url and fourareas.updateurl) as form POSTs, computing each
 * answer from the data files beside it: accounts.txt, version.txt, routes.txt, records.txt, update.apk.
 * Changed passwords are kept in memory while it runs.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    private static final String DIR = "stubs/server/";
    private static HttpServer server;
    private static String base;
    private static String updatePath;
    private static final Map<String, String[]> accounts = new HashMap<>();
    private static final Map<String, String[]> routes = new HashMap<>();
    private static final List<String[]> records = new ArrayList<>();

    /** Starts the stand-in once, on 127.0.0.1 at the port of the fourareas.url setting. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        URI url = URI.create(System.getProperty("fourareas.url"));
        base = url.getPath();
        updatePath = URI.create(System.getProperty("fourareas.updateurl")).getPath();
        for (String[] a : read("accounts.txt")) {
            accounts.put(a[0], new String[]{a[1], a[2]});
        }
        for (String[] r : read("routes.txt")) {
            routes.put(r[0], r);
        }
        for (String[] r : read("records.txt")) {
            for (int i = 2; i < r.length; i++) {
                String[] kv = r[i].split("=");
                records.add(new String[]{r[0], r[1], kv[0], kv[1]});
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        server.createContext("/", StubServer::handle);
        server.start();
    }

    private static List<String[]> read(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(DIR + name), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                rows.add(line.trim().split("\\s+"));
            }
        }
        return rows;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        String key = path.startsWith(base) ? path.substring(base.length()) : "";
        byte[] answer;
        if (path.equals(updatePath)) {
            answer = version(form, exchange.getRequestHeaders().getFirst("Host")).getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/update.apk")) {
            answer = Files.readAllBytes(Paths.get(DIR + "update.apk"));
        } else if (key.equals("sys/login.action")) {
            String[] account = accounts.get(form.get("account"));
            boolean right = account != null && account[0].equals(form.get("pwd"));
            answer = ("[{\"rows\":[" + (right ? "{\"code\":\"" + account[1] + "\"}" : "") + "]}]").getBytes(StandardCharsets.UTF_8);
        } else if (key.equals("sys/modifypwd.action")) {
            String[] account = accounts.get(form.get("account"));
            boolean right = account != null && account[0].equals(form.get("oldpwd")) && form.get("newpwd") != null;
            if (right) {
                account[0] = form.get("newpwd");
            }
            answer = ("[{\"rows\":" + right + "}]").getBytes(StandardCharsets.UTF_8);
        } else if (routes.containsKey(key)) {
            answer = totals(routes.get(key), form).getBytes(StandardCharsets.UTF_8);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        return form;
    }

    /** 2: not a version request; 3: no usable VersionCode; 0: up to date; else the update's JSON. */
    private static String version(Map<String, String> form, String host) throws IOException {
        if (!"AppVersion".equals(form.get("Method")) || form.get("AppId") == null) {
            return "2";
        }
        List<String[]> lines = read("version.txt");
        int compared;
        try {
            compared = compare(form.get("VersionCode"), lines.get(0)[0]);
        } catch (RuntimeException e) {
            return "3";
        }
        if (compared >= 0) {
            return "0";
        }
        StringBuilder notes = new StringBuilder();
        for (String[] line : lines.subList(1, lines.size())) {
            notes.append(String.join(" ", line));
        }
        return "{\"IsUpdate\":\"1\",\"AppUpdateInfo\":\"" + notes.toString().replace("\"", "\\\"")
                + "\",\"DownPath\":\"http://" + host + "/update.apk\"}";
    }

    private static int compare(String version, String latest) {
        String[] a = version.split("\\."), b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Totals the route's records inside the posted region (510000 covers 51xxxx, 510100 covers
     * 5101xx): by key, by the region one level below, by region for the posted type, or, for a map,
     * by each record's own region.
     */
    private static String totals(String[] route, Map<String, String> form) {
        String region = form.containsKey("region") ? form.get("region") : "";
        String prefix = region.replaceAll("(00)+$", "");
        Map<String, Long> totals = new LinkedHashMap<>();
        for (String[] r : records) {
            if (!r[0].equals(route[1]) || !r[1].startsWith(prefix) || route[2].equals("type") && !r[2].equals(form.get("type"))) {
                continue;
            }
            String group = route[2].equals("key") ? r[2] : route[2].equals("map") ? r[1]
                    : (r[1].substring(0, Math.min(6, prefix.length() + 2)) + "0000").substring(0, 6);
            totals.merge(group, Long.parseLong(r[3]), Long::sum);
        }
        StringBuilder json = new StringBuilder("[");
        for (Map.Entry<String, Long> e : totals.entrySet()) {
            json.append(json.length() > 1 ? "," : "").append("{\"name\":\"").append(e.getKey()).append("\",\"value\":").append(e.getValue()).append("}");
        }
        return json.append("]").toString();
    }
}
