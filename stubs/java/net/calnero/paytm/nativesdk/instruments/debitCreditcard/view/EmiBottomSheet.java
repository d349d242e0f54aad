// Stand-in for the Paytm SDK (billing, can't be had): the EMI plan sheet. Plans come from the SDK's server; the stand-in has none to offer.
package net.calnero.paytm.nativesdk.instruments.debitCreditcard.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import net.calnero.paytm.nativesdk.instruments.debitCreditcard.listeners.EmiSelectListener;

public class EmiBottomSheet extends DialogFragment {
    public static EmiBottomSheet newInstance(String bank, EmiSelectListener listener, int selectedPosition) {
        EmiBottomSheet sheet = new EmiBottomSheet();
        Bundle args = new Bundle();
        args.putString("bank", bank);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle("EMI")
                .setMessage("No EMI plans are offered for " + requireArguments().getString("bank") + " cards.")
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
