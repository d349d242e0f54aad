// Stand-in for album (not served): the picker's result/cancel callback.
package com.yanzhenjie.album;

public interface Action<T> {
    void onAction(T result);
}
