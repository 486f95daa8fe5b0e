/*
 * Draws each character of a string independently from a Mode's alphabet, using one shared
 * SecureRandom.
 */
package com.brarovo.utils;

import java.security.SecureRandom;

/**
 * Random strings from a SecureRandom, for example keys for EncodeUtils.
 */
public class RandomStringGenerator {

    public enum Mode {
        ALPHANUMERIC("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789");

        private final String mCharacters;

        Mode(String characters) {
            mCharacters = characters;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String generateRandomString(int length, Mode mode) {
        // A negative length throws here.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // For ALPHANUMERIC, nextInt(62) gives an index 0 to 61, each equally likely; length 0
            // returns an empty string.
            sb.append(mode.mCharacters.charAt(RANDOM.nextInt(mode.mCharacters.length())));
        }
        return sb.toString();
    }
}
