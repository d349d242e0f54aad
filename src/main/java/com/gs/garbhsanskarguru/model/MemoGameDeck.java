/*
 * Builds a shuffled memory-game deck from either a list of ids or a set of image URIs. Each entry
 * yields two cards sharing a pair number, and the shuffled cards are keyed by position 0 to 2n−1
 * in a map that getDeck returns directly.
 */
package com.gs.garbhsanskarguru.model;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemoGameDeck {
    private Map<Integer, MemoGameCard> deck =new HashMap<>();

    public MemoGameDeck(List<Integer> deckIds) {

        List<MemoGameCard> memoGameCards=new LinkedList<>();
        int pairId=1;
        // For ids [7, 9], the cards get pair numbers 1,1,2,2 with ids 7,7,9,9; a repeated id still
        // gets its own new pair number.
        for(Integer deckId : deckIds){
            for(int i=0;i<=1;i++){
                memoGameCards.add(new MemoGameCard(pairId,deckId,null));
            }
            pairId++;
        }

        Collections.shuffle(memoGameCards);
        Integer position=0;
        for(MemoGameCard memoGameCard : memoGameCards){
            deck.put(position,memoGameCard);
            position++;
        }
    }

    public MemoGameDeck(Set<Uri> uris) {
        List<MemoGameCard> memoGameCards=new LinkedList<>();
        int pairId=1;
        for(Uri uri : uris){
            for(int i=0;i<=1;i++){
                // URI cards pass 0 where the id-based constructor passes the deck id.
                memoGameCards.add(new MemoGameCard(pairId,0,uri));
            }
            pairId++;
        }

        Collections.shuffle(memoGameCards);
        Integer position=0;
        for(MemoGameCard memoGameCard : memoGameCards){
            deck.put(position,memoGameCard);
            position++;
        }
    }

    public Map<Integer, MemoGameCard> getDeck() {
        return deck;
    }
}
