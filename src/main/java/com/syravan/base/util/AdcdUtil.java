package com.syravan.base.util;

import org.apache.commons.lang3.StringUtils;

/**
 * 15-digit region codes: province, city, county (2 digits each), town, village, group (3 each).
 */
public class AdcdUtil {
    private static final int[] GROUP_ENDS = {2, 4, 6, 9, 12, 15};

    /**
     * The level of the last group that is not all zeros, from 1 (province) to 6 (group); 0 when
     * every digit is zero.
     */
    public static int getRegionLevel(String code) {
        String adcd = addZeroToAdcd(code, 15);
        for (int level = GROUP_ENDS.length; level > 0; level--) {
            int start = level > 1 ? GROUP_ENDS[level - 2] : 0;
            if (!StringUtils.containsOnly(adcd.substring(start, GROUP_ENDS[level - 1]), '0')) {
                return level;
            }
        }
        return 0;
    }

    public static String addZeroToAdcd(String code, int length) {
        return StringUtils.rightPad(code, length, '0');
    }

    /**
     * The code without its trailing zero groups, for prefix matching; with flag it ends in "%",
     * ready for LIKE.
     */
    public static String getPrefixAdcd(String code, boolean flag) {
        int level = getRegionLevel(code);
        String prefix = level == 0 ? "" : addZeroToAdcd(code, 15).substring(0, GROUP_ENDS[level - 1]);
        return flag ? prefix + "%" : prefix;
    }
}
