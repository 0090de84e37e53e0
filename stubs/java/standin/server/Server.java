// Stand-in for the app's cloud server (port 6081, POST /api): answers every command that
// ZGAlarmService and socket.HttpUtil send, from what the app sent before and the hubs in stubs/hubs.json.
package standin.server;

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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The cloud server stand-in: POST /api (with or without a trailing '?') takes
 * {"cmd":"nnnnn","data":[{...}]} and answers {"ret":0,"flag":1,"msg":"","data":[...]}, or a
 * non-zero ret with its reason in msg.
 */
public final class Server {

    /** Commands that do a generic job under another number: set CID, get/set siren, set outlet timers, appliances. */
    private static final Map<String, String> ALIAS = new HashMap<>();

    static {
        ALIAS.put("00024", "80023");
        ALIAS.put("60083", "00083");
        ALIAS.put("90083", "80083");
        ALIAS.put("10007", "80007");
        ALIAS.put("10084", "00084");
        ALIAS.put("20084", "80084");
    }

    private static HttpServer http;
    private static ExecutorService pool;
    private static Store store;

    /**
     * Starts a fresh server on 127.0.0.1:port, knowing the hubs of the file named by the system
     * property standin.server.hubs (default stubs/hubs.json).
     */
    public static synchronized void start(int port) throws IOException {
        stop();
        store = new Store(System.getProperty("standin.server.hubs", "stubs/hubs.json"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/api", Server::exchange);
        http.start();
    }

    /** Stops the server if it runs; what it kept is dropped. */
    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    /** Runs the server on the port given as first argument (6081 by default) until the process ends. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 6081;
        start(port);
        System.out.println("standin.server listening on 127.0.0.1:" + port);
    }

    /** What account number's phone sent at its last sign-in (10002: push tokens, brand...); empty if none. */
    public static synchronized Map<String, String> phone(String number) {
        Store.Account a = store.accounts.get(number);
        return a == null ? new HashMap<>() : new HashMap<>(a.info);
    }

    private static void exchange(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod()) || !ex.getRequestURI().getPath().matches("/api/?")) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try (InputStream in = ex.getRequestBody()) {
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        byte[] out = answer(new String(body.toByteArray(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The reply to one request body; requests are done one at a time. */
    private static synchronized String answer(String body) {
        JsonObject reply = new JsonObject();
        int ret = 0;
        String msg = "";
        List<?> data;
        try {
            JsonObject req = JsonParser.parseString(body).getAsJsonObject();
            data = run(store, req.has("cmd") ? req.get("cmd").getAsString() : "", fields(req.get("data")));
        } catch (Store.Fail f) {
            ret = f.ret;
            msg = f.getMessage();
            data = none();
        } catch (RuntimeException e) {
            ret = Store.BAD_REQUEST;
            msg = "bad request: " + e;
            data = none();
        }
        reply.addProperty("ret", ret);
        reply.addProperty("flag", ret == 0 ? 1 : 0);
        reply.addProperty("msg", msg);
        reply.add("data", new Gson().toJsonTree(data));
        return reply.toString();
    }

    /** The first entry of a request's data as strings (data may also be a string, as in 00033). */
    private static Map<String, String> fields(JsonElement data) {
        Map<String, String> d = new LinkedHashMap<>();
        if (data != null && data.isJsonArray() && data.getAsJsonArray().size() > 0) {
            data = data.getAsJsonArray().get(0);
        }
        if (data != null && data.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    d.put(e.getKey(), e.getValue().getAsString());
                } else if (!e.getValue().isJsonNull()) {
                    d.put(e.getKey(), e.getValue().toString());
                }
            }
        }
        return d;
    }

    /** Does command cmd with request values d and returns the reply's data. */
    private static List<?> run(Store s, String cmd, Map<String, String> d) {
        String user = d.containsKey("UserName") ? d.get("UserName")
                : d.containsKey("user_name") ? d.get("user_name") : d.get("name");
        Store.Hub h;
        switch (cmd) {
            case "00033":
                return one("ver", System.getProperty("standin.server.version", "1.39"),
                        "link", System.getProperty("standin.server.link", ""));
            case "00050":
                s.account(d.get("number"));
                return none();
            case "80001":
                String number = need(d, "name");
                if (s.accounts.containsKey(number)) {
                    throw new Store.Fail(Store.REGISTERED, "number already registered");
                }
                Store.Account a = new Store.Account();
                a.password = need(d, "password");
                s.accounts.put(number, a);
                return none();
            case "10010":
                s.account(d.get("name")).password = need(d, "password");
                return none();
            case "10001":
                s.login(user, d.get("password")).password = need(d, "new_password");
                return none();
            case "10002":
                a = s.login(d.get("name"), d.get("password"));
                a.info.putAll(d);
                a.info.remove("password");
                return none();
            case "90010":
                s.account(d.get("name"));
                return none();
            case "00067":
                Map<String, String> note = new LinkedHashMap<>(d);
                note.put("time", Store.now());
                s.account(user).feedback.add(note);
                return none();
            case "90068":
                return list(values("notify", s.account(user).notify));
            case "00068":
                Store.copy(d, s.account(user).notify);
                return list(values("notify", s.account(user).notify));
            case "00090":
                return s.account(user).cameras;
            case "80090":
            case "90090":
                List<Map<String, String>> cams = s.account(user).cameras;
                Map<String, String> cam = camera(cams, need(d, "uuid"), cmd.equals("90090"));
                if (cam == null) {
                    cams.add(cam = new LinkedHashMap<>());
                }
                Store.copy(d, cam);
                return list(cam);
            case "70090":
                cams = s.account(user).cameras;
                cams.remove(camera(cams, d.get("uuid"), true));
                return cams;
            case "30001":
                s.account(user);
                List<Map<String, Object>> hubs = new ArrayList<>();
                for (Store.Hub hub : s.hubs.values()) {
                    if (hub.members.containsKey(user)) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("imei", hub.imei);
                        m.put("name", hub.members.get(user));
                        m.put("type", hub.type);
                        m.put("number", hub.number);
                        m.put("ver", hub.ver);
                        m.put("online", Integer.parseInt(hub.state.get("online")));
                        m.put("admin", hub.members.keySet().iterator().next().equals(user));
                        hubs.add(m);
                    }
                }
                return hubs;
            case "80003":
                h = s.hubs.get(d.get("imei"));
                if (h == null) {
                    throw new Store.Fail(Store.UNKNOWN_HUB, "unknown hub");
                }
                return one("type", h.type);
            case "00003":
                s.account(user);
                h = s.hubs.get(d.get("imei"));
                if (h == null) {
                    throw new Store.Fail(Store.UNKNOWN_HUB, "unknown hub");
                } else if (h.members.containsKey(user)) {
                    throw new Store.Fail(Store.BOUND, "hub already bound");
                }
                String status = h.members.isEmpty() ? "0" : "1";
                h.members.put(user, need(d, "name"));
                if (d.get("number") != null && !d.get("number").isEmpty()) {
                    h.number = d.get("number");
                }
                return one("status", status);
            case "30003":
                h = s.hub(d, user);
                h.members.put(user, need(d, "name"));
                if (d.containsKey("number")) {
                    h.number = d.get("number");
                }
                return none();
            case "00060":
                s.hub(d, user).members.remove(user);
                return none();
            case "00061":
                h = s.hub(d, user);
                List<Map<String, String>> members = new ArrayList<>();
                for (String m : h.members.keySet()) {
                    members.add(map("user_name", m, "admin", members.isEmpty() ? "1" : "0", "access", "1"));
                }
                return members;
            case "00004":
                h = s.hub(d, user);
                return one("arm", h.state.get("arm"), "bat", h.state.get("bat"), "signal", h.state.get("signal"),
                        "online", h.state.get("online"), "time", Store.now());
            case "00005":
                h = s.hub(d, user);
                String op = need(d, "op");
                String[] titles = {"Disarmed", "Armed", "Home mode", "SOS"};
                int i = "0123".indexOf(op);
                if (op.length() != 1 || i < 0) {
                    throw new Store.Fail(Store.BAD_REQUEST, "bad op " + op);
                }
                if (i < 3) {
                    h.state.put("arm", op);
                }
                h.log(i < 3 ? "80026" : "00026", titles[i], user);
                return none();
            case "10006":
                h = s.hub(d, user);
                op = need(d, "op").equals("1") ? "1" : "0";
                h.state.put("oswitch", op);
                h.switches.add(new long[]{System.currentTimeMillis(), Long.parseLong(op)});
                h.log("00008", op.equals("1") ? "Outlet switched on" : "Outlet switched off", user);
                return outletState(h);
            case "00006":
                return outletState(s.hub(d, user));
            case "00009":
                h = s.hub(d, user);
                double kwh = h.energy(time(d, "starttime"), time(d, "endtime"));
                return one("allpower", String.format(Locale.ROOT, "%.2f", kwh));
            case "00026":
            case "80026":
            case "00008":
                h = s.hub(d, user);
                List<Map<String, String>> logs = new ArrayList<>();
                for (String[] l : h.logs) {
                    if (l[0].equals(cmd)) {
                        logs.add(map("litle", l[1], "msg", l[2], "time", l[3]));
                    }
                }
                return logs;
            case "50084":
                return one("op", s.hub(d, user).item("0084", d.get("sn")).get("status"));
            case "60084":
                h = s.hub(d, user);
                Map<String, String> outlet = h.item("0084", d.get("sn"));
                outlet.put("status", need(d, "op"));
                String turned = outlet.get("status").equals("1") ? " switched on" : " switched off";
                h.log("00008", outlet.get("name") + turned, user);
                return one("op", outlet.get("status"));
            case "30084":
                h = s.hub(d, user);
                Store.copy(d, h.item("0084", d.get("sn")));
                return list(h.item("0084", d.get("sn")));
            case "40084":
                return list(s.hub(d, user).item("0084", d.get("sn")));
            case "00071":
                h = s.hub(d, user);
                List<Map<String, String>> slots = new ArrayList<>();
                for (int n = 0; n < 8; n++) {
                    slots.add(h.group("0071", String.valueOf(n)));
                }
                return slots;
            case "90071":
                s.hub(d, user).groups.keySet().removeIf(k -> k.startsWith("0071/"));
                return none();
            case "00086":
                h = s.hub(d, user);
                h.log("00008", h.restore(need(d, "op")), user);
                return none();
            case "00110":
            case "00109":
                s.login(user, d.get("password"));
                h = s.hub(d, user);
                h.log("00008", cmd.equals("00110") ? h.restore("1111") : "Remote upgrade", user);
                return none();
            case "00021":
                s.hub(d, user).log("00008", "Shut down", user);
                return none();
            default:
                return generic(s, ALIAS.containsKey(cmd) ? ALIAS.get(cmd) : cmd, d, user);
        }
    }

    /** 0xxxx gets, 8xxxx sets or adds, 7xxxx deletes a hub's settings group or list xxxx. */
    private static List<?> generic(Store s, String cmd, Map<String, String> d, String user) {
        String key = cmd.length() == 5 ? cmd.substring(1) : "";
        char op = cmd.isEmpty() ? ' ' : cmd.charAt(0);
        if (Store.LISTS.containsKey(key) && "087".indexOf(op) >= 0) {
            Store.Hub h = s.hub(d, user);
            return op == '0' ? h.list(key) : op == '8' ? list(h.save(key, d)) : h.delete(key, d.get("sn"));
        }
        if (key.matches("\\d{4}") && Store.DEFAULTS.containsKey(key) && "08".indexOf(op) >= 0) {
            Store.Hub h = s.hub(d, user);
            return list(op == '0' ? h.group(key, d.get("num")) : h.set(key, d));
        }
        throw new Store.Fail(Store.UNKNOWN_CMD, "unknown command " + cmd);
    }

    /** The main-outlet state of hub h: switch, power drawn, online, arm state, signal. */
    private static List<Map<String, String>> outletState(Store.Hub h) {
        boolean on = h.state.get("oswitch").equals("1");
        return one("oswitch", h.state.get("oswitch"), "opower", String.format(Locale.ROOT, "%.2f", on ? h.watts : 0),
                "online", h.state.get("online"), "arm", h.state.get("arm"),
                "signal", h.state.get("signal"), "time", Store.now());
    }

    /** The camera uuid in cams; null if none, or refused if it must exist. */
    private static Map<String, String> camera(List<Map<String, String>> cams, String uuid, boolean must) {
        for (Map<String, String> c : cams) {
            if (c.get("uuid").equals(uuid)) {
                return c;
            }
        }
        if (must) {
            throw new Store.Fail(Store.NO_ITEM, "no camera " + uuid);
        }
        return null;
    }

    /** The request time under key: yyyy-MM-dd HH:mm:ss, yyyy-MM-dd HH:mm or yyyy-MM-dd. */
    private static long time(Map<String, String> d, String key) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f).parse(need(d, key)).getTime();
            } catch (ParseException e) {
                // next format
            }
        }
        throw new Store.Fail(Store.BAD_REQUEST, "bad " + key);
    }

    private static Map<String, String> values(String key, Map<String, String> set) {
        Map<String, String> v = Store.defaults(key);
        v.putAll(set);
        return v;
    }

    private static String need(Map<String, String> d, String key) {
        String v = d.get(key);
        if (v == null || v.isEmpty()) {
            throw new Store.Fail(Store.BAD_REQUEST, "missing " + key);
        }
        return v;
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    private static List<Map<String, String>> one(String... kv) {
        return list(map(kv));
    }

    private static <T> List<T> list(T item) {
        List<T> l = new ArrayList<>();
        l.add(item);
        return l;
    }

    private static List<Object> none() {
        return new ArrayList<>();
    }
}
