package com.gs.garbhsanskarguru.comman;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.danikula.videocache.HttpProxyCacheServer;
import com.gs.garbhsanskarguru.activity.ErrorHandleActivity;

/**
 * The Application: builds the shared preference store before any screen reads WsUrl/Const, and
 * keeps one Volley queue for every request.
 */
public class AppController extends Application {

    public static CommanClass cc;
    private static AppController mInstance;
    private RequestQueue mRequestQueue;
    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        cc = new CommanClass(this);
        // App starts so far: AlertsPopupBanner shows its banner from the second start on.
        cc.savePrefInt("countpopup", cc.loadPrefInt("countpopup") + 1);
        // An uncaught error stops the app on ErrorHandleActivity.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            startActivity(new Intent(this, ErrorHandleActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            android.os.Process.killProcess(android.os.Process.myPid());
        });
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(req);
    }

    /** One video cache proxy for the app. */
    public static HttpProxyCacheServer getProxy(Context context) {
        AppController app = (AppController) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = new HttpProxyCacheServer(app)) : app.proxy;
    }
}
