/*
 * Declares two requests: fetching the standard range and sending a configuration update, each
 * taking a single request object.
 */
package app.activity.presenter;

import com.talnevel.dgj.entity.request.StandardRangeRequest;
import com.talnevel.dgj.entity.request.UpdateConfigurationRequest;

public interface StandardRangeActions {
    void fetchStandardRange(StandardRangeRequest requestData);
    void updateConfiguration(UpdateConfigurationRequest requestData);
}
