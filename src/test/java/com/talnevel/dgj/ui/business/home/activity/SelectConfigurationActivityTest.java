/*
 * Covers the institution picker for one activity. It checks the list request, the toast when
 * nothing is picked, the hand-off to ModifyConfigurationJzsActivity with request code 100 and the
 * result it passes back, the grouping of rows by pinyin initial, a trimmed search keyword, and an
 * empty answer. setUp signs in, starts the activity with the data extra, waits for three rows and
 * then lays the list out at 1000 by 3000, so that all three view holders exist for row().
 */
package com.talnevel.dgj.ui.business.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talnevel.dgj.entity.response.DefaultActivityResponse;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import support.AgentSession;
import support.Backend;
import support.Screens;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SelectConfigurationActivityTest {
    private StandInBackend backend;
    private SelectConfigurationActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        backend = Backend.get();
        AgentSession.signIn();
        DefaultActivityResponse data = new Gson().fromJson("{\"activityNo\":\"A008\",\"activityType\":\"8\"}", DefaultActivityResponse.class);
        Intent intent = new Intent().putExtra("data", data).putExtra("activityNo", "A008").putExtra("activityFlowId", "F008");
        activity = Robolectric.buildActivity(SelectConfigurationActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.rvSelectInstitutions);
        // Every row index below depends on this path being answered with three entries.
        Backend.await(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
    }

    private View row(int position) {
        // The result is null for a position that was not laid out, and the chained itemView then
        // throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickingAnInstitutionOpensTheModifyScreenAndPassesItsResultBack() {
        // The list query asks for userType "03".
        assertEquals("03", backend.requests("agentInfo/selectAgentInfo").get(0).body().get("userType").getAsString());
        // With no institution picked, tvRight only shows a toast and starts nothing, so the next
        // started activity is null.
        activity.findViewById(R.id.tvRight).performClick();
        assertEquals("请选择机构/直营", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The selection is made by clicking llItemContent inside the row, not by clicking the row
        // view itself.
        row(0).findViewById(R.id.llItemContent).performClick();
        activity.findViewById(R.id.tvRight).performClick();
        ShadowActivity.IntentForResult modify = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ModifyConfigurationJzsActivity.class.getName(), modify.intent.getComponent().getClassName());
        assertEquals(100, modify.requestCode);
        assertEquals("ORG101", modify.intent.getStringExtra("orgId"));
        assertEquals("安心科技", modify.intent.getStringExtra("orgName"));
        assertEquals("机构奖励配置详情", modify.intent.getStringExtra("title"));
        assertEquals("A008", modify.intent.getStringExtra("activityNo"));

        // A RESULT_OK coming back from the modify screen makes this screen finish with RESULT_OK
        // as well, so the result passes up one more level.
        shadowOf(activity).receiveResult(modify.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void rowsAreGroupedByPinyinInitialAndSearchSendsTheTrimmedKeyword() {
        // Rows are expected in the order A, B, #; a name starting with a digit, as in row 2, falls
        // under #.
        String[] letters = {"A", "B", "#"};
        for (int i = 0; i < letters.length; i++) {
            assertEquals(letters[i], ((TextView) row(i).findViewById(R.id.tvLetter)).getText().toString());
        }
        assertEquals("1号便利店", ((TextView) row(2).findViewById(R.id.tvOrgName)).getText().toString());

        ((EditText) activity.findViewById(R.id.etSearch)).setText(" 安心 ");
        activity.findViewById(R.id.tvSearch).performClick();
        Backend.await(() -> backend.requests("agentInfo/selectAgentInfo").size() == 2);
        // Spaces around the typed keyword are removed before it is sent as condition.
        assertEquals("安心", backend.requests("agentInfo/selectAgentInfo").get(1).body().get("condition").getAsString());
    }

    @Test
    public void aRefreshAnsweredWithNoResultEmptiesTheList() {
        backend.answer("agentInfo/selectAgentInfo", "{\"result\": null}");
        // The count is taken before the pull, so the await waits for the refresh's own request and
        // not an earlier one.
        int sent = backend.requests("agentInfo/selectAgentInfo").size();
        Screens.pullDown(activity, R.id.refreshLayout);
        Backend.await(() -> backend.requests("agentInfo/selectAgentInfo").size() > sent);
        // The idle gives the null answer time to be applied after the request is seen, before the
        // row count is read.
        Backend.idle(500);
        assertEquals(0, Screens.rows(list));
    }
}
