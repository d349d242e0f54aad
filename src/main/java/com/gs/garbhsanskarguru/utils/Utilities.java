package com.gs.garbhsanskarguru.utils;

import com.gs.garbhsanskarguru.comman.CommanClass;

/**
 * Time and progress conversions of the music player; the seek bar runs from 0 to 100.
 */
public class Utilities {

    public String milliSecondsToTimer(long milliSeconds) {
        return CommanClass.milliSecondsToTimer(milliSeconds);
    }

    public int getProgressPercentage(long currentDuration, long totalDuration) {
        return totalDuration <= 0 ? 0 : (int) (currentDuration * 100 / totalDuration);
    }

    public int progressToTimer(int progress, int totalDuration) {
        return (int) ((long) progress * totalDuration / 100);
    }
}
