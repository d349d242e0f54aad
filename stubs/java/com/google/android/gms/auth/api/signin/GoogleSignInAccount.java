// Stand-in for a Google Sign-In account (it needs Google Play services, which the host lacks): made by the run.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id, displayName, email;

    public GoogleSignInAccount(String id, String displayName, String email) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    /** Opaque token that the Firebase Auth stand-in checks against this account. */
    public String getIdToken() {
        return "id-token-" + id;
    }
}
