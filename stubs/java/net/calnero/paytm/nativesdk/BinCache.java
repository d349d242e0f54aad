// Stand-in for the Paytm SDK (billing, can't be had): successful BIN lookups, kept by BIN for the session.
package net.calnero.paytm.nativesdk;

import java.util.HashMap;

import net.calnero.paytm.nativesdk.instruments.debitCreditcard.model.BinResponse;

public class BinCache {
    private static final BinCache INSTANCE = new BinCache();
    private final HashMap<String, BinResponse> cache = new HashMap<>();

    public static BinCache getInstance() {
        return INSTANCE;
    }

    public BinResponse get(String bin) {
        return cache.get(bin);
    }

    public void put(String bin, BinResponse response) {
        cache.put(bin, response);
    }
}
