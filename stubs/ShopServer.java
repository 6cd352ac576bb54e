// Stand-in for the shop's server (http://www.shop.example/), which can't be had here: keeps members,
// addresses and orders in memory and answers the app's paths (cn.prirarex.soap.SoapUrl) the way
// cn.prirarex.soap.JsonEntity reads them. Start: java stubs/ShopServer.java PORT
// Bodies are form-encoded (UTF-8) "key=value&..."; submitOrder sends "param=" + flat JSON.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;

public class ShopServer implements HttpHandler {
    private static final Map<String, String> PAGES = new LinkedHashMap<>();
    static {
        PAGES.put("app/page/doorToDoor", "上门服务");
        PAGES.put("app/page/serviceProcess", "服务流程");
        PAGES.put("app/page/serviceQuotation", "服务报价");
        PAGES.put("app/page/systemMsg", "系统消息");
    }
    private static final Set<String> API = new HashSet<>(Arrays.asList("app/sendVerCode", "app/addAddress",
            "app/setDefaultAddress", "app/getDefaultAddress", "app/getAddressList", "delAddress",
            "app/order/submitOrder", "app/order/getOrderListByPhone", "app/order/cancelByOrderNo"));
    private static final String[] COUNTS = {"bagNum", "clothsNum", "shoesNum", "ballShoesNum", "shortShoesNum", "longShoesNum"};
    private static final String[] BESTS = {"bagBest", "clothsBest", "shoesBest", "ballShoesBest", "shortShoesBest", "longShoesBest"};

