/*
 * Delegates to commons-lang StringUtils: null, empty or whitespace-only text counts as blank.
 */
package com.syravan.utils;

import org.apache.commons.lang3.StringUtils;

public class StringUtil {

    public static boolean isNotBlank(String str) {
        return StringUtils.isNotBlank(str);
    }
}
