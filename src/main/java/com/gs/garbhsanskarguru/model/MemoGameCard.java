package com.gs.garbhsanskarguru.model;

import android.net.Uri;

/**
 * A memory-game card: the two cards of a pair share pairId; the face is a drawable id or, for
 * custom cards, an image URI.
 */
public class MemoGameCard {
    private final int pairId, imageId;
    private final Uri uri;

    public MemoGameCard(int pairId, int imageId, Uri uri) {
        this.pairId = pairId;
        this.imageId = imageId;
        this.uri = uri;
    }

    public int getPairId() {
        return pairId;
    }

    public int getImageId() {
        return imageId;
    }
}
