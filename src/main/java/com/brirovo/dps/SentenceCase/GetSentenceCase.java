/*
 * Offers two static helpers that change the case of text for display; null and empty input come
 * back unchanged.
 */
package com.brirovo.dps.SentenceCase;

public class GetSentenceCase {

    /** Upper-cases the first letter; the rest stays as it is. */
    public static String capitalize(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /** Upper-cases the first letter of every word; spacing stays as it is. */
    public static String capitalizeWords(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        StringBuilder builder = new StringBuilder(str.length());
        boolean wordStart = true;
        for (char c : str.toCharArray()) {
            builder.append(wordStart ? Character.toUpperCase(c) : c);
            // A character starts a word only when the one before it is whitespace, so "ann-marie
            // o'neil" becomes "Ann-marie O'neil".
            wordStart = Character.isWhitespace(c);
        }
        return builder.toString();
    }
}
