/*
 * Tests the deposit bank card screens: the bound-card list with delete, the add-card form's
 * validation, and the empty list. The list screen's button text depends on whether cards came
 * back, so tests use it as the sign that loading finished. The add-card test fills the form one
 * field at a time, and each submit reports the first field still empty or invalid. It then looks
 * the bank up from the card number and submits a complete form to addBankCardNo.
 */
package com.talnevel.dgj.ui.business.user.wallet.deposit_manger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnevel.dgj.ui.business.AgentSession;
import com.talnevel.dgj.ui.business.user.wallet.deposit_manger.addCard.AddDepositBankCardActivity;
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
public class DepositCardsTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = Backend.get();
        AgentSession.signIn();
    }

    @Test
    public void boundCardsAreListedAndOneIsRemoved() {
        DepositAccountCardListActivity activity = Robolectric.buildActivity(DepositAccountCardListActivity.class).setup().get();
        TextView button = activity.findViewById(R.id.btnChangeAccountCard);
        // This label appears once the list loaded with cards; with a null result the other label
        // is shown.
        Backend.await(() -> "变更银行卡".contentEquals(button.getText()));
        RecyclerView list = activity.findViewById(R.id.rvCardList);
        assertEquals("**** 5678", ((TextView) AgentSession.row(list, 0, R.id.tvCardNum)).getText().toString());

        // Deleting the first row is expected to send removeBankCardNoById with that card's id, C1.
        AgentSession.row(list, 0, R.id.delete_layout).performClick();
        Backend.await(() -> "入账银行卡删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("C1", backend.requests("depositBank/removeBankCardNoById").get(0).body().get("id").getAsString());
    }

    @Test
    public void newCardIsCheckedFieldByFieldThenAdded() {
        // Set before the screen is built, so the later bank lookup gets this answer.
        backend.answer("base/fetchMainBank", "{\"result\": {\"bankName\": \"招商银行\", \"cardType\": \"01\", \"parentBankNo\": \"308\"}}");
        AddDepositBankCardActivity activity = Robolectric.buildActivity(AddDepositBankCardActivity.class).setup().get();
        // Each row holds a field to fill (0 fills nothing), its value and the toast the next
        // submit must show; the order matters because each toast names the next field to check.
        // The last phone has only seven digits, so it is present but fails the format check.
        Object[][] steps = {
                {0, "", "开户名不能为空！"},
                {R.id.etCardOpenName, "张三", "卡号不能为空！"},
                {R.id.etCardNumber, "6225 8801 1234 5678", "请选择银行名称！"},
                {R.id.tvBankName, "招商银行", "请选择开户地区！"},
                {R.id.tvBankArea, "广东省深圳市南山区", "请选择开户网点！"},
                {R.id.tvBankBranch, "招商银行深圳分行", "请填写身份证号！"},
                {R.id.etIdCard, "440301199001011234", "请填写银行预留手机号！"},
                {R.id.tvBankPhone, "1380000", "请输入正确的手机号码"},
        };
        for (Object[] step : steps) {
            // The first row fills nothing, so the first submit sees an empty form.
            if ((int) step[0] != 0) {
                ((TextView) activity.findViewById((int) step[0])).setText((String) step[1]);
            }
            activity.findViewById(R.id.btnSubmit).performClick();
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        // No step passed every check, so nothing was sent.
        assertTrue(backend.requests("depositBank/addBankCardNo").isEmpty());

        TextView bank = activity.findViewById(R.id.tvBankName);
        // Cleared so the click runs the lookup that fills the name back in.
        bank.setText("");
        bank.performClick();
        Backend.await(() -> "招商银行".contentEquals(bank.getText()));
        // The card number is sent without spaces: "6225 8801 1234 5678" becomes
        // "6225880112345678".
        assertEquals("6225880112345678", backend.requests("base/fetchMainBank").get(0).body().get("cardNo").getAsString());
        ((TextView) activity.findViewById(R.id.tvBankPhone)).setText("13800000000");
        // With an eleven-digit phone every check passes and the card is submitted.
        activity.findViewById(R.id.btnSubmit).performClick();
        Backend.await(activity::isFinishing);
        assertEquals("添加银行卡成功", ShadowToast.getTextOfLatestToast());
        JsonObject body = backend.requests("depositBank/addBankCardNo").get(0).body();
        assertEquals("张三", body.get("accountName").getAsString());
        assertEquals("13800000000", body.get("bankCardPhoneNo").getAsString());
    }

    @Test
    public void withNoCardsTheButtonAddsOne() {
        // A null result means no cards are bound.
        backend.answer("depositBank/queryBankCardNosByOrgId", "{\"result\": null}");
        DepositAccountCardListActivity activity = Robolectric.buildActivity(DepositAccountCardListActivity.class).setup().get();
        Backend.await(() -> !backend.requests("depositBank/queryBankCardNosByOrgId").isEmpty());
        // Lets the response settle before the label is read.
        Backend.idle(500);
        assertEquals("添加银行卡", ((TextView) activity.findViewById(R.id.btnChangeAccountCard)).getText().toString());
    }
}
