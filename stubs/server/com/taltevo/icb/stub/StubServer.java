package com.taltevo.icb.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's server (it commands the cars and takes payments, so it is not rebuilt):
 * a small HTTP server on this machine that answers every call of ApiStores under /v1/, the upload
 * calls, the information pages under /pages/, and Baidu's reverse geocoder (/geocoder/v2/, reached
 * through this server as the HTTP proxy). Its state lives in memory ({@link Store}); each answer
 * is built from the request and that state.
 */
public class StubServer {

    /** Handles one call: the request's fields in, the answer (turned into JSON) out. */
    public interface Call {
        Object answer(Map<String, String> p);
    }

    private final Map<String, Call> calls = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;
    public volatile Store store = new Store();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 18080);
        new StubServer().start(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/v1/");
    }

    public StubServer() {
        Accounts.register(this);
        Cars.register(this);
        Payments.register(this);
        Profiles.register(this);
        Records.register(this);
        Extras.register(this);
    }

    /** Handles one call of a logged-in user, the holder of the request's token. */
    public interface UserCall {
        Object answer(Store.User user, Map<String, String> p);
    }

    public void on(String name, Call call) {
        calls.put(name, call);
    }

    /** Registers a call that refuses an unknown token. */
    public void onUser(String name, UserCall call) {
        on(name, p -> {
            Store.User user = store.user(p.get("token"));
            return user == null ? fail(401, "登录已失效，请重新登录") : call.answer(user, p);
        });
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e));
            }
        });
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (path.startsWith("/geocoder/v2/")) {
            send(exchange, 200, "application/json", gson.toJson(geocode(query(exchange.getRequestURI().getRawQuery()))));
            return;
        }
        if (path.startsWith("/pages/")) {
            String name = path.substring("/pages/".length());
            send(exchange, 200, "text/html; charset=utf-8",
                    "<html><head><meta charset=\"utf-8\"></head><body><h1>" + name + "</h1></body></html>");
            return;
        }
        String name = path.replaceAll("^/v1/|/$", "");
        Call call = calls.get(name);
        if (call == null) {
            send(exchange, 404, "text/plain", "no call " + name);
            return;
        }
        Map<String, String> p = fields(exchange);
        p.put("_host", host == null ? "127.0.0.1" : host);
        Object answer;
        synchronized (this) {
            answer = call.answer(p);
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer));
    }

    /** The fields of a form-encoded or JSON body, with those of the query. */
    private static Map<String, String> fields(HttpExchange exchange) throws IOException {
        Map<String, String> p = query(exchange.getRequestURI().getRawQuery());
        String body = read(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json") && !body.isEmpty()) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            p.putAll(query(body));
        }
        return p;
    }

    static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> p = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return p;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Baidu's reverse geocoder: the address of "location=lat,lng", built from the coordinates. */
    private static JsonObject geocode(Map<String, String> q) {
        String[] ll = q.getOrDefault("location", "0,0").split(",");
        double lat = Double.parseDouble(ll[0]);
        double lng = Double.parseDouble(ll[1]);
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lng", lng);
        JsonObject result = new JsonObject();
        result.add("location", location);
        result.addProperty("formatted_address", String.format(Locale.US, "%.5f,%.5f附近", lat, lng));
        result.addProperty("cityCode", (int) (Math.abs(lat) * 10 + Math.abs(lng)) % 400);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.add("result", result);
        return answer;
    }

    /** An answer of the app's server: status 200 with the data. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("status", 200);
        answer.put("message", "成功");
        answer.put("data", data);
        return answer;
    }

    /** An answer of the app's server that refuses the call. */
    public static Map<String, Object> fail(int status, String message) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        return answer;
    }
}
