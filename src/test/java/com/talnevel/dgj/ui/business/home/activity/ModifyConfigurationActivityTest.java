/*
 * Submits the configuration modify screen for an activityType "9" entry and checks that the four
 * service award amounts typed in reach the activity/updateDeviceActivity request under their body
 * keys. The h2000dp qualifier gives the screen 2000dp of height.
 */
package com.talnevel.dgj.ui.business.home.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talnevel.dgj.entity.response.DefaultActivityResponse;
import com.talnevel.sxzfzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.StandInBackend;
import config.AppConfig;
import support.AgentSession;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ModifyConfigurationActivityTest {

    @Test
    public void fluxServiceAwardsAreSentWithTheir4GAwards() {
        StandInBackend backend = Backend.get();
        AgentSession.signIn();
        // policyId is set on the shared AppConfig before the activity starts, so the screen reads
        // it at start.
        AppConfig.INSTANCE.setPolicyId("P01");
        String data = "{\"activityType\":\"9\",\"serveAwardAmount\":\"10\",\"nofirstServeAwardAmount\":\"5\","
                + "\"fourServeAwardAmount\":\"20\",\"nofirstFourServeAwardAmount\":\"8\"}";
        // The intent carries the org, the activity numbers and a DefaultActivityResponse parsed
        // from the data JSON.
        Intent intent = new Intent().putExtra("title", "机构活动配置详情").putExtra("orgId", "ORG101").putExtra("orgName", "安心科技")
                .putExtra("activityNo", "A009").putExtra("activityFlowId", "F009")
                .putExtra("data", new Gson().fromJson(data, DefaultActivityResponse.class));
        ModifyConfigurationActivity activity = Robolectric.buildActivity(ModifyConfigurationActivity.class, intent).setup().get();
        // Typing waits until standardRange is set, so the submit runs with the range loaded.
        Backend.await(() -> activity.standardRange != null);

        ((EditText) activity.findViewById(R.id.etFluxServiceAward)).setText("10");
        ((EditText) activity.findViewById(R.id.etNotFluxServiceAward)).setText("5");
        ((EditText) activity.findViewById(R.id.etFourFluxServiceAward)).setText("20");
        ((EditText) activity.findViewById(R.id.etNotFourFluxServiceAward)).setText("8");
        activity.findViewById(R.id.btnSubmit).performClick();
        Backend.await(() -> backend.requests("activity/updateDeviceActivity").size() == 1);

        JsonObject body = backend.requests("activity/updateDeviceActivity").get(0).body();
        assertEquals("10", body.get("serveAwardAmount").getAsString());
        // The second field goes out as secondServeAwardAmount, while the fourth keeps
        // nofirstFourServeAwardAmount, so the two non-first amounts are sent under different key
        // styles.
        assertEquals("5", body.get("secondServeAwardAmount").getAsString());
        assertEquals("20", body.get("fourServeAwardAmount").getAsString());
        assertEquals("8", body.get("nofirstFourServeAwardAmount").getAsString());
    }
}
