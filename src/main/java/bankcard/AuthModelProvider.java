package bankcard;

import app.service.AuthModel;

import com.talnevel.dgj.ui.account.card.AddBankCardActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Factory for the lazy authModel. Each invoke builds a new AuthModel, and lazy calls it at most
 * once.
 */
public final class AuthModelProvider extends Lambda implements Function0<AuthModel> {
    public final AddBankCardActivity activity;

    @Override
    public final AuthModel invoke() {
        return new AuthModel(activity);
    }

    /**
     * Arity 0: takes no arguments.
     */
    public AuthModelProvider(AddBankCardActivity activity) {
        super(0);
        this.activity = activity;
    }
}
