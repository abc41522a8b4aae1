/*
 * Stand-in for the app's API server, which can't be had here: the backend behind NetworkModule's
 * API URL, the token refresh of RefreshTokenAuthenticator and the avatar upload of ImageUploader.
 * It runs in-process on a free 127.0.0.1 port, points the app's URL settings at itself and serves
 * the endpoints of LanvoviaApi with real logic on the data it is sent (Accounts, Events), starting
 * from seed.json beside this file. Errors are non-2xx replies with a JSON object body such as
 * {"detail":"text"}, which the app's interceptor turns into the message of an IOException.
 * A challenge's icon and logo are addresses of placeholder images that it serves itself: a disc in
 * the challenge's colour from the seed.
 */
package com.lanvovia.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ApiStubServer {
    static final String API_PATH = "/v3.3/";
    static final String UPLOAD_PATH = "/upload/base/";
    static final String IMAGE_PATH = "/images/";

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Accounts accounts;
    private final Events events;
    /** File name under IMAGE_PATH to its PNG. */
    private final Map<String, byte[]> images = new HashMap<>();
    /** The maintenance text, or null while there is no maintenance. */
    private String maintenance;

    private ApiStubServer() throws IOException {
        JsonObject seed = new JsonParser().parse(new InputStreamReader(
                ApiStubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        accounts = new Accounts(seed);
        events = new Events(seed, accounts);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        for (String id : accounts.challengeIds()) {
            JsonObject challenge = accounts.challenge(id);
            int colour = Integer.parseInt(challenge.remove("colour").getAsString(), 16);
            for (String field : new String[] {"icon", "logo"}) {
                String name = challenge.get(field).getAsString() + ".png";
                images.put(name, disc(colour));
                challenge.addProperty(field, root() + IMAGE_PATH.substring(1) + name);
            }
        }
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on a free port and points the app's three URL settings at it. */
    public static ApiStubServer start() {
        try {
            ApiStubServer server = new ApiStubServer();
            System.setProperty("lanvovia.api_url", server.baseUrl());
            System.setProperty("lanvovia.refresh_url", server.baseUrl() + "auth");
            System.setProperty("lanvovia.upload_url", server.root() + UPLOAD_PATH.substring(1));
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The API base URL, ending in "/", as NetworkModule's API_URL is laid out. */
    public String baseUrl() {
        return root() + API_PATH.substring(1);
    }

    /** With on=true, special/maintenance answers a blocking maintenance with this message. */
    public synchronized void setMaintenance(boolean on, String message) {
        maintenance = on ? message : null;
    }

    /** Adds an account that can log in with this email and password; returns its user id. */
    public synchronized String addUser(String email, String password, String firstName, String lastName) {
        return accounts.create(email, password, null, firstName, lastName, null).id;
    }

    /** Stores (or replaces) the user's forecast as the seed does, so a closed question scores it at once. */
    public synchronized void addForecast(String userId, String eventId, JsonObject answer) {
        events.forecast(accounts.find(userId), eventId, answer, true);
    }

    /** The token of the last link mailed to this address (confirmations, activation, reset), or null. */
    public synchronized String tokenSentTo(String email) {
        return accounts.mailbox.get(email.toLowerCase(Locale.ROOT));
    }

    /** Lets every access token handed out so far expire, as time would; refresh tokens stay valid. */
    public synchronized void expireAccessTokens() {
        accounts.accessTokens.clear();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith(IMAGE_PATH) && images.containsKey(path.substring(IMAGE_PATH.length()))) {
            byte[] png = images.get(path.substring(IMAGE_PATH.length()));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
            exchange.close();
            return;
        }
        int status = 200;
        JsonElement body;
        try {
            Request request = new Request(exchange);
            synchronized (this) {
                body = route(request);
            }
        } catch (ApiError e) {
            status = e.status;
            body = new JsonObject();
            body.getAsJsonObject().addProperty(e.key, e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            body = new JsonObject();
            body.getAsJsonObject().addProperty("detail", String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (body == null) {
            exchange.sendResponseHeaders(204, -1);
        } else {
            byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /** Answers one request; null means a reply without a body (204). */
    private JsonElement route(Request r) {
        if (r.path.equals(UPLOAD_PATH) && r.method.equals("POST")) {
            return upload(r);
        }
        if (!r.path.startsWith(API_PATH)) {
            throw new ApiError(404, "Not found.");
        }
        String path = r.path.substring(API_PATH.length());
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        switch (r.method + " " + path) {
            case "GET events": return events.feed(r, accounts.optionalUser(r));
            case "GET locations/countries": return accounts.countries();
            case "GET challenges": return accounts.challenges(accounts.optionalUser(r));
            case "GET ratings/top_all": return events.ratings(accounts.optionalUser(r), "true".equals(r.query("add_current_user")));
            case "GET statistics": return events.statistics(r.query("user_id") == null
                    ? accounts.user(r) : accounts.find(r.query("user_id")));
            case "GET statistics/history": return events.monthDetails(accounts.user(r), r.query("challenge_id"),
                    r.query("month"), r.query("size") == null ? Integer.MAX_VALUE : Integer.parseInt(r.query("size")));
            case "GET special/maintenance":
                if (maintenance == null) throw new ApiError(404, "No maintenance is going on.");
                JsonObject m = new JsonObject();
                m.addProperty("ui_block", 1);
                m.addProperty("description", maintenance);
                return m;
            case "POST auth/check_email": accounts.checkEmail(r.json()); return null;
            case "POST auth/check_password": accounts.checkPassword(r.json().get("password")); return null;
            case "POST auth/sign-up": return accounts.signUp(r.json());
            case "POST auth/login": return accounts.login(r.json());
            case "POST auth/social_login": return accounts.socialLogin(r.json());
            case "POST auth/refresh_token": return accounts.refresh(r.json());
            case "GET auth/current_user": return accounts.user(r).profile.deepCopy();
            case "PATCH auth/current_user": return accounts.update(accounts.user(r), r.json());
            case "POST auth/send_confirmation_token": return accounts.sendConfirmation(accounts.user(r), r.json());
            case "POST auth/sensitive_data": return accounts.changeSensitiveData(accounts.user(r), r.json());
            case "POST auth/export_user_data": return accounts.exportData(accounts.user(r));
            case "POST auth/reset_password_send_mail": return accounts.sendResetPasswordMail(r.json());
            case "DELETE auth/delete_user": accounts.delete(accounts.user(r), r.query("token")); return null;
            default: break;
        }
        String[] part = path.split("/");
        if (r.method.equals("POST") && part.length == 2 && part[0].equals("answers")) {
            return events.forecast(accounts.user(r), part[1], r.json(), false);
        }
        if (r.method.equals("GET") && part.length == 2 && part[0].equals("events")) {
            return events.event(part[1], accounts.optionalUser(r));
        }
        if (r.method.equals("POST") && part.length == 3 && path.startsWith("auth/activate/")) {
            return accounts.activate(part[2]);
        }
        if (r.method.equals("POST") && part.length == 3 && part[0].equals("challenges") && part[2].equals("participate")) {
            return accounts.participate(accounts.user(r), part[1], r.json());
        }
        throw new ApiError(404, "Not found.");
    }

    /**
     * The multipart upload: it needs the public key field and a non-empty file part, and names
     * the file by its content.
     */
    private JsonElement upload(Request r) {
        String type = r.contentType == null ? "" : r.contentType;
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || at < 0) {
            throw new ApiError(400, "A multipart form is expected.");
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "");
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        Map<String, String> parts = new HashMap<>();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headersEnd < 0 || nameAt < 0 || nameAt > headersEnd) continue;
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String content = part.substring(headersEnd + 4);
            parts.put(name, content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content);
        }
        if (parts.get("UPLOADCARE_PUB_KEY") == null || parts.get("UPLOADCARE_PUB_KEY").isEmpty()) {
            throw new ApiError(403, "UPLOADCARE_PUB_KEY is required.");
        }
        if (parts.get("file") == null || parts.get("file").isEmpty()) {
            throw new ApiError(400, "No file was sent.");
        }
        JsonObject file = new JsonObject();
        file.addProperty("file", UUID.nameUUIDFromBytes(parts.get("file").getBytes(StandardCharsets.ISO_8859_1)).toString());
        return file;
    }

    /** A 64-pixel PNG: a disc of this colour on a transparent ground. */
    private static byte[] disc(int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream rows = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < 64; y++) {
                rows.write(0); // filter: none
                for (int x = 0; x < 64; x++) {
                    boolean inside = (x - 31.5) * (x - 31.5) + (y - 31.5) * (y - 31.5) <= 31 * 31;
                    rows.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb, (byte) (inside ? 255 : 0)});
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        // 8-bit RGBA, no interlace
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(64).putInt(64).put(new byte[] {8, 6, 0, 0, 0}).array());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(name);
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- shared helpers ----

    static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** Reads the app's date form, or a plain day; null when it is neither. */
    static Date parseDate(String text) {
        SimpleDateFormat format = new SimpleDateFormat(text.contains("T") ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** A refused request: the status and the body {key: message}. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String key;

        ApiError(int status, String message) {
            this(status, "detail", message);
        }

        ApiError(int status, String key, String message) {
            super(message);
            this.status = status;
            this.key = key;
        }
    }

    static final class Request {
        final String method;
        final String path;
        final String contentType;
        final String bearer;
        final byte[] body;
        final Map<String, List<String>> query;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            bearer = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            body = exchange.getRequestBody().readAllBytes();
            query = decode(exchange.getRequestURI().getRawQuery());
        }

        String query(String key) {
            List<String> values = query.get(key);
            return values == null ? null : values.get(0);
        }

        /** The body as a JSON object: a JSON body as sent, a form with each field as a string. */
        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8);
            JsonObject result = new JsonObject();
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                for (Map.Entry<String, List<String>> field : decode(text).entrySet()) {
                    result.addProperty(field.getKey(), field.getValue().get(0));
                }
                return result;
            }
            if (text.trim().isEmpty()) return result;
            try {
                return new JsonParser().parse(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(400, "The body is not a JSON object.");
            }
        }

        private static Map<String, List<String>> decode(String encoded) {
            Map<String, List<String>> result = new HashMap<>();
            if (encoded == null) return result;
            for (String pair : encoded.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                result.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
            return result;
        }
    }
}
