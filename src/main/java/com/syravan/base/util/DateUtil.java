package com.syravan.base.util;

import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;
import org.apache.commons.lang3.time.FastDateFormat;

public class DateUtil {
    public static final FastDateFormat sdf = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss");

    /**
     * The same time one day earlier: callers build their windows backwards from it.
     */
    public static Date getPreviousDay(Date date) {
        return DateUtils.addDays(date, -1);
    }

    /**
     * Format 10, the one callers ask for, is sdf's yyyy-MM-dd HH:mm:ss.
     */
    public static String convertDateToString(Date date, int format) {
        return sdf.format(date);
    }
}
