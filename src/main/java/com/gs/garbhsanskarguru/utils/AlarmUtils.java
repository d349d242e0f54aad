package com.gs.garbhsanskarguru.utils;

import com.gs.garbhsanskarguru.model.Alarm;

public class AlarmUtils {

    /**
     * An alarm stays active while at least one weekday is switched on.
     */
    public static boolean isAlarmActive(Alarm alarm) {
        return alarm.getDays().indexOfValue(true) >= 0;
    }
}
