/*
 * Opens the create sheet from the input bar's plus button as a signed-in test user. It lays out
 * the sheet's action list by hand and checks the first action's title. Tapping that action must
 * bring the my-creation activity to the top and dismiss the sheet.
 */
package com.pelrilia.leopard.chat.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main chat's create sheet (the input bar's plus): its first default action, creating a flash app, closes the
 * sheet and opens the my-creation editor through the action's link.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCreateActionTest {
    @Test
    public void createFlashAppActionOpensTheCreationEditor() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Activity main = program.closeSignIn();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        idle();
        // program.follow after the tap runs what the click started, and the idle that follows lets
        // the sheet finish showing before it is read.
        main.findViewById(R.id.bt_select_plus).performClick();
        program.follow();
        idle();
        // The sheet is a dialog, so it is reached through ShadowDialog and not through the main
        // activity's views.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView actions = sheet.findViewById(R.id.rv_home_create_actions);
        // A RecyclerView creates item views only during layout. The list is measured exactly 1080
        // wide and at most 1920 tall, then laid out at that size, so that getChildAt(0) returns
        // the first action.
        actions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        actions.layout(0, 0, 1080, actions.getMeasuredHeight());
        View first = actions.getChildAt(0);
        assertEquals("创建闪应用", ((TextView) first.findViewById(R.id.tv_home_create_action_title)).getText().toString());
        first.performClick();
        Activity top = program.follow();
        assertEquals("com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity", top.getClass().getName());
        assertFalse(sheet.isShowing());
    }

    /**
     * Advances the main looper clock by 2 seconds, running every task due within it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
    }
}
