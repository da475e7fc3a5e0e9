/*
 * Saves the LP_MANAGE_PERSONALIZED_DATA config through ConfigService with two switch modes set to
 * true, then routes to the setting page, climbs from the row label to its clickable ancestor and
 * taps it. On ManagePersonalizedDataActivity it checks both row labels. collect then gathers every
 * SwitchView under the page container, and the test expects exactly two, all checked.
 */
package com.pelrilia.leopard.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.pelrilia.leopard.view.SwitchView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * With the personalized-data setting on, the settings page offers its row, which opens the page with one switch for
 * each data kind the setting names, on while the user has not turned it off.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagePersonalizedDataActivityTest {
    @Test
    public void settingsRowOpensTheDataSwitches() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        // A user is set before the setting page opens, so the page is built for a signed-in
        // account.
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        ((ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ConfigService.class.getName()))
                .saveConfigs(Collections.singletonMap("LP_MANAGE_PERSONALIZED_DATA",
                        "{\"alipayPersonalizationSwitchMode\":\"true\",\"leopardMemorySwitchMode\":\"true\"}"));
        // The config is saved before routing, so the setting page already sees it when it builds
        // its rows. The JSON names two data kinds, matching the two switches expected below.
        RouteDSLKt.postcard("setting", null).navigation();
        Activity settings = program.follow();
        View row = StartProgram.findText(settings.getWindow().getDecorView(), "管理个性化数据");
        assertNotNull(row);
        // The label is not clickable itself, so the walk goes up to the first clickable ancestor,
        // the row that holds the click handling.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
        row.performClick();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof ManagePersonalizedDataActivity);
        View page = top.findViewById(R.id.fl_personalized_data);
        // Each data kind named in the config must show its own label on the page.
        assertNotNull(StartProgram.findText(page, "灵光圈个性化内容推荐"));
        assertNotNull(StartProgram.findText(page, "灵光 对话数据"));
        List<SwitchView> switches = new ArrayList<>();
        collect(page, switches);
        // Two keys in the config give two switches, and since this user has turned none of them
        // off, each must start checked.
        assertEquals(2, switches.size());
        for (SwitchView s : switches) {
            assertTrue(s.isChecked());
        }
    }

    /**
     * Walks the tree pre-order and adds every SwitchView to out in tree order, also descending
     * into the children of a SwitchView that is itself a group.
     */
    private static void collect(View view, List<SwitchView> out) {
        if (view instanceof SwitchView) out.add((SwitchView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

}
