// Stand-in for the Paytm SDK (billing, can't be had): the sheet that explains the CVV.
package net.calnero.paytm.nativesdk.cvvHelp.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import net.calnero.paytm.nativesdk.cvvHelp.model.CvvHelpType;

public class CvvHelpSheet extends DialogFragment {
    public static CvvHelpSheet newInstance(CvvHelpType type) {
        CvvHelpSheet sheet = new CvvHelpSheet();
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CvvHelpType type = (CvvHelpType) requireArguments().getSerializable("type");
        return new AlertDialog.Builder(requireContext()).setTitle("What is CVV?").setMessage(type.help)
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
