/*
 * Declares the screen callbacks for terminal results, adding to BaseView's loading and message
 * display. It covers the paged terminal list with a load type, the activity and terminal type
 * lists, and an error code.
 */
package presenter.terminal;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.MyTerminalsResponse;
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse;
import com.talnevel.dgj.entity.response.TerminalType;

import presenter.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface TerminalView extends BaseView{

    /**
     * 显示我的终端
     */
    void showMyTerminals(CommonResponse<? extends List<MyTerminalsResponse>> response, int loadType);

    /**
     * 显示机具招商活动列表
     */
    void showActivities(ArrayList<TerminalActivitiesResponse> responses);

    /**
     * 显示机具类型列表
     */
    void showTerminalTypes(ArrayList<TerminalType> responses);

    /**
     * 显示错误码
     */
    void showErrorCode(int code);

}
