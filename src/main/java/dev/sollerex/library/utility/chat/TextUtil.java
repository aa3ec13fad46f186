package dev.sollerex.library.utility.chat;

import java.util.Arrays;

public class TextUtil {

    /**
     * Joins the words from start on with single spaces.
     */
    public static String implode(int start, String[] words) {
        return String.join(" ", Arrays.copyOfRange(words, start, words.length));
    }

}
