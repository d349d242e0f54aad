// Backend replacement (stand-in for the app's own server): accounts, sessions, days, progress, notifications, lists, banner views
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

final class AccountEndpoints {
    static final String P = "/paid/";
    private static final String OTHER_DEVICE = "You are login other device.please logout first other device.";
    private static final String PROFILE = "token full_name email phone_number country state city section_type payment_status "
            + "select_baby_date gender profile_picture skip_payment app_stop desirebabby_status demo_skip_payment which_user "
            + "unique_id free_demo_payment referrer_status";
    private static final String NEW_USER = "skip_payment=No,app_stop=,change_day=No,is_review=No,payment_status=Pending,"
            + "which_user=reg_user,is_demo_used=0,demo_skip_payment=No,referrer_status=Pending,desirebabby_status=Pending,"
            + "phone_number=,country=,state=,city=,gender=,profile_picture=,select_baby_date=,language=en";

    interface UserHandler { Object handle(Req r, Map<String, Object> u) throws Exception; }

    /** Registers a handler run under the Db lock; auth = Bearer token required (and a user_id sent must be its user); str = status as a string. */
    @SuppressWarnings("unchecked")
    static void on(BackendServer s, String path, boolean auth, boolean str, UserHandler h) {
        s.on(path, r -> {
            Object res;
            synchronized (s.db) {
                String uid = r.p("user_id");
                res = auth && (r.user == null || !uid.isEmpty() && !uid.equals(r.user.get("id")))
                        ? msg(401, "Your session has expired, please login again.") : h.handle(r, r.user);
            }
            if (str && res instanceof Map) ((Map<String, Object>) res).computeIfPresent("status", (k, v) -> String.valueOf(v));
            return res;
        });
    }

    static Map<String, Object> msg(int status, Object message) { return row("status", status, "message", message); }

    static Map<String, Object> data(Object data) { return row("status", 200, "data", data); }

