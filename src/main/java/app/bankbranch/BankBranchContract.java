/*
 * Page contract for the branch search: a BankBranchRequest goes in through loadBankBranches, and
 * the BankBranchResponse list comes out through showBranches.
 */
package app.bankbranch;

import com.talnevel.dgj.entity.request.BankBranchRequest;
import com.talnevel.dgj.entity.response.BankBranchResponse;

import java.util.List;

/**
 * 支行列表：按总行与地区查询，结果按拼音首字母排序后交给页面
 */
public interface BankBranchContract {
    void loadBankBranches(BankBranchRequest request);

    void showBranches(List<BankBranchResponse> branches);
}
