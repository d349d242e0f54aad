/*
 * Converts a list of resource ids into their entry names, keeping the input order. An entry name
 * is the part after the type, so an id declared as R.drawable.card_a maps to "card_a".
 */
package com.gs.garbhsanskarguru.comman;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

public class ResIdAdapter {
    public static List<String> getResourceName(List<Integer> resIds, Context context) {
        List<String> resourceNames = new LinkedList<>();
        for (Integer resId : resIds) {
            // An unknown id makes getResourceEntryName throw Resources.NotFoundException, and a
            // null element fails on unboxing, so one bad id stops the whole conversion.
            resourceNames.add(context.getResources().getResourceEntryName(resId));
        }
        return resourceNames;
    }
}
