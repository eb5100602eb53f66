// Stand-in for the app's backend (the real server can't be had): a small HTTP server on this machine that
// speaks the app's wire protocol (RSA + AES envelope, POST per path under /sxzs-api/) and answers each
// endpoint from the JSON data files in stubs/backend/data. Its RSA key pair was made for it; the app holds
// the certificate as the asset uen.cer.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Each data file maps an endpoint path (e.g. "user/main/login") to an answer (a key with a plain text value is a note):
 * <ul>
 * <li>{"result": ...} — the result; a list result is paged by the request's page (pageNumber from 0, as the app counts,
 * or from "firstPage" where an endpoint counts otherwise);</li>
 * <li>{"error": {"code": ..., "message": ...}} — a business error;</li>
 * <li>{"cases": [{"if": {"body.phone": "1380..."}, ...answer}, ..., {...answer}]} — the first case whose
 * "if" fields (dotted paths into the request JSON) all equal the request's, or the last case without "if".</li>
 * </ul>
 * Tests may replace an answer with {@link #answer} and read what reached the server with {@link #requests}.
 */
public final class StandInBackend {
    public static final String SUCCESS = "0000";
    private static final byte[] IV = Base64.getDecoder().decode("hmDYCOhVRrmrkD2znXgRbw==");

    private final Gson gson = new Gson();
    private final Map<String, JsonObject> answers = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> overrides = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final PrivateKey privateKey;
    private final HttpServer server;

    /** One request as the server read it: its path and its decrypted JSON (meta, body, page). */
    public static final class Request {
        public final String path;
        public final JsonObject json;

        Request(String path, JsonObject json) {
            this.path = path;
            this.json = json;
        }

        public JsonObject body() {
            JsonElement body = json.get("body");
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    public StandInBackend(File dir, int port) throws IOException, GeneralSecurityException {
        String pem = new String(Files.readAllBytes(new File(dir, "private-key.pem").toPath()), StandardCharsets.US_ASCII)
                .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
        File[] files = new File(dir, "data").listFiles((d, name) -> name.endsWith(".json"));
        Arrays.sort(files);
        for (File file : files) {
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                if (entry.getValue().isJsonObject()) {
                    answers.put(entry.getKey(), entry.getValue().getAsJsonObject());
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sxzs-api/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Replaces the answer of one path until {@link #reset()}. */
    public void answer(String path, String answerJson) {
        overrides.put(path, JsonParser.parseString(answerJson).getAsJsonObject());
    }

    /** Drops the replaced answers and the recorded requests. */
    public void reset() {
        overrides.clear();
        requests.clear();
    }

    public List<Request> requests(String path) {
        List<Request> list = new ArrayList<>();
        for (Request request : requests) {
            if (request.path.equals(path)) {
                list.add(request);
            }
        }
        return list;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/sxzs-api/".length());
        byte[] out;
        int status = 200;
        try {
            JsonObject request = decrypt(new String(readAll(exchange), StandardCharsets.UTF_8));
            requests.add(new Request(path, request));
            out = encrypt(gson.toJson(respond(path, request))).getBytes(StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            status = 400;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/x-json;charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        return exchange.getRequestBody().readAllBytes();
    }

    JsonObject respond(String path, JsonObject request) {
        JsonObject answer = overrides.containsKey(path) ? overrides.get(path) : answers.get(path);
        JsonObject response = new JsonObject();
        if (answer == null) {
            return error(response, "apperr.404", "接口不存在：" + path);
        }
        int first = answer.has("firstPage") ? answer.get("firstPage").getAsInt() : 0;
        answer = pick(answer, request);
        if (answer.has("error")) {
            JsonObject err = answer.getAsJsonObject("error");
            return error(response, err.get("code").getAsString(), err.get("message").getAsString());
        }
        response.add("meta", meta(SUCCESS, "成功"));
        JsonElement result = answer.get("result");
        JsonElement page = request.get("page");
        if (result != null && result.isJsonArray() && page != null && page.isJsonObject()) {
            JsonArray all = result.getAsJsonArray();
            int number = Math.max(first, page.getAsJsonObject().get("pageNumber").getAsInt());
            int size = Math.max(1, page.getAsJsonObject().get("pageSize").getAsInt());
            JsonArray slice = new JsonArray();
            for (int i = (number - first) * size; i < Math.min(all.size(), (number - first + 1) * size); i++) {
                slice.add(all.get(i));
            }
            JsonObject responsePage = new JsonObject();
            responsePage.addProperty("pageNumber", number);
            responsePage.addProperty("totalPages", (all.size() + size - 1) / size);
            responsePage.addProperty("totalElements", all.size());
            response.add("result", slice);
            response.add("page", responsePage);
        } else {
            response.add("result", result);
        }
        return response;
    }

    private static JsonObject pick(JsonObject answer, JsonObject request) {
        if (!answer.has("cases")) {
            return answer;
        }
        for (JsonElement element : answer.getAsJsonArray("cases")) {
            JsonObject candidate = element.getAsJsonObject();
            if (!candidate.has("if") || matches(candidate.getAsJsonObject("if"), request)) {
                return candidate;
            }
        }
        return new JsonObject();
    }

    private static boolean matches(JsonObject conditions, JsonObject request) {
        for (Map.Entry<String, JsonElement> condition : conditions.entrySet()) {
            JsonElement value = request;
            for (String key : condition.getKey().split("\\.")) {
                value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(key) : null;
            }
            if (value == null || !value.equals(condition.getValue())) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject error(JsonObject response, String code, String message) {
        response.add("meta", meta(code, message));
        return response;
    }

    private static JsonObject meta(String code, String message) {
        JsonObject meta = new JsonObject();
        meta.addProperty("code", code);
        meta.addProperty("message", message);
        return meta;
    }

    /** Body = Base64(RSA(aesKey) with the app's public key, then AES/CBC of the JSON). */
    private JsonObject decrypt(String text) throws GeneralSecurityException {
        byte[] all = Base64.getDecoder().decode(text.trim());
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] key = rsa.doFinal(Arrays.copyOfRange(all, 0, 256));
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
        byte[] json = aes.doFinal(Arrays.copyOfRange(all, 256, all.length));
        return JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The server's answer: a new AES key encrypted with the private key (the app decrypts it with the public one). */
    private String encrypt(String json) throws GeneralSecurityException {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, privateKey);
        byte[] block = rsa.doFinal(key);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
        byte[] body = aes.doFinal(json.getBytes(StandardCharsets.UTF_8));
        byte[] all = Arrays.copyOf(block, block.length + body.length);
        System.arraycopy(body, 0, all, block.length, body.length);
        return Base64.getEncoder().encodeToString(all);
    }

    /** Starts the server from the command line: [port] (default 8088), data from sxzs.backend.dir or stubs/backend. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        StandInBackend backend = new StandInBackend(new File(System.getProperty("sxzs.backend.dir", "stubs/backend")), port);
        System.out.println("Stand-in backend on http://127.0.0.1:" + backend.getPort() + "/sxzs-api/");
        Thread.currentThread().join();
    }
}
