/*
 * The two terminal-rate actions a screen can start: loading the range a rate may take, and
 * submitting a changed rate.
 */
package contract;

import com.talnevel.dgj.entity.request.MerchantRateRangeRequest;
import com.talnevel.dgj.entity.request.ModifyTerminalRateRequest;

/**
 * 修改机具费率：查询可设区间，提交修改
 */
public interface TerminalRatePresenter {
    void queryRateRange(MerchantRateRangeRequest request);

    void modifyTerminalRate(ModifyTerminalRateRequest request);
}
