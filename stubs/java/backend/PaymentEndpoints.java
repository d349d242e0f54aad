// Backend replacement (stand-in for the app's own server): prices with GST, referral/agent/gift/100% codes, orders, payments
package backend;

import static backend.AccountEndpoints.P;
import static backend.AccountEndpoints.data;
import static backend.AccountEndpoints.msg;
import static backend.AccountEndpoints.num;
import static backend.AccountEndpoints.on;
import static backend.AccountEndpoints.row;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Map;
import java.util.UUID;

final class PaymentEndpoints {
    static void register(BackendServer s) {
        Db db = s.db;
        int gst = db.n("gst.percent");
        for (String k : db.cfg.stringPropertyNames())
            if (k.startsWith("gift.")) db.gifts.add(row("id", db.next(), "gift_code", k.substring(5), "persons", db.n(k), "used", 0, "paid", true));
        on(s, P + "getconfig", false, false, (r, u) -> {
            int full = db.n("price.full"), trial = db.n("price.trial"), fullList = db.n("price.full.list"), trialList = db.n("price.trial.list");
            return data(row("price", full + "", "full_price", fullList + "", "save_price", fullList - full + "", "demo_full_price", trialList + "",
                    "demo_save_price", trialList - trial + "", "demo_gst_per", gst + "", "demo_gst_price", money(trial * gst / 100.0),
                    "full_gst_price", money(full * gst / 100.0)));
        });
        on(s, P + "checkgiftcode", true, false, (r, u) -> {
            String ref = r.p("ref_code").trim().toUpperCase(), code = r.p("gift_code").trim();
            if (ref.isEmpty() == code.isEmpty()) return msg(400, "Please enter any one code");
            if ("reg_user".equals(u.get("which_user")) && "Completed".equals(u.get("payment_status"))) return msg(400, "You have already bought the course.");
            if (!ref.isEmpty()) {
                int pct = percent(db, ref);
                if (pct < 0) return msg(400, "Invalid referral code.");
                int amount = (int) Math.round(db.n("price.full") * (100 - pct) / 100.0);
                u.put("referrer", ref);
                u.put("referrer_status", "Done");
                String id = order(db, u, amount + (int) Math.round(amount * gst / 100.0), null);
                return msg(200, row("payment_status", "Pending", "amount", amount + "", "unique_id", id,
                        "usd_price", money(db.n("price.full.usd") * (100 - pct) / 100.0), "gst_price", money(amount * gst / 100.0)));
            }
            Map<String, Object> g = gift(db, code, null);
            if (g == null) return msg(400, "Invalid or already used gift code.");
            u.put("referrer_status", "Done");
            return msg(200, row("gift_id", g.get("id"), "is_gift", "Yes", "payment_status", "Completed", "amount", "0",
                    "unique_id", order(db, u, 0, (String) g.get("id")), "usd_price", "0", "gst_price", "0"));
        });
        on(s, P + "skipgiftcode", true, false, (r, u) -> {
            u.put("referrer_status", "Done");
            if ("Pending".equals(u.get("payment_status"))) order(db, u, null, null);
            return data(row("payment_status", u.get("payment_status"), "unique_id", u.get("unique_id"),
                    "demo_app_price_usd", db.s("price.trial.usd"), "usd_price", db.s("price.full.usd")));
        });
        on(s, P + "user_payment_success", true, false, (r, u) -> {
            if (!r.p("id").equals(u.get("id"))) return msg(401, "Your session has expired, please login again.");
            Map<String, Object> o = db.orders.get(r.p("unique_id"));
            int amount = num(r.p("amount"));
            boolean trial = "demo_user".equals(r.p("which_user"));
            Integer due = o == null ? null : (Integer) o.get("due");
            Map<String, Object> g = o == null || o.get("gift_id") == null ? null : gift(db, null, (String) o.get("gift_id"));
            String refused = o == null || !u.get("id").equals(o.get("user_id")) || o.containsKey("paid") || amount < 0 ? "Unknown or already paid order."
                    : o.get("gift_id") != null && g == null ? "This gift code is used up."
                    : trial ? ("1".equals(u.get("is_demo_used")) ? "You have already used your trial."
                        : amount == 0 && !"Yes".equals(u.get("free_demo_payment")) ? "The free trial is not available." : null)
                    : amount == 0 ? (due == null || due != 0 ? "This order is not free." : null)
                    : due != null && amount < due ? "The amount paid does not match the order." : null;
            if (refused != null) return msg(400, refused);
            if (g != null) g.put("used", (Integer) g.get("used") + 1);
            pay(db, o, u.get("id"), r, amount);
            for (String kv : ("payment_status=Completed,referrer_status=Done,which_user=" + (trial ? "demo_user" : "reg_user")
                    + ",demo_skip_payment=" + (trial ? "Yes" : "No")).split(",")) u.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
            u.put("unique_id", r.p("unique_id"));
            if (trial) {
                u.put("demoStart", LocalDate.now().toString());
                u.put("is_demo_used", "1");
            }
            AccountEndpoints.notify(db, u, "Payment received", trial ? "Your " + db.s("trial.days") + "-day trial has started." : "Thank you! Your course is now active.");
            return data(row("payment_status", "Completed"));
        });
        on(s, P + "reapp_perchase", true, true, (r, u) -> {
            // A trial user, also one whose upgrade is still unpaid (a second try on the upgrade screen).
            if (!"1".equals(u.get("is_demo_used")) || "reg_user".equals(u.get("which_user")) && "Completed".equals(u.get("payment_status")))
                return msg(400, "Only trial users can buy the full course here.");
            for (String k : "payment_status=Pending,referrer_status=Pending,which_user=reg_user,demo_skip_payment=No".split(","))
                u.put(k.substring(0, k.indexOf('=')), k.substring(k.indexOf('=') + 1));
            order(db, u, null, null);
            return data(AccountEndpoints.profile(db, u));
        });
        on(s, P + "check_payment_success", true, false, (r, u) -> {
            Map<String, Object> o = db.orders.get(r.p("unique_id"));
            if (o == null || !u.get("id").equals(o.get("user_id"))) return msg(400, "Unknown order.");
            // The order's price before GST: its total less the tax, or the full course's price where the gateway decides.
            int price = o.get("due") == null ? db.n("price.full") : (int) Math.round((Integer) o.get("due") * 100.0 / (100 + gst));
            int tax = (int) Math.round(price * gst / 100.0);
            return data(row("payment_status", o.containsKey("paid") ? "Completed" : "Pending", "amount", price + "",
                    "gst_per", gst + "", "gst_price", tax + "", "total", price + tax + ""));
        });
        on(s, P + "giftuserdetail", false, false, (r, u) -> {
            String email = r.p("email").trim();
            int persons = num(r.p("number_of_person")), pct = r.p("coupon_code").isBlank() ? 0 : percent(db, r.p("coupon_code").trim().toUpperCase());
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return msg(400, row("email", "The email must be a valid email address."));
            if (persons < 1 || persons > 10) return msg(400, row("error", "Please enter 1 to 10 persons."));
            if (pct < 0) return msg(400, row("error", "Invalid coupon code."));
            double amount = db.n("price.full") * persons * (100 - pct) / 100.0, tax = amount * gst / 100.0;
            Map<String, Object> g = row("id", db.next(), "gift_code", "GS" + UUID.randomUUID().toString().substring(0, 6).toUpperCase(),
                    "persons", persons, "used", 0, "email", email, "name", r.p("name").trim());
            db.gifts.add(g);
            return data(row("id", g.get("id"), "gift_code", g.get("gift_code"), "amount", money(amount), "gst_price", money(tax),
                    "usd_price", money(db.n("price.full.usd") * persons * (100 - pct) / 100.0),
                    "unique_id", order(db, null, (int) (Math.round(amount) + Math.round(tax)), (String) g.get("id"))));
        });
        on(s, P + "paymentsuccess", false, false, (r, u) -> {
            Map<String, Object> o = db.orders.get(r.p("unique_id")), g = null;
            for (Map<String, Object> x : db.gifts) if (x.get("id").equals(r.p("id"))) g = x;
            if (o == null || g == null || !g.get("id").equals(o.get("gift_id")) || o.get("user_id") != null || o.containsKey("paid")
                    || num(r.p("amount")) < (Integer) o.get("due")) return msg(400, "The payment could not be verified.");
            g.put("paid", true);
            pay(db, o, null, r, num(r.p("amount")));
            String to = r.p("email").isBlank() ? (String) g.get("email") : r.p("email").trim();
            AccountEndpoints.mail(db, to, "Your gift from " + g.get("name"), "Gift code " + g.get("gift_code") + " for " + g.get("persons") + " person(s).");
            return msg(200, "Gift code " + g.get("gift_code") + " has been sent to " + to + ".");
        });
    }

