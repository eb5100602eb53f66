/*
 * Lazy initializer for the presenter's account API: each invoke builds a new AgentAccountApi bound
 * to the fragment passed to the constructor.
 */
package app.auth;

import app.service.AgentAccountApi;
import com.talnevel.dgj.ui.base.UenBaseFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AuthModelFactory extends Lambda<AgentAccountApi> implements Function0<AgentAccountApi> {

    @Override
    public final AgentAccountApi invoke() {
        return new AgentAccountApi(this.fragment);
    }

    public final UenBaseFragment fragment;

    public AuthModelFactory( UenBaseFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
