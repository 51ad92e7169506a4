package com.valnedor.scoliosis.util;

/**
 * Input checks for the login and password forms.
 */
public final class BodyReaderUtil {
    private BodyReaderUtil() {
    }

    /**
     * Mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isPhone(String phone) {
        return phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * true when a typed password breaks the rule: 6 to 16 letters or digits, so an empty one
     * breaks it too.
     */
    public static boolean isError(String password) {
        return !password.matches("^[A-Za-z0-9]{6,16}$");
    }
}
