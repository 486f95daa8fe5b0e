/*
 * Checks an IBAN string with the mod-97 test: after trimming and a length check, it moves the
 * first four characters to the end, turns each character into its numeric value and accepts the
 * string only if the resulting number mod 97 equals 1.
 */
package com.brarovo.utils;

import android.support.annotation.Nullable;

import java.math.BigInteger;

public class IbanUtil {

    private static final int IBAN_MAX_LENGTH = 34;
    private static final int IBAN_MIN_LENGTH = 15;
    private static final int IBAN_ALPHA_CHARS_COUNT = 6;

    private static final BigInteger IBAN_MAGIC_NUMBER = new BigInteger("97");

    /**
     * Check IBAN number.
     */
    public static boolean validate(@Nullable String ibanNumber) {
        if (ibanNumber == null)
            return false;

        ibanNumber = ibanNumber.trim();
        final int ibanLength = ibanNumber.length();

        // The minimum of 15 also guarantees that the substring(4) calls below have enough
        // characters.
        if (ibanLength < IBAN_MIN_LENGTH || IBAN_MAX_LENGTH < ibanLength) {
            return false;
        }

        ibanNumber = ibanNumber.substring(4) + ibanNumber.substring(0, 4);
        final StringBuilder numericIban = new StringBuilder(ibanLength + IBAN_ALPHA_CHARS_COUNT * 2);
        for (int i = 0; i < ibanLength; i++) {
            final char ch = ibanNumber.charAt(i);

            // Digits map to 0-9 and letters to 10-35 ('A' gives 10), so each letter adds two
            // digits, which is why extra capacity is reserved; characters with no value, such as
            // spaces, give -1 and fail.
            final int charValue = Character.getNumericValue(ch);
            if (charValue == -1) {
                return false;
            }
            numericIban.append(charValue);
        }

        BigInteger biMagic = new BigInteger(numericIban.toString());
        return biMagic.mod(IBAN_MAGIC_NUMBER).equals(BigInteger.ONE);
    }
}
