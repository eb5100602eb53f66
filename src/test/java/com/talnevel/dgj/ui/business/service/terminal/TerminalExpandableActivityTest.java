/*
 * Opens the terminal list for one org after sign-in through AgentSession and waits for the list
 * and the header counts, which arrive separately. It then opens the status filter from tvLeft,
 * picks a status row and confirms. The check is that a second selectTerminalList request goes out
 * carrying that status as orderType.
 */
package com.talnevel.dgj.ui.business.service.terminal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevel.dgj.ui.business.AgentSession;
import com.talnevel.sxzfzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class TerminalExpandableActivityTest {

    @Test
    public void terminalsOfTheOrgAreListedAndFilteredByStatus() {
        StandInBackend backend = Backend.get();
        AgentSession.signIn();
        Intent intent = new Intent().putExtra("orgId", "ORG100").putExtra("orgNo", "100")
                .putExtra("orgName", "测试机构").putExtra("relationType", "01");
        TerminalExpandableActivity activity = Robolectric.buildActivity(TerminalExpandableActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvTerminal);
        // The list is checked through the adapter's data rather than laid-out children, so rows
        // not yet on screen still count.
        Backend.await(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        Backend.await(() -> "42".contentEquals(((TextView) activity.findViewById(R.id.tvTerminalNum)).getText()));
        assertEquals("+2", ((TextView) activity.findViewById(R.id.tvRecentAdd)).getText().toString());

        activity.findViewById(R.id.tvLeft).performClick();
        View filter = AgentSession.topWindow(activity);
        RecyclerView types = filter.findViewById(R.id.rvTerminalType);
        // The status filter offers six entries.
        assertEquals(6, types.getAdapter().getItemCount());
        AgentSession.row(types, 2, R.id.terminalType).performClick();
        filter.findViewById(R.id.tvConfirm).performClick();
        Backend.await(() -> backend.requests("serve/selectTerminalList").size() == 2);
        // Picking the row at index 2, the third entry, is sent as orderType 3 in the second list
        // request.
        assertEquals("3", backend.requests("serve/selectTerminalList").get(1).body().get("orderType").getAsString());
    }
}
