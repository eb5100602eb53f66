/*
 * Checks the wallet and the deposit wallet after sign-in through AgentSession. WalletActivity
 * shows the balances of the selected account and reloads its info when another account is chosen.
 * It passes that account's businessType code as the tablayout extra to withdrawal, and it opens
 * the day book. DepositWalletDetailsActivity takes its balance from the intent and allows
 * withdrawal only once its bankCards list holds a card.
 */
package com.talnevel.dgj.ui.business.user.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.talnevel.dgj.ui.business.AgentSession;
import com.talnevel.dgj.ui.business.service.balance.withdraw.DepositWithdrawActivity;
import com.talnevel.dgj.ui.business.user.wallet.deposit_manger.DepositAccountCardListActivity;
import com.talnevel.dgj.ui.business.wallet.daybook.DayBookActivity;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = Backend.get();
        AgentSession.signIn();
    }

    @Test
    public void walletShowsTheBalancesOfEachAccountAndOpensItsEntries() {
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.tvBalance);
        // The balance and carry balance come from the same account request, so awaiting one is
        // enough to read the other.
        Backend.await(() -> "800.00".contentEquals(balance.getText()));
        assertEquals("500.00", ((TextView) activity.findViewById(R.id.tvCarryBalance)).getText().toString());
        // The account description fills in after the balances, so its text is awaited separately
        // before its exact value is checked.
        Backend.await(() -> ((TextView) activity.findViewById(R.id.tvAccountType)).getText().length() > 0);
        assertEquals("账户Ⅰ为标准政策,大POS政策业务账户", ((TextView) activity.findViewById(R.id.tvAccountType)).getText().toString());

        activity.findViewById(R.id.linElectricityTwo).performClick();
        // Choosing the second account sends a second getOrgAccountInfo request, with businessType
        // 02.
        Backend.await(() -> backend.requests("withdraw/getOrgAccountInfo").size() == 2);
        assertEquals("02", backend.requests("withdraw/getOrgAccountInfo").get(1).body().get("businessType").getAsString());
        activity.findViewById(R.id.btnWithdraw).performClick();
        Intent withdraw = shadowOf(activity).getNextStartedActivity();
        assertEquals(DepositWithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // Withdrawal receives the selected account's code, 02, as its tablayout extra.
        assertEquals("02", withdraw.getStringExtra("tablayout"));
        activity.findViewById(R.id.tvDayBook).performClick();
        assertEquals(DayBookActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void depositWalletWithdrawsOnlyWithABoundCard() {
        Intent intent = new Intent().putExtra("tablayout", "01").putExtra("balance", "66.00");
        backend.answer("depositBank/queryBankCardNosByOrgId", "{\"result\": []}");
        DepositWalletDetailsActivity noCard = Robolectric.buildActivity(DepositWalletDetailsActivity.class, intent).setup().get();
        // The available balance comes straight from the balance extra, formatted with a label and
        // unit, with no request needed.
        assertEquals("可提余额：66.00元", ((TextView) noCard.findViewById(R.id.tvCarryBalances)).getText().toString());
        Backend.await(() -> backend.requests("depositBank/queryBankCardNosByOrgId").size() == 1);
        // The idle lets the empty card reply be handled before the tap; only then is the withdraw
        // click refused with the bind-card toast.
        Backend.idle(200);
        noCard.findViewById(R.id.btnWalletWithdraw).performClick();
        assertEquals("请先绑定入账卡", ShadowToast.getTextOfLatestToast());

        // The second screen is built after Backend.get() and sign-in are repeated. Its bankCards
        // field is then awaited until it is non-empty before withdrawal is tried.
        Backend.get();
        AgentSession.signIn();
        DepositWalletDetailsActivity activity = Robolectric.buildActivity(DepositWalletDetailsActivity.class, intent).setup().get();
        Backend.await(() -> !activity.bankCards.isEmpty());
        activity.findViewById(R.id.btnWalletWithdraw).performClick();
        assertEquals(DepositWithdrawActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tvAccountCard).performClick();
        // The account card row opens the card list screen.
        assertEquals(DepositAccountCardListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
