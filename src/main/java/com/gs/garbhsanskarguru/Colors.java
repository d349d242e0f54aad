package com.gs.garbhsanskarguru;

/** Spinner colours; the screens use index 7, the app's pink. */
public class Colors {
    public static int[] colors = {0xFFD32F2F, 0xFFF57C00, 0xFFFBC02D, 0xFF388E3C, 0xFF0097A7, 0xFF1976D2,
            0xFF7B1FA2, 0xFFE91E63};
}
