/*
 * Builds a dialog fragment whose only content is a progress spinner, and which the user cannot
 * dismiss, so it stays on screen until code calls cancel().
 */
package com.gs.garbhsanskarguru.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/** A spinner dialog shown through the fragment manager; cancel() takes it away. */
public class DelayedProgressDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(new ProgressBar(requireContext()));
        // Setting this on the fragment blocks Back and outside touches, so only cancel() removes
        // the dialog.
        setCancelable(false);
        return dialog;
    }

    public void cancel() {
        // With no fragment manager the fragment is not attached, so there is nothing to dismiss.
        // Allowing state loss keeps a late call from throwing after the host has saved its state.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