    static void register(BackendServer s) {
        Db db = s.db;
        on(s, P + "signup", false, false, (r, x) -> {
            String email = r.p("email").trim();
            Map<String, Object> err = new LinkedHashMap<>();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) err.put("email", "The email must be a valid email address.");
            else if (db.userByEmail(email) != null) err.put("email", "The email has already been taken.");
            if (r.p("password").length() < 6) err.put("password", "The password must be at least 6 characters.");
            if (!r.p("phone_number").matches("\\+?\\d{10,15}")) err.put("phone_number", "The phone number must be 10 to 15 digits.");
            if (!err.isEmpty()) return msg(400, err);
            Map<String, Object> u = newUser(db, r);
            u.put("phone_number", r.p("phone_number"));
            u.put("city", r.p("city"));
            u.put("salt", UUID.randomUUID().toString());
            u.put("password", Db.hash((String) u.get("salt"), r.p("password")));
            int day = num(r.p("current_day"));
            if ("pregnent".equals(u.get("section_type")) && day > 0 && day <= 280) setDay(u, day);
            return data(profile(db, u));
        });
        on(s, P + "sociallogin", false, false, (r, x) -> {
            if (r.p("email").isBlank()) return msg(400, "Your account has no e-mail address.");
            Map<String, Object> u = db.userByEmail(r.p("email").trim());
            if (u == null) u = newUser(db, r);
            else if (otherDevice(u, r)) return msg(400, OTHER_DEVICE);
            else session(u, r);
            return data(profile(db, u));
        });
        on(s, P + "login", false, false, (r, x) -> {
            Map<String, Object> u = checked(db, r);
            if (u == null) return msg(400, "Invalid email or password.");
            if (otherDevice(u, r)) return msg(400, OTHER_DEVICE);
            session(u, r);
            return data(profile(db, u));
        });
        on(s, P + "force_logout", false, false, (r, x) -> {
            Map<String, Object> u = checked(db, r);
            if (u == null) return msg(400, "Incorrect credentials");
            u.put("loggedIn", false);
            return msg(200, "You are logged out from the other device, please login again.");
        });
        on(s, P + "forgotPassword", false, false, (r, x) -> {
            Map<String, Object> u = db.userByEmail(r.p("email").trim());
            if (u == null || u.get("salt") == null) return msg(400, "This e-mail is not registered with us.");
            String pw = UUID.randomUUID().toString().substring(0, 8);
            u.put("password", Db.hash((String) u.get("salt"), pw));
            mail(db, (String) u.get("email"), "Your new password", "Your new password is " + pw);
            return msg(200, "A new password has been sent to your e-mail address.");
        });
        on(s, P + "logout", true, false, (r, u) -> {
            String device = tokens(u).remove(r.headers.get("authorization").substring(7).trim());
            if (device != null && device.equals(u.get("device_id"))) u.put("loggedIn", false);
            return msg(200, "Logout successfully.");
        });
        on(s, P + "updateprofile", true, false, (r, u) -> {
            if (!r.p("phone_number").isEmpty() && !r.p("phone_number").matches("\\+?\\d{10,15}")) return msg(400, "The phone number must be 10 to 15 digits.");
            for (String k : "full_name phone_number country state city profile_picture".split(" ")) if (!r.p(k).isBlank()) u.put(k, r.p(k).trim());
            return data(profile(db, u));
        });
        on(s, P + "selectday", true, false, (r, u) -> {
            int day = num(r.p("current_day"));
            if (day < 1 || day > 280) return msg(400, "Please enter a pregnancy day from 1 to 280.");
            if ("reg_user".equals(u.get("which_user")) && "Completed".equals(u.get("payment_status")) && (Integer) u.get("day") > 0)
                return msg(400, "Your pregnancy day is already set; use change day instead.");
            setDay(u, day);
            return msg(200, "Your pregnancy day is set to day " + day + ".");
        });
        on(s, P + "changeday", true, false, (r, u) -> {
            int day = num(r.p("day"));
            if ("Yes".equals(u.get("change_day")) || "demo_user".equals(u.get("which_user"))) return msg(400, "You can change your day only once.");
            if (day < 1 || day > 280) return msg(400, "Please enter a pregnancy day from 1 to 280.");
            setDay(u, day);
            u.put("change_day", "Yes");
            return msg(200, "Your day is changed to day " + day + ".");
        });
        on(s, P + "stopapp", true, false, (r, u) -> {
            boolean paused = "Pause".equals(u.get("app_stop"));
            if (r.p("status").equals("Pause")) {
                if (paused || !"reg_user".equals(u.get("which_user")) || !"Completed".equals(u.get("payment_status")))
                    return msg(400, "Your course cannot be paused now.");
                u.put("day", Db.currentDay(u));
                u.put("dayDate", null);
                u.put("app_stop", "Pause");
                return msg(200, "Your course is paused.");
            }
            int day = num(r.p("day"));
            if (!paused || !r.p("status").equals("Completed")) return msg(400, "Your course is not paused.");
            if (day < 1 || day > 280) return msg(400, "Please enter a pregnancy day from 1 to 280.");
            setDay(u, day);
            u.put("app_stop", "Completed");
            return msg(200, "Your course is resumed from day " + day + ".");
        });
        on(s, P + "getToday", true, false, (r, u) -> {
            if (!r.p("lang").isEmpty()) u.put("language", Db.lang(u, r));
            Map<String, Object> m = row("status", 200);
            prices(db, m);
            m.put("price", db.s("price.full"));
            m.put("current_day", Db.currentDay(u));
            m.put("feedback", ((List<?>) u.get("feedbacks")).size());
            m.put("which_user ", u.get("which_user"));
            m.put("demo_day", demoDay(u));
            for (String k : "change_day app_stop is_review section_type device_id free_demo_payment is_demo_used".split(" ")) m.put(k, u.get(k));
            return m;
        });
        on(s, P + "doneActivity", true, true, (r, u) -> {
            int day = num(r.p("day"));
            boolean demo = "demo_user".equals(u.get("which_user"));
            if (!"Completed".equals(u.get("payment_status")) || demo && demoDay(u) >= db.n("trial.days"))
                return msg(403, "Please buy the course to complete the activities.");
            if (day < 1 || day > Db.currentDay(u) || r.p("module").isEmpty()) return msg(404, "This activity is not open yet.");
            if (Db.done(u, String.valueOf(day), r.p("module"))) return msg(200, "Your today task has been completed");
            doneMap(u).computeIfAbsent(String.valueOf(day), k -> new ArrayList<>()).add(r.p("module"));
            return msg(200, "Activity completed successfully.");
        });
        on(s, P + "user_main_report", true, false, (r, u) -> data(report(db, u, (Integer) u.get("day"))));
        on(s, P + "userdayreport", true, false, (r, u) -> {
            Map<String, Object> m = report(db, u, Db.currentDay(u));
            m.replaceAll((k, v) -> String.valueOf(v));
            m.put("day", String.valueOf(Db.currentDay(u)));
            return data(m);
        });
        on(s, P + "getupdatemodule", true, true, (r, u) -> {
            String day = r.p("day").isEmpty() ? String.valueOf(Db.currentDay(u)) : r.p("day");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, String[]> e : table(db, "module.").entrySet()) {
                String[] v = e.getValue();
                list.add(row("id", e.getKey() + "", "activity_status", Db.done(u, day, v[0]) ? "Done" : "Undone",
                        "module_name", v[1], "guj_name", v[2], "hindi_name", v[3]));
            }
            return row("success", "200", "data", list, "message", "Modules of day " + day);
        });
        on(s, P + "getcategory", true, true, (r, u) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            table(db, "category.").forEach((id, v) -> list.add(row("id", id + "", "activity_id", v[0], "eng_lang", v[1], "guj_lan", v[2], "hindi_lang", v[3])));
            return data(list);
        });
        on(s, P + "selectdesirebabby", true, true, (r, u) -> {
            Map<Integer, String[]> cats = table(db, "category.");
            for (String id : r.p("activity").split(","))
                if (!cats.containsKey(num(id.trim()))) return msg(400, "Please select desired baby category");
            u.put("desired", r.p("activity"));
            u.put("desirebabby_status", "Done");
            return msg(200, "Your desired baby qualities are saved.");
        });
        on(s, P + "getusernotification", true, true, (r, u) -> {
            List<Object> notes = new ArrayList<>((List<?>) u.get("notifications"));
            table(db, "announcement.").forEach((id, a) -> notes.add(row("id", "a" + id, "announcement_title", a[1], "announcement_text", a[2],
                    "announcement_type", a[0], "created_date", a[4], "announcement_image", a[3])));
            if (notes.isEmpty()) return msg(404, "No notifications yet.");
            return row("status", "200", "image_url", db.s("notification.image_url"), "data", notes);
        });
        on(s, "/free/readnotification", true, true, (r, u) -> {
            for (Object o : (List<?>) u.get("notifications")) {
                @SuppressWarnings("unchecked") Map<String, Object> n = (Map<String, Object>) o;
                if (n.get("id").equals(r.p("notification_id"))) { n.put("read", "Yes"); return msg(200, "Notification read."); }
            }
            return msg(404, "No such notification.");
        });
        on(s, P + "sendMail", true, true, (r, u) -> {
            mail(db, db.s("mail.admin"), "Video not available", "Module " + r.p("module_name") + ", day " + r.p("day")
                    + ", language " + Db.lang(u, r) + ", reported by user " + u.get("id"));
            return msg(200, "Mail sent.");
        });
        on(s, P + "review", true, true, (r, u) -> {
            u.put("is_review", "Yes");
            return msg(200, "Thank you for your review.");
        });
        on(s, P + "feed_back", true, false, (r, u) -> {
            if (r.p("description").isBlank()) return msg(400, "Please write your feedback.");
            @SuppressWarnings("unchecked") List<Object> list = (List<Object>) u.get("feedbacks");
            list.add(row("description", r.p("description"), "images", r.params.keySet().stream().filter(k -> k.startsWith("image[")).count()));
            return msg(200, "Thank you for your feedback.");
        });
        on(s, P + "getcity", false, true, (r, u) -> cities(db, "", r.p("city_name"), r, "city_name"));
        on(s, P + "getcityusingcode", false, true, (r, u) -> cities(db, r.p("country_code").replace("+", ""), r.p("search_keyword"), r, "name"));
        s.onPrefix(P + "getbannerimage/", r -> {
            String[] b = table(db, "banner.").get(num(r.path.substring(r.path.lastIndexOf('/') + 1)));
            return b == null ? msg(404, "No such banner.") : data(row("banner_image_url", b[0]));
        });
        on(s, P + "getPopupBanner", false, false, (r, u) -> {
            TreeMap<Integer, String[]> t = table(db, "banner.");
            if (t.isEmpty()) return msg(404, "No banner.");
            String[] b = t.lastEntry().getValue();
            return data(row("id", t.lastKey() + "", "eng_image", b[0], "guj_image", b[1], "hindi_image", b[2]));
        });
        on(s, P + "viewbanner", true, true, (r, u) -> {
            if (!table(db, "banner.").containsKey(num(r.p("banner_id")))) return msg(404, "No such banner.");
            @SuppressWarnings("unchecked") List<Object> views = (List<Object>) u.computeIfAbsent("bannerViews", k -> new ArrayList<>());
            views.add(r.p("banner_id"));
            return msg(200, "Banner view recorded.");
        });
        PaymentEndpoints.register(s);
    }

    private static Map<String, Object> newUser(Db db, Req r) {
        Map<String, Object> u = new HashMap<>();
        for (String kv : NEW_USER.split(",")) u.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        u.put("id", db.next());
        u.put("full_name", r.p("full_name").trim());
        u.put("email", r.p("email").trim());
        u.put("section_type", "pregnent".equals(r.p("section_type")) ? "pregnent" : "planing");
        u.put("free_demo_payment", db.s("trial.free"));
        u.put("day", 0);
        for (String k : "tokens done".split(" ")) u.put(k, new HashMap<>());
        for (String k : "notifications feedbacks".split(" ")) u.put(k, new ArrayList<>());
        PaymentEndpoints.order(db, u, null, null);
        notify(db, u, "Welcome", "Welcome " + u.get("full_name") + "! Your journey starts today.");
        session(u, r);
        db.users.add(u);
        return u;
    }

    /** The user of the request's e-mail when its password matches, else null. */
    private static Map<String, Object> checked(Db db, Req r) {
        Map<String, Object> u = db.userByEmail(r.p("email").trim());
        return u == null || u.get("password") == null || !Db.hash((String) u.get("salt"), r.p("password")).equals(u.get("password")) ? null : u;
    }

    /** One device per account: a login from another device is refused while the account is logged in. */
    private static boolean otherDevice(Map<String, Object> u, Req r) {
        return Boolean.TRUE.equals(u.get("loggedIn")) && !r.p("device_id").equals(u.get("device_id"));
    }

    private static void session(Map<String, Object> u, Req r) {
        String token = UUID.randomUUID().toString().replace("-", "");
        u.put("token", token);
        u.put("device_id", r.p("device_id"));
        u.put("device_token", r.p("device_token"));
        u.put("loggedIn", true);
        tokens(u).put(token, r.p("device_id"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> tokens(Map<String, Object> u) { return (Map<String, String>) u.get("tokens"); }

    @SuppressWarnings("unchecked")
    private static Map<String, List<String>> doneMap(Map<String, Object> u) { return (Map<String, List<String>>) u.get("done"); }

    private static void setDay(Map<String, Object> u, int day) {
        u.put("day", day);
        u.put("dayDate", LocalDate.now().toString());
        u.put("select_baby_date", LocalDate.now().toString());
        u.put("section_type", "pregnent");
    }

    /** IQ/EQ/PQ/SQ: percent of each quotient's modules (settings report.<Q>) done from the given day to the current one. */
    private static Map<String, Object> report(Db db, Map<String, Object> u, int from) {
        Map<String, Object> m = new LinkedHashMap<>();
        int to = Math.min(Db.currentDay(u), 280), days = Math.max(0, to - Math.max(from, 1) + 1);
        for (String q : "IQ EQ PQ SQ".split(" ")) {
            String[] mods = db.s("report." + q).split(",");
            int done = 0;
            for (int d = to - days + 1; d <= to; d++) for (String mod : mods) if (Db.done(u, String.valueOf(d), mod)) done++;
            m.put(q, days == 0 ? 0 : 100 * done / (mods.length * days));
        }
        return m;
    }

    static long demoDay(Map<String, Object> u) {
        return u.get("demoStart") == null ? 0 : ChronoUnit.DAYS.between(LocalDate.parse((String) u.get("demoStart")), LocalDate.now());
    }

    static Map<String, Object> profile(Db db, Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : PROFILE.split(" ")) m.put(k, String.valueOf(u.get(k)));
        m.put("user_id", u.get("id"));
        m.put("amount", db.s("price.full"));
        prices(db, m);
        m.put("current_day", String.valueOf(Db.currentDay(u)));
        m.put("activity", "Done".equals(u.get("desirebabby_status")) ? "done" : "Pending");
        return m;
    }

    private static void prices(Db db, Map<String, Object> m) {
        m.put("usd_price", db.s("price.full.usd"));
        m.put("demo_app_price_inr", db.s("price.trial"));
        m.put("demo_app_price_usd", db.s("price.trial.usd"));
    }

    static void notify(Db db, Map<String, Object> u, String title, String text) {
        @SuppressWarnings("unchecked") List<Object> notes = (List<Object>) u.get("notifications");
        notes.add(0, row("id", db.next(), "announcement_title", title, "announcement_text", text, "announcement_type", "text",
                "created_date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), "announcement_image", "", "read", "No"));
    }

    /**
     * In this stub mail is only recorded, appended to db.mails with its recipient, subject, body
     * and time, and no message leaves the process, although forgotPassword and sendMail reply that
     * the mail has been sent.
     */
    static void mail(Db db, String to, String subject, String body) {
        db.mails.add(row("to", to, "subject", subject, "body", body, "date", LocalDateTime.now().toString()));
    }

    private static Map<String, Object> cities(Db db, String code, String search, Req r, String key) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (String k : new java.util.TreeSet<>(db.cfg.stringPropertyNames()))
            if (code.isEmpty() ? k.startsWith("city.") : k.equals("city." + code)) {
                String[] names = db.s(k).split(",");
                for (int i = 0; i < names.length; i++)
                    if (names[i].toLowerCase().contains(search.trim().toLowerCase())) all.add(row("id", k.substring(5) + "-" + (i + 1), key, names[i]));
            }
        int from = Math.min(all.size(), Math.max(0, num(r.p("offset")))), n = r.p("limit").isEmpty() ? all.size() : Math.max(0, num(r.p("limit")));
        return data(all.subList(from, Math.min(all.size(), from + n)));
    }

    /** Settings rows "<prefix><int id>=a|b|c" by id. */
    static TreeMap<Integer, String[]> table(Db db, String prefix) {
        TreeMap<Integer, String[]> t = new TreeMap<>();
        for (String k : db.cfg.stringPropertyNames()) if (k.startsWith(prefix)) t.put(num(k.substring(prefix.length())), db.s(k).split("\\|"));
        return t;
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static int num(String s) {
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return -1; }
    }
}
