/*
 * Builds a lookup key per character: ASCII is kept as it is, and other characters are encoded in
 * GB2312. A two-byte code is turned into an area number and searched for in the range table; a
 * range hit yields that range's initial. Anything without a match is kept as it is.
 */
package com.talnevel.dgj.widget.sortList;

import java.nio.charset.Charset;

/**
 * 汉字转拼音: the lists sort and group their rows by the upper-cased first letter of
 * {@link #getSelling(String)}. A Chinese character of the GB2312 level-1 set (the common ones,
 * stored there in pinyin order) gives the initial of its pinyin; any other character is kept.
 */
public final class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    /** first GB2312 area code of each initial; the last entry ends the level-1 set */
    private static final int[] AREA_STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472,
            3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * There are 23 initials against 24 range starts, so AREA_STARTS[i + 1] always exists as the
     * end of range i.
     */
    private static final String INITIALS = "abcdefghjklmnopqrstwxyz";

    private static final Charset GB2312 = Charset.forName("GB2312");

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            // Characters below 0x80 skip the encoding step, so Latin letters, digits and
            // punctuation pass through unchanged and keep their case.
            sb.append(c < 0x80 ? c : initialOf(c));
        }
        return sb.toString();
    }

    private static char initialOf(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        // Characters that are not encoded as exactly two bytes fall through and are returned
        // unchanged.
        if (bytes.length == 2) {
            // Subtracts 160 from each unsigned byte and combines the two results as row·100 +
            // cell. For example, bytes 0xB0 and 0xA1 give (176 − 160)·100 + (161 − 160) = 1601.
            int area = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
            // Finds the half-open range [start, next start) that contains the area. 1601 satisfies
            // 1601 ≥ AREA_STARTS[0] and 1601 < AREA_STARTS[1], so it returns INITIALS.charAt(0).
            for (int i = 0; i < INITIALS.length(); i++) {
                if (area >= AREA_STARTS[i] && area < AREA_STARTS[i + 1]) {
                    return INITIALS.charAt(i);
                }
            }
        }
        return c;
    }
}
