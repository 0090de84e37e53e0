// Stand-in for the cloud server's data (used by Server): accounts, the hubs of stubs/hubs.json and
// what the app told each hub, kept in memory.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the server stand-in keeps: accounts, and per known hub its members, state, settings groups,
 * lists and logs.
 */
final class Store {

    /** ret codes; the app maps them to its error_code texts (1 on 00050: number not registered). */
    static final int NOT_REGISTERED = 1, BAD_REQUEST = 1001, WRONG_PASSWORD = 1002, REGISTERED = 1003,
            UNKNOWN_HUB = 1004, NOT_BOUND = 1005, NO_ITEM = 1006, BOUND = 1007, LIST_FULL = 1008,
            UNKNOWN_CMD = 9999;

    /** Factory values (key, value, ...) of each settings group, by the last four digits of its commands. */
    static final Map<String, String[]> DEFAULTS = new HashMap<>();
    /** Hub lists by the last four digits of their commands, with the sn that deletes all items. */
    static final Map<String, String> LISTS = new HashMap<>();
    /** Request keys that address a value rather than being one. */
    static final Set<String> ROUTING = new HashSet<>(Arrays.asList("imei", "UserName", "user_name", "sn", "num"));

    static {
        DEFAULTS.put("0010", new String[]{"overload", "2000"});
        DEFAULTS.put("0023", new String[]{"cid_code", "", "report", "0"});
        DEFAULTS.put("0070", new String[]{"ExitDelay", "30", "EntryDelay", "30"});
        DEFAULTS.put("0071", new String[]{"timer", "00:00", "week", "0000000", "type", "0"});
        DEFAULTS.put("0072", new String[0]);
        DEFAULTS.put("0073", new String[]{"arm", "1", "disarm", "1", "home", "1"});
        DEFAULTS.put("0074", new String[]{"sms", "1", "voice", "1", "onError", "0", "siren", "0"});
        DEFAULTS.put("0075", new String[]{"siren", "1", "siren_timer", "180", "gsm_ring", "5", "pstn_ring", "5"});
        DEFAULTS.put("0076", new String[]{"voice", "5", "alarm", "1", "keytone", "1"});
        DEFAULTS.put("0077", new String[]{"time", "2"});
        DEFAULTS.put("0083", new String[]{"status", "0", "code", ""});
        DEFAULTS.put("0085",
                new String[]{"pw_admin", "123456", "pw_user", "1234", "keypad_lock", "0", "menu_lock", "0"});
        String[] slots = new String[36];
        for (int i = 0; i < 6; i++) {
            String[] slot = {"time" + (i + 1), "00:00", "week" + (i + 1), "0000000", "type" + (i + 1), "0"};
            System.arraycopy(slot, 0, slots, 6 * i, 6);
        }
        DEFAULTS.put("0007", slots);
        DEFAULTS.put("notify", new String[]{"alarm_switch", "1", "email_switch", "1"});
        LISTS.put("0078", "99");
        LISTS.put("0079", "100");
        LISTS.put("0081", "100");
        LISTS.put("0082", "100");
        LISTS.put("0084", "100");
    }

    /** A refused request: its ret code and reason. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int ret;

        Fail(int ret, String reason) {
            super(reason);
            this.ret = ret;
        }
    }

    /** A registered phone number. */
    static final class Account {
        String password;
        /** Phone details and push tokens of the last login. */
        final Map<String, String> info = new HashMap<>();
        /** Notification switches. */
        final Map<String, String> notify = new HashMap<>();
        final List<Map<String, String>> cameras = new ArrayList<>();
        final List<Map<String, String>> feedback = new ArrayList<>();
    }

    /** A known hub and what it was told. */
    static final class Hub {
        final String imei, type, ver;
        final double watts;
        String number = "";
        /** arm, bat, signal, online, oswitch. */
        final Map<String, String> state = new HashMap<>();
        /** Accounts that bound the hub, each with the name it gave it; the first is the admin. */
        final LinkedHashMap<String, String> members = new LinkedHashMap<>();
        final Map<String, Map<String, String>> groups = new HashMap<>();
        final Map<String, List<Map<String, String>>> lists = new HashMap<>();
        /** Newest first: log command (80026 arm, 00026 SOS, 00008 control), title, message, time. */
        final List<String[]> logs = new ArrayList<>();
        /** Main-outlet switchings in order: time (ms), 1 on or 0 off. */
        final List<long[]> switches = new ArrayList<>();

