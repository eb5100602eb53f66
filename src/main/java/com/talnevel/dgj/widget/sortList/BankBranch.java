/*
 * Holds one row of the letter-sorted list, either a bank branch or a person, plus the group letter
 * that the comparator and adapter read.
 */
package com.talnevel.dgj.widget.sortList;

/**
 * 按首字母排序的列表项：支行（名称、联行号）或人员（姓名、电话），及其首字母
 */
public class BankBranch {
    private String bankName;
    private String bankNo;
    private String name;
    private String phone;
    /**
     * Read by BankBranchComparator and BankBranchAdapter without null checks, so it must be set
     * before the list is sorted or shown.
     */
    private String sortLetters;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * The getter is named getSortLetter, while the field and setter use sortLetters.
     */
    public String getSortLetter() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
