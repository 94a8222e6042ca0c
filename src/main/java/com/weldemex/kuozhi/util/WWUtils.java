/*
 * Log helpers that turn backslash-u escapes back into characters and split long messages into
 * several logcat entries.
 */
package com.weldemex.kuozhi.util;

import android.util.Log;

public class WWUtils {
    /**
     * Each backslash followed by u or U and four hex digits becomes that UTF-16 char, and every
     * other character is copied unchanged. Null input gives null.
     */
    public static String decode(String s) {
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        int pos = 0; // current position in string
        int len = s.length();
        while (pos < len) {
            char ch = s.charAt(pos);
            switch (ch) {
                case '\\':
                    // Requires five characters after the backslash so substring(pos + 2, pos + 6)
                    // stays in range. A short escape at the end is copied literally.
                    if (pos < len - 5 && (s.charAt(pos + 1) == 'u' || s.charAt(pos + 1) == 'U')) {
                        String code = s.substring(pos + 2, pos + 6);
                        try {
                            sb.append((char) Integer.parseInt(code, 16));
                            pos += 5;
                        } catch (NumberFormatException ex) {
                            // A non-hex code leaves the backslash as a literal character, and
                            // scanning resumes at the u.
                            sb.append(s.charAt(pos));
                        }
                    } else {
                        sb.append(s.charAt(pos));
                    }
                    break;
                default:
                    sb.append(s.charAt(pos));
                    break;
            } // switch
            pos++;
        }
        return sb.toString();
    }


    public static void printLongMsg(String bodyMsg) {
        // Bodies over 4000 characters are logged in 4000-character decoded slices, each tagged
        // with its start offset. A 9000-character body logs slices at 0, 4000 and 8000, and the
        // last slice holds 1000 characters. Shorter bodies are logged as they are under a fixed
        // tag.
        int maxLogSize = 1000 * 4;
        if (bodyMsg.length() > maxLogSize) {
            for (int i = 0; i < bodyMsg.length(); i += maxLogSize) {
                int end = i + maxLogSize;
                if (end < bodyMsg.length()) {
                    Log.e("bodyMsg====" + i, WWUtils.decode(bodyMsg.substring(i, end)));
                } else {
                    Log.e("bodyMsg====" + i, WWUtils.decode(bodyMsg.substring(i, bodyMsg.length())));
                }

            }
        } else {
            Log.e("bodyMsg====", bodyMsg);
        }
    }
}
