package com.project.education.wisdom.utils;

import com.project.education.wisdom.service.APPUrl;

/**
 * String checks shared by the screens.
 */
public class StringUtil {

    /**
     * True for null, blank, and the text "null" (what optString and string concatenation give for
     * a missing value).
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str.trim());
    }

    /**
     * True when the text is a mainland mobile number by APPUrl.REGEX_MOBILEPHONE.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches(APPUrl.REGEX_MOBILEPHONE);
    }
}
