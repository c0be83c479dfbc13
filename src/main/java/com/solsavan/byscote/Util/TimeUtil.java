package com.solsavan.byscote.Util;

import com.solsavan.byscote.Constant;

import java.util.concurrent.TimeUnit;

public class TimeUtil {

    /**
     * The current time in milliseconds, as stored in DownloadedMovie.createtime.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Days left before a download made at createtime expires: Constant.EXPIRE_DATE minus the whole
     * days passed since then, and 0 once none are left. For example, 7 on the day of the
     * download and 0 from the seventh day on.
     */
    public static long getDiffDay(long createtime) {
        long passedDays = TimeUnit.MILLISECONDS.toDays(getCurrentTime() - createtime);
        long leftDays = Constant.EXPIRE_DATE - passedDays;
        return leftDays > 0 ? leftDays : 0;
    }
}
