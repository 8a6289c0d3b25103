/*
 * Serves the SDK's HTTP calls from one synchronized handler, so requests, markPaid and account
 * work on the shared maps one at a time. A request body is read as a URL-encoded form, and its
 * appId and gameId must match the configuration before anything else runs. The call order is
 * fixed: /v1/inits hands out an access token; every later call must carry that token; and the
 * role, pay, real-name and playtime calls also need a login token from /v1/users/login. Daily
 * playtime is capped by the configured limit for the account's age type and resets when the date
 * changes. Paths under /pay/ skip these checks and serve the order page from the query string
 * instead.
 */
package platform;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the game platform's server, on 127.0.0.1. It knows the games in its configuration
 * file and keeps accounts, roles, orders and report events in memory while it runs. Each reply is
 * {code, message, data}: code 0 with data the reply's JSON, AES-encrypted with the app key's first
 * 16 characters, or a refusal's code and message. Its pay page is a billing stand-in: an order
 * stays unpaid unless markPaid is called.
 */
public class PlatformServer {

    private final Properties config = new Properties();
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> loginTokens = new HashMap<>();
    private final Map<String, Map<String, String>> orders = new HashMap<>();
    /** Attribution events per app id. */
    public final Map<String, List<Map<String, String>>> events = new HashMap<>();

    /** One account; roles per server id, then per role id. */
    public static class Account {
        public String userId;
        String userName;
        String password;
        public int age;
        public int ageType = -1;
        public String birthday = "";
        public int onlineTime;
        LocalDate onlineDay = LocalDate.now();
        public final Map<String, Map<String, Map<String, String>>> roles = new HashMap<>();
    }

