/*
 * Lazy initializer for the presenter's bank service: each invoke builds a new BankRemote bound to
 * the fragment passed to the constructor.
 */
package app.auth;

import app.service.BankRemote;
import com.talnevel.dgj.ui.base.UenBaseFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CommonModelFactory extends Lambda<BankRemote> implements Function0<BankRemote> {

    public final UenBaseFragment fragment;

    public CommonModelFactory( UenBaseFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final BankRemote invoke() {
        return new BankRemote(this.fragment);
    }

}
