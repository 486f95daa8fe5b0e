/*
 * Collects string-encoding helpers: encryption and decryption through javax.crypto.Cipher with a
 * key built from a string, a hex digest, Base64 and URL encoding, and HTML escaping and tag
 * stripping. Most helpers report failure by returning null (md5 returns an empty string) instead
 * of throwing, some after logging through Ln or printing the stack trace. The algorithm names for
 * the cipher, key and digest are stored as char-code arrays. convertIntArrayToString turns them
 * into strings on every call.
 */
package com.brarovo.utils;

import android.support.annotation.NonNull;
import android.text.Html;
import android.util.Base64;

import com.brarovo.utils.log.Ln;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncodeUtils {

    private static final String DEFAULT_CHAR_SET = "UTF-8";

    /**
     * Each element is one char code. convertIntArrayToString maps the arrays element by element to
     * the names passed to the JCA factories.
     */
    private static final int[] AES = {65, 69, 83};
    private static final int[] MD5 = {77, 68, 53};
    private static final int[] CIPHER_TRANSFORMATION = {65, 69, 83, 47, 69, 67, 66, 47, 80, 75,
            67, 83, 55, 80, 65, 68, 68, 73, 78, 71};

    /**
     * Overload for a key kept as a char-code array, converted the same way as the algorithm names.
     */
    public static String encryptAES(@NonNull final String data, @NonNull final int[] secretKeyChars) {
        return encryptAES(data, convertIntArrayToString(secretKeyChars));
    }

    /**
     * Encrypts the UTF-8 bytes of data and returns the result as Base64 with no line breaks. Any
     * exception is logged and gives null.
     */
    public static String encryptAES(@NonNull final String data, @NonNull final String secretKey) {
        String cryptoText = null;
        try {
            final Cipher cipher = Cipher.getInstance(convertIntArrayToString(CIPHER_TRANSFORMATION));
            final SecretKeySpec key = getSecretKeySpec(secretKey);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            final byte[] encodedData = data.getBytes(DEFAULT_CHAR_SET);
            final byte[] encryptedData = cipher.doFinal(encodedData);
            cryptoText = Base64.encodeToString(encryptedData, Base64.NO_WRAP);
        } catch (Exception e) {
            Ln.e(e);
        }
        return cryptoText;
    }

    /**
     * Mirror of encryptAES: it Base64-decodes with NO_WRAP and decrypts with the same
     * transformation and key derivation. It returns null silently on any failure.
     */
    public static String decryptAES(@NonNull final String encryptedText, @NonNull final String secretKey) {
        String decrypted = null;
        try {
            final Cipher cipher = Cipher.getInstance(convertIntArrayToString(CIPHER_TRANSFORMATION));
            final SecretKeySpec key = getSecretKeySpec(secretKey);
            cipher.init(Cipher.DECRYPT_MODE, key);
            final byte[] decodedBytes = Base64.decode(encryptedText, Base64.NO_WRAP);
            final byte[] decryptedData = cipher.doFinal(decodedBytes);
            decrypted = new String(decryptedData);
        } catch (Exception ignored) {
        }
        return decrypted;
    }

    /**
     * Returns the lowercase hex form of the digest of input's bytes in the default charset. Each
     * byte is masked to 0..255 and left-padded to two digits, so 0x0A becomes 0a and the output is
     * twice as long as the digest. If the algorithm is unavailable, the result is an empty string.
     */
    public static String md5(@NonNull final String input) {
        final StringBuilder result = new StringBuilder();
        try {
            final MessageDigest md = MessageDigest.getInstance(convertIntArrayToString(MD5));
            md.update(input.getBytes());
            final byte messageDigest[] = md.digest();

            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                result.append(h);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return result.toString();
    }

    public static String encodeBase64(String val) {
        return encodeBase64(val, 0);
    }

    /**
     * Encodes the UTF-8 bytes of val with the given android.util.Base64 flags; flag 0 is DEFAULT,
     * which wraps long output into lines. Null in gives null out.
     */
    public static String encodeBase64(String val, int flags) {
        byte[] dataUtf8 = null;
        if (val != null) {
            try {
                dataUtf8 = val.getBytes(DEFAULT_CHAR_SET);
            } catch (UnsupportedEncodingException e) {
                Ln.e(e);
            }
        }
        return dataUtf8 == null ? null : Base64.encodeToString(dataUtf8, flags);
    }

    public static String decodeBase64(String val) {
        return decodeBase64(val, 0);
    }

    /**
     * Base64.decode throws IllegalArgumentException for malformed input. That exception is
     * swallowed, so the method returns null; valid input is read back as UTF-8 text.
     */
    public static String decodeBase64(String val, int flags) {
        if (val == null) {
            return null;
        }

        byte[] data = null;
        try {
            data = Base64.decode(val, flags);
        } catch (IllegalArgumentException ignored) {
        }
        String s = null;
        if (data != null) {
            try {
                s = new String(data, DEFAULT_CHAR_SET);
            } catch (UnsupportedEncodingException e) {
                Ln.e(e);
            }
        }
        return s;
    }

    /**
     * Form-URL-encodes text in UTF-8, so spaces become +. Null in gives null out.
     */
    public static String safeEncodeUrl(final String text) {
        String encodedText = null;
        if (null != text) {
            try {
                encodedText = URLEncoder.encode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return encodedText;
    }

    /**
     * Null in gives null out; any other string goes through withinHtmlStyle as a whole.
     */
    public static String safeEscapeHtml(final String text) {
        String escapedText = null;
        if (null != text) {
            StringBuilder out = new StringBuilder();
            withinHtmlStyle(out, text, 0, text.length());
            escapedText = out.toString();
        }
        return escapedText;
    }


    /**
     * Parses the string with Html.fromHtml and keeps only its text, so tags disappear and entities
     * such as &amp; become their characters.
     */
    public static String safeStripHtmlTagsFromString(final String htmlString) {
        String escapedText = null;
        if (null != htmlString) {
            escapedText = Html.fromHtml(htmlString).toString();
        }
        return escapedText;
    }

    /**
     * Each int becomes one char by a plain cast, in array order.
     */
    public static String convertIntArrayToString(int[] intArray) {
        char[] charArray = new char[intArray.length];
        for (int i = 0; i < intArray.length; i++) {
            charArray[i] = (char) intArray[i];
        }
        return String.valueOf(charArray);
    }

    // Escapes HTML special characters, non-ASCII characters and runs of spaces.
    private static void withinHtmlStyle(StringBuilder out, CharSequence text,
                                        int start, int end) {
        for (int i = start; i < end; i++) {
            char c = text.charAt(i);

            if (c == '<') {
                out.append("&lt;");
            } else if (c == '>') {
                out.append("&gt;");
            } else if (c == '&') {
                out.append("&amp;");
            } else if (c >= 0xD800 && c <= 0xDFFF) {
                if (c < 0xDC00 && i + 1 < end) {
                    char d = text.charAt(i + 1);
                    if (d >= 0xDC00 && d <= 0xDFFF) {
                        i++;
                        // Subtraction binds tighter than the shift, and the shift tighter than |,
                        // so this reads 0x10000 | ((c - 0xD800) << 10) | (d - 0xDC00). For c =
                        // 0xD83D and d = 0xDE00 that is 0x10000 | 0xF400 | 0x200 = 0x1F600,
                        // written as &#128512;.
                        int codepoint = 0x010000 | (int) c - 0xD800 << 10
                                | (int) d - 0xDC00;
                        out.append("&#").append(codepoint).append(";");
                    }
                }
            } else if (c > 0x7E || c < ' ') {
                out.append("&#").append((int) c).append(";");
            } else if (c == ' ') {
                while (i + 1 < end && text.charAt(i + 1) == ' ') {
                    out.append("&nbsp;");
                    i++;
                }

                out.append(' ');
            } else {
                out.append(c);
            }
        }
    }

    /**
     * Uses the UTF-8 bytes of the key string directly as key material, labelled with the algorithm
     * name. Returns null if UTF-8 is unsupported.
     */
    private static SecretKeySpec getSecretKeySpec(@NonNull String secretKey) {
        SecretKeySpec secretKeySpec = null;
        try {
            byte[] key = null;
            key = secretKey.getBytes(DEFAULT_CHAR_SET);
            secretKeySpec = new SecretKeySpec(key,  convertIntArrayToString(AES));
        } catch (UnsupportedEncodingException e) {

        }
        return secretKeySpec;
    }
}
