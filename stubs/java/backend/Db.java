// Backend replacement (stand-in for the app's own server): users and their state, settings, orders, gifts, payments, mail
package backend;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class Db {
    public final List<Map<String, Object>> users = Collections.synchronizedList(new ArrayList<>());
    /** Orders by unique_id: user_id, due (total in rupees, null when the gateway decides), gift_id. */
    final Map<String, Map<String, Object>> orders = new HashMap<>();
    final List<Map<String, Object>> gifts = new ArrayList<>(), payments = new ArrayList<>(), mails = new ArrayList<>();
    final Properties cfg = new Properties();
    private int seq;

    Db() {
        try (InputStreamReader in = new InputStreamReader(Db.class.getResourceAsStream("/backend/settings.properties"), StandardCharsets.UTF_8)) {
            cfg.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("backend settings", e);
        }
    }

    synchronized String next() { return String.valueOf(++seq); }

    String s(String key) { return cfg.getProperty(key, ""); }

    int n(String key) { return Integer.parseInt(s(key)); }

    public Map<String, Object> userById(String id) {
        synchronized (users) { for (Map<String, Object> u : users) if (String.valueOf(u.get("id")).equals(id)) return u; }
        return null;
    }

    Map<String, Object> userByEmail(String email) {
        synchronized (users) { for (Map<String, Object> u : users) if (email.equalsIgnoreCase((String) u.get("email"))) return u; }
        return null;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> userByToken(String token) {
        synchronized (users) { for (Map<String, Object> u : users) if (((Map<String, String>) u.get("tokens")).containsKey(token)) return u; }
        return null;
    }

    static String hash(String salt, String password) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The chosen day plus the whole days since it was chosen; a paused course (no date) stays put; 281 = course over. */
    public static int currentDay(Map<String, Object> user) {
        int d = (Integer) user.get("day");
        Object at = user.get("dayDate");
        if (d <= 0 || at == null) return d;
        return (int) Math.min(281, d + ChronoUnit.DAYS.between(LocalDate.parse((String) at), LocalDate.now()));
    }

    /** Whether the user marked this module of this day done (module names as the app sends them to doneActivity). */
    @SuppressWarnings("unchecked")
    public static boolean done(Map<String, Object> user, String day, String module) {
        return ((Map<String, List<String>>) user.get("done")).getOrDefault(day, List.of()).contains(module);
    }

    public static String lang(Map<String, Object> user, Req r) {
        String l = r.p("language").isEmpty() ? r.p("lang") : r.p("language");
        if (l.isEmpty() && user != null) l = String.valueOf(user.get("language"));
        l = l.toLowerCase();
        return l.startsWith("gu") ? "gu" : l.startsWith("hi") ? "hi" : "en";
    }
}
