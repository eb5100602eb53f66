/*
 * Declares only the calls for progress, messages and the branch list; nothing here fixes when or
 * in what order they come.
 */
package com.talnevel.dgj.ui.business.money.register;

import com.talnevel.dgj.widget.sortList.BankBranch;

import java.util.ArrayList;

/**
 * 支行选择页（ChooseBankBranchActivity）给 app.bankbranch.BankBranchPresenter 的回调
 */
public interface BankBranchView {
    void showLoading();

    void hideLoading();

    void showToast(String msg);

    /**
     * 排好序的支行；null 或空表示该地区没有支行
     */
    void showBranches(ArrayList<BankBranch> branches);
}
