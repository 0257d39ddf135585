// Stand-in for the user server (sign-in and billing, https://api.example/api/v1/users/): in memory, on 127.0.0.1.
package com.evraria.module_user.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/** Answers every UserService path as {code, data, msg}; code 200 is success. Users, tokens, SMS codes and orders live in memory. */
public final class UserServerStub {
    private static final String BASE = "/api/v1/users/";
    private static final Gson GSON = new Gson();
    private static final Map<String, User> users = new HashMap<>();
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final Map<String, Order> orders = new HashMap<>();
    private static final Random random = new Random();
    private static HttpServer server;
    private static int orderSeq;

    static final class Vip { String expiringDate, startDate, userToken; int vipDays, vipType; }
    static final class User { String nickName, phoneNumber, token, createTime; transient String password; Vip vipEntity; }
    static final class Goods { int id; String description, name, preferentialPrice, price, weight, userToken, vipDay, appPackName; }
    static final class Order { String phone; Goods goods; }
    static final class Answer { int code; Object data; String msg; }

    private UserServerStub() {
    }

    /** Starts the server on a free port of 127.0.0.1 with no users; returns the port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext(BASE, UserServerStub::handle);
            server.start();
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        users.clear();
        smsCodes.clear();
        orders.clear();
    }

    /** The code last "sent" by SMS to this phone for this type (tests read it as a user reads the SMS). */
    public static synchronized String smsCode(String phone, String type) {
        return smsCodes.get(phone + "/" + type);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (body.startsWith("{")) for (Map.Entry<String, JsonElement> e : GSON.fromJson(body, JsonObject.class).entrySet()) {
            if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
        }
        Answer answer;
        synchronized (UserServerStub.class) {
            try {
                answer = answer(exchange.getRequestURI().getPath().substring(BASE.length()), params);
            } catch (RuntimeException e) {
                answer = fail(400, "参数错误");
            }
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Answer answer(String path, Map<String, String> params) {
        String phone = params.getOrDefault("phoneNumber", params.get("phone"));
        User user = phone == null ? null : users.get(phone);
        User byToken = null;
        String token = params.getOrDefault("token", params.get("userToken"));
        for (User u : users.values()) if (u.token.equals(token)) byToken = u;
        switch (path.startsWith("send/") ? "send" : path) {
            case "send": {
                phone = path.substring("send/".length());
                String type = params.get("type");
                boolean registered = users.containsKey(phone);
                if ("REGISTER".equals(type) && registered) return fail(400, "该手机号已注册");
                if (!"REGISTER".equals(type) && !registered) return fail(400, "该手机号未注册");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone + "/" + type, code);
                return ok(code, "发送成功");
            }
            case "judgmentSmsCode":
                if (!checkCode(phone, params.get("type"), params.get("code"), false)) return fail(400, "验证码错误");
                return ok("验证成功", "验证成功");
            case "register": {
                if (user != null) return fail(400, "该手机号已注册");
                if (!params.get("password").equals(params.get("confirmPassword"))) return fail(400, "两次输入的密码不一致");
                if (!checkCode(phone, "REGISTER", params.get("smsCode"), true)) return fail(400, "验证码错误");
                user = new User();
                user.phoneNumber = phone;
                user.password = params.get("password");
                user.nickName = "用户" + phone.substring(phone.length() - 4);
                user.token = UUID.randomUUID().toString();
                user.createTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                users.put(phone, user);
                return ok(user, "注册成功");
            }
            case "logIn":
                if (user == null) return fail(400, "该手机号未注册");
                if (params.containsKey("password")) {
                    if (!params.get("password").equals(user.password)) return fail(400, "密码错误");
                } else if (params.containsKey("smsCode")) {
                    if (!checkCode(phone, "LOGIN", params.get("smsCode"), true)) return fail(400, "验证码错误");
                } else if (user != byToken) {
                    return fail(401, "登录信息失效，请重新登录");
                }
                if (user != byToken) user.token = UUID.randomUUID().toString();
                return ok(user, "登录成功");
            case "resetPassword":
                if (user == null) return fail(400, "该手机号未注册");
                if (!params.get("password").equals(params.get("confirmPassword"))) return fail(400, "两次输入的密码不一致");
                if (!checkCode(phone, "RESET_PASSWORD", params.get("smsCode"), true)) return fail(400, "验证码错误");
                user.password = params.get("password");
                return ok("密码重置成功", "密码重置成功");
            case "getUserInfo":
                if (byToken == null || byToken != user) return fail(401, "登录信息失效，请重新登录");
                return ok(user, "获取成功");
            case "logOut":
                if (byToken == null) return fail(401, "登录信息失效，请重新登录");
                if (!checkCode(byToken.phoneNumber, "WRITE_OFF", params.get("smsCode"), true)) return fail(400, "验证码错误");
                users.remove(byToken.phoneNumber);
                return ok("账号已注销", "注销成功");
            case "getCommodityInformation": {
                List<Goods> goods = goods();
                for (Goods g : goods) g.appPackName = params.get("appPackName");
                return ok(goods, "获取成功");
            }
            case "pay/ali": {
                if (byToken == null) return fail(401, "登录信息失效，请重新登录");
                Order order = new Order();
                order.phone = byToken.phoneNumber;
                for (Goods g : goods()) if (String.valueOf(g.id).equals(params.get("id"))) order.goods = g;
                if (order.goods == null) return fail(400, "商品不存在");
                String number = "EV" + System.currentTimeMillis() + (++orderSeq);
                orders.put(number, order);
                Map<String, String> dto = new HashMap<>();
                dto.put("orderNumber", number);
                dto.put("orderInfo", "out_trade_no=" + number + "&total_amount=" + order.goods.preferentialPrice
                        + "&subject=" + order.goods.name);
                return ok(dto, "下单成功");
            }
            case "pay/aliResult": {
                Order order = orders.get(params.get("orderNumber"));
                if (byToken == null) return fail(401, "登录信息失效，请重新登录");
                if (order == null || !order.phone.equals(byToken.phoneNumber)) return fail(400, "订单不存在");
                if (!"9000".equals(params.get("resultStatus"))) return fail(400, "支付未完成");
                orders.remove(params.get("orderNumber"));
                Vip vip = new Vip();
                vip.vipType = 1;
                vip.vipDays = Integer.parseInt(order.goods.vipDay);
                vip.startDate = LocalDate.now().toString();
                vip.expiringDate = LocalDate.now().plusDays(vip.vipDays).toString();
                vip.userToken = byToken.token;
                byToken.vipEntity = vip;
                return ok(byToken, "支付成功");
            }
            default:
                return fail(404, "接口不存在");
        }
    }

    /** An SMS code is good for one use of its type (checking alone does not use it up). */
    private static boolean checkCode(String phone, String type, String code, boolean take) {
        String key = phone + "/" + type;
        if (code == null || !code.equals(smsCodes.get(key))) return false;
        if (take) smsCodes.remove(key);
        return true;
    }

    private static List<Goods> goods() {
        return GSON.fromJson(new InputStreamReader(UserServerStub.class.getResourceAsStream("goods.json"),
                StandardCharsets.UTF_8), new TypeToken<List<Goods>>() {}.getType());
    }

    private static Answer ok(Object data, String msg) {
        Answer answer = new Answer();
        answer.code = 200;
        answer.data = data;
        answer.msg = msg;
        return answer;
    }

    private static Answer fail(int code, String msg) {
        Answer answer = new Answer();
        answer.code = code;
        answer.msg = msg;
        return answer;
    }
}
