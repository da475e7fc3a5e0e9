/*
 * Starts the program, opens the app with id 20002117, sets a signed-in user from a JSON string,
 * then navigates the lingWorld route and takes the activity it leads to. It checks that this is
 * the world model page, that the start text is shown with its preparing message while the end
 * container is hidden, and that clicking the close view finishes the activity.
 */
package com.alipay.android.phone.lens.emerald.worldmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The world-model route (lingWorld, from the lens service) opens the world page preparing its world; its close ends it. */
@RunWith(RobolectricTestRunner.class)
public class WorldModelActivityTest {
    @Test
    public void lingWorldRouteOpensThePreparingWorldAndCloseEndsIt() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        RouteDSLKt.postcard("lingWorld", null).navigation();
        Activity top = program.follow();
        // The activity's string form is the failure message, so a wrong page names itself in the
        // report.
        assertTrue(String.valueOf(top), top instanceof WorldModelActivity);
        TextView start = top.findViewById(R.id.startText);
        assertTrue(start.isShown());
        assertEquals("世界生成中，请稍候", start.getText().toString());
        assertTrue(!top.findViewById(R.id.endContainer).isShown());
        top.findViewById(R.id.closeView).performClick();
        assertTrue(top.isFinishing());
    }
}
