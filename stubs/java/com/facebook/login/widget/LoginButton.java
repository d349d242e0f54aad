// Stand-in for Facebook's login button (can't be had here): a click logs in signedInProfile, set by the run, else cancels.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;
import java.util.List;
import org.json.JSONObject;

public class LoginButton extends Button {
    /** The account that the user logs in with; set by the run (null: the user cancels). */
    public static JSONObject signedInProfile;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** All asked permissions are granted. */
    public void setReadPermissions(List<String> permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        setOnClickListener(v -> {
            if (signedInProfile == null) {
                callback.onCancel();
                return;
            }
            AccessToken.setCurrentAccessToken(new AccessToken(signedInProfile));
            callback.onSuccess(new LoginResult());
        });
    }
}
