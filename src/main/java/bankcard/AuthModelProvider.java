package bankcard;

import app.service.AgentAccountApi;
import com.talnevel.dgj.ui.account.card.AddBankCardActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Factory for the lazy authModel. Each invoke builds a new AgentAccountApi, and lazy calls it at most
 * once.
 */
public final class AuthModelProvider extends Lambda<AgentAccountApi> implements Function0<AgentAccountApi> {
    public final AddBankCardActivity activity;

    @Override
    public final AgentAccountApi invoke() {
        return new AgentAccountApi(activity);
    }

    /**
     * Arity 0: takes no arguments.
     */
    public AuthModelProvider(AddBankCardActivity activity) {
        super(0);
        this.activity = activity;
    }
}
