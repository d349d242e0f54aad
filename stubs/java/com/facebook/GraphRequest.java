// Stand-in for a Facebook Graph request (can't be had here): "me" answers the asked fields of the token's profile.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        JSONObject me;
        try {
            me = new JSONObject(token.profile, parameters.getString("fields", "id,name").split(","));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // The real executeAsync fetches the profile from the Graph API over the network and
        // reports failures through the response's error. Here the answer is copied locally from
        // the token's stored profile, keeping only the asked fields, and the response passed along
        // is empty.
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(me, new GraphResponse()));
    }
}
