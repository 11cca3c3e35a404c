package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on loopback that keeps
 * its users, mission records and withdrawals in memory while it runs and computes every reply
 * from them. Paths and parameters are the ones the app's RestManager sends. Every reply carries
 * the HTTP Date header that the app's time check reads. Start with start(0), point the app's
 * "ap_host_url" setting at url(), stop with stop().
 */
public final class StandInServer {

    /** Coins per yuan when withdrawing. */
    static final int COINS_PER_YUAN = 10000;

    private final Map<String, Account> usersById = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;
    private int nextId = 1;

    static final class Account {
        String id;
        String name;
        String deviceId;
        String openId;
        String appId;
        String installedAt;
        int coin;
        String lastCheckInDay;
        final Map<String, Claim> claims = new HashMap<>();
        final Map<String, Claim> claimsById = new HashMap<>();
        final List<JsonObject> withdrawals = new ArrayList<>();
        final List<String> withdrawnMissions = new ArrayList<>();
    }

    static final class Claim {
        String id;
        int coin;
        boolean multiplied;
    }

    public synchronized StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL for the app's ap_host_url setting, e.g. http://127.0.0.1:8080 */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        int status = 200;
        try {
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            reply = route(exchange.getRequestURI().getPath(), params);
            if (reply == null) {
                status = 404;
                reply = error(-404, "not found");
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = error(-500, String.valueOf(e));
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JsonObject route(String path, Map<String, String> p) {
        switch (path) {
            case "/":
                return ok(null);
            case "/app_login/api/v1/visitor_login":
                return visitorLogin(p);
            case "/app_login/api/v1/user_info":
                return userInfo(p);
            case "/app_login/api/v1/wechat_login":
                return wechatLogin(p);
            case "/app_login/api/v1/bind_wechat":
                return bindWechat(p);
            case "/mission/api/v1/submit":
                return submitMission(p);
            case "/mission/api/v1/multiply":
                return multiply(p);
            case "/withdraw/api/v1/request_withdraw":
                return requestWithdraw(p);
            case "/withdraw/api/v1/get_info":
                return withdrawInfo(p);
            default:
                return null;
        }
    }

    private JsonObject visitorLogin(Map<String, String> p) {
        String deviceId = p.get("device_id");
        if (deviceId == null) {
            return error(-1, "缺少设备号");
        }
        for (Account account : usersById.values()) {
            if (deviceId.equals(account.deviceId)) {
                return ok(user(account));
            }
        }
        Account account = newAccount("游客");
        account.deviceId = deviceId;
        account.installedAt = p.get("installed_at");
        return ok(user(account));
    }

    private JsonObject userInfo(Map<String, String> p) {
        Account account = usersById.get(p.get("user_id"));
        return account == null ? error(-1, "用户不存在") : ok(user(account));
    }

    private JsonObject wechatLogin(Map<String, String> p) {
        String openId = openIdOf(p.get("code"));
        if (openId == null) {
            return error(-1, "微信授权失败");
        }
        Account visitor = null;
        for (Account account : usersById.values()) {
            if (openId.equals(account.openId)) {
                return ok(user(account));
            }
            if (account.openId == null && account.deviceId != null && account.deviceId.equals(p.get("device_id"))) {
                visitor = account;
            }
        }
        // A visitor moving on to WeChat keeps the device's account.
        Account account = visitor != null ? visitor : newAccount("微信用户");
        account.openId = openId;
        account.appId = p.get("app_id");
        return ok(user(account));
    }

    private JsonObject bindWechat(Map<String, String> p) {
        Account account = usersById.get(p.get("user_id"));
        String openId = openIdOf(p.get("code"));
        if (account == null || openId == null) {
            return error(-1, account == null ? "用户不存在" : "微信授权失败");
        }
        for (Account other : usersById.values()) {
            if (other != account && openId.equals(other.openId)) {
                return error(-9, "该微信已绑定其他账号");
            }
        }
        account.openId = openId;
        account.appId = p.get("app_id");
        return ok(user(account));
    }

    /**
     * Credits a mission's coins once per mission key; check-in missions once a day (-8), any
     * other repeat is refused with -7.
     */
    private JsonObject submitMission(Map<String, String> p) {
        Account account = usersById.get(p.get("user_id"));
        String key = p.get("mission_key");
        int coin = toInt(p.get("coin"));
        if (account == null || key == null || coin < 0) {
            return error(-1, account == null ? "用户不存在" : "参数错误");
        }
        String today = LocalDate.now().toString();
        boolean checkIn = key.startsWith("checkin_");
        if (checkIn && today.equals(account.lastCheckInDay)) {
            return error(-8, "今日已签到");
        }
        if (!checkIn && account.claims.containsKey(key)) {
            return error(-7, "该奖励已领取");
        }
        if (checkIn) {
            account.lastCheckInDay = today;
        }
        Claim claim = new Claim();
        claim.id = "r" + (nextId++);
        claim.coin = coin;
        account.claims.put(key, claim);
        account.claimsById.put(claim.id, claim);
        account.coin += coin;
        JsonObject data = coins(account, coin);
        JsonObject record = new JsonObject();
        record.addProperty("id", claim.id);
        data.add("record", record);
        return ok(data);
    }

    /** Doubles a claimed record once; a second request is refused with -7. */
    private JsonObject multiply(Map<String, String> p) {
        Account account = usersById.get(p.get("user_id"));
        Claim claim = account == null ? null : account.claimsById.get(p.get("record_id"));
        if (claim == null) {
            return error(-1, "记录不存在");
        }
        if (claim.multiplied) {
            return error(-7, "已经翻倍过了");
        }
        claim.multiplied = true;
        account.coin += claim.coin;
        return ok(coins(account, claim.coin));
    }

    /**
     * Withdraws the yuan named at the end of the mission id (no_limit_100 is 100 yuan) at
     * COINS_PER_YUAN coins a yuan; needs a bound WeChat, each amount once (-7).
     */
    private JsonObject requestWithdraw(Map<String, String> p) {
        Account account = usersById.get(p.get("user_id"));
        String missionId = p.get("mission_id");
        int yuan = missionId == null ? -1 : toInt(missionId.replaceAll("^.*?(\\d+)$", "$1"));
        if (account == null || yuan <= 0) {
            return error(-1, account == null ? "用户不存在" : "提现档位错误");
        }
        if (account.openId == null) {
            return error(-18, "请先绑定微信");
        }
        if (account.withdrawnMissions.contains(missionId)) {
            return error(-7, "已经完成过此提现");
        }
        int cost = yuan * COINS_PER_YUAN;
        if (account.coin < cost) {
            return error(-5, "金币余额不足");
        }
        account.coin -= cost;
        account.withdrawnMissions.add(missionId);
        JsonObject record = new JsonObject();
        record.addProperty("amount", yuan);
        record.addProperty("status", 1);
        record.addProperty("requested_day", LocalDate.now().toString());
        record.addProperty("status_comment", "");
        account.withdrawals.add(record);
        return ok(coins(account, cost));
    }

    private JsonObject withdrawInfo(Map<String, String> p) {
        Account account = usersById.get(p.get("user_id"));
        if (account == null) {
            return error(-1, "用户不存在");
        }
        JsonArray records = new JsonArray();
        account.withdrawals.forEach(records::add);
        JsonObject data = new JsonObject();
        data.add("records", records);
        return ok(data);
    }

    private Account newAccount(String namePrefix) {
        Account account = new Account();
        account.id = String.valueOf(100000 + nextId++);
        account.name = namePrefix + account.id;
        usersById.put(account.id, account);
        return account;
    }

    /** The open id WeChat would give for an auth code: the same code always names the same user. */
    private static String openIdOf(String code) {
        // WeChat exchanges a single-use auth code through its API for an open id that stays fixed
        // for a user and app. Here the id comes from the code's hash alone, so two codes from one
        // user give two ids.
        return code == null || code.isEmpty() ? null : "o" + Integer.toHexString(code.hashCode());
    }

    private static JsonObject user(Account a) {
        JsonObject u = new JsonObject();
        u.addProperty("id", a.id);
        u.addProperty("name", a.name);
        u.addProperty("avatar", "");
        u.addProperty("gender", 0);
        u.addProperty("device_id", a.deviceId);
        u.addProperty("wechat_openid", a.openId);
        u.addProperty("wechat_appid", a.appId);
        u.addProperty("coin", a.coin);
        u.addProperty("cash", a.coin / COINS_PER_YUAN);
        u.addProperty("installed_at", a.installedAt);
        if (a.openId != null) {
            JsonObject wechat = new JsonObject();
            wechat.addProperty("openid", a.openId);
            u.add("wechat", wechat);
        }
        return u;
    }

    /** coin_delta with the account's resulting coins, and cash as the whole yuan they are worth. */
    private static JsonObject coins(Account a, int delta) {
        JsonObject data = new JsonObject();
        data.addProperty("coin_delta", delta);
        data.addProperty("current_coin", a.coin);
        data.addProperty("current_cash", a.coin / COINS_PER_YUAN);
        return data;
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "ok");
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