    /** A refused request: its code and message go back to the SDK. */
    private static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        PlatformServer server = new PlatformServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/platform.properties");
        System.out.println("platform stand-in on " + server.baseUrl());
    }

    public PlatformServer(int port, String configPath) throws IOException {
        try (InputStream in = new FileInputStream(configPath)) {
            config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A test's own call: the order is paid, and its page sends the player on with success. */
    public synchronized void markPaid(String orderId) {
        orders.get(orderId).put("paid", "1");
    }

    public synchronized Account account(String userName) {
        for (Account account : accounts.values()) {
            if (account.userName.equals(userName)) {
                return account;
            }
        }
        return null;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/pay/")) {
            payPage(exchange, path, form(exchange.getRequestURI().getRawQuery()));
            return;
        }
        Map<String, String> in = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String appId = in.getOrDefault("appId", "");
        Map<String, Object> reply = new LinkedHashMap<>();
        Map<String, Object> data = new LinkedHashMap<>();
        try {
            if (config.getProperty("app." + appId + ".key") == null || !config.getProperty("app." + appId + ".gameId").equals(in.get("gameId"))) {
                throw new Refusal(1001, "应用不存在");
            }
            if (path.equals("/v1/inits")) {
                init(appId, data);
            } else if (!appId.equals(accessTokens.get(in.get("accessToken")))) {
                throw new Refusal(1002, "accessToken无效");
            } else {
                route(path, appId, in, data);
            }
            reply.put("code", 0);
            reply.put("message", "ok");
            reply.put("data", encrypt(config.getProperty("app." + appId + ".key").substring(0, 16), gson.toJson(data)));
        } catch (Refusal refusal) {
            reply.put("code", refusal.code);
            reply.put("message", refusal.getMessage());
        }
        send(exchange, 200, "application/json", gson.toJson(reply));
    }

    private void init(String appId, Map<String, Object> data) {
        String token = UUID.randomUUID().toString();
        accessTokens.put(token, appId);
        String app = "app." + appId + ".";
        data.put("accessToken", token);
        data.put("isDebug", false);
        data.put("payReport", Boolean.parseBoolean(config.getProperty(app + "payReport", "false")));
        data.put("ttAppName", config.getProperty(app + "ttAppName", ""));
        data.put("ttAppId", config.getProperty(app + "ttAppId", "0"));
        data.put("ttOpen", Integer.parseInt(config.getProperty(app + "ttOpen", "0")));
        data.put("ttType", Integer.parseInt(config.getProperty(app + "ttType", "0")));
    }

    private void route(String path, String appId, Map<String, String> in, Map<String, Object> data) throws Refusal {
        String userName = in.getOrDefault("userName", "");
        switch (path) {
            case "/v1/users": {
                if (userName.isEmpty() || in.getOrDefault("password", "").isEmpty()) {
                    throw new Refusal(1003, "账号和密码不能为空");
                }
                if (accounts.containsKey(appId + "/" + userName)) {
                    throw new Refusal(1004, "账号已存在");
                }
                Account account = new Account();
                account.userId = String.valueOf(100000 + accounts.size() + 1);
                account.userName = userName;
                account.password = in.get("password");
                accounts.put(appId + "/" + userName, account);
                data.put("userId", account.userId);
                data.put("userName", userName);
                data.put("password", account.password);
                return;
            }
            case "/v1/users/login": {
                Account account = accounts.get(appId + "/" + userName);
                if (account == null) {
                    throw new Refusal(1005, "账号不存在");
                }
                if (!account.password.equals(in.get("password"))) {
                    throw new Refusal(1006, "密码错误");
                }
                String token = UUID.randomUUID().toString();
                loginTokens.put(token, account);
                data.put("userId", account.userId);
                data.put("userName", account.userName);
                data.put("loginToken", token);
                data.put("serverTime", System.currentTimeMillis() / 1000);
                data.put("isRealName", account.ageType == -1 ? "0" : "1");
                data.put("accountType", "1");
                data.put("isBinding", "0");
                data.put("age", account.age);
                data.put("ageType", account.ageType);
                data.put("birthday", account.birthday);
                for (String flag : new String[]{"openRealName", "isForceRealName", "openAntiAddiction", "openBeatReport"}) {
                    data.put(flag, Boolean.parseBoolean(config.getProperty(flag)));
                }
                data.put("beatReportGap", Integer.parseInt(config.getProperty("beatReportGap")));
                data.put("limitLoginTime", limit(account));
                data.put("onlineTime", onlineToday(account));
                return;
            }
            case "/report-log": {
                List<Map<String, String>> log = events.computeIfAbsent(appId, k -> new ArrayList<>());
                log.add(in);
                return;
            }
            case "/v1/limit":
                data.put("content", config.getProperty("rule"));
                return;
            default:
                loggedIn(path, user(in), in, data);
        }
    }

    /** The requests that need a login token. */
    private void loggedIn(String path, Account account, Map<String, String> in, Map<String, Object> data) throws Refusal {
        switch (path) {
            case "/v1/game-role/receive": {
                Map<String, Map<String, String>> roles = account.roles.computeIfAbsent(in.get("serverId"), k -> new HashMap<>());
                Map<String, String> role = roles.get(in.get("gameRoleId"));
                if (role == null || "1".equals(in.get("upLoadType"))) {
                    roles.put(in.get("gameRoleId"), in);
                } else {
                    role.putAll(in);
                }
                return;
            }
            case "/v1/pays/xing-wan": {
                int amount;
                try {
                    amount = Integer.parseInt(in.getOrDefault("amount", ""));
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                if (amount <= 0) {
                    throw new Refusal(1008, "金额无效");
                }
                String orderId = "P" + (orders.size() + 1) + System.currentTimeMillis() % 100000;
                Map<String, String> order = new HashMap<>(in);
                order.put("userId", account.userId);
                orders.put(orderId, order);
                data.put("pay", baseUrl() + "/pay/page?order=" + orderId);
                data.put("call", "/pay/call");
                data.put("refererUrl", baseUrl() + "/");
                data.put("message", "");
                return;
            }
            case "/v1/users/real-name":
                realName(account, in.getOrDefault("realName", ""), in.getOrDefault("idNumber", ""), data);
                return;
            case "/v1/users/report-user-info": {
                int total = onlineToday(account) + Integer.parseInt(in.getOrDefault("onlineTime", "0"));
                if (total > limit(account)) {
                    throw new Refusal(1010, "今日游戏时间已用完");
                }
                account.onlineTime = total;
                return;
            }
            default:
                throw new Refusal(404, "接口不存在: " + path);
        }
    }

    /**
     * An 18-character number: 6 digits of region, the birth date as yyyyMMdd, 3 digits, then a
     * digit or X. Birthday, age and age type are worked out from it and kept on the account.
     */
    private void realName(Account account, String name, String number, Map<String, Object> data) throws Refusal {
        LocalDate birth;
        try {
            if (name.isEmpty() || !number.matches("\\d{17}[\\dXx]")) {
                throw new IllegalArgumentException();
            }
            birth = LocalDate.parse(number.substring(6, 14), DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
        } catch (RuntimeException e) {
            throw new Refusal(1009, "身份证号码无效");
        }
        if (birth.isAfter(LocalDate.now())) {
            throw new Refusal(1009, "身份证号码无效");
        }
        account.age = Period.between(birth, LocalDate.now()).getYears();
        account.ageType = account.age >= 18 ? 0 : account.age >= 16 ? 3 : account.age >= 8 ? 2 : 1;
        account.birthday = birth.toString();
        data.put("openRealName", Boolean.parseBoolean(config.getProperty("openRealName")));
        data.put("isRealName", "1");
        data.put("age", account.age);
        data.put("ageType", account.ageType);
        data.put("birthday", account.birthday);
    }

    private Account user(Map<String, String> in) throws Refusal {
        Account account = loginTokens.get(in.get("loginToken"));
        if (account == null) {
            throw new Refusal(1007, "请先登录");
        }
        return account;
    }

    private int limit(Account account) {
        return Integer.parseInt(config.getProperty("limit." + account.ageType));
    }

    private int onlineToday(Account account) {
        if (!account.onlineDay.equals(LocalDate.now())) {
            account.onlineDay = LocalDate.now();
            account.onlineTime = 0;
        }
        return account.onlineTime;
    }

    /**
     * The pay page shows the order, unpaid, with a close link; once paid it sends the player to
     * the call url with the success status.
     */
    private void payPage(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        Map<String, String> order = orders.get(query.get("order"));
        if (order == null) {
            send(exchange, 404, "text/plain", "no such order");
            return;
        }
        String call = baseUrl() + "/pay/call?order=" + query.get("order") + "&status=";
        if (path.equals("/pay/page") && order.containsKey("paid")) {
            exchange.getResponseHeaders().set("Location", call + "1");
            send(exchange, 302, "text/plain", "paid");
        } else if (path.equals("/pay/page")) {
            send(exchange, 200, "text/html; charset=utf-8", "<html><body><h3>" + order.get("goodsName") + "</h3><p>金额：" + order.get("amount")
                    + "</p><p>待支付</p><a href=\"" + call + "99\">关闭</a></body></html>");
        } else {
            send(exchange, 200, "text/plain; charset=utf-8", order.containsKey("paid") ? "paid" : "unpaid");
        }
    }

    private static String encrypt(String key, String json) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
