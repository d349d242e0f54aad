// Stand-in for Google Sign-In (can't be had here): answers with signedInAccount, which the run sets, else as cancelled.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** The account that the user picks on the sign-in screen; set by the run (null: the user cancels). */
    public static GoogleSignInAccount signedInAccount;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return signedInAccount != null ? Tasks.forResult(signedInAccount)
                : Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
    }
}
