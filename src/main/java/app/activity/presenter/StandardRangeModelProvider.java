/*
 * Builds an ActivityConfigService for the given activity on demand; the standard-range presenter
 * passes this provider to a lazy delegate, so the service is made once, on first access.
 */
package app.activity.presenter;

import com.talnevel.dgj.ui.base.UenBaseActivity;

import app.service.ActivityConfigService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StandardRangeModelProvider extends Lambda<ActivityConfigService> implements Function0<ActivityConfigService> {
    public final UenBaseActivity $activity;

    @Override
    public final ActivityConfigService invoke() {
        return new ActivityConfigService(this.$activity);
    }

    public StandardRangeModelProvider(UenBaseActivity activity) {
        super(0);
        this.$activity = activity;
    }
}
