package bankcard;

import app.service.BankRemote;
import com.talnevel.dgj.ui.account.card.AddBankCardActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Factory for the lazy commonModel. Each invoke builds a new BankRemote, and lazy calls it at
 * most once.
 */
public final class CommonModelProvider extends Lambda<BankRemote> implements Function0<BankRemote> {
    public final AddBankCardActivity activity;

    @Override
    public final BankRemote invoke() {
        return new BankRemote(this.activity);
    }

    /**
     * Arity 0: takes no arguments.
     */
    public CommonModelProvider(AddBankCardActivity activity) {
        super(0);
        this.activity = activity;
    }
}
