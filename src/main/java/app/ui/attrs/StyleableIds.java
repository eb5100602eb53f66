/*
 * Holds eleven public int arrays of fixed hexadecimal constants, lettered A through K, with no
 * methods and no other state. Every value shares the upper 16 bits 0x7F04, and within each array
 * the values appear in ascending order.
 */
package app.ui.attrs;

public final class StyleableIds {

    public static final int[] idGroupA = {0x7F04002C, 0x7F04015A, 0x7F04015B, 0x7F04017C, 0x7F0401A1, 0x7F0401A2, 0x7F040201, 0x7F040225, 0x7F04024A};
    public static final int[] idGroupB = {0x7F040082, 0x7F040194};
    public static final int[] idGroupC = {0x7F04004E, 0x7F04004F, 0x7F0400EF, 0x7F0400F4, 0x7F040169, 0x7F04016A, 0x7F04016B, 0x7F04016C, 0x7F040172};
    public static final int[] idGroupD = {0x7F040152, 0x7F040153, 0x7F040154, 0x7F040155};
    public static final int[] idGroupE = {0x7F0400C6, 0x7F0400C7, 0x7F04019C, 0x7F04019D, 0x7F04020C};
    public static final int[] idGroupF = {0x7F040094, 0x7F04013D, 0x7F040191};
    public static final int[] idGroupG = {0x7F0400D9, 0x7F0400F3, 0x7F040178, 0x7F040179};
    /**
     * Nine consecutive values, from 0x7F040226 through 0x7F04022E.
     */
    public static final int[] idGroupH = {0x7F040226, 0x7F040227, 0x7F040228, 0x7F040229, 0x7F04022A, 0x7F04022B, 0x7F04022C, 0x7F04022D, 0x7F04022E};
    public static final int[] idGroupI = {0x7F04009F};
    public static final int[] idGroupJ = {0x7F040243};
    /**
     * Runs from 0x7F040242 through 0x7F040249 but skips 0x7F040243, which is the only value in
     * idGroupJ.
     */
    public static final int[] idGroupK = {0x7F040242, 0x7F040244, 0x7F040245, 0x7F040246, 0x7F040247, 0x7F040248, 0x7F040249};
}
