/*
 * Runs one card payment section: it builds a row for each saved card and runs the new-card form.
 * It formats the card number and expiry as they are typed, looks up the card's BIN to learn its
 * network and allowed auth modes, validates the entry, and starts PayActivity with the assembled
 * payment parameters. The layout reads the observable fields through data binding, and
 * CardViewListener calls handle what the form owns, such as inputs, errors, focus and progress.
 * Outside the EMI view, the selected saved-card row and the selected instrument are kept in the
 * SdkSession singleton, so selecting a card here clears the session's other selections. BIN and
 * promo-code lookups go out as Volley POST requests, and BIN results are kept in BinCache so a
 * repeated BIN skips the network.
 */
package net.calnero.paytm.nativesdk.instruments.debitCreditcard.viewmodel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.calnero.paytm.nativesdk.BinCache;
import net.calnero.paytm.nativesdk.Constants.SDKConstants;
import net.calnero.paytm.nativesdk.PaytmSDK;
import net.calnero.paytm.nativesdk.R;
import net.calnero.paytm.nativesdk.SdkConfig;
import net.calnero.paytm.nativesdk.SdkSession;
import net.calnero.paytm.nativesdk.Utils.AlertHelper;
import net.calnero.paytm.nativesdk.Utils.Logger;
import net.calnero.paytm.nativesdk.Utils.PayMethod;
import net.calnero.paytm.nativesdk.Utils.SdkUtils;
import net.calnero.paytm.nativesdk.api.UrlBuilder;
import net.calnero.paytm.nativesdk.network.JsonPostRequest;
import net.calnero.paytm.nativesdk.network.RequestManager;
import net.calnero.paytm.nativesdk.common.model.SavedInstruments;
import net.calnero.paytm.nativesdk.common.viewmodel.BaseViewModel;
import net.calnero.paytm.nativesdk.cvvHelp.model.CvvHelpType;
import net.calnero.paytm.nativesdk.cvvHelp.view.CvvHelpSheet;
import net.calnero.paytm.nativesdk.databinding.SaveCardLayoutBinding;
import net.calnero.paytm.nativesdk.instruments.InstrumentActivity;
import net.calnero.paytm.nativesdk.instruments.InstrumentCallback;
import net.calnero.paytm.nativesdk.instruments.debitCreditcard.listeners.CardViewListener;
import net.calnero.paytm.nativesdk.instruments.debitCreditcard.listeners.EmiSelectListener;
import net.calnero.paytm.nativesdk.instruments.debitCreditcard.utils.CardNetwork;
import net.calnero.paytm.nativesdk.instruments.debitCreditcard.utils.ErrorMessageParser;
import net.calnero.paytm.nativesdk.instruments.debitCreditcard.view.EmiBottomSheet;
import net.calnero.paytm.nativesdk.instruments.debitCreditcard.model.BinResponse;
import net.calnero.paytm.nativesdk.instruments.debitCreditcard.model.EmiChannelInfo;
import net.calnero.paytm.nativesdk.instruments.debitCreditcard.model.PromoCodeResponse;
import net.calnero.paytm.nativesdk.instruments.debitCreditcard.model.SaveDebitCreditCardModel;
import net.calnero.paytm.nativesdk.transcation.PayActivity;
import net.calnero.paytm.nativesdk.transcation.PaymentInfo;
import net.calnero.paytm.nativesdk.transcation.PaymentParams;

import org.json.JSONObject;

public class DebitCreditCardViewModel extends BaseViewModel implements Response.ErrorListener {

    /**
     * Auth-mode tokens as they appear in the authModes arrays of BIN responses and saved cards;
     * comparisons against them ignore case. The mode field holds one of them for the selected
     * saved card.
     */
    private static final String otp = "otp";
    private static final String pin = "pin";
    /**
     * Shown only in the EMI view once the section is expanded; hideAllLayouts sets it back to
     * GONE.
     */
    public ObservableInt emiVisibility = new ObservableInt(View.GONE);
    /**
     * Mirrors the save-card checkbox; checkBoxChanged keeps it in step with saveNewCard, which
     * becomes the isSaveCard parameter of the payment.
     */
    public ObservableBoolean savedCardCheckValue = new ObservableBoolean(true);
    /**
     * Auth choice for a new card: the BIN response sets one of these true, with ATM pin preferred
     * when the card allows both, and newCardValidate refuses to pay while neither is set.
     */
    public ObservableBoolean atmRadioChecked;
    public ObservableBoolean otpRadioChecked;
    /**
     * Network channel code from the BIN lookup, compared against values such as AMEX, Diners,
     * MAESTRO, Master, VISA and Rupay. It stays null until a lookup succeeds and is reset to null
     * whenever the number field holds fewer than seven characters.
     */
    public String newCardType;
    public ObservableInt newCardCVVVisibility;
    public ObservableInt crossVisibility;
    public ObservableInt promoCodeVisibility;
    /**
     * Set only from a BIN response that allows a single auth mode.
     */
    public String otpAtmTransaction;

    public ObservableInt newCardContainerVisibilty;
    public ObservableInt newCardTwoAuthModeVisibility;
    public ObservableInt payWithNewDebitCardVisibility;
    public ObservableInt proceedButtonVisibility;
    public ObservableInt lowSuccessRateVisibility;
    public ObservableField<String> lowSuccessRateText;
    public ObservableField<String> promoCodeText;
    public ObservableField<String> debitCardOrCreditCard;
    public ObservableField<String> payWithDebitOrCreditCard;
    public ObservableBoolean addMoneySaveCardVisibility;
    public ObservableInt saveCardVisibility;
    public ObservableInt cardImageVisibility;
    public ObservableField<String> amount = new ObservableField<>("");
    /**
     * Separators inserted into the card number between groups of four digits, and into the expiry
     * as MM/YY.
     */
    private char dash = '-';
    private char slash = '/';
    /**
     * cardLayoutVisible records whether debitCardViewClicked expanded the section, so the next
     * click on it collapses the section instead.
     */
    private boolean isEmiView, isCreditCardLayout, cardLayoutVisible;
    private boolean saveNewCard = true;
    private List<SavedInstruments> savedCards;
    private final String AMEX = "AMEX";
    /**
     * Digit count the detected network requires, set only when the formatted number reaches that
     * network's full length. It is reset to 0 below seven characters, and isCardNumberInvalid
     * treats 0 as any length.
     */
    private int cardSizeShouldBe = 0;
    /**
     * Mask piece for saved-card labels; two of them placed next to each other leave a double space
     * between the dot groups.
     */
    private String fourDots = " \u2022\u2022\u2022\u2022 ";
    private BinResponse binResponse;
    /**
     * Raw field text saved by the watchers: cardNumber keeps its dashes and expiary keeps its
     * slash. bankCode holds the BIN's issuing bank code for a new card or the issuing bank name
     * for a saved card, and goForTransaction sends it as the BANK_CODE extra when it is non-empty.
     */
    private String cardNumber, cvvNumber = "", expiary, bankCode = "";
    private CardViewListener listener;
    private Context context;
    public ObservableBoolean radioChecked = new ObservableBoolean(false);
    /**
     * Binding of the saved-card row this object treats as selected, or null; it is cleared when
     * the new-card form opens.
     */
    private SaveCardLayoutBinding lastRadioChecked;
    private EmiChannelInfo emiChannelInfo;
    /**
     * Position of the last EMI plan picked in the sheet, passed back so the sheet can preselect
     * it; -1 means no plan.
     */
    private int prevEmiSelectedPosition = -1;
    /**
     * Created on the first failed BIN result and shown again afterwards, so repeated failures
     * never stack several dialogs.
     */
    private AlertDialog binDialog = null;
    private String mode;
    /**
     * Saved-card rows that already carry the CVV TextWatcher. addTextChangedListener adds a
     * watcher rather than replacing one, so without this set each reselection of a row would
     * attach another watcher.
     */
    private final Set<SaveCardLayoutBinding> cvvWatchedCards = new HashSet<>();


