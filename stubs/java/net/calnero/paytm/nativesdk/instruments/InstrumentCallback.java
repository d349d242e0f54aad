// Stand-in for the Paytm SDK (billing, can't be had): a selectable payment instrument.
package net.calnero.paytm.nativesdk.instruments;

import net.calnero.paytm.nativesdk.common.viewmodel.BaseViewModel;

public interface InstrumentCallback {
    BaseViewModel getBaseViewModel();
}
