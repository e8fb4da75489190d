package com.cmcc.migutvtwo.ui.widget.indexrecyclerview;

import android.icu.text.Transliterator;

/**
 * Latin spelling of Chinese names (the host's Han-Latin transliteration), for sorting and indexing
 * brands by letter.
 */
public class PinyinUtil {
    private static Transliterator transliterator;

    public static synchronized String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
        }
        return transliterator.transliterate(text);
    }
}
