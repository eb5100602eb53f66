/*
 * Declares the callbacks for a performance-turn screen: a page of turn records with its page
 * number, and a bare page index.
 */
package performance;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.PerformanceTurnResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import presenter.BaseView;

public interface PerformanceTurnView extends BaseView {
    /**
     * 展示列表数据及对应页码
     * */
    void showTurnList(@NotNull CommonResponse<? extends List<PerformanceTurnResponse>> result, int page);

    void showPageIndex(int page);
}
