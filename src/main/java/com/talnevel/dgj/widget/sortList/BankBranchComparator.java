/*
 * Orders rows by their group letter, always putting "#" after every other letter.
 */
package com.talnevel.dgj.widget.sortList;

import java.util.Comparator;

/**
 * 按首字母 A-Z 排序，"#" 排在最后
 */
public class BankBranchComparator implements Comparator<BankBranch> {
    @Override
    public int compare(BankBranch o1, BankBranch o2) {
        boolean other1 = "#".equals(o1.getSortLetter());
        boolean other2 = "#".equals(o2.getSortLetter());
        // Exactly one side is "#", so that side sorts last. When both or neither are "#", the
        // plain string order decides.
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        return o1.getSortLetter().compareTo(o2.getSortLetter());
    }
}
