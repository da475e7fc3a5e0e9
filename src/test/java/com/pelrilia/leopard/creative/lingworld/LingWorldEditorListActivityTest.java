/*
 * Opens the preset list of the world editor through the route /lingWorldEditorList, after the same
 * startup the other flows use: launch, open 20002117, close sign-in and set a user. It then checks
 * that the page is a LingWorldEditorListActivity and that the adapter of its recycler view holds
 * six items.
 */
package com.pelrilia.leopard.creative.lingworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An outside link opens the preset scenes of the world editor: six of the configured presets. */
@RunWith(RobolectricTestRunner.class)
public class LingWorldEditorListActivityTest {
    @Test
    public void linkListsSixPresets() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        program.closeSignIn();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        Activity top = program.open("/lingWorldEditorList");
        // The activity's string form is the failure message, so a wrong page reports which one
        // opened.
        assertTrue(String.valueOf(top), top instanceof LingWorldEditorListActivity);
        RecyclerView list = top.findViewById(R.id.recycler_view);
        assertEquals(6, list.getAdapter().getItemCount());
    }
}
