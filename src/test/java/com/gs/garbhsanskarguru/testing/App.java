package com.gs.garbhsanskarguru.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;


/** Drives the app as a user would: start screens, let time pass, wait for the backend. */
public final class App {

    /** Runs the main looper for the given time (delayed posts fire in order). */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until Volley's replies have been delivered or the time is up. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Selects page i of a pager and returns that page's view once the pager holds it: waits in
     * bounded steps for the adapter and a layout, and selects the page again if a timer moved the
     * pager. A page view's position is the one the pager keeps in its layout params.
     */
    public static View page(ViewPager vp, int i) {
        try {
            java.lang.reflect.Field position = ViewPager.LayoutParams.class.getDeclaredField("position"),
                    set = ViewPager.LayoutParams.class.getDeclaredField("widthFactor"); // 0 until the pager placed the page
            position.setAccessible(true);
            set.setAccessible(true);
            for (int step = 0; step < 300; step++) {
                if (vp.getAdapter() != null && vp.getCurrentItem() != i) vp.setCurrentItem(i, false);
                idle(10);
                for (int c = 0; c < vp.getChildCount(); c++) {
                    ViewPager.LayoutParams lp = (ViewPager.LayoutParams) vp.getChildAt(c).getLayoutParams();
                    if (set.getFloat(lp) > 0 && position.getInt(lp) == i) return vp.getChildAt(c);
                }
                settle(20);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("page " + i + " of the pager is not shown");
    }

    /** Starts the activity that the given one started last (resumed), or null. */
    public static <T extends Activity> T next(Activity from) {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Creates and resumes the activity of the given intent (null gives null). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        if (intent == null) return null;
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app as a phone does (the splash stores the remote-config values); on a first run the user picks English. */
    public static void config() {
        config("en");
    }

    /** The same, picking the given language ("en", "gu" or "hi") if the splash asks (a first run). */
    public static void config(String lan) {
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Activity splash = Robolectric.buildActivity(com.gs.garbhsanskarguru.activity.SplashActivity.class).setup().get();
        // Lets its timer run now, so the intro screen (or language question) it opens does not turn up later in a test.
        idle(2200);
        android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (asked != before) {
            asked.findViewById(lan.equals("gu") ? com.gs.garbhsanskarguru.R.id.cardGujarati
                    : lan.equals("hi") ? com.gs.garbhsanskarguru.R.id.cardHindi : com.gs.garbhsanskarguru.R.id.cardEnglish).performClick();
            idle(1100); // the card's animation, then the intro screen
        }
        shadowOf(splash).clearNextStartedActivities();
    }

    /**
     * Creates an account through the backend's own sign-up endpoint, from this device, and
     * returns its reply. Fields: e-mail, then "pregnent" or "planing", then the pregnancy day.
     */
    public static org.json.JSONObject signUp(String email, String sectionType, int day) {
        // The id AppTestRunner gives the phone, so the account is on this device.
        String device = android.provider.Settings.Secure.getString(org.robolectric.RuntimeEnvironment
                .getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        String body = "full_name=Test+Mother&email=" + email + "&password=secret1&phone_number=9876543210"
                + "&city=Surat&section_type=" + sectionType + "&current_day=" + day + "&device_id=" + device
                + "&device_type=Android&device_token=t";
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    "http://127.0.0.1:" + AppTestRunner.PORT + "/paid/signup").openConnection(java.net.Proxy.NO_PROXY);
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return new org.json.JSONObject(new String(c.getInputStream().readAllBytes(),
                    java.nio.charset.StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in on the app's own login screen (password "secret1") and returns the screen it opens. */
    public static Activity login(String email) {
        return start(loggedIn(email));
    }

    /** Logs in on the app's own login screen and returns the intent of the screen it opens, without starting it. */
    public static Intent loggedIn(String email) {
        config();
        Activity login = Robolectric.buildActivity(com.gs.garbhsanskarguru.activity.LoginActivityChanged.class)
                .setup().get();
        settle(300);
        ((android.widget.EditText) login.findViewById(com.gs.garbhsanskarguru.R.id.ed_email)).setText(email);
        ((android.widget.EditText) login.findViewById(com.gs.garbhsanskarguru.R.id.ed_password)).setText("secret1");
        login.findViewById(com.gs.garbhsanskarguru.R.id.btn_login).performClick();
        for (int i = 0; i < 100 && shadowOf(login).peekNextStartedActivity() == null; i++) settle(50);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Posts a form to the backend as the app does (Bearer token when given) and returns its JSON reply. */
    public static org.json.JSONObject post(String path, String token, String body) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    "http://127.0.0.1:" + AppTestRunner.PORT + path).openConnection(java.net.Proxy.NO_PROXY);
            if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return new org.json.JSONObject(new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets replies arrive until the app starts a screen; takes and returns its class, not starting it (null: none). */
    public static Class<?> route(Activity from) {
        for (int i = 0; i < 100 && shadowOf(from).peekNextStartedActivity() == null; i++) settle(50);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return intent == null ? null : Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signs up and enrols through the backend's own endpoints: "reg_user" redeems the 100% code,
     * "demo_user" takes the free trial; then picks a desired-baby quality. Day 0 = a planning user.
     * Returns the sign-up data.
     */
    public static org.json.JSONObject enrol(String email, int day, String whichUser) throws org.json.JSONException {
        org.json.JSONObject u = signUp(email, day == 0 ? "planing" : "pregnent", day).getJSONObject("data");
        String t = u.getString("token"), order = u.getString("unique_id");
        if (whichUser.equals("reg_user")) order = post("/paid/checkgiftcode", t, "ref_code=FREE100").getJSONObject("message").getString("unique_id");
        post("/paid/user_payment_success", t, "id=" + u.getString("user_id") + "&unique_id=" + order + "&amount=0&which_user=" + whichUser);
        post("/paid/selectdesirebabby", t, "activity=1");
        return u;
    }

    private App() {
    }

    /** Waits up to 5 s for the given screen to start another (after a server reply), then starts that one. */
    public static <T extends Activity> T await(Activity from) {
        for (int i = 0; i < 100 && shadowOf(from).peekNextStartedActivity() == null; i++) settle(50);
        return next(from);
    }

    /** Turns the phone's mobile and Wi-Fi networks on or off. */
    public static void online(boolean on) {
        for (int type : new int[]{android.net.ConnectivityManager.TYPE_MOBILE, android.net.ConnectivityManager.TYPE_WIFI})
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setNetworkInfo(type,
                    org.robolectric.shadows.ShadowNetworkInfo.newInstance(null, type, 0, on,
                            on ? android.net.NetworkInfo.State.CONNECTED : android.net.NetworkInfo.State.DISCONNECTED));
    }

    /**
     * The backend's record of a user, read from the server that the runner started (through the
     * system class loader: a sandbox first made by a plain Robolectric runner loads its own copy).
     */
    @SuppressWarnings("unchecked")
    public static java.util.Map<String, Object> user(String id) {
        try {
            Class<?> server = Class.forName("backend.BackendServer", true, ClassLoader.getSystemClassLoader());
            Object db = server.getField("db").get(server.getMethod("start", int.class).invoke(null, AppTestRunner.PORT));
            return (java.util.Map<String, Object>) db.getClass().getMethod("userById", String.class).invoke(db, id);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The backend's record of the user signed in on the app. */
    public static java.util.Map<String, Object> user() {
        return user(com.gs.garbhsanskarguru.comman.AppController.cc.loadPrefString("user_id"));
    }
}