    /**
     * Expects c to be an AppCompatActivity, because the help sheet, the EMI sheet and the payment
     * launch all cast it. Outside the EMI view the saved-card rows are built and handed to the
     * listener right away. In the EMI view the header takes the EMI payment mode's display name
     * and no rows are built here.
     */
    public DebitCreditCardViewModel(Context c, boolean isCreditCard, boolean loadingEmi, CardViewListener listener, List<SavedInstruments> savedCards) {
        this.context = c;
        this.listener = listener;
        this.savedCards = savedCards;
        this.isCreditCardLayout = isCreditCard;
        this.isEmiView = loadingEmi;
        otpRadioChecked = new ObservableBoolean(false);
        atmRadioChecked = new ObservableBoolean(false);
        listener.resetAuthModeSelection();
        newCardCVVVisibility = new ObservableInt(View.VISIBLE);
        crossVisibility = new ObservableInt(View.GONE);
        promoCodeVisibility = new ObservableInt(View.GONE);
        newCardContainerVisibilty = new ObservableInt(View.GONE);
        newCardTwoAuthModeVisibility = new ObservableInt(View.GONE);
        payWithNewDebitCardVisibility = new ObservableInt(View.GONE);
        proceedButtonVisibility = new ObservableInt(View.GONE);
        lowSuccessRateVisibility = new ObservableInt(View.GONE);
        addMoneySaveCardVisibility = new ObservableBoolean(false);
        // Add-money flows show the save-card option whichever card kind this section handles.
        if (SdkSession.getInstance().isAddMoneyFlow()) {
            addMoneySaveCardVisibility.set(true);
        }
        saveCardVisibility = new ObservableInt(View.GONE);
        cardImageVisibility = new ObservableInt(View.INVISIBLE);
        lowSuccessRateText = new ObservableField<>("");
        promoCodeText = new ObservableField<>("");
        // Header text comes from the session's payment mode for this card kind, or is empty when
        // the session has no such mode.
        if (isCreditCardLayout) {
            if (SdkSession.getInstance().getPaymentMode(PayMethod.CREDIT_CARD) != null) {
                debitCardOrCreditCard = new ObservableField<>(SdkSession.getInstance().getPaymentMode(PayMethod.CREDIT_CARD).getDisplayName());
            } else {
                debitCardOrCreditCard = new ObservableField<>("");
            }
            payWithDebitOrCreditCard = new ObservableField<>(c.getResources().getString(R.string.pay_with_a_new_credit_card));
        } else {
            if (SdkSession.getInstance().getPaymentMode(PayMethod.DEBIT_CARD) != null) {
                debitCardOrCreditCard = new ObservableField<>(SdkSession.getInstance().getPaymentMode(PayMethod.DEBIT_CARD).getDisplayName());
            } else {
                debitCardOrCreditCard = new ObservableField<>("");
            }
            payWithDebitOrCreditCard = new ObservableField<>(c.getResources().getString(R.string.pay_with_a_new_debit_card));
        }

        if (!loadingEmi) {
            showSavedCards(null);
        } else {
            debitCardOrCreditCard = new ObservableField<>(SdkSession.getInstance().getPaymentMode(PayMethod.EMI).getDisplayName());
        }
    }

    /**
     * Payment is launched by goForTransaction from the two proceed paths, so this override has no
     * body.
     */
    @Override
    public void completeTransaction(AppCompatActivity context) {

    }

