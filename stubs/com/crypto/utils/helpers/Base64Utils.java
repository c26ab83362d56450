/*
 * Stand-in for the crypto library's Base64Utils (the library itself can't be had here):
 * plain base64 with the JDK's codec.
 */
package com.crypto.utils.helpers;

import java.util.Base64;

public class Base64Utils {

    public static String base64Encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /** Line breaks and other white space inside the text are ignored. */
    public static byte[] base64Decode(String text) {
        return Base64.getDecoder().decode(text.replaceAll("\\s", ""));
    }
}