    /** A new order of the user (or of a gift when u is null); due = total to pay, null when the gateway decides. */
    static String order(Db db, Map<String, Object> u, Integer due, String giftId) {
        String id = "GS" + (100000 + Integer.parseInt(db.next()));
        db.orders.put(id, row("user_id", u == null ? null : u.get("id"), "due", due, "gift_id", giftId));
        if (u != null) u.put("unique_id", id);
        return id;
    }

    private static void pay(Db db, Map<String, Object> o, Object userId, Req r, int amount) {
        o.put("paid", true);
        db.payments.add(row("user_id", userId, "unique_id", r.p("unique_id"), "payment_mode", r.p("payment_mode"),
                "transaction_id", r.p("transaction_id"), "amount", amount, "date", LocalDateTime.now().toString()));
    }

    /** A paid gift with a place left, by code or by id. */
    private static Map<String, Object> gift(Db db, String code, String id) {
        for (Map<String, Object> g : db.gifts)
            if ((code != null ? code.equalsIgnoreCase((String) g.get("gift_code")) : g.get("id").equals(id))
                    && Boolean.TRUE.equals(g.get("paid")) && (Integer) g.get("used") < (Integer) g.get("persons")) return g;
        return null;
    }

    private static int percent(Db db, String code) { return num(db.cfg.getProperty("code." + code, "-1")); }

    private static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
