// Stand-in for the Paytm SDK (billing, can't be had): the binding of its saved-card row (layout save_card_layout).
package net.calnero.paytm.nativesdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.calnero.paytm.nativesdk.instruments.debitCreditcard.model.SaveDebitCreditCardModel;

/**
 * Unlike a binding class that data binding generates from a layout, this stub has no static
 * inflate or bind methods.
 */
public abstract class SaveCardLayoutBinding extends ViewDataBinding {
    public final View savecardline;
    public final TextView paysecurely;
    public final ImageView imgEmiCross;
    public final LinearLayout emiDetailsLayout;
    public final TextView tvEmiAvailbale;
    public final TextView tvChangePlan;
    public final TextView tvTotalAmount;
    public final TextView txtEmiDetails;
    public final ImageView ivSavedCard;
    public final TextView txtamount;
    public final RadioButton rbCardNumber;
    public final RadioGroup twoModeAuthLayout;
    public final LinearLayout cvvLayout;
    public final EditText etCvv;
    public final TextView tvPromoMessage;
    public final Button btnProceed;
    public final TextView textViewLowSuccess;
    public final RadioButton rbSavedCardAtmPin;
    public final RadioButton rbSavedCardOtp;
    public final TextView txtAtmPinText;
    public final TextView txtOtpText;
    public final TextView txtErrMsg;

    protected SaveCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View savecardline,
            TextView paysecurely, ImageView imgEmiCross, LinearLayout emiDetailsLayout, TextView tvEmiAvailbale,
            TextView tvChangePlan, TextView tvTotalAmount, TextView txtEmiDetails, ImageView ivSavedCard,
            TextView txtamount, RadioButton rbCardNumber, RadioGroup twoModeAuthLayout, LinearLayout cvvLayout,
            EditText etCvv, TextView tvPromoMessage, Button btnProceed, TextView textViewLowSuccess,
            RadioButton rbSavedCardAtmPin, RadioButton rbSavedCardOtp, TextView txtAtmPinText, TextView txtOtpText,
            TextView txtErrMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.savecardline = savecardline;
        this.paysecurely = paysecurely;
        this.imgEmiCross = imgEmiCross;
        this.emiDetailsLayout = emiDetailsLayout;
        this.tvEmiAvailbale = tvEmiAvailbale;
        this.tvChangePlan = tvChangePlan;
        this.tvTotalAmount = tvTotalAmount;
        this.txtEmiDetails = txtEmiDetails;
        this.ivSavedCard = ivSavedCard;
        this.txtamount = txtamount;
        this.rbCardNumber = rbCardNumber;
        this.twoModeAuthLayout = twoModeAuthLayout;
        this.cvvLayout = cvvLayout;
        this.etCvv = etCvv;
        this.tvPromoMessage = tvPromoMessage;
        this.btnProceed = btnProceed;
        this.textViewLowSuccess = textViewLowSuccess;
        this.rbSavedCardAtmPin = rbSavedCardAtmPin;
        this.rbSavedCardOtp = rbSavedCardOtp;
        this.txtAtmPinText = txtAtmPinText;
        this.txtOtpText = txtOtpText;
        this.txtErrMsg = txtErrMsg;
    }

    public abstract void setSaveCardModel(SaveDebitCreditCardModel model);
}