    private final Map<String, Map<String, Object>> members = new LinkedHashMap<>();   // phone -> member
    private final Map<Integer, Map<String, Object>> addresses = new LinkedHashMap<>(); // id -> address (holds "member")
    private final List<Map<String, Object>> orders = new ArrayList<>();                // oldest first
    private int memberSeq, addressSeq, orderSeq;
    private final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: java stubs/ShopServer.java PORT");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new ShopServer());
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("ShopServer listening on http://127.0.0.1:" + port + "/");
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            if (PAGES.containsKey(path)) {
                if (!method.equals("GET") && !method.equals("HEAD")) { send(ex, 405, "text/plain", "method not allowed\n"); return; }
                String t = PAGES.get(path);
                send(ex, 200, "text/html", "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>" + t
                        + "</title></head>\n<body><h1>" + t + "</h1><p>" + t + "（本地替身页面）</p></body></html>\n");
            } else if (API.contains(path)) {
                if (!method.equals("POST")) { send(ex, 405, "text/plain", "method not allowed\n"); return; }
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                send(ex, 200, "application/json", toJson(answer(path, body)));
            } else {
                send(ex, 404, "text/plain", "not found\n");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "internal error\n");
        } finally {
            ex.close();
        }
    }

    private synchronized Map<String, Object> answer(String path, String body) {
        Map<String, String> p = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        if (path.equals("app/order/submitOrder")) {
            Map<String, String> order;
            try { order = new FlatJson(get(p, "param")).parse(); } catch (IllegalArgumentException e) { order = null; }
            return order == null ? fail("参数格式错误") : submitOrder(order);
        }
        Map<String, Object> member = members.get(get(p, "phone"));
        switch (path) {
            case "app/sendVerCode": {
                String phone = get(p, "phone");
                if (phone.isEmpty()) return fail("请输入手机号");
                if (member == null) {
                    member = obj("id", ++memberSeq, "phone", phone, "regTime", now("yyyy-MM-dd HH:mm:ss"), "money", "0.00", "status", 1);
                    members.put(phone, member);
                }
                String code = String.valueOf(100000 + random.nextInt(900000));
                System.out.println("verification code for " + phone + ": " + code);
                return reply(true, code, member);
            }
            case "app/addAddress": {
                if (member == null) return fail("用户不存在");
                if (get(p, "conName").isEmpty()) return fail("请填写联系人");
                if (get(p, "conPhone").isEmpty()) return fail("请填写联系电话");
                if (get(p, "address").isEmpty()) return fail("请填写详细地址");
                boolean first = defaultOf(member) == null;
                Map<String, Object> a = obj("id", ++addressSeq, "city", get(p, "city"), "area", get(p, "area"),
                        "address", get(p, "address"), "conPhone", get(p, "conPhone"), "conName", get(p, "conName"),
                        "default", first ? "1" : "0", "member", member);
                addresses.put(addressSeq, a);
                return reply(true, "保存成功", a);
            }
            case "app/setDefaultAddress": {
                Map<String, Object> a = addresses.get(toInt(get(p, "id"), -1));
                if (a == null) return fail("地址不存在");
                for (Map<String, Object> other : addressesOf(a.get("member"))) other.put("default", other == a ? "1" : "0");
                return reply(true, "设置成功", null);
            }
            case "app/getDefaultAddress": {
                Map<String, Object> a = member == null ? null : defaultOf(member);
                return a == null ? fail("暂无默认地址") : reply(true, "", a);
            }
            case "app/getAddressList":
                if (member == null) return fail("用户不存在");
                return reply(true, "", addressesOf(member));
            case "delAddress":
                if (addresses.remove(toInt(get(p, "id"), -1)) == null) return fail("地址不存在");
                return reply(true, "删除成功", null);
            case "app/order/getOrderListByPhone": {
                if (member == null) return fail("用户不存在");
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).get("member") == member) list.add(orders.get(i));
                return reply(true, "", list);
            }
            case "app/order/cancelByOrderNo": {
                String no = get(p, "orderNo");
                for (Map<String, Object> o : orders) {
                    if (!o.get("orderNumber").equals(no)) continue;
                    if ("已取消".equals(o.get("orderStatus"))) return fail("订单已取消,不能重复取消");
                    o.put("orderStatus", "已取消");
                    return reply(true, "取消成功", null);
                }
                return fail("订单不存在");
            }
            default:
                return fail("未知请求");
        }
    }

    private Map<String, Object> submitOrder(Map<String, String> p) {
        Map<String, Object> member = members.get(get(p, "phone"));
        if (member == null) return fail("用户不存在");
        for (String k : new String[] {"conName", "conPhone", "address"}) {
            String v = get(p, k);
            if (v.isEmpty() || v.equals("null")) return fail("请选择取件地址");
        }
        orderSeq++;
        Map<String, Object> o = obj("id", orderSeq,
                "orderNumber", now("yyyyMMddHHmmss") + String.format("%04d", orderSeq % 10000),
                "orderTime", now("yyyy-MM-dd HH:mm:ss"), "payState", "未支付", "orderStatus", "待上门",
                "shipName", "", "shipStatus", "未取件", "shipMoney", toMoney(get(p, "shipMoney")),
                "nursMoney", toMoney(get(p, "nursMoney")), "orderMoney", toMoney(get(p, "orderMoney")));
        for (String k : COUNTS) o.put(k, toInt(get(p, k), 0));
        for (String k : BESTS) o.put(k, 0);
        o.put("conPhone", get(p, "conPhone"));
        o.put("conName", get(p, "conName"));
        o.put("area", get(p, "area"));
        o.put("address", get(p, "address"));
        o.put("member", member);
        orders.add(o);
        return reply(true, "下单成功", o);
    }

    // ---- state helpers ----

    private List<Map<String, Object>> addressesOf(Object member) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : addresses.values()) if (a.get("member") == member) list.add(a);
        return list;
    }

    private Map<String, Object> defaultOf(Object member) {
        for (Map<String, Object> a : addressesOf(member)) if ("1".equals(a.get("default"))) return a;
        return null;
    }

    private static Map<String, Object> reply(boolean ok, String message, Object data) {
        return obj("success", ok, "message", message, "data", data);
    }

    private static Map<String, Object> fail(String message) { return reply(false, message, null); }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String get(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private static int toInt(String s, int dflt) {
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return dflt; }
    }

    private static double toMoney(String s) {
        try {
            double d = Double.parseDouble(s.trim());
            return Double.isNaN(d) || Double.isInfinite(d) ? 0 : d;
        } catch (NumberFormatException e) { return 0; }
    }

    private static String now(String pattern) { return new SimpleDateFormat(pattern).format(new Date()); }

    // ---- HTTP / JSON helpers ----

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    static String toJson(Object v) { StringBuilder sb = new StringBuilder(); writeJson(sb, v); return sb.toString(); }

    private static void writeJson(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof Boolean || v instanceof Integer || v instanceof Long) {
            sb.append(v);
        } else if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            sb.append(Double.isNaN(d) || Double.isInfinite(d) ? "null" : String.valueOf(v));
        } else if (v instanceof Map) {
            String sep = "{";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                sb.append(sep);
                sep = ",";
                writeJson(sb, String.valueOf(e.getKey()));
                sb.append(':');
                writeJson(sb, e.getValue());
            }
            sb.append(sep.equals("{") ? "{}" : "}");
        } else if (v instanceof Collection) {
            String sep = "[";
            for (Object o : (Collection<?>) v) {
                sb.append(sep);
                sep = ",";
                writeJson(sb, o);
            }
            sb.append(sep.equals("[") ? "[]" : "]");
        } else {
            String s = v.toString();
            sb.append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20 || c == '\u2028' || c == '\u2029') sb.append(String.format("\\u%04x", (int) c));
                        else sb.append(c);
                }
            }
            sb.append('"');
        }
    }

    /** Parses one flat JSON object {"k":"v",...}; non-string scalar values are kept as their literal text. */
    static class FlatJson {
        private final String s;
        private int i;

        FlatJson(String s) { this.s = s; }

        Map<String, String> parse() {
            Map<String, String> m = new LinkedHashMap<>();
            expect('{');
            if (peek() == '}') { i++; return m; }
            while (true) {
                String key = string();
                expect(':');
                m.put(key, peek() == '"' ? string() : literal());
                char c = next();
                if (c == '}') break;
                if (c != ',') throw new IllegalArgumentException("expected , or } at " + i);
            }
            if (peek() != 0) throw new IllegalArgumentException("trailing text at " + i);
            return m;
        }

        private char peek() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
            return i < s.length() ? s.charAt(i) : 0;
        }

        private char next() {
            char c = peek();
            if (c == 0) throw new IllegalArgumentException("unexpected end");
            i++;
            return c;
        }

        private void expect(char c) {
            if (next() != c) throw new IllegalArgumentException("expected " + c + " at " + (i - 1));
        }

        private String literal() {
            int start = i;
            while (i < s.length() && ",}".indexOf(s.charAt(i)) < 0 && !Character.isWhitespace(s.charAt(i))) i++;
            if (start == i) throw new IllegalArgumentException("missing value at " + i);
            return s.substring(start, i);
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                if (i >= s.length()) throw new IllegalArgumentException("unterminated string");
                char c = s.charAt(i++);
                if (c == '"') return sb.toString();
                if (c != '\\') { sb.append(c); continue; }
                if (i >= s.length()) throw new IllegalArgumentException("unterminated escape");
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u':
                        if (i + 4 > s.length()) throw new IllegalArgumentException("bad \\u escape");
                        sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        i += 4;
                        break;
                    default: sb.append(e);
                }
            }
        }
    }
}
