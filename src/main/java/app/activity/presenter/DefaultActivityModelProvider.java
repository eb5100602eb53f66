/*
 * When invoked, builds an ActivityConfigService bound to the given activity; the presenter passes
 * this provider to a Kotlin lazy delegate, so the service is built only once, on first use.
 */
package app.activity.presenter;

import com.talnevel.dgj.ui.base.UenBaseActivity;

import app.service.ActivityConfigService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultActivityModelProvider extends Lambda<ActivityConfigService> implements Function0<ActivityConfigService> {
    public final UenBaseActivity $activity;

    @Override
    public final ActivityConfigService invoke() {
        return new ActivityConfigService(this.$activity);
    }

    public DefaultActivityModelProvider(UenBaseActivity activity) {
        super(0);
        this.$activity = activity;
    }
}
