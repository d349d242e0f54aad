// Backend replacement (stand-in for the app's own server): course modules, free library, quiz, questions and answers, media
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.IntFunction;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class ContentEndpoints {
    private static final String[] LN = {"en", "gu", "hi"}, SHORT = {"eng", "guj", "hindi"}, FULL = {"English", "Gujarati", "Hindi"},
            PRE = {"eng_", "guj_", "hindi_"}, V2 = {"En", "Gu", "Hi"};
    private static final String YT = "https://www.youtube.com/watch?v=";
    private static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
    private final BackendServer s;
    private final JsonObject c;
    private final String media;
    /** Uploaded files by name (served under /media/upload/); article pages (HTML) and library books (PDF) by name. */
    private final Map<String, Media> uploads = new ConcurrentHashMap<>();
    private final Map<String, Object> pages = new HashMap<>();
    /** State, changed only under the Db lock (see AccountEndpoints.on). */
    private final Map<String, List<Map<String, Object>>> uploaded = new HashMap<>();
    private final Set<String> opened = new HashSet<>();
    private final Map<String, String> quizAnswers = new HashMap<>();
    private final Map<Integer, Integer> adClicks = new HashMap<>();
    private final List<Map<String, Object>> questions = new ArrayList<>(), answers = new ArrayList<>();
    private int seq;

    private static final class Fail extends RuntimeException {
        final Map<String, Object> body;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            body = m("status", code, "message", msg);
        }
    }

    private ContentEndpoints(BackendServer s) {
        this.s = s;
        c = JsonParser.parseReader(new InputStreamReader(ContentEndpoints.class.getResourceAsStream("/backend/content.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        media = "http://127.0.0.1:" + s.port() + "/media/";
        JsonArray arts = c.getAsJsonArray("articles"), lib = cats("library");
        for (int i = 1; i <= arts.size(); i++)
            for (int l = 0; l < 3; l++) {
                JsonObject d = arts.get(i - 1).getAsJsonObject();
                pages.put("article_" + i + "_" + SHORT[l] + ".html", "<html><head><meta charset=\"utf-8\"><title>" + t(d.get("t"), l) + "</title></head><body><h1>"
                        + t(d.get("t"), l) + "</h1><p>" + t(d.get("b"), l) + "</p></body></html>");
            }
        for (int k = 1; k <= lib.size(); k++) {
            JsonArray it = lib.get(k - 1).getAsJsonObject().getAsJsonArray("items");
            for (int i = 1; i <= it.size(); i++)
                pages.put("lib" + k + "_" + i + ".pdf", new Media(pdf(t(it.get(i - 1).getAsJsonObject().get("t"), 0), t(it.get(i - 1).getAsJsonObject().get("b"), 0)), "application/pdf"));
        }
        for (JsonElement f : c.getAsJsonArray("forum")) {
            JsonObject q = f.getAsJsonObject();
            Map<String, Object> x = post("0", q.get("by").getAsString(), "question", q.get("q").getAsString());
            questions.add(x);
            for (JsonElement a : q.getAsJsonArray("a"))
                answers.add(post("0", a.getAsJsonArray().get(0).getAsString(), "question_id", x.get("id"), "answer", a.getAsJsonArray().get(1).getAsString()));
        }
    }

    static void register(BackendServer s) {
        new ContentEndpoints(s).routes();
    }

    private void routes() {
        String p = "/paid/", f = "/free/", v = "/v2/";
        for (Map.Entry<String, JsonElement> d : o("daily").entrySet())
            on(p + d.getValue().getAsJsonObject().get("path").getAsString(), true, r -> daily(r, d.getKey()));
        on(p + "getmomactivity", true, this::mom);
        on(p + "puzzle", true, this::puzzle);
        on(p + "getappdashboard", true, this::appDashboard);
        on(p + "getpaymentvideo", true, this::paymentVideo);
        on(p + "demo_video", false, this::demoVideo);
        on(p + "getrandomvideo", false, this::randomVideo);
        on(p + "getstatisticsdata", true, this::stats);
        on(p + "aboutfeedback", true, r -> courseVideos("about"));
        on(p + "coursefeedback", true, r -> courseVideos("feedback"));
        on(p + "getworkshopwebinar", true, r -> courseVideos(r.p("type")));
        on(p + "getchatquestion", true, this::chatQuestions);
        on(p + "getchatanswer", true, this::chatAnswers);
        on(p + "month", true, r -> ok("image_url", media + "gallery/", "data", pics("month" + month(r, "month"), "month", "image_name", "url", null)));
        on(p + "getquestion", true, this::getQuestions);
        on(p + "getanswer", true, this::getAnswers);
        on(f + "audiocategory", true, r -> catList(r, "audio"));
        on(f + "videoCategory", true, r -> catList(r, "video"));
        on(f + "tipsCategory", true, r -> catList(r, "tips"));
        on(f + "libraryCategory", true, r -> catList(r, "library"));
        on(f + "audio", true, this::audio);
        on(f + "video", true, this::videos);
        on(f + "tips", true, this::tips);
        on(f + "library", true, this::library);
        on(f + "article", true, this::articles);
        for (String g : "rashay halarda shloka calender babyimage posters".split(" "))
            on(f + g, true, r -> ok("image_url", media + "gallery/", "data", pics(g, g, "image", "url", null)));
        on(f + "quotes", true, this::quotes);
        on(f + "advertisement", true, this::ads);
        on(f + "clickuseradvertisement", true, this::adClick);
        on(f + "quiz", true, this::quiz);
        on(f + "checkaswer", true, this::checkAnswer);
        on(f + "uploadimage", true, this::uploadImage);
        on(f + "uploadvideo", true, this::uploadVideo);
        on(v + "get_calender.php", false, r -> v2(r, "calender", "calender_id", "calender_url"));
        on(v + "get_babby_image.php", false, r -> v2(r, "babyimage", "babby_image_id", "babby_url"));
        on(v + "get_posters.php", false, r -> v2(r, "posters", "poster_id", "poster_url"));
        on(v + "getHalrda.php", false, r -> v2(r, "halarda", "halrda_id", null));
        on(v + "getShloks.php", false, r -> v2(r, "shloka", "shlok_id", "shlok_url"));
        on(v + "getRahasyaContent.php", false, r -> v2(r, "rashay", "rahasya_id", "rahasya_url"));
        on(v + "get_garbhyatra_content.php", false, r -> v2(r, "month" + month(r, "cat_id"), "garbhyatra_id", "garbhyatra_url"));
        on("/content.example/category/get_all_audio", false, this::allAudio);
        s.onPrefix("/media/", this::media);
        s.onPrefix("/uploads.example/", this::media);
        s.onPrefix("/googlevideo.example/", this::media);
    }

    /** Registers through the accounts' wrapper (Db lock, Bearer check when auth); a Fail becomes its reply. */
    private void on(String path, boolean auth, Handler h) {
        AccountEndpoints.on(s, path, auth, false, (r, u) -> {
            try {
                return h.handle(r);
            } catch (Fail e) {
                return e.body;
            }
        });
    }

    // ---- small helpers ----

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static Map<String, Object> ok(Object... kv) {
        Map<String, Object> r = m("status", 200);
        r.putAll(m(kv));
        return r;
    }

    /** eng_/guj_/hindi_ + key for each language. */
    private static Map<String, Object> per(Map<String, Object> x, String key, IntFunction<String> f) {
        for (int l = 0; l < 3; l++) x.put(PRE[l] + key, f.apply(l));
        return x;
    }

    private static void need(boolean ok, int code, String msg) {
        if (!ok) throw new Fail(code, msg);
    }

    /** Part l (0 English, 1 Gujarati, 2 Hindi) of an "en|gu|hi" text. */
    private static String t(JsonElement tri, int l) {
        String[] p = tri.getAsString().split("\\|");
        return p[Math.min(l, p.length - 1)];
    }

    private static String yt(String key, int n) { return YT + key + n; }

    private static int num(String s) { return s.trim().matches("\\d{1,9}") ? Integer.parseInt(s.trim()) : -1; }

    /** The n-th (1-based, cycling) element: the day's pick. */
    private static JsonElement pick(JsonArray a, int n) { return a.get((n - 1) % a.size()); }

    /** The element a 1-based id names, or 404. */
    private static JsonElement at(JsonArray a, String id, String what) {
        int i = num(id);
        need(i >= 1 && i <= a.size(), 404, "No " + what + " found.");
        return a.get(i - 1);
    }

    private JsonObject o(String key) { return c.getAsJsonObject(key); }

    private JsonArray cats(String kind) { return o("categories").getAsJsonArray(kind); }

    private static String uid(Req r) { return String.valueOf(r.user.get("id")); }

    private static int lang(Req r) { return Arrays.asList(LN).indexOf(Db.lang(r.user, r)); }

    /** The three languages, the user's own first (or last). */
    private static int[] langs(int l, boolean last) {
        return last ? new int[]{(l + 1) % 3, (l + 2) % 3, l} : new int[]{l, (l + 1) % 3, (l + 2) % 3};
    }

    // ---- paid course: one day's modules ----

    /** The course day asked for (the user's current day when absent or 0): only a reached day of a bought course or running trial. */
    private int day(Req r, String param) {
        Map<String, Object> u = r.user;
        need("Completed".equals(u.get("payment_status")) && !("demo_user".equals(u.get("which_user")) && AccountEndpoints.demoDay(u) >= s.db.n("trial.days")),
                403, "Please buy the course to see the activities.");
        int cur = Db.currentDay(u), d = Math.max(num(r.p(param)), 0);
        if (d == 0) d = cur;
        need(d >= 1 && d <= cur && d <= c.get("days").getAsInt(), 404, "No activity for this day.");
        return d;
    }

    private static String seen(Req r, int day, String module) { return Db.done(r.user, String.valueOf(day), module) ? "Done" : "Undone"; }

    private Object daily(Req r, String key) {
        JsonObject cf = o("daily").getAsJsonObject(key);
        int d = day(r, "day");
        String type = pick(cf.getAsJsonArray("types"), d).getAsString(), aid = String.valueOf(d * 100 + new ArrayList<>(o("daily").keySet()).indexOf(key));
        boolean full = cf.has("full");
        List<Object> rows = new ArrayList<>();
        for (int l : langs(lang(r), false)) // the prayer screen reads the first row only
            for (int p = 1; p <= (type.equals("Image") ? 2 : 1); p++) {
                String content = type.equals("Video") ? yt(key + l + "_", d) : type.equals("Text") ? t(pick(cf.getAsJsonArray("texts"), d), l) : key + "_" + d + "_" + p + "_" + SHORT[l] + ".png";
                Map<String, Object> row = m("id", aid + l + p, "language", (full ? FULL : SHORT)[l], "type", type,
                        full ? "garbhsatsang_id" : "activity_id", aid, full ? "text_image_name" : "image", content);
                if (cf.has("video") && type.equals("Image") && p == 1) row.put("video_url", yt(key + "v" + l + "_", d));
                rows.add(row);
            }
        return ok("image_url", media + key + "/", "data", m("activity_seen", seen(r, d, cf.get("module").getAsString()), "type", type,
                cf.has("array") ? cf.get("array").getAsString() : "activity_detail", rows));
    }

    private Object mom(Req r) {
        int d = day(r, "current_day");
        JsonObject cf = o("mom");
        String aid = String.valueOf(d * 100 + 99);
        JsonElement text = pick(cf.getAsJsonArray("texts"), d);
        Map<String, Object> x = m("activity_seen", seen(r, d, "dear_mom"), "activity_id", aid, "id", aid + "1",
                "type", pick(cf.getAsJsonArray("types"), d).getAsString(), "url", media + "mom");
        per(x, "content", l -> String.format(t(text, l), d));
        return ok("data", per(x, "image", l -> "mom_" + d + "_" + SHORT[l] + ".png"));
    }

    private Object puzzle(Req r) {
        int d = day(r, "day");
        JsonObject cf = o("puzzle"), item = pick(cf.getAsJsonArray("items"), d).getAsJsonObject();
        String type = pick(cf.getAsJsonArray("types"), d).getAsString();
        boolean img = type.equals("Image");
        List<Object> rows = new ArrayList<>();
        for (int l = 0; l < 3; l++)
            rows.add(m("id", d * 10 + l, "category_id", String.valueOf(d * 100 + 98), "type", type, "language", FULL[l],
                    "q_data", img ? "puzzle_" + d + "_q_" + SHORT[l] + ".png" : t(item.get("q"), l),
                    "ans_data", img ? "puzzle_" + d + "_a_" + SHORT[l] + ".png" : t(item.get("a"), l)));
        return ok("image_url", media + "puzzle/", "data", m("activity_seen", seen(r, d, "puzzle"), "activity_detail", rows));
    }

    private Object appDashboard(Req r) {
        int d = day(r, "current_day");
        JsonObject cf = o("dashboard"), it = pick(cf.getAsJsonArray("items"), d).getAsJsonObject();
        Map<String, Object> x = m("image_name", media + "dashboard/day_" + d + ".png", "type", pick(cf.getAsJsonArray("types"), d).getAsString());
        per(x, "msg", l -> String.format(t(it.get("msg"), l), d));
        per(x, "image_msg", l -> t(it.get("image"), l));
        per(x, "image", l -> media + "dashboard/day_" + d + "_" + SHORT[l] + ".png");
        per(x, "url", l -> yt("day" + l + "_", d));
        return ok("data", per(x, "message", l -> t(it.get("text"), l)));
    }

    private Object paymentVideo(Req r) {
        List<Object> rows = new ArrayList<>();
        for (int l : langs(lang(r), true)) // the app plays the last row's video
            rows.add(m("type", "demo_completed", "language", new String[]{"english", "gujrati", "hindi"}[l], "text", t(c.get("paymentText"), l),
                    "image_name", "trial_" + SHORT[l] + ".png", "video_url", yt("trial" + l + "_", 1)));
        return ok("image", media + "payment/", "data", rows, "message", "Trial videos");
    }

    private Object demoVideo(Req r) {
        List<Object> rows = new ArrayList<>();
        for (int i = 1; i <= c.get("demoVideos").getAsInt(); i++) {
            int n = i;
            rows.add(per(per(m("id", String.valueOf(n)), "youtube", l -> yt("demo" + l + "_", n)), "thb", l -> media + "demo/thumb_" + n + "_" + SHORT[l] + ".png"));
        }
        return m("success", 200, "url", "", "data", rows);
    }

    private Object randomVideo(Req r) {
        List<Object> rows = new ArrayList<>();
        JsonArray mods = c.getAsJsonArray("randomModules");
        for (int i = 0; i < mods.size() * 2; i++) {
            int n = i;
            rows.add(per(m("module_name", mods.get(i / 2).getAsString()), "url", l -> yt("rnd" + l + "_", n)));
        }
        return ok("data", rows);
    }

    private Object stats(Req r) {
        Map<String, Object> x = m();
        o("stats").entrySet().forEach(e -> x.put(e.getKey(), e.getValue().getAsString()));
        x.put("mother", String.valueOf(o("stats").get("mother").getAsInt() + s.db.users.size()));
        return ok("data", x);
    }

    private Object courseVideos(String kind) {
        need(o("courseVideos").has(kind), 404, "No videos found.");
        List<Object> rows = new ArrayList<>();
        for (int i = 1; i <= o("courseVideos").get(kind).getAsInt(); i++) {
            int n = i;
            rows.add(per(per(m(), "image", l -> media + "course/" + kind + "_" + n + "_" + SHORT[l] + ".png"), "video", l -> yt(kind + l + "_", n)));
        }
        return ok("data", rows);
    }

    // ---- help chat ----

    private Object chatQuestions(Req r) {
        JsonArray ch = c.getAsJsonArray("chat");
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < ch.size(); i++) {
            String q = ch.get(i).getAsJsonObject().get("q").getAsString();
            if (q.toLowerCase().contains(r.p("question_text").trim().toLowerCase())) rows.add(m("id", String.valueOf(i + 1), "question", q));
        }
        return ok("data", rows);
    }

    private Object chatAnswers(Req r) {
        List<Object> rows = new ArrayList<>();
        for (JsonElement a : at(c.getAsJsonArray("chat"), r.p("question_id"), "answer").getAsJsonObject().getAsJsonArray("a"))
            rows.add(m("answer", a.getAsString(), "type", "receive"));
        return ok("data", rows);
    }

    // ---- questions and answers between users ----

    private Map<String, Object> post(String user, String name, Object... kv) {
        Map<String, Object> x = m("id", String.valueOf(++seq), "user_id", user, "full_name", name, "date", LocalDate.now().toString());
        x.putAll(m(kv));
        return x;
    }

    private static Map<String, Object> find(List<Map<String, Object>> in, Req r, String param) {
        for (Map<String, Object> x : in) if (x.get("id").equals(r.p(param).trim())) return x;
        throw new Fail(404, "Not found.");
    }

    /** Newest first, with answer counts; 10 a page when "page" is sent. */
    private Object getQuestions(Req r) {
        List<Object> rows = new ArrayList<>();
        for (int i = questions.size() - 1; i >= 0; i--) {
            Map<String, Object> q = new LinkedHashMap<>(questions.get(i));
            q.put("answer_count", String.valueOf(answers.stream().filter(a -> a.get("question_id").equals(q.get("id"))).count()));
            rows.add(q);
        }
        int page = num(r.p("page"));
        return ok("data", page < 1 ? rows : rows.subList(Math.min(rows.size(), page * 10 - 10), Math.min(rows.size(), page * 10)));
    }

    private Object getAnswers(Req r) {
        Object id = find(questions, r, "question_id").get("id");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> a : answers) if (a.get("question_id").equals(id)) rows.add(a);
        return ok("data", rows);
    }

    // ---- free library ----

    /** Categories of a kind; cat_id_read "0" until the user opened the category. */
    private Object catList(Req r, String kind) {
        JsonArray a = cats(kind);
        List<Object> rows = new ArrayList<>();
        for (int i = 1; i <= a.size(); i++) {
            JsonElement name = a.get(i - 1).getAsJsonObject().get("name");
            rows.add(per(m("id", String.valueOf(i), "image", media + kind + "cat_" + i + ".png", "cat_id_read", opened.contains(uid(r) + "/" + kind + "/" + i) ? "1" : "0",
                    "notification_id", "0"), "name", l -> t(name, l)));
        }
        return ok("data", rows);
    }

    /** The category named by category_id, now opened by the user. */
    private JsonObject cat(Req r, String kind) {
        JsonObject x = at(cats(kind), r.p("category_id"), "category").getAsJsonObject();
        opened.add(uid(r) + "/" + kind + "/" + num(r.p("category_id")));
        return x;
    }

    private static String song(JsonArray items, int i, int l) { return t(items.get(i), 0) + " " + SHORT[l] + ".wav"; }

    /** An album's words (a "Lyrics" row) first, then its songs, in each language. */
    private Object audio(Req r) {
        JsonArray it = cat(r, "audio").getAsJsonArray("items");
        String cid = r.p("category_id").trim();
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < it.size(); i++)
            for (int l = 0; l < 3; l++)
                rows.add(m("id", cid + "0" + i + l, "language", FULL[l], "type", i == 0 ? "Lyrics" : "Simple", "image", song(it, i, l), "title", t(it.get(i), l)));
        return ok("image_url", media + "audio/", "data", rows);
    }

    /** Every plain song of every album (the words come first), in the asker's language. */
    private Object allAudio(Req r) {
        int l = lang(r);
        JsonArray a = cats("audio");
        List<Object> rows = new ArrayList<>();
        for (int cid = 1; cid <= a.size(); cid++) {
            JsonObject ct = a.get(cid - 1).getAsJsonObject();
            JsonArray it = ct.getAsJsonArray("items");
            for (int i = 1; i < it.size(); i++)
                rows.add(m("title", t(it.get(i), l), "description", t(ct.get("name"), l), "audioName", media + "audio/" + song(it, i, l).replace(" ", "%20"),
                        "catName", t(ct.get("name"), l), "audioTrackId", cid + "0" + i + l, "catImage", media + "audiocat_" + cid + ".png", "catId", String.valueOf(cid)));
        }
        return ok("message", rows.size() + " songs", "data", rows);
    }

    private Object videos(Req r) {
        JsonArray it = cat(r, "video").getAsJsonArray("items");
        String cid = r.p("category_id").trim();
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < it.size(); i++) {
            int n = i;
            rows.add(per(per(per(m("id", cid + "0" + n), "title", l -> t(it.get(n), l)), "url", l -> yt("v" + cid + l + "_", n)),
                    "image", l -> "video_" + cid + "_" + n + "_" + SHORT[l] + ".png"));
        }
        return ok("image_url", media + "video/", "data", rows);
    }

    /** Text tips of a category, its last item an image tip. */
    private Object tips(Req r) {
        JsonObject ct = cat(r, "tips");
        JsonArray it = ct.getAsJsonArray("items");
        String cid = r.p("category_id").trim();
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < it.size(); i++)
            for (int l = 0; l < 3; l++) {
                boolean img = i == it.size() - 1;
                rows.add(m("id", cid + "0" + i, "language", FULL[l], "type", img ? "Image" : "Text", "text_image", img ? "tip_" + cid + "_" + i + "_" + SHORT[l] + ".png" : t(it.get(i), l),
                        "title", t(img ? it.get(i) : ct.get("name"), l)));
            }
        return ok("image_url", media + "tips/", "data", rows);
    }

    /** Articles: a thumbnail and the link of a page to read, in each language. */
    private Object articles(Req r) {
        JsonArray a = c.getAsJsonArray("articles");
        List<Object> rows = new ArrayList<>();
        for (int i = 1; i <= a.size(); i++)
            for (int l = 0; l < 3; l++)
                rows.add(m("id", String.valueOf(i), "language", FULL[l], "title", t(a.get(i - 1).getAsJsonObject().get("t"), l),
                        "image", "article_" + i + "_" + SHORT[l] + ".png", "url", media + "page/article_" + i + "_" + SHORT[l] + ".html"));
        return ok("image_url", media + "article/", "data", rows);
    }

    /** The books (PDF) of a library category, titled in each language. */
    private Object library(Req r) {
        JsonArray it = cat(r, "library").getAsJsonArray("items");
        int cid = num(r.p("category_id"));
        List<Object> rows = new ArrayList<>();
        for (int i = 1; i <= it.size(); i++) {
            JsonElement title = it.get(i - 1).getAsJsonObject().get("t");
            rows.add(per(m("id", cid + "0" + i, "pdf", "lib" + cid + "_" + i + ".pdf"), "title", l -> t(title, l)));
        }
        return ok("pdf_url", media + "library/", "data", rows);
    }

    /** Size and number of leading video items of a gallery kind. */
    private int gallery(String kind, int what) { return o("galleries").getAsJsonArray(kind).get(what).getAsInt(); }

    /** Images g_<n>_<lang> of a gallery in each language, the first ones with a video; title = the given text + number. */
    private List<Object> pics(String g, String kind, String imageKey, String videoKey, JsonElement title) {
        List<Object> rows = new ArrayList<>();
        for (int i = 1; i <= gallery(kind, 0); i++)
            for (int l = 0; l < 3; l++) {
                Map<String, Object> x = m("id", String.valueOf(i), "language", FULL[l], imageKey, g + "_" + i + "_" + SHORT[l] + ".png");
                if (i <= gallery(kind, 1)) x.put(videoKey, yt(g + l + "_", i));
                if (title != null) x.put("title", t(title, l) + " " + i);
                rows.add(x);
            }
        return rows;
    }

    private static int month(Req r, String param) {
        int mo = num(r.p(param));
        need(mo >= 1 && mo <= 9, 404, "No data for this month.");
        return mo;
    }

    /** Today's quote last (the screen shows the last one of its language), yesterday's before it. */
    private Object quotes(Req r) {
        int doy = LocalDate.now().getDayOfYear();
        List<Object> rows = new ArrayList<>();
        for (int k = doy - 1; k <= doy; k++)
            for (int l = 0; l < 3; l++) rows.add(m("id", String.valueOf(k), "language", FULL[l], "image", "quote_" + k + "_" + SHORT[l] + ".png"));
        return ok("image_url", media + "quotes/", "data", rows);
    }

    private Object ads(Req r) {
        JsonArray a = c.getAsJsonArray("ads");
        List<Object> rows = new ArrayList<>();
        for (int i = 1; i <= a.size(); i++) rows.add(m("id", String.valueOf(i), "image", "ad_" + i + ".png", "link", a.get(i - 1).getAsString()));
        return ok("image_url", media + "ads/", "data", rows);
    }

    private Object adClick(Req r) {
        at(c.getAsJsonArray("ads"), r.p("ad_id"), "advertisement");
        need(r.p("status").equals("click"), 400, "Unknown status.");
        return ok("message", "Thank you.", "clicks", adClicks.merge(num(r.p("ad_id")), 1, Integer::sum));
    }

    /** The quiz of the day: one question in each language; is_answer "1" (and data_id = the chosen option) once the user answered. */
    private Object quiz(Req r) {
        JsonArray qs = c.getAsJsonArray("quiz");
        int qid = LocalDate.now().getDayOfYear() % qs.size() + 1;
        JsonObject q = qs.get(qid - 1).getAsJsonObject();
        String chosen = quizAnswers.get(uid(r) + "/" + qid);
        List<Object> rows = new ArrayList<>();
        for (int l = 0; l < 3; l++) {
            List<Object> opts = new ArrayList<>();
            JsonArray o = q.getAsJsonArray("o");
            for (int k = 0; k < o.size(); k++) opts.add(m("id", String.valueOf(qid * 10 + k), "quize_option", t(o.get(k), l)));
            rows.add(m("id", String.valueOf(qid), "language", new String[]{"English", "Gujrati", "Hindi"}[l], "quize_question", t(q.get("q"), l),
                    "quize_answer", String.valueOf(qid * 10 + q.get("a").getAsInt()), "is_answer", chosen == null ? "0" : "1", "data_id", chosen == null ? "" : chosen, "option", opts));
        }
        return ok("data", rows);
    }

    /** que_id + answer_id (an option id of that question): one answer per user and question. */
    private Object checkAnswer(Req r) {
        JsonObject q = at(c.getAsJsonArray("quiz"), r.p("que_id"), "question").getAsJsonObject();
        int qid = num(r.p("que_id")), k = num(r.p("answer_id")) - qid * 10, right = q.get("a").getAsInt();
        need(k >= 0 && k < q.getAsJsonArray("o").size(), 400, "Please choose an answer.");
        need(quizAnswers.putIfAbsent(uid(r) + "/" + qid, String.valueOf(qid * 10 + k)) == null, 400, "You have already answered this question.");
        return ok("message", k == right ? "Right answer!" : "Wrong answer.", "is_right", k == right ? "1" : "0", "quize_answer", String.valueOf(qid * 10 + right));
    }

    /** Keeps the request's files (multipart) as new rows of the category; returns the category's uploaded rows. */
    private List<Map<String, Object>> store(Req r, String cat, String type, IntFunction<Map<String, Object>> row) {
        List<Map<String, Object>> up = uploaded.computeIfAbsent(cat, k -> new ArrayList<>());
        for (byte[] b : r.files.values()) {
            String name = "upload" + (uploads.size() + 1) + (type.startsWith("image") ? ".png" : ".mp4");
            uploads.put(name, new Media(b, b.length > 3 && b[1] == 'P' && b[2] == 'N' ? "image/png" : b.length > 1 && b[0] == (byte) 0xFF ? "image/jpeg" : type));
            up.add(row.apply(uploads.size()));
        }
        return up;
    }

    private static String title(Req r, int n) { return r.p("title").isBlank() ? "Upload " + n : r.p("title").trim(); }

    private Object uploadImage(Req r) {
        String cat = r.p("category_name");
        need(o("uploadimage").has(cat), 404, "No data found.");
        int l = Math.max(0, Math.max(Arrays.asList(LN).indexOf(r.p("language")), Arrays.asList(FULL).indexOf(r.p("language"))));
        List<Object> rows = pics(cat.replaceAll("[^A-Za-z0-9]", "").toLowerCase(), "info", "image_name", "video_url", o("uploadimage").get(cat));
        rows.addAll(store(r, cat, "image/jpeg", n -> m("id", "u" + n, "language", FULL[l], "image_name", "upload/upload" + n + ".png", "title", title(r, n))));
        return ok("image_url", media + "gallery/", "data", rows);
    }

    private Object uploadVideo(Req r) {
        String cat = r.p("category_name");
        need(o("uploadvideo").has(cat), 404, "No data found.");
        JsonArray it = o("uploadvideo").getAsJsonArray(cat);
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < it.size(); i++) {
            int n = i;
            rows.add(per(per(m(), "title", l -> t(it.get(n), l)), "url", l -> yt(cat.substring(0, 4) + l + "_", n)));
        }
        rows.addAll(store(r, cat, "video/mp4", n -> per(per(m(), "title", l -> title(r, n)), "url", l -> media + "upload/upload" + n + ".mp4")));
        return ok("data", rows);
    }

    /** The v2 galleries: raw Authorization header; lang En/Gu/Hi; Halarda carries all three links. */
    private Object v2(Req r, String g, String idKey, String urlKey) {
        need(!r.headers.getOrDefault("authorization", "").isBlank(), 401, "Unauthorized.");
        int l = Math.max(0, Arrays.asList(V2).indexOf(r.p("lang")));
        List<Object> rows = new ArrayList<>();
        for (int i = 1; i <= gallery(g.replaceAll("\\d", ""), 0); i++) {
            Map<String, Object> x = m(idKey, String.valueOf(i));
            if (urlKey != null) x.put(urlKey, media + "gallery/" + g + "_" + i + "_" + SHORT[l] + ".png");
            else for (int k = 0; k < 3; k++) x.put("halrda_link" + V2[k], media + "gallery/" + g + "_" + i + "_" + SHORT[k] + ".png");
            rows.add(x);
        }
        return m("status", 200, "results", rows);
    }

    // ---- media ----

    /** Uploaded files and pages by name; any other name gets a placeholder of its kind: WAV audio, a tiny MP4, else a solid PNG. */
    private Object media(Req r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (uploads.containsKey(name)) return uploads.get(name);
        if (pages.containsKey(name)) return pages.get(name);
        if (name.endsWith(".wav") || name.endsWith(".mp3")) return new Media(wav(), "audio/wav");
        if (name.endsWith(".mp4")) return new Media(MP4, "video/mp4");
        return new Media(png(name.hashCode()), "image/png");
    }

    /** A one-page PDF with a title and a line of text (ASCII, Helvetica). */
    private static byte[] pdf(String title, String text) {
        String content = "BT /F1 16 Tf 30 150 Td (" + title.replaceAll("[()\\\\]", "") + ") Tj /F1 11 Tf 0 -30 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 420 200]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + content.length() + ">>stream\n" + content + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n"), x = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            x.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int at = b.length();
        return b.append(x).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(at).append("\n%%EOF\n").toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** One second of a 440 Hz tone, 8 kHz 8-bit mono. */
    private static byte[] wav() {
        int n = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 40 * Math.sin(i * 2 * Math.PI * 440 / 8000)));
        return b.array();
    }

    /** A 48x48 solid PNG whose colour follows the seed. */
    private static byte[] png(int seed) {
        int w = 48, row = w * 3 + 1;
        byte[] raw = new byte[w * row];
        for (int i = 0; i < raw.length; i++) if (i % row != 0) raw[i] = (byte) (80 + (seed >> ((i % row - 1) % 3 * 8) & 0x7f));
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] z = new byte[raw.length + 64];
        int zn = d.deflate(z);
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", Arrays.copyOf(z, zn));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
