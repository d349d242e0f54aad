// Stand-in for OmegaIntentBuilder (not served): starts a built intent through a chooser from any context.
package com.omega_r.libs.omegaintentbuilder.handlers;

import android.content.Context;
import android.content.Intent;

public class ContextIntentHandler {
    private final Context context;
    private final Intent intent;

    public ContextIntentHandler(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public void startActivity() {
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
