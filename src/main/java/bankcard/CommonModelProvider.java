package bankcard;

import app.service.CommonModel;

import com.talnevel.dgj.ui.account.card.AddBankCardActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Factory for the lazy commonModel. Each invoke builds a new CommonModel, and lazy calls it at
 * most once.
 */
public final class CommonModelProvider extends Lambda implements Function0<CommonModel> {
    public final AddBankCardActivity activity;

    @Override
    public final CommonModel invoke() {
        return new CommonModel(this.activity);
    }

    /**
     * Arity 0: takes no arguments.
     */
    public CommonModelProvider(AddBankCardActivity activity) {
        super(0);
        this.activity = activity;
    }
}
