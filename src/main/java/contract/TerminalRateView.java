/*
 * The screen side of the terminal-rate flow: progress, toasts, the loaded rate range and a
 * successful change.
 */
package contract;

import com.talnevel.dgj.entity.response.TerminalRateRangeResponse;

/**
 * 修改机具费率：费率区间与修改结果
 */
public interface TerminalRateView {
    void showProgress();

    /** the request has ended: hide the progress */
    void reloadData();

    void showToast(String msg);

    void onRateRangeLoaded(TerminalRateRangeResponse data);

    void onModifySuccess();
}
