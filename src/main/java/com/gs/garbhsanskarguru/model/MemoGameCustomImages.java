/*
 * Loads user-chosen card image URIs from the app's default shared preferences and returns exactly
 * as many as a game difficulty needs, throwing when too few are stored.
 */
package com.gs.garbhsanskarguru.model;

import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.gs.garbhsanskarguru.gamesactivity.MemoActivity;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class MemoGameCustomImages {
    public static Set<Uri> getUris(MemoGameDifficulty memoGameDifficulty){
        SharedPreferences shared= PreferenceManager.getDefaultSharedPreferences(MemoActivity.getAppContext());
        Set<Uri> uris=new LinkedHashSet<>();

        Set<String> strings=shared.getStringSet("CUSTOM_CARDS_URIS",new LinkedHashSet<String>());
        for(String string : strings){
            uris.add(Uri.parse(string));
        }
        // Each image fills a pair of cards, so half the deck size is needed; a 16-card deck needs
        // 8, and an odd size such as 15 rounds down to 7.
        int uriCount=memoGameDifficulty.getDeckSize()/2;
        if(uriCount>uris.size())
        {
            throw new IllegalStateException("Requested deck contains not enough images for the specific game difficulty");
        }
        List<Uri> randomChosenUris= new LinkedList<>(uris);
        return new LinkedHashSet<>(randomChosenUris.subList(0,uriCount));
    }
}
