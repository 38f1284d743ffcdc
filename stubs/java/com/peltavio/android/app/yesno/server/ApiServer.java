// Stands in for the YesNo API server: an in-memory HTTP server on 127.0.0.1 (the JDK's HttpServer and
// Gson) that answers every method of io/YesNoAPI at POST /<methodName> with the JSON of the app's
// io/request and io/response classes. The session is the API-UUID header that verifyPhone hands out;
// an authenticated method without a known one answers 403. Uploaded files: PUT and GET /files/<key>.
package com.peltavio.android.app.yesno.server;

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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final HttpServer http;
    private Store store;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Gson gson = new Gson();

    private ApiServer(HttpServer http) {
        this.http = http;
        this.store = new Store(url());
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static ApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ApiServer server = new ApiServer(http);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("YesNo API stand-in listening on " + server.url());
    }

    /** Forgets every account, question, thread, place and file; ids keep counting, so none is given twice. */
    public synchronized void reset() {
        store = new Store(url());
        files.clear();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code the last login of this phone number sent, or null. */
    public synchronized Integer smsCode(String phone) {
        Store.Account account = store.byPhone(phone);
        return account != null ? account.code : null;
    }

    /** Signs the phone number in as login and verifyPhone do and returns the API-UUID session. */
    public synchronized String signIn(String phone) {
        store.login(phone);
        return store.verify(phone, store.byPhone(phone).code);
    }

    /** Adds a location that getLocations reports for points within radius kilometres of it. */
    public synchronized void addLocation(int id, String name, double latitude, double longitude, double radius, Long parentId) {
        store.locations.put(id, new Store.Place(id, name, latitude, longitude, radius, parentId));
    }

    /** The profile of the account with this phone number as getProfile answers it, or null. */
    public synchronized JsonObject profile(String phone) {
        Store.Account account = store.byPhone(phone);
        return account != null ? store.profileJson(account) : null;
    }

    /** Every question, as its author sees it (answers under "responses"). */
    public synchronized List<JsonObject> questions() {
        List<JsonObject> list = new ArrayList<>();
        for (Store.Ask q : store.questions.values()) {
            list.add(store.questionJson(q, store.accounts.get(q.authorId), "my_questions"));
        }
        return list;
    }

    /** Every message of every thread, oldest first. */
    public synchronized List<JsonObject> messages() {
        List<JsonObject> list = new ArrayList<>();
        for (Store.Chat chat : store.threads.values()) {
            for (Store.Msg message : chat.messages) {
                list.add(store.messageJson(message));
            }
        }
        return list;
    }

    /** The bytes uploaded under this key, or null. */
    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            byte[] body = read(exchange.getRequestBody());
            if (path.startsWith("/files/")) {
                String key = path.substring("/files/".length());
                if (method.equals("PUT")) {
                    synchronized (this) {
                        files.put(key, body);
                    }
                    send(exchange, 200, new byte[0], "text/plain");
                } else {
                    byte[] data = file(key);
                    String type = key.endsWith(".png") ? "image/png" : "image/jpeg";
                    send(exchange, data != null ? 200 : 404, data != null ? data : new byte[0], type);
                }
                return;
            }
            if (!method.equals("POST")) {
                sendJson(exchange, 405, error("POST only"));
                return;
            }
            String name = path.substring(1);
            JsonObject request = body.length == 0 ? new JsonObject()
                    : new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject response;
            synchronized (this) {
                Store.Account account = store.sessions.containsKey(exchange.getRequestHeaders().getFirst("API-UUID"))
                        ? store.accounts.get(store.sessions.get(exchange.getRequestHeaders().getFirst("API-UUID"))) : null;
                if (account == null && !name.equals("login") && !name.equals("verifyPhone")) {
                    sendJson(exchange, 403, error("Unknown or missing API-UUID"));
                    return;
                }
                JsonElement result = store.call(name, request, account);
                response = new JsonObject();
                response.addProperty("timestamp", format(new Date()));
                response.add("result", result);
            }
            sendJson(exchange, 200, response);
        } catch (ApiError e) {
            sendJson(exchange, e.status, error(e.getMessage()));
        } catch (RuntimeException e) {
            sendJson(exchange, 400, error(String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private JsonObject error(String message) {
        JsonObject object = new JsonObject();
        object.addProperty("error", message);
        return object;
    }

    private void sendJson(HttpExchange exchange, int status, JsonObject json) throws IOException {
        send(exchange, status, gson.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange exchange, int status, byte[] data, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static String format(Date date) {
        return date != null ? new SimpleDateFormat(DATE_FORMAT).format(date) : null;
    }

    static Date parse(String text, String pattern) {
        try {
            return text != null ? new SimpleDateFormat(pattern).parse(text) : null;
        } catch (ParseException e) {
            throw new ApiError(400, "Bad date: " + text);
        }
    }

    /** A request the server refuses, with its HTTP status. */
    static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

}
