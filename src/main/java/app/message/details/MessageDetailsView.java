/*
 * Callbacks the message details presenter uses to hand each loaded response to the screen,
 * alongside the loading and message methods it calls from BaseView.
 */
package app.message.details;

import com.talnevel.dgj.entity.response.InsertReadLogResponse;
import com.talnevel.dgj.entity.response.OfficialMessageDetailsResponse;
import com.talnevel.dgj.entity.response.TimelyMessageDetailsResponse;

import presenter.BaseView;

public interface MessageDetailsView extends BaseView {
    void showInsertReadLogResult(InsertReadLogResponse response);

    void showTimelyMessageDetails(TimelyMessageDetailsResponse response);

    void showOfficialMessageDetails(OfficialMessageDetailsResponse response);
}
