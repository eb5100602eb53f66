/*
 * Declares the two requests the default-activity screen can issue: a submission, and a query for
 * one page of configurations with a page number and size.
 */
package app.activity.presenter;

import com.talnevel.dgj.entity.request.DefaultActivityRequest;

public interface DefaultActivityActions {
    void submitDefaultActivity(DefaultActivityRequest requestData);
    void queryConfigurations(DefaultActivityRequest requestData, int pageNum, int pageSize);
}