    /**
     * Builds one row per saved card and passes each root to listener.addSavedCardView. A non-empty
     * filter keeps only cards whose issuing bank equals it, ignoring case; a null or empty filter
     * keeps all cards.
     */
    public void showSavedCards(String filter) {
        if (savedCards != null && savedCards.size() > 0) {
            for (int i = 0; i < savedCards.size(); i++) {
                final SavedInstruments savedInstruments = savedCards.get(i);
                if (!TextUtils.isEmpty(filter)) {
                    if (!filter.equalsIgnoreCase(savedInstruments.getIssuingBank())) {
                        continue;
                    }
                }
                // Showing any saved card hides the new-card form.
                newCardContainerVisibilty.set(View.GONE);
                // Label example: first six digits 123456 and last four 7890 give "1234 ••••  ••••
                // 7890". substring(0, 4) needs getFirstSixDigit to hold at least four characters.
                final String firstDigit = savedInstruments.getCardDetails().getFirstSixDigit().substring(0, 4);
                String lastDigit = savedInstruments.getCardDetails().getLastFourDigit();
                final SaveDebitCreditCardModel model = new SaveDebitCreditCardModel(firstDigit + fourDots + fourDots + lastDigit, savedInstruments.getIssuingBank() + " " + (isCreditCardLayout ? "Credit Card" : "Debit Card"), savedInstruments.getIconUrl());
                model.lowSuccess.set(View.GONE);
                // Inflated without a parent; the listener decides where the root goes.
                final SaveCardLayoutBinding binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.save_card_layout, null, false);
                binding.setSaveCardModel(model);
                // The divider line is dropped on the first row when the session puts saved cards
                // first, and on every row in the EMI view.
                if (i == 0 && SdkSession.getInstance().isSavedCardFirst()) {
                    binding.savecardline.setVisibility(View.GONE);
                }
                if (isEmiView) {
                    binding.savecardline.setVisibility(View.GONE);
                }
                binding.paysecurely.setText(SdkUtils.getPaySecurelyText(context));
                // The cross hides the chosen plan's details, shows the EMI link again and forgets
                // the plan position.
                binding.imgEmiCross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binding.emiDetailsLayout.setVisibility(View.GONE);
                        binding.tvEmiAvailbale.setVisibility(View.VISIBLE);
                        binding.tvChangePlan.setVisibility(View.GONE);
                        binding.tvTotalAmount.setVisibility(View.GONE);
                        prevEmiSelectedPosition = -1;
                    }
                });
                // Both EMI links select the card first and then open the plan sheet through
                // selectSavedCard.
                binding.tvEmiAvailbale.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectSavedCard(binding, savedInstruments, model);
                    }
                });

                binding.tvChangePlan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectSavedCard(binding, savedInstruments, model);
                    }
                });

                // The EMI link shows only when the amount lies within the session's EMI minimum
                // and maximum, both inclusive, this is not the EMI view, and the card reports EMI
                // support. Example: a minimum of 3000, a maximum of 50000 and an amount of 2500
                // hide it.
                double amountToCharge = SdkUtils.getTransactionAmount();
                // The root carries its SavedInstruments as its tag.
                binding.getRoot().setTag(savedInstruments);
                if ((amountToCharge < SdkSession.getInstance().getEmiMinAmount() || amountToCharge > SdkSession.getInstance().getEmiMaxAmount()) || isEmiView || !savedInstruments.isEmiAvailable()) {
                    model.emiOptionAvailableVisibility.set(View.GONE);
                } else {
                    model.emiOptionAvailableVisibility.set(View.VISIBLE);
                }

                // Network icon resource chosen from the channel code and loaded through Glide with
                // full disk caching.
                Glide.with(context).load(Integer.valueOf(SdkUtils.getCardIconRes(savedInstruments.getChannelCode()))).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(binding.ivSavedCard);
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        savedCardSelected(binding, savedInstruments, model);
                    }
                });
                listener.addSavedCardView(binding.getRoot());
            }
        }
    }

    /**
     * Selects the card, then opens EmiBottomSheet for its issuing bank with the last picked
     * position; the chosen plan comes back through changeEMIUi. The sheet goes on the back stack,
     * so Back closes it.
     */
    private void selectSavedCard(final SaveCardLayoutBinding binding, SavedInstruments savedInstruments, SaveDebitCreditCardModel model) {
        savedCardSelected(binding, savedInstruments, model);
        EmiBottomSheet emiBottomSheet = EmiBottomSheet.newInstance(savedInstruments.getIssuingBank(), new EmiSelectListener() {
            @Override
            public void onEmiSelected(EmiChannelInfo emiChannelInfo, int position,
                          String totalAmount) {
                changeEMIUi(binding, emiChannelInfo, position, totalAmount);
            }
        }, prevEmiSelectedPosition);
        FragmentTransaction emiSheetTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        emiSheetTransaction.addToBackStack("emisheet");
        emiBottomSheet.show(emiSheetTransaction, null);
    }

    /**
     * Rewrites the amount label on the selected saved row after the payable amount changes. It
     * uses the same rule as setAmountIfNeeded: amount display enabled, not a full wallet payment,
     * and an amount still payable.
     */
    public void refreshSavedCards() {
        if (lastRadioChecked != null) {
            if (SdkSession.getInstance().isAmountDisplayEnabled() && !SdkSession.getInstance().isFullWalletPayment() && SdkSession.getInstance().hasPayableAmount()) {
                lastRadioChecked.txtamount.setVisibility(View.VISIBLE);
                lastRadioChecked.txtamount.setText(context.getResources().getString(R.string.nativesdk_amount, SdkUtils.formatAmountText(SdkConfig.getInstance().formatAmount(Double.valueOf(SdkSession.getInstance().getPayableAmount()).doubleValue()))));
            } else {
                lastRadioChecked.txtamount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the chosen plan in emiChannelInfo, which makes goForTransaction send payMethod EMI
     * with the plan's id, and switches the row from the EMI link to the plan details.
     */
    private void changeEMIUi(final SaveCardLayoutBinding binding, EmiChannelInfo emiChannelInfo1, int prevPos, String totalAmount) {
        prevEmiSelectedPosition = prevPos;
        // The pattern .## prints at most two decimals, with no trailing zeros and no leading zero.
        // For example, 1234.5 prints as 1234.5 and 0.75 as .75.
        DecimalFormat decimalFormat = new DecimalFormat(".##");
        this.emiChannelInfo = emiChannelInfo1;
        if (!TextUtils.isEmpty(totalAmount)) {
            binding.tvTotalAmount.setVisibility(View.VISIBLE);
            binding.tvTotalAmount.setText("Total " + getContext().getString(R.string.nativesdk_amount, totalAmount));
        } else {
            binding.tvTotalAmount.setVisibility(View.GONE);
        }
        binding.tvChangePlan.setVisibility(View.VISIBLE);
        binding.emiDetailsLayout.setVisibility(View.VISIBLE);
        binding.tvEmiAvailbale.setVisibility(View.GONE);
        // emi_details is filled with the monthly EMI, the number of months and the interest rate;
        // the monthly amount passes through float first.
        binding.txtEmiDetails.setText(context.getResources().getString(R.string.emi_details, decimalFormat.format(Double.valueOf(emiChannelInfo.getEmiPerMonth().floatValue())), emiChannelInfo.getOfMonths(), decimalFormat.format(Double.valueOf(emiChannelInfo.getInterestRate()))));
    }

    /**
     * Opening the form first clears any selected saved row; the call does nothing when the form is
     * already visible.
     */
    public void paytWithNewDebitClicked(View view) {
        if (newCardContainerVisibilty.get() != View.VISIBLE) {
            uncheckLastCardSelected();
            newCardContainerVisibilty.set(View.VISIBLE);
            radioChecked.set(true);
            listener.onNewCardFormShown();
            if (savedCards != null) {
                savedCards.size();
            }
        }
    }

    public void refreshLayout() {
        setAmountIfNeeded();
    }

    /**
     * amount stays empty unless amount display is enabled, the payment is not fully by wallet, and
     * an amount is payable.
     */
    private void setAmountIfNeeded() {
        if (SdkSession.getInstance().isAmountDisplayEnabled() && !SdkSession.getInstance().isFullWalletPayment() && SdkSession.getInstance().hasPayableAmount()) {
            amount.set(context.getResources().getString(R.string.nativesdk_amount, SdkUtils.formatAmountText(SdkSession.getInstance().getPayableAmount())));
        } else {
            amount.set("");
        }
    }

    /**
     * Clears the stored card values and has the listener empty the fields. view may be null,
     * because the failed-BIN dialog's button calls this too.
     */
    public void crossClicked(View view) {
        cardNumber = null;
        cvvNumber = null;
        expiary = null;
        listener.clearCardInputs();
    }

    /**
     * Toggles the section open or closed. Collapsing hides everything and clears the session's
     * selected instrument. Expanding shows the EMI panel in the EMI view or the new-card form
     * otherwise, sends a payment_option_changed event unless tracking is disabled, and shows the
     * proceed button.
     */
    public void debitCardViewClicked(View view) {
        if (SdkSession.getInstance().instrumentMessage != null) {
            SdkSession.getInstance().instrumentMessage.set("");
        }
        if (cardLayoutVisible) {
            hideAllLayouts();
            listener.onCardLayoutExpanded(false);
            SdkSession.getInstance().setSelectedInstrument((InstrumentCallback) null);
            listener.onCardLayoutCollapsed();
        } else {
            savedCardCheckValue.set(true);
            radioChecked.set(true);
            setAmountIfNeeded();
            listener.onCardLayoutOpening();
            listener.onCardLayoutExpanded(true);
            cardLayoutVisible = true;
            if (isEmiView) {
                newCardContainerVisibilty.set(View.GONE);
                emiVisibility.set(View.VISIBLE);
                listener.refreshEmiLayout();
                if (!SdkSession.getInstance().isEventTrackingDisabled()) {
                    Map<String, Object> eventProperties_ = null;
                    // Events are tagged New outside hybrid mode and Hybrid inside it; the same
                    // split repeats for the other events in this class.
                    if (!SdkUtils.isHybridMode()) {
                        eventProperties_ = SdkUtils.buildScreenEventMap("", "payment_option_changed", "EMI", "New");
                    } else {
                        eventProperties_ = SdkUtils.buildScreenEventMap("", "payment_option_changed", "EMI", "Hybrid");
                    }
                    SdkUtils.sendEvent(eventProperties_);
                }
            } else {
                newCardContainerVisibilty.set(View.VISIBLE);
                emiVisibility.set(View.GONE);
                if (!SdkSession.getInstance().isEventTrackingDisabled()) {
                    Map<String, Object> eventProperties_ = null;
                    if (!SdkUtils.isHybridMode()) {
                        eventProperties_ = SdkUtils.buildScreenEventMap("", "payment_option_changed",
                                isCreditCardLayout ? "CREDIT_CARD" : "DEBIT_CARD", "New");
                    } else {
                        eventProperties_ = SdkUtils.buildScreenEventMap("", "payment_option_changed",
                                isCreditCardLayout ? "CREDIT_CARD" : "DEBIT_CARD", "Hybrid");
                    }
                    SdkUtils.sendEvent(eventProperties_);
                }
            }
            radioChecked.set(true);
            payWithNewDebitCardVisibility.set(View.GONE);
            listener.onNewCardFormShown();
            proceedButtonVisibility.set(View.VISIBLE);
        }
    }

    /**
     * Resets every visibility and the form state. bankCode becomes null, so a later payment sends
     * no BANK_CODE unless a lookup or a card selection sets it again.
     */
    public void hideAllLayouts() {
        listener.onAllLayoutsHidden();
        newCardContainerVisibilty.set(View.GONE);
        emiVisibility.set(View.GONE);
        payWithNewDebitCardVisibility.set(View.GONE);
        proceedButtonVisibility.set(View.GONE);
        lowSuccessRateVisibility.set(View.GONE);
        cardImageVisibility.set(View.INVISIBLE);
        saveCardVisibility.set(View.GONE);
        cardLayoutVisible = false;
        bankCode = null;
        radioChecked.set(false);
        listener.clearCardInputs();
        amount.set("");
        listener.refreshEmiLayout();
    }

    /**
     * Shows CVV help for all networks until both a network and some number text are known, then
     * narrows it to AMEX or NON_AMEX.
     */
    public void helpClicked(View view) {
        CvvHelpType cvvHelpType = CvvHelpType.ALL;
        if (newCardType != null && !TextUtils.isEmpty(cardNumber)) {
            if (newCardType.equalsIgnoreCase(AMEX)) {
                cvvHelpType = CvvHelpType.AMEX;
            } else {
                cvvHelpType = CvvHelpType.NON_AMEX;
            }
        }
        CvvHelpSheet sheet = CvvHelpSheet.newInstance(cvvHelpType);
        FragmentTransaction ft1 = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        ft1.addToBackStack("cvvsheet");
        sheet.show(ft1, null);
    }

    /**
     * Takes the card number Editable and edits it in place. At lengths that are multiples of five,
     * it first removes a trailing dash so that backspacing over a separator deletes it, then puts
     * a dash before a fifth digit. Example: 12345 becomes 1234-5, and 1234- becomes 1234.
     */
    public void cardNumberBeforeTextChange(Editable edittextAfterChanged) {
        if (promoCodeVisibility != null) {
            promoCodeVisibility.set(View.GONE);
        }
        if (TextUtils.isEmpty(edittextAfterChanged.toString())) {
            crossVisibility.set(View.GONE);
        } else {
            crossVisibility.set(View.VISIBLE);
        }
        listener.showInputError(false, 1);
        if (edittextAfterChanged.length() > 0 && (edittextAfterChanged.length() % 5) == 0) {

            char c = edittextAfterChanged.charAt(edittextAfterChanged.length() - 1);

            if (dash == c) {
                edittextAfterChanged.delete(edittextAfterChanged.length() - 1, edittextAfterChanged.length());
            }
        }

        if (edittextAfterChanged.length() > 0 && (edittextAfterChanged.length() % 5) == 0) {
            final char c = edittextAfterChanged.charAt(edittextAfterChanged.length() - 1);
            // Only the first four groups get a dash after them, so the longest form is five groups
            // with four dashes.
            if (Character.isDigit(c) && TextUtils.split(edittextAfterChanged.toString(), String.valueOf(dash)).length <= 4) {
                edittextAfterChanged.insert(edittextAfterChanged.length() - 1, String.valueOf(dash));
            }
        }

        // Full lengths include the dashes: Amex is 15 digits plus 3 dashes, or 18; Diners is 14
        // plus 3, or 17; Maestro is 19 plus 4, or 23; Master, VISA and Rupay are 16 plus 3, or 19.
        // At that length the expected digit count is fixed, the listener is told the number is
        // complete, and the promo lookup runs.
        cardNumber = edittextAfterChanged.toString();
        if (newCardType != null) {
            if (newCardType.equalsIgnoreCase("Amex")) {
                if (edittextAfterChanged.length() == 18) {
                    cardSizeShouldBe = 15;
                    listener.onCardNumberComplete();
                    hitPromoCodeApi(cardNumber, isCreditCardLayout);
                }
            } else if (newCardType.equalsIgnoreCase("Diners")) {
                if (edittextAfterChanged.length() == 17) {
                    cardSizeShouldBe = 14;
                    listener.onCardNumberComplete();
                    hitPromoCodeApi(cardNumber, isCreditCardLayout);
                }
            } else if (newCardType.equalsIgnoreCase("MAESTRO")) {
                if (edittextAfterChanged.length() == 23) {
                    cardSizeShouldBe = 19;
                    listener.onCardNumberComplete();
                    hitPromoCodeApi(cardNumber, isCreditCardLayout);
                }
            } else if (newCardType.equalsIgnoreCase("Master") || newCardType.equalsIgnoreCase("VISA") || newCardType.equalsIgnoreCase("Rupay")) {
                if (edittextAfterChanged.length() == 19) {
                    cardSizeShouldBe = 16;
                    listener.onCardNumberComplete();
                    hitPromoCodeApi(cardNumber, isCreditCardLayout);
                }
            }
        }
        // Length 7 means six digits and one dash, so the first six digits go to the BIN lookup.
        // Longer text starts a lookup only while the network is still unknown, as after a paste or
        // a failed lookup; && binds tighter than || here.
        if (cardNumber.length() == 7 || (cardNumber.length() > 7) && TextUtils.isEmpty(newCardType)) {
            fetchBinDetails(cardNumber.replace(String.valueOf(dash), ""), null);
        }

        // Below six digits, every choice the BIN lookup made is undone: the network, the expected
        // length, the icon, the auth modes and any disabled fields.
        if (cardNumber.length() < 7) {
            newCardType = null;
            cardImageVisibility.set(View.GONE);
            lowSuccessRateVisibility.set(View.GONE);
            newCardTwoAuthModeVisibility.set(View.GONE);
            newCardCVVVisibility.set(View.VISIBLE);
            listener.setCvvVisible(true);
            newCardCVVVisibility.set(View.VISIBLE);
            cardSizeShouldBe = 0;
            listener.setCardTypeIcon(-1);
            listener.resetAuthModeSelection();
            listener.setSaveCardVisible(true);
            listener.setExpiryEnabled(true);
            listener.setCvvEnabled(true);
        }
    }

    /**
     * Looks up a BIN from BinCache or from the server and hands the result to onBinResponseApi.
     * callback is null for lookups started by typing, and is set when validation is waiting on the
     * result.
     */
    private void fetchBinDetails(final String bin, final BinLookupCallback callback) {
        final BinResponse cache = BinCache.getInstance().get(bin);
        if (cache != null) {
            // A cache hit is posted to the current thread's Looper rather than run directly, so
            // the caller finishes first. newCardValidate relies on this: it calls
            // showProgress(true) after this method returns, and onSuccess later calls
            // showProgress(false).
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    onBinResponseApi(bin, cache, callback);
                }
            });
            return;
        }
        // With no network and no cached entry, nothing happens and no callback runs.
        if (!SdkUtils.isNetworkAvailable(context)) {
            return;
        }
        Request request = getBinDetailsRequest(bin, callback);
        // Default timeout and backoff, with two retries.
        if (request != null)
            request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.getInstance(PaytmSDK.getContext()).addToRequestQueue(request);
    }

    /**
     * Builds a POST body of the form {head, body: {bin}} for the BIN endpoint of the configured
     * merchant and order. On a server error, a waiting callback is told of the failure; with no
     * callback, an alert is shown instead. Either way an api_timeout event carries the URL. If
     * building the JSON throws, the callback fails and null is returned.
     */
    private Request getBinDetailsRequest(final String bin, final BinLookupCallback callback) {
        Request request = null;
        try {
            final String url = UrlBuilder.getFetchBinDetailUrl(SdkConfig.getInstance().getMid(), SdkConfig.getInstance().getOrderId());
            JSONObject jsonObject = new JSONObject();
            JSONObject head = SdkUtils.getHeadJson(context);
            JSONObject body = new JSONObject();
            body.put(SDKConstants.BIN, bin);
            jsonObject.put(SDKConstants.HEAD, head);
            jsonObject.put(SDKConstants.BODY, body);
            request = new JsonPostRequest(Request.Method.POST, url, null, null, jsonObject.toString(),
                    new Response.Listener<BinResponse>() {
                        @Override
                        public void onResponse(BinResponse response) {
                            onBinResponseApi(bin, response, callback);
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (callback != null) {
                        callback.onFailure();
                    } else {
                        showServerFailureAlert(error);
                    }
                    Map<String, Object> eventProperties_ = SdkUtils.buildEventMap("api_timeout", isCreditCardLayout ? "Credit Card" : "Debit Card", url);
                    SdkUtils.sendEvent(eventProperties_);
                }
            }, BinResponse.class);
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure();
            }
            Logger.log("marlow", e.getMessage());
        }
        return request;
    }

    /**
     * Applies a BIN result to the form. A result status of F shows its message in the shared
     * dialog and returns before the cache write and before the callback at the end. Any other
     * non-null body is cached under the BIN and sets the network, CVV length, auth modes,
     * low-success notice, icon and bank code.
     */
    private void onBinResponseApi(String bin, BinResponse response, final BinLookupCallback callback) {
        if (response != null && response.getBody() != null) {
            if (response.getBody() != null && response.getBody().getResultInfo() != null &&
                    response.getBody().getResultInfo().getResultStatus() != null
                    && response.getBody().getResultInfo().getResultStatus().equalsIgnoreCase("F")) {
                if (binDialog == null) {
                    binDialog = AlertHelper.showMessageDialog(context, response.getBody().getResultInfo().getResultMsg(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            crossClicked(null);
                        }
                    });
                } else if (!binDialog.isShowing()) {
                    binDialog.show();
                }
                return;
            }
            // Only results that did not fail are cached, so a failed BIN is requested again the
            // next time.
            BinCache.getInstance().put(bin, response);
            binResponse = response;

            // newCardType is set before the callback runs, so a re-entered proceedClicked sees a
            // known network.
            newCardType = binResponse.getBody().getBinDetail().getChannelCode();

            CardViewListener cardViewListener = listener;
            // Amex CVV is four digits; every other network uses three.
            if (newCardType.equalsIgnoreCase("Amex")) {
                cardViewListener.setCvvMaxLength(4);
            } else {
                cardViewListener.setCvvMaxLength(3);
            }

            // With two or more auth modes, the mode choice is shown with ATM pin preselected and
            // CVV hidden. With one mode, that mode is used and CVV is shown.
            if (response.getBody().getAuthModes().length > 1) {
                listener.resetAuthModeSelection();
                newCardTwoAuthModeVisibility.set(View.VISIBLE);
                listener.setCvvVisible(false);
                atmRadioChecked.set(true);
                listener.setAtmPinSelected(true);
            } else {
                newCardTwoAuthModeVisibility.set(View.GONE);
                newCardCVVVisibility.set(View.VISIBLE);
                listener.setCvvVisible(true);
                otpAtmTransaction = response.getBody().getAuthModes()[0];
                if (response.getBody().getAuthModes()[0].equalsIgnoreCase(otp)) {
                    otpRadioChecked.set(true);
                    listener.setAtmPinSelected(false);
                } else {
                    atmRadioChecked.set(true);
                    listener.setAtmPinSelected(true);
                }
            }

            // Maestro disables expiry and CVV input, which matches validation skipping both checks
            // for MAESTRO.
            if (newCardType.equalsIgnoreCase("MAESTRO")) {
                listener.setExpiryEnabled(false);
                listener.setCvvEnabled(false);
            } else {
                if (response.getBody().getAuthModes().length > 1) {
                    listener.setCvvVisible(false);
                } else {
                    listener.setCvvVisible(true);
                }
                listener.setSaveCardVisible(true);
            }
            // The low-success notice and its text follow the BIN body's flag, when the flag is
            // present.
            if (response.getBody().getHasLowSuccessRate() != null && response.getBody().getHasLowSuccessRate().getStatus()) {
                lowSuccessRateVisibility.set(View.VISIBLE);
                lowSuccessRateText.set(response.getBody().getHasLowSuccessRate().getMsg());
            } else {
                lowSuccessRateVisibility.set(View.GONE);
            }
            listener.setCardTypeIcon(SdkUtils.getCardIconRes(response.getBody().getBinDetail().getChannelCode()));
            // Stored for the BANK_CODE extra in goForTransaction.
            bankCode = response.getBody().getBinDetail().getIssuingBankCode();
        } else {
            lowSuccessRateVisibility.set(View.GONE);
        }
        if (callback != null) {//this should be called at last
            callback.onSuccess();
        }
    }

    /**
     * Marks the card details complete when the CVV reaches the network's length: 4 for Amex and 3
     * otherwise. Nothing fires while the network is unknown.
     */
    public void cvvBeforeTextChange(Editable edittextAfterChanged) {
        listener.showInputError(false, 3);
        if (newCardType != null) {
            if ((newCardType.equalsIgnoreCase("Amex") && edittextAfterChanged.toString().trim().length() == 4) || (!newCardType.equalsIgnoreCase("Amex") && edittextAfterChanged.toString().trim().length() == 3)) {
                listener.onCardDetailsComplete();
            }
        }
        cvvNumber = edittextAfterChanged.toString();
    }

    /**
     * Formats MM/YY in place the same way as the card number, at length 3: 122 becomes 12/2, and
     * 12/ becomes 12. At five characters, focus moves on to CVV when CVV is visible; otherwise the
     * details are marked complete.
     */
    public void expiryBeforeTextChange(Editable edittextAfterChanged) {
        listener.showInputError(false, 2);
        if (edittextAfterChanged.length() > 0 && (edittextAfterChanged.length() == 3)) {

            char c = edittextAfterChanged.charAt(edittextAfterChanged.length() - 1);

            if (slash == c) {
                edittextAfterChanged.delete(edittextAfterChanged.length() - 1, edittextAfterChanged.length());
            }
        }

        if (edittextAfterChanged.length() > 0 && (edittextAfterChanged.length() == 3)) {
            final char c = edittextAfterChanged.charAt(edittextAfterChanged.length() - 1);
            if (Character.isDigit(c)) {
                edittextAfterChanged.insert(edittextAfterChanged.length() - 1, String.valueOf(slash));
            }
        }

        if (edittextAfterChanged.length() == 5) {
            if (newCardCVVVisibility.get() == View.VISIBLE) {
                listener.onExpiryComplete();
            } else {
                listener.onCardDetailsComplete();
            }
        }
        expiary = edittextAfterChanged.toString();
    }

    /**
     * Pay button for a new card. Without a network it shows a toast and logs pay_clicked_error.
     * Otherwise, when newCardValidate passes, it builds the card request and starts the payment.
     * When validation is waiting on a BIN lookup, that lookup's success calls this method again.
     */
    public void proceedClicked(View view) {
        if (!SdkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.internet_not_available), Toast.LENGTH_SHORT).show();
            Map<String, Object> eventProperties_ = SdkUtils.buildEventMap("pay_clicked_error", isCreditCardLayout ? "Credit Card" : "Debit Card", "Internet not available");
            SdkUtils.sendEvent(eventProperties_);
            return;
        }
        if (newCardValidate()) {
            String request;
            String cardExpiry = "";
            // Maestro cards send an empty expiry.
            if (!newCardType.equalsIgnoreCase("MAESTRO")) {
                String[] dateSplit = expiary.split("/");
                // This is string concatenation: MM/YY becomes MM, then 20, then YY, which gives a
                // month and a four-digit year with no separator.
                cardExpiry = dateSplit[0] + 20 + dateSplit[1];
            }
            // Request format is |number|cvv|expiry, with the dashes removed from the number.
            request = "|" + cardNumber.replace("-", "") + "|" + cvvNumber + "|" + cardExpiry;
            Map<String, Object> eventProperties_ = null;

            // This local pin hides the constant and holds the chosen auth-mode token. It could
            // only stay null if neither radio is set, and validation has already rejected that
            // case.
            String pin = null;
            if (atmRadioChecked.get()) {
                pin = "pin";
            } else if (otpRadioChecked.get()) {
                pin = "otp";
            }

            if (!SdkUtils.isHybridMode()) {
                eventProperties_ = SdkUtils.buildPayEventMap("", "pay_clicked", isCreditCardLayout ? "Credit Card" : "Debit Card", "New", System.currentTimeMillis() + "", "");
            } else {
                eventProperties_ = SdkUtils.buildPayEventMap("", "pay_clicked", isCreditCardLayout ? "Credit Card" : "Debit Card", "Hybrid", System.currentTimeMillis() + "", "");
            }
            SdkUtils.sendEvent(eventProperties_);
            goForTransaction(pin, request, newCardType);
        }
    }

    /**
     * Builds PaymentParams and starts PayActivity for a result with REQUEST_CODE_PAY. A chosen EMI
     * plan switches payMethod to EMI and adds its planId, and saveNewCard becomes 1 or 0. PAY_TYPE
     * is CC or DC for otp and ATM for pin, and BANK_CODE and cardType are added only when they are
     * non-empty.
     */
    private void goForTransaction(String mode, String request, String channelCode) {
        String payMethod = isCreditCardLayout ? "CREDIT_CARD" : "DEBIT_CARD";
        String planId = null;
        if (emiChannelInfo != null) {
            payMethod = "EMI";
            planId = emiChannelInfo.getPlanId();
        }
        String isSaveCard = saveNewCard ? "1" : "0";
        String url = UrlBuilder.getProcessTransactionUrl(SdkConfig.getInstance().getMid(), SdkConfig.getInstance().getOrderId());
        AppCompatActivity activity = (AppCompatActivity) context;
        HashMap<String, String> params = PaymentParams.build(mode, payMethod, request, isSaveCard, planId);
        Intent payIntent = new Intent(activity, PayActivity.class);
        payIntent.putExtra("Recharge_Payment_info", new PaymentInfo(SdkConfig.getInstance().getMid(), SdkConfig.getInstance().getOrderId(), url, params));
        if (!TextUtils.isEmpty(bankCode)) {
            payIntent.putExtra("BANK_CODE", bankCode);
        }
        if (!TextUtils.isEmpty(mode)) {
            if (mode.equalsIgnoreCase(otp)) {
                payIntent.putExtra("PAY_TYPE", isCreditCardLayout ? "CC" : "DC");
            } else if (mode.equalsIgnoreCase(pin)) {
                payIntent.putExtra("PAY_TYPE", "ATM");
            }
        }
        if (!TextUtils.isEmpty(channelCode)) {
            payIntent.putExtra("cardType", channelCode);
        }
        activity.startActivityForResult(payIntent, InstrumentActivity.REQUEST_CODE_PAY);
    }

    /**
     * Bound to the save-card checkbox.
     */
    public void checkBoxChanged(CompoundButton compoundButton, boolean b) {
        saveNewCard = b;
        savedCardCheckValue.set(b);
    }

    /**
     * Returns true and shows the number error unless the digits, with dashes removed, number at
     * least 14, match the expected count when one is known, and pass Luhn. Example:
     * 4111-1111-1111-1111 with 16 expected passes; 15 digits when 16 are expected fails.
     */
    public boolean isCardNumberInvalid() {
        if (cardNumber != null && cardNumber.length() > 0) {
            // A number whose network is recognised from its digits, or any other number, must
            // match the expected digit count (0 means not known yet), have at least 14 digits,
            // and pass Luhn.
            if (CardNetwork.fromCardNumber(cardNumber.replace("-", "")) != CardNetwork.UNKNOWN
                    && (cardSizeShouldBe == 0 || cardNumber.replace("-", "").trim().length() == cardSizeShouldBe)
                    && cardNumber.replace("-", "").length() >= 14 && applyLuhnCheck(cardNumber.replace("-", ""))) {
                return false;
            } else if (cardSizeShouldBe == 0 || cardNumber.replace("-", "").trim().length() == cardSizeShouldBe) {
                String number = cardNumber.replace("-", "");
                if (number.length() >= 14) {
                    if (applyLuhnCheck(number)) {
                        return false;
                    }
                }
            }
        }
        listener.showInputError(true, 1);
        return true;
    }

    /**
     * Luhn check: reverses the digits, doubles every second digit from the right, folds any result
     * over 9 to its digit sum, and accepts when the total is a multiple of 10. Example:
     * 79927398713 sums to 70 this way, so it passes. Any non-digit makes Integer.parseInt throw.
     */
    public boolean applyLuhnCheck(String cardNumber) {
        String reverse = "";
        int length = cardNumber.length();
        for (int i = length - 1; i >= 0; i--) {
            reverse += cardNumber.substring(i, i + 1);
        }
        int[] intArray = new int[length];
        int sum = 0;
        for (int i = 0; i < length; i++) {
            intArray[i] = Integer.parseInt(reverse.substring(i, i + 1));
        }
        for (int i = 0; i < length; i++) {
            if ((i % 2) == 1) {
                intArray[i] *= 2;
                if (intArray[i] > 9) {
                    // For doubled values from 10 to 18, 1 plus the last digit equals the digit
                    // sum: 16 gives 7.
                    intArray[i] = 1 + (intArray[i] % 10);
                }
            }
            sum += intArray[i];
        }
        return (sum % 10) == 0;
    }

    /**
     * Maestro needs no expiry. Any other card needs text of at least five characters that passes
     * expiaryValidate; otherwise the expiry error is shown.
     */
    public boolean isExiparyInvalid() {
        if ("MAESTRO".equalsIgnoreCase(newCardType)) {
            return false;
        }

        if (expiary != null && expiary.length() >= 5) {
            if (expiaryValidate(expiary)) {
                return false;
            }
        }
        listener.showInputError(true, 2);
        return true;
    }

    /**
     * Accepts MM/YY with exactly one slash and a month from 1 to 12. The year, read as 20YY, must
     * come after the current year, or equal it with the month greater than Calendar.MONTH.
     * Calendar.MONTH counts from 0, so the current calendar month still passes while the month
     * before it fails. Non-numeric parts throw NumberFormatException.
     */
    private boolean expiaryValidate(final String expiary) {
        boolean isValidate = false;
        int matches = 0;
        for (int index = 0; index < expiary.length(); index++) {
            if (expiary.charAt(index) == '/') {
                matches += 1;
            }
        }
        if (matches == 1) {
            String[] expiaryData = expiary.split("/");
            Calendar cal = Calendar.getInstance();
            if (Integer.valueOf(expiaryData[0]) >= 1 && Integer.valueOf(expiaryData[0]) <= 12) {
                if ((Integer.valueOf("20" + expiaryData[1]) > cal.get(Calendar.YEAR)) || ((Integer.valueOf("20" + expiaryData[1]) == cal.get(Calendar.YEAR)) && (Integer.valueOf(expiaryData[0]) > cal.get(Calendar.MONTH)))) {
                    isValidate = true;
                }
            }
        }
        return isValidate;
    }

    /**
     * Checks in order: the number, the expiry, and then a CVV of at least three characters unless
     * the card is Maestro or ATM pin is chosen. With a known network it then checks the exact CVV
     * length, that an auth mode is chosen, and, in the EMI view, that a plan is picked. With no
     * network yet, it starts a BIN lookup, shows progress and returns false; the lookup's success
     * calls proceedClicked again.
     */
    private boolean newCardValidate() {
        if (isCardNumberInvalid()) {
            return false;
        } else if (isExiparyInvalid()) {
            return false;
        } else if (!"MAESTRO".equalsIgnoreCase(newCardType) && !atmRadioChecked.get()
                && (cvvNumber == null || cvvNumber.length() < 3)) {
            listener.showInputError(true, 3);
            Map<String, Object> eventProperties_ = SdkUtils.buildEventMap("pay_clicked_error", isCreditCardLayout ? "Credit Card" : "Debit Card", "Invalid CVV (New Card)");
            SdkUtils.sendEvent(eventProperties_);
            return false;
        }
        // cvvNumber is non-null in the length checks below whenever ATM pin is off, because the
        // earlier check already returned false for a null CVV on any non-Maestro card.
        if (newCardType != null) {
            // 4 digit CVV for Amex
            if (newCardType.equalsIgnoreCase("Amex") && !atmRadioChecked.get() && (cvvNumber.trim().length() != 4)) {
                listener.showInputError(true, 3);
                return false;
            }
            // 3 digit CVV for other cards except Maestro
            else if (!newCardType.equalsIgnoreCase("Amex") && !newCardType.equalsIgnoreCase("MAESTRO") && !atmRadioChecked.get() && (cvvNumber.trim().length() != 3)) {
                listener.showInputError(true, 3);
                return false;
            }
            // auth mode is either OTP or ATM
            else if (!otpRadioChecked.get() && !atmRadioChecked.get()) { return false;  }
            if (isEmiView && emiChannelInfo == null) {
                Toast.makeText(context, context.getResources().getString(R.string.select_emi_plan), Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        } else {
            // Both callbacks turn the progress off; even a cache hit calls back after
            // showProgress(true), because fetchBinDetails posts it.
            fetchBinDetails(cardNumber.replace(String.valueOf(dash), ""), new BinLookupCallback() {
                @Override
                public void onSuccess() {
                    listener.showProgress(false);
                    proceedClicked(null);
                }

                @Override
                public void onFailure() {
                    listener.showProgress(false);
                }
            });
            listener.showProgress(true);
            return false;
        }
    }

    /**
     * Called when another instrument takes the selection; only the remembered EMI plan position is
     * dropped.
     */
    @Override
    public void deselectView() {
        prevEmiSelectedPosition = -1;
    }

    /**
     * Returns the selected saved row to its unselected look and forgets it, using the session's
     * selected row when this object holds none. It also clears the chosen EMI plan.
     */
    public void uncheckLastCardSelected() {
        if (lastRadioChecked == null) {
            lastRadioChecked = SdkSession.getInstance().getSelectedSavedCard();
        }

        if (lastRadioChecked != null) {
            lastRadioChecked.rbCardNumber.setTypeface(null, Typeface.NORMAL);
            lastRadioChecked.rbCardNumber.setChecked(false);
            lastRadioChecked.twoModeAuthLayout.clearCheck();
            lastRadioChecked.twoModeAuthLayout.setVisibility(View.GONE);
            lastRadioChecked.cvvLayout.setVisibility(View.GONE);
            lastRadioChecked.etCvv.setText("");
            lastRadioChecked.txtamount.setVisibility(View.GONE);
            lastRadioChecked.tvPromoMessage.setVisibility(View.GONE);
            lastRadioChecked.btnProceed.setVisibility(View.GONE);
            lastRadioChecked.textViewLowSuccess.setVisibility(View.GONE);
            emiChannelInfo = null;
            if (lastRadioChecked.emiDetailsLayout.getVisibility() == View.VISIBLE) {
                lastRadioChecked.emiDetailsLayout.setVisibility(View.GONE);
                lastRadioChecked.tvEmiAvailbale.setVisibility(View.VISIBLE);
            }
            prevEmiSelectedPosition = -1;
            lastRadioChecked = null;
        }
    }

    /**
     * Closes the new-card form and clears its values, but only when the form is open. Outside the
     * EMI view, the whole section is reset as well.
     */
    private void hideNewCardInfo() {
        if (newCardContainerVisibilty.get() == View.GONE) {
            return;
        }
        newCardContainerVisibilty.set(View.GONE);
        listener.onNewCardHidden();
        cardNumber = null;
        cvvNumber = null;
        expiary = null;
        listener.clearCardInputs();
        if (!isEmiView) {
            hideAllLayouts();
        }
    }

    /**
     * Makes a saved row the selected one. Outside the EMI view it first clears the session's other
     * selections. It then refuses disabled cards, closes the new-card form, resets the previous
     * row, sets up the auth mode and CVV for this card, wires the proceed button, and asks the
     * promo service about the card.
     */
    private void savedCardSelected(final SaveCardLayoutBinding binding, final SavedInstruments savedInstruments, SaveDebitCreditCardModel model) {
        // reselected is true when this row is already the session's selected row. In that case the
        // reset of the previous row and of the EMI plan is skipped, so an existing plan survives.
        final boolean reselected = binding == SdkSession.getInstance().getSelectedSavedCard();

        if (SdkSession.getInstance().instrumentMessage != null) {
            SdkSession.getInstance().instrumentMessage.set("");
        }
        if (!isEmiView) {
            SdkSession.getInstance().resetSelection();
            SdkSession.getInstance().setSelectedInstrument((InstrumentCallback) null);
            if (!SdkSession.getInstance().isEventTrackingDisabled()) {
                Map<String, Object> map = null;
                if ("Saved Cards".equalsIgnoreCase(SdkSession.getInstance().getDefaultPaymentOption())) {
                    if (!SdkUtils.isHybridMode()) {
                        map = SdkUtils.buildEventMap("payment_option_changed", "Saved Cards", "Default");
                    } else {
                        map = SdkUtils.buildEventMap("payment_option_changed", "Saved Cards", "Hybrid");
                    }
                } else {
                    if (!SdkUtils.isHybridMode()) {
                        map = SdkUtils.buildEventMap("payment_option_changed", "Saved Cards", "Saved Cards");
                    } else {
                        map = SdkUtils.buildEventMap("payment_option_changed", "Saved Cards", "Hybrid");
                    }
                }
                SdkUtils.sendEvent(map);
            }
        }
        // A disabled card shows the server's message, unticks the radio, and leaves the rest of
        // the row unchanged.
        if (savedInstruments != null && savedInstruments.getIsDisabled() != null && savedInstruments.getIsDisabled().getStatus()) {
            AlertHelper.showInfoDialog(context.getResources().getString(R.string.your_card_is_blocked), savedInstruments.getIsDisabled().getMsg(), context);
            binding.rbCardNumber.setChecked(false);
            return;
        }

        hideNewCardInfo();
        if (!isEmiView) {
            if (SdkSession.getInstance().getSelectedInstrument() != null && SdkSession.getInstance().getSelectedInstrument().getBaseViewModel() != null) {
                SdkSession.getInstance().getSelectedInstrument().getBaseViewModel().deselectView();
            }
        }
        if (!isEmiView && !reselected) {
            prevEmiSelectedPosition = -1;
        }
        // The previous row is read from the session rather than from this object's field.
        lastRadioChecked = SdkSession.getInstance().getSelectedSavedCard();
        if (lastRadioChecked != null && !reselected) {
            lastRadioChecked.rbCardNumber.setChecked(false);
            lastRadioChecked.rbCardNumber.setTypeface(null, Typeface.NORMAL);
            lastRadioChecked.twoModeAuthLayout.clearCheck();
            lastRadioChecked.twoModeAuthLayout.setVisibility(View.GONE);
            lastRadioChecked.etCvv.setText("");
            lastRadioChecked.cvvLayout.setVisibility(View.GONE);
            lastRadioChecked.btnProceed.setVisibility(View.GONE);
            lastRadioChecked.textViewLowSuccess.setVisibility(View.GONE);
            lastRadioChecked.txtamount.setVisibility(View.GONE);
            lastRadioChecked.tvPromoMessage.setVisibility(View.GONE);
            prevEmiSelectedPosition = -1;
            emiChannelInfo = null;
            if (lastRadioChecked.emiDetailsLayout.getVisibility() == View.VISIBLE) {
                lastRadioChecked.emiDetailsLayout.setVisibility(View.GONE);
                lastRadioChecked.tvEmiAvailbale.setVisibility(View.VISIBLE);
            }
            SdkSession.getInstance().setSelectedSavedCard((SaveCardLayoutBinding) null);
        }

        // The proceed button and the bold radio mark the row as selected, and the instrument is
        // also set as the radio's tag.
        binding.btnProceed.setVisibility(View.VISIBLE);
        binding.rbCardNumber.setChecked(true);
        binding.rbCardNumber.setTypeface(null, Typeface.BOLD);
        binding.rbCardNumber.setTag(savedInstruments);
        if (!isEmiView) {
            if (SdkSession.getInstance().isAmountDisplayEnabled() && !SdkSession.getInstance().isFullWalletPayment() && SdkSession.getInstance().hasPayableAmount()) {
                binding.txtamount.setVisibility(View.VISIBLE);
                binding.txtamount.setText(context.getResources().getString(R.string.nativesdk_amount, SdkUtils.formatAmountText(SdkUtils.formatDecimal(SdkConfig.getInstance().formatAmount(Double.valueOf(SdkSession.getInstance().getPayableAmount()).doubleValue())))));
            }
        }

        // Mode rules match the new-card rules. Two or more modes show the choice with ATM pin
        // selected and no CVV. A single otp mode shows CVV indented 28dp, and a single other mode
        // hides CVV. A Maestro card never shows CVV.
        if (savedInstruments.getAuthModes().length > 1) {
            binding.twoModeAuthLayout.setVisibility(View.VISIBLE);
            binding.rbSavedCardAtmPin.setChecked(true);
            binding.rbSavedCardAtmPin.setTypeface(null, Typeface.BOLD);
            mode = pin;
            binding.cvvLayout.setVisibility(View.GONE);
        } else {
            binding.twoModeAuthLayout.setVisibility(View.GONE);
            if (savedInstruments.getAuthModes()[0].equalsIgnoreCase(otp)) {
                binding.rbSavedCardOtp.setChecked(true);
                binding.rbSavedCardOtp.setTypeface(null, Typeface.BOLD);
                binding.cvvLayout.setVisibility(View.VISIBLE);
                setLeftRightMargin(28, binding.cvvLayout);
                mode = otp;
            } else {
                binding.rbSavedCardAtmPin.setChecked(true);
                mode = pin;
                binding.cvvLayout.setVisibility(View.GONE);
            }
        }
        if (savedInstruments.getChannelCode().equalsIgnoreCase("MAESTRO")) {
            binding.cvvLayout.setVisibility(View.GONE);
        }

        // Tapping the label text clicks its radio button.
        binding.txtAtmPinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.rbSavedCardAtmPin.performClick();
            }
        });

        binding.txtOtpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.rbSavedCardOtp.performClick();
            }
        });

        // Switching the mode clears any CVV error, updates mode, shows CVV only for otp, and hides
        // the keyboard when CVV goes away.
        binding.twoModeAuthLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                RadioButton rbOtp = radioGroup.findViewById(R.id.rb_saved_card_otp);
                RadioButton rbAtm = radioGroup.findViewById(R.id.rb_saved_card_atm_pin);
                makeCvvErrorMessageNormal(binding);
                if (rbOtp.isChecked()) {
                    mode = otp;
                    binding.cvvLayout.setVisibility(View.VISIBLE);
                    rbOtp.setTypeface(null, Typeface.BOLD);
                    rbAtm.setTypeface(null, Typeface.NORMAL);
                } else {
                    mode = pin;
                    rbOtp.setTypeface(null, Typeface.NORMAL);
                    rbAtm.setTypeface(null, Typeface.BOLD);
                    binding.cvvLayout.setVisibility(View.GONE);
                    SdkUtils.hideKeyboard(binding.etCvv, context);
                }
            }
        });
        // Recorded both here and in the session, so the promo response and the other sections can
        // tell which row is selected.
        lastRadioChecked = binding;
        SdkSession.getInstance().setSelectedSavedCard(lastRadioChecked);
        // The CVV field is capped at 4 characters for Amex and 3 otherwise.
        if (savedInstruments.getChannelCode().equalsIgnoreCase("Amex")) {
            binding.etCvv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        } else {
            binding.etCvv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        }

        // The watcher clears the error look on each edit and hides the keyboard once the CVV
        // reaches full length.
        if (cvvWatchedCards.add(binding)) binding.etCvv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                makeCvvErrorMessageNormal(binding);
                if (savedInstruments.getChannelCode().equalsIgnoreCase("Amex")) {
                    if (s.toString().trim().length() == 4) {
                        SdkUtils.hideKeyboard(binding.etCvv, context);
                    }
                } else {
                    if (s.toString().trim().length() == 3) {
                        SdkUtils.hideKeyboard(binding.etCvv, context);
                    }
                }
            }
        });
        // The low-success notice follows the saved card's own flag.
        if (savedInstruments.getHasLowSuccess().getStatus()) {
            model.lowSuccess.set(View.VISIBLE);
            binding.textViewLowSuccess.setText(savedInstruments.getHasLowSuccess().getMsg());
        } else {
            model.lowSuccess.set(View.GONE);
        }
        // Pay button for a saved card. It needs a mode, a plan in the EMI view, and a CVV of exact
        // length whenever the CVV field is showing.
        binding.btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mode)) {
                    return;
                }
                // an EMI plan must be chosen before paying in EMI view
                if (isEmiView && emiChannelInfo == null) {
                    Toast.makeText(context, context.getResources().getString(R.string.select_emi_plan), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (binding.cvvLayout.getVisibility() == View.VISIBLE) {
                    if (savedInstruments.getChannelCode().equalsIgnoreCase("AMEX")) {
                        if (binding.etCvv.getText().toString().trim().length() != 4) {
                            changeCvvUi(binding, true);
                            Map<String, Object> eventProperties_ = SdkUtils.buildEventMap("pay_clicked_error", isCreditCardLayout ? "Credit Card" : "Debit Card", "CVV Not Entered (Saved Cards)");
                            SdkUtils.sendEvent(eventProperties_);
                            return;
                        }
                    } else {
                        if (binding.etCvv.getText().toString().trim().length() != 3) {
                            changeCvvUi(binding, true);
                            Map<String, Object> eventProperties_ = SdkUtils.buildEventMap("pay_clicked_error", isCreditCardLayout ? "Credit Card" : "Debit Card", "Invalid CVV (Save Cards)");
                            SdkUtils.sendEvent(eventProperties_);
                            return;
                        }
                    }
                } else {
                    // CVV is hidden here, so the error look is cleared and the field emptied,
                    // which leaves the request with no CVV.
                    changeCvvUi(binding, false);
                    binding.etCvv.setText("");
                }
                // Format is cardId||cvv|: the id takes the place of the card number, and the
                // expiry slot stays empty.
                String request = savedInstruments.getCardDetails().getCardId() + "||" + (binding.etCvv.getText().toString().trim()) + "|";
                Map<String, Object> eventProperties_ = null;
                if (!SdkUtils.isHybridMode()) {
                    eventProperties_ = SdkUtils.buildPayEventMap("", "pay_clicked", "Saved Cards", "Saved Cards", System.currentTimeMillis() + "", "");
                } else {
                    eventProperties_ = SdkUtils.buildPayEventMap("", "pay_clicked", "Saved Cards", "Hybrid", System.currentTimeMillis() + "", "");
                }
                SdkUtils.sendEvent(eventProperties_);
                goForTransaction(mode, request, savedInstruments.getChannelCode());
            }
        });
        // The keyboard is hidden 200 ms later when no CVV is needed.
        if (binding.cvvLayout.getVisibility() != View.VISIBLE) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SdkUtils.hideKeyboard(binding.etCvv, context);
                }
            }, 200);
        }
        // Saved cards supply the issuing bank name as bankCode, while new cards supply the BIN's
        // issuing bank code.
        bankCode = savedInstruments.getIssuingBank();
        if (!isEmiView) {
            listener.onSavedCardSelected(binding.getRoot());
        }
        SdkUtils.scrollToView(binding.getRoot(), (Integer) null);

        // The promo lookup sends the card id in the cardNumber field, and takes txnType from the
        // card's own type rather than from this layout.
        hitPromoCodeApiForSavedCard(binding, savedInstruments.getCardDetails().getCardId(), savedInstruments.getCardDetails().getCardType().equalsIgnoreCase("CREDIT_CARD"));
    }

    /**
     * The red state shows the CVV error under the field, indented 70dp when the mode choice is
     * visible and 30dp otherwise. The normal state hides the message and restores the bordered
     * background.
     */
    private void changeCvvUi(SaveCardLayoutBinding binding, boolean isRed) {
        if (isRed) {
            binding.cvvLayout.setBackgroundResource(R.drawable.edit_text_error_bg);
            binding.txtErrMsg.setVisibility(View.VISIBLE);
            binding.txtErrMsg.setText(context.getResources().getString(R.string.native_enter_valid_cvv));
            if (binding.twoModeAuthLayout.getVisibility() == View.VISIBLE) {
                LinearLayout.LayoutParams textViewParams = (LinearLayout.LayoutParams) binding.txtErrMsg.getLayoutParams();
                textViewParams.setMargins(convertDpToPixel(70), convertDpToPixel(10), convertDpToPixel(150), convertDpToPixel(0));
                binding.txtErrMsg.setLayoutParams(textViewParams);
            } else {
                LinearLayout.LayoutParams textViewParams = (LinearLayout.LayoutParams) binding.txtErrMsg.getLayoutParams();
                textViewParams.setMargins(convertDpToPixel(30), convertDpToPixel(10), convertDpToPixel(150), convertDpToPixel(0));
                binding.txtErrMsg.setLayoutParams(textViewParams);
            }
        } else {
            binding.txtErrMsg.setVisibility(View.GONE);
            binding.txtErrMsg.setText("");
            binding.cvvLayout.setBackgroundResource(R.drawable.white_background_with_border);
        }
    }

    private void makeCvvErrorMessageNormal(SaveCardLayoutBinding binding) {
        binding.txtErrMsg.setVisibility(View.GONE);
        binding.txtErrMsg.setText("");
        binding.cvvLayout.setBackgroundResource(R.drawable.white_background_with_border);
    }

    /**
     * Sets the left margin to marginDp and the top to 10dp, with right and bottom at zero; the
     * view's params must be LinearLayout ones.
     */
    private void setLeftRightMargin(int marginDp, View v) {
        LinearLayout.LayoutParams viewParams = (LinearLayout.LayoutParams) v.getLayoutParams();
        viewParams.setMargins(convertDpToPixel(marginDp), convertDpToPixel(10), convertDpToPixel(0), convertDpToPixel(0));
        v.setLayoutParams(viewParams);
    }

    /**
     * Converts dp to pixels by display density, truncating the result: 28dp at density 2.75 is
     * 77px, and 30dp at 1.5 is 45px.
     */
    private int convertDpToPixel(int dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return px;
    }

    /**
     * Redraws the selected row's EMI text through SdkConfig.formatAmount, in place of the
     * DecimalFormat text from changeEMIUi.
     */
    public void refreshEmiInfo() {
        if (lastRadioChecked != null && emiChannelInfo != null) {
            lastRadioChecked.txtEmiDetails.setText(context.getResources().getString(R.string.emi_details, SdkConfig.getInstance().formatAmount(Double.valueOf(emiChannelInfo.getEmiPerMonth().floatValue()).doubleValue()), emiChannelInfo.getOfMonths(), SdkConfig.getInstance().formatAmount(Double.valueOf(emiChannelInfo.getInterestRate()).doubleValue())));
        }
    }

    /**
     * A plan set here makes the next payment go as EMI with that plan's id.
     */
    public void setEmiChannelInfo(EmiChannelInfo emiChannelInfo) {
        this.emiChannelInfo = emiChannelInfo;
    }

    public List<SavedInstruments> getSavedCards() {
        return savedCards;
    }

    /**
     * Reads the error body as UTF-8 and lets ErrorMessageParser extract a message. Any failure,
     * including a null networkResponse as Volley gives on timeouts, falls back to the generic
     * server message.
     */
    private void showServerFailureAlert(VolleyError error) {
        String errorMsg;
        try {
            String responseBody = new String(error.networkResponse.data, "UTF-8");
            errorMsg = ErrorMessageParser.getErrorMessage(responseBody, context);
        } catch (Exception exception) {
            errorMsg = context.getResources().getString(R.string.server_communication_failed);
        }
        AlertHelper.showAlertDialog(context, context.getResources().getString(R.string.unknown_error), errorMsg, null);
    }

    /**
     * Volley error handler for requests that use this object as their listener.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Map<String, Object> eventProperties_ = SdkUtils.buildEventMap("api_timeout", isCreditCardLayout ? "Credit Card" : "Debit Card", "url");
        SdkUtils.sendEvent(eventProperties_);
        showServerFailureAlert(error);
    }

    /**
     * Runs for new cards, and only when promo codes are enabled in the session. It sends the
     * undashed number and the txnType to the promo endpoint. A response with a promo message fills
     * promoCodeText: on FAILURE it uses the error message and calls onPromoCodeResult(true). Any
     * other response leaves the text unchanged.
     */
    private void hitPromoCodeApi(final String cardNumber, final boolean isCreditCard) {
        if (!SdkSession.getInstance().isPromoCodeEnabled()) {
            return;
        }
        final String promoCodeUrL = UrlBuilder.getFetchPromoCodeUrl(SdkConfig.getInstance().getMid(), SdkConfig.getInstance().getOrderId());
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject head = SdkUtils.getHeadJson(context);
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("cardNumber", cardNumber.replace(String.valueOf(dash), ""));
            jsonBody.put("txnType", isCreditCard ? "CREDIT_CARD" : "DEBIT_CARD");
            jsonObject.put(SDKConstants.HEAD, head);
            jsonObject.put(SDKConstants.BODY, jsonBody);
            Request<PromoCodeResponse> request = new JsonPostRequest(Request.Method.POST, promoCodeUrL, null, null, jsonObject.toString(),
                    new Response.Listener<PromoCodeResponse>() {
                        @Override
                        public void onResponse(PromoCodeResponse response) {
                            if (response != null && response.getBody() != null && response.getBody().getPromoCodeDetail() != null && !TextUtils.isEmpty(response.getBody().getPromoCodeDetail().getPromoMsg())) {
                                if (response.getBody().getResultInfo().getResultStatus().equalsIgnoreCase("FAILURE")) {
                                    promoCodeText.set(response.getBody().getPromoCodeDetail().getPromoErrorMsg());
                                    promoCodeVisibility.set(View.VISIBLE);
                                    listener.onPromoCodeResult(true);
                                } else {
                                    promoCodeText.set(response.getBody().getPromoCodeDetail().getPromoMsg());
                                    promoCodeVisibility.set(View.VISIBLE);
                                    listener.onPromoCodeResult(false);
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    showServerFailureAlert(error);
                    Map<String, Object> eventProperties_ = SdkUtils.buildEventMap("api_timeout", isCreditCardLayout ? "Credit Card" : "Debit Card", promoCodeUrL);
                    SdkUtils.sendEvent(eventProperties_);
                }
            }, PromoCodeResponse.class);
            // Two retries with the default timeout and backoff, as for BIN lookups.
            request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestManager.getInstance(PaytmSDK.getContext()).addToRequestQueue(request);
        } catch (Exception e) {
            Logger.log("marlow", e.getMessage());
        }
    }

    /**
     * Same request for a saved row, keyed by card id. The answer is applied only while that row is
     * still the selected one, so a late answer never lands on a card that has since been left. A
     * response with no promo message hides the label.
     */
    private void hitPromoCodeApiForSavedCard(final SaveCardLayoutBinding binding, final String cardId, final boolean isCreditCard) {
        final String promoCodeUrL = UrlBuilder.getFetchPromoCodeUrl(SdkConfig.getInstance().getMid(), SdkConfig.getInstance().getOrderId());
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject head = SdkUtils.getHeadJson(context);
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("cardNumber", cardId.replace(String.valueOf(dash), ""));
            jsonBody.put("txnType", isCreditCard ? "CREDIT_CARD" : "DEBIT_CARD");
            jsonObject.put(SDKConstants.HEAD, head);
            jsonObject.put(SDKConstants.BODY, jsonBody);
            Request<PromoCodeResponse> request = new JsonPostRequest(Request.Method.POST, promoCodeUrL, null, null, jsonObject.toString(),
                    new Response.Listener<PromoCodeResponse>() {
                        @Override
                        public void onResponse(PromoCodeResponse response) {
                            if (binding == null) return;
                            if (lastRadioChecked == null)
                                return;

                            if (lastRadioChecked != binding)
                                return;
                            if (response != null && response.getBody() != null && response.getBody().getPromoCodeDetail() != null && !TextUtils.isEmpty(response.getBody().getPromoCodeDetail().getPromoMsg())) {
                                if (response.getBody().getResultInfo().getResultStatus().equalsIgnoreCase("FAILURE")) {
                                    binding.tvPromoMessage.setText(response.getBody().getPromoCodeDetail().getPromoErrorMsg());
                                    binding.tvPromoMessage.setVisibility(View.VISIBLE);
                                    binding.tvPromoMessage.setBackgroundColor(Color.parseColor("#fdfbd3"));
                                    binding.tvPromoMessage.setTextColor(Color.parseColor("#666666"));
                                } else {
                                    binding.tvPromoMessage.setText(response.getBody().getPromoCodeDetail().getPromoMsg());
                                    binding.tvPromoMessage.setVisibility(View.VISIBLE);
                                    binding.tvPromoMessage.setBackgroundColor(Color.parseColor("#bef8ce"));
                                    binding.tvPromoMessage.setTextColor(Color.parseColor("#222222"));
                                }
                            } else {
                                binding.tvPromoMessage.setVisibility(View.GONE);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    showServerFailureAlert(error);
                    Map<String, Object> eventProperties_ = SdkUtils.buildEventMap("api_timeout", isCreditCardLayout ? "Credit Card" : "Debit Card", promoCodeUrL);
                    SdkUtils.sendEvent(eventProperties_);
                }
            }, PromoCodeResponse.class);
            request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestManager.getInstance(PaytmSDK.getContext()).addToRequestQueue(request);
        } catch (Exception e) {
            Logger.log("marlow", e.getMessage());
        }
    }
}