        Hub(JsonObject o) {
            imei = o.get("imei").getAsString();
            type = o.get("type").getAsString();
            ver = o.get("ver").getAsString();
            watts = o.has("watts") ? o.get("watts").getAsDouble() : 0;
            state.put("arm", "0");
            state.put("online", "1");
            state.put("oswitch", "0");
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (!Arrays.asList("imei", "type", "ver", "watts").contains(e.getKey())) {
                    state.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }

        /** Settings group key (of item num, if given): its factory values overlaid by what was set. */
        Map<String, String> group(String key, String num) {
            Map<String, String> v = defaults(key);
            Map<String, String> set = groups.get(num == null ? key : key + "/" + num);
            if (set != null) {
                v.putAll(set);
            }
            if (num != null) {
                v.put("num", num);
            }
            return v;
        }

        /** Stores the values of a set command in group key and returns the group. */
        Map<String, String> set(String key, Map<String, String> d) {
            String num = d.get("num");
            Map<String, String> set = groups.get(num == null ? key : key + "/" + num);
            if (set == null) {
                groups.put(num == null ? key : key + "/" + num, set = new HashMap<>());
            }
            copy(d, set);
            return group(key, num);
        }

        List<Map<String, String>> list(String key) {
            List<Map<String, String>> l = lists.get(key);
            if (l == null) {
                lists.put(key, l = new ArrayList<>());
            }
            return l;
        }

        /** The item sn of list key. */
        Map<String, String> item(String key, String sn) {
            for (Map<String, String> m : list(key)) {
                if (m.get("sn").equals(sn)) {
                    return m;
                }
            }
            throw new Fail(NO_ITEM, "no item " + sn);
        }

        /** Edits item sn of list key, or adds an item with the next free sn below its delete-all sn when none is given. */
        Map<String, String> save(String key, Map<String, String> d) {
            String sn = d.get("sn");
            Map<String, String> item;
            if (sn == null || sn.isEmpty()) {
                List<Map<String, String>> l = list(key);
                int n = 1;
                while (has(l, String.valueOf(n))) {
                    n++;
                }
                if (n >= Integer.parseInt(LISTS.get(key))) {
                    throw new Fail(LIST_FULL, "list full");
                }
                item = new LinkedHashMap<>();
                item.put("sn", String.valueOf(n));
                if (key.equals("0084")) {
                    item.put("status", "0");
                    item.put("type", "00");
                    item.putAll(defaults("0007"));
                }
                l.add(item);
            } else {
                item = item(key, sn);
            }
            copy(d, item);
            return item;
        }

        /** Deletes item sn of list key, or every item for the list's delete-all sn; returns the rest. */
        List<Map<String, String>> delete(String key, String sn) {
            if (LISTS.get(key).equals(sn)) {
                list(key).clear();
            } else {
                list(key).remove(item(key, sn));
            }
            return list(key);
        }

        /** Resets per flag (remotes, sensors, RFID tags, factory settings) "1"; says what was reset. */
        String restore(String op) {
            String[] parts = {"0079", "0081", "0082"};
            String[] names = {"remotes", "sensors", "RFID tags", "factory settings"};
            StringBuilder done = new StringBuilder("Restored");
            for (int i = 0; i < names.length && i < op.length(); i++) {
                if (op.charAt(i) == '1') {
                    if (i < 3) {
                        list(parts[i]).clear();
                    } else {
                        groups.clear();
                        lists.clear();
                        state.put("arm", "0");
                    }
                    done.append(done.length() > 8 ? ", " : " ").append(names[i]);
                }
            }
            return done.toString();
        }

        /** Logs an action of user under log command cmd. */
        void log(String cmd, String title, String user) {
            String name = members.containsKey(user) ? members.get(user) : imei;
            logs.add(0, new String[]{cmd, title, name + ": " + title + " by " + user, now()});
        }

        /** kWh the main outlet drew between from and to (ms): its watts over the time it was on. */
        double energy(long from, long to) {
            long onAt = -1, ms = 0;
            for (long[] s : switches) {
                if (s[1] == 1 && onAt < 0) {
                    onAt = s[0];
                } else if (s[1] == 0 && onAt >= 0) {
                    ms += Math.max(0, Math.min(s[0], to) - Math.max(onAt, from));
                    onAt = -1;
                }
            }
            if (onAt >= 0) {
                ms += Math.max(0, Math.min(System.currentTimeMillis(), to) - Math.max(onAt, from));
            }
            return watts * ms / 3600000.0 / 1000.0;
        }
    }

    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, Hub> hubs = new LinkedHashMap<>();

    /** Loads the known hubs from the JSON file hubsFile ({"hubs":[{"imei","type","ver",...}]}). */
    Store(String hubsFile) throws IOException {
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(hubsFile)), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("hubs")) {
                Hub h = new Hub(e.getAsJsonObject());
                hubs.put(h.imei, h);
            }
        }
    }

    /** The account of number, which must be registered. */
    Account account(String number) {
        Account a = number == null ? null : accounts.get(number);
        if (a == null) {
            throw new Fail(NOT_REGISTERED, "number not registered");
        }
        return a;
    }

    /** The account of number, if password is its password. */
    Account login(String number, String password) {
        Account a = account(number);
        if (!a.password.equals(password)) {
            throw new Fail(WRONG_PASSWORD, "wrong password");
        }
        return a;
    }

    /** The hub of the request's imei, which user must have bound. */
    Hub hub(Map<String, String> d, String user) {
        Hub h = hubs.get(d.get("imei"));
        if (h == null) {
            throw new Fail(UNKNOWN_HUB, "unknown hub");
        }
        if (!h.members.containsKey(user)) {
            throw new Fail(NOT_BOUND, "hub not bound to " + user);
        }
        return h;
    }

    /** A fresh copy of the factory values of group key. */
    static Map<String, String> defaults(String key) {
        Map<String, String> v = new LinkedHashMap<>();
        String[] kv = DEFAULTS.get(key);
        for (int i = 0; i < kv.length; i += 2) {
            v.put(kv[i], kv[i + 1]);
        }
        return v;
    }

    /** Copies a request's values into stored ones, but not its routing keys nor a timer edit's empty slots. */
    static void copy(Map<String, String> d, Map<String, String> to) {
        for (Map.Entry<String, String> e : d.entrySet()) {
            if (!ROUTING.contains(e.getKey())
                    && !(e.getValue().isEmpty() && e.getKey().matches("(time|week|type)[1-6]"))) {
                to.put(e.getKey(), e.getValue());
            }
        }
    }

    static boolean has(List<Map<String, String>> l, String sn) {
        for (Map<String, String> m : l) {
            if (sn.equals(m.get("sn"))) {
                return true;
            }
        }
        return false;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
