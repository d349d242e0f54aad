// Stand-in for album (not served): the picker set-up; its image loader has no screen to serve here.
package com.yanzhenjie.album;

import android.content.Context;

public class AlbumConfig {
    public static AlbumConfig newBuilder(Context context) {
        return new AlbumConfig();
    }

    public AlbumConfig setAlbumLoader(AlbumLoader loader) {
        return this;
    }

    public AlbumConfig build() {
        return this;
    }
}
