// Stand-in for the app's backend: a small HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1
// that serves the app's api/... calls with state of its own, kept in memory: accounts (register,
// log in, change password, VIP), saved feedback contacts, the config from /backend/config.json and
// the VIP plans from /backend/vip_prices.json. Form fields come as an
// application/x-www-form-urlencoded POST body or as a GET query. Replies are the JSON the app's
// models read: code 200 on success, 1 for an account that exists, 0 with a msg otherwise.
// Start: BackendServer.start(port) (0 = any free port), or main [port] (default 8086).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject config;
    private final JsonArray vipPrices;
    /** username -> account fields (pwd is the md5 the app sends). */
    private final Map<String, Map<String, Object>> accounts = new HashMap<>();
    private final List<Map<String, String>> contacts = new ArrayList<>();

    private BackendServer(HttpServer server) {
        this.server = server;
        this.config = readJson("/backend/config.json").getAsJsonObject();
        this.vipPrices = readJson("/backend/vip_prices.json").getAsJsonArray();
        this.executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.createContext("/api/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts the server on 127.0.0.1:port; port 0 takes a free one (see port()). */
    public static BackendServer start(int port) {
        try {
            HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            BackendServer backend = new BackendServer(httpServer);
            httpServer.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The feedback saved through api/saveContact, oldest first (fields as sent). */
    public synchronized List<Map<String, String>> contacts() {
        return Collections.unmodifiableList(new ArrayList<>(contacts));
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
        BackendServer backend = start(port);
        System.out.println("backend stand-in on http://127.0.0.1:" + backend.port() + "/");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring("/api/".length());
            Map<String, String> form = parseForm(exchange);
            Map<String, Object> reply;
            synchronized (this) {
                reply = answer(name, form);
            }
            byte[] body = reply == null ? "{\"code\":404,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8)
                    : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private Map<String, Object> answer(String name, Map<String, String> form) {
        switch (name) {
            case "queryConfigByKey":
                return queryConfigByKey(form.get("key"));
            case "getPolicy": {
                Map<String, Object> obj = new LinkedHashMap<>();
                obj.put("privContent", config.get("policy").getAsString());
                return reply(200, "success", obj);
            }
            case "doRegister":
                return doRegister(form);
            case "dologin":
                return doLogin(form.get("username"), form.get("pwd"));
            case "updatePsw":
                return updatePsw(form.get("username"), form.get("oldPsw"), form.get("newPsw"));
            case "queryVipPriceByKey":
                return reply(200, "success", GSON.fromJson(vipPrices, List.class));
            case "updateVip":
                return updateVip(form);
            case "saveContact":
                contacts.add(form);
                return reply(200, "success", null);
            default:
                return null;
        }
    }

    private Map<String, Object> queryConfigByKey(String key) {
        JsonObject configs = config.getAsJsonObject("configs");
        if (key == null || !configs.has(key)) {
            return reply(0, "no config for this key", null);
        }
        JsonObject entry = configs.getAsJsonObject(key);
        Map<String, Object> reply = reply(200, "success", GSON.fromJson(entry.get("obj"), Map.class));
        reply.put("closeAd", entry.get("closeAd").getAsInt());
        reply.put("vacation", entry.get("vacation").getAsInt());
        return reply;
    }

    private Map<String, Object> doRegister(Map<String, String> form) {
        String username = form.get("username");
        String pwd = form.get("pwd");
        if (isEmpty(username) || isEmpty(pwd)) {
            return reply(0, "账号或密码不能为空", null);
        }
        if (accounts.containsKey(username)) {
            return reply(1, "账号已存在", null);
        }
        Map<String, Object> account = new LinkedHashMap<>();
        String now = now();
        account.put("appid", form.get("appid"));
        account.put("username", username);
        account.put("nickName", isEmpty(form.get("nickName")) ? username : form.get("nickName"));
        account.put("loginType", form.get("loginType"));
        account.put("isVip", 0);
        account.put("createDate", now);
        account.put("updateDate", now);
        account.put("pwd", pwd);
        accounts.put(username, account);
        return reply(200, "注册成功", user(account));
    }

    private Map<String, Object> doLogin(String username, String pwd) {
        Map<String, Object> account = username == null ? null : accounts.get(username);
        if (account == null) {
            return reply(0, "账号不存在", null);
        }
        if (!account.get("pwd").equals(pwd)) {
            return reply(0, "密码错误", null);
        }
        return reply(200, "登录成功", user(account));
    }

    private Map<String, Object> updatePsw(String username, String oldPsw, String newPsw) {
        Map<String, Object> account = username == null ? null : accounts.get(username);
        if (account == null) {
            return reply(0, "账号不存在", null);
        }
        if (!account.get("pwd").equals(oldPsw)) {
            return reply(0, "原密码错误", null);
        }
        if (isEmpty(newPsw)) {
            return reply(0, "新密码不能为空", null);
        }
        account.put("pwd", newPsw);
        account.put("updateDate", now());
        return reply(200, "密码修改成功", user(account));
    }

    private Map<String, Object> updateVip(Map<String, String> form) {
        Map<String, Object> account = form.get("username") == null ? null : accounts.get(form.get("username"));
        if (account == null) {
            return reply(0, "账号不存在", null);
        }
        if (!account.get("pwd").equals(form.get("psw"))) {
            return reply(0, "密码错误", null);
        }
        account.put("isVip", 1);
        account.put("vipType", form.get("vipType"));
        account.put("orderNo", form.get("orderNo"));
        account.put("updateDate", now());
        return reply(200, "会员开通成功", user(account));
    }

    /** The account as the app's User reads it (without the password). */
    private static Map<String, Object> user(Map<String, Object> account) {
        Map<String, Object> user = new LinkedHashMap<>(account);
        user.remove("pwd");
        return user;
    }

    private static Map<String, Object> reply(int code, String msg, Object obj) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        if (obj != null) {
            reply.put("obj", obj);
        }
        return reply;
    }

    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        parseInto(form, exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())
                && (type == null || type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded"))) {
            try (InputStream in = exchange.getRequestBody()) {
                parseInto(form, new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void parseInto(Map<String, String> form, String encoded) {
        if (isEmpty(encoded)) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static com.google.gson.JsonElement readJson(String resource) {
        InputStream in = BackendServer.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException("missing class path resource " + resource);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
