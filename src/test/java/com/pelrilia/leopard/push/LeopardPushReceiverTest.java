/*
 * Checks that a push broadcast received while the main screen is up shows its title and content as
 * views in the activity's content tree, and that the title is gone once six seconds of main-looper
 * time pass. hasText walks the view tree to find a TextView whose text equals a given string.
 */
package com.pelrilia.leopard.push;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A push received while the leopard app is open shows its title and text in a bubble over the screen, for a few seconds. */
@RunWith(RobolectricTestRunner.class)
public class LeopardPushReceiverTest {
    @Test
    public void aPushShowsABubble() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        assertTrue(String.valueOf(top), top instanceof MainActivity);
        // setPackage limits delivery to receivers in the app's own package, so the app's receiver
        // for this action is the one that gets it.
        Intent push = new Intent("com.pelrilia.leopard.action.APUSH_RECEIVED");
        push.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        push.putExtra("msgId", "p1");
        push.putExtra("title", "你的闪应用被点赞了");
        push.putExtra("content", "快去看看吧");
        push.putExtra("msgData", "{\"params\":{\"target\":\"myFlashApp\"}}");
        // isForeground is set to true, matching the test's case of a push arriving while the app
        // is open.
        push.putExtra("isForeground", true);
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // Idling the main looper runs the receiver and whatever it posts, so the bubble is
        // attached before the tree is searched.
        ShadowLooper.idleMainLooper();
        // The search starts at android.R.id.content, the root of the activity's own views, which
        // is where the test looks for the bubble.
        ViewGroup content = top.findViewById(android.R.id.content);
        assertTrue(hasText(content, "你的闪应用被点赞了"));
        assertTrue(hasText(content, "快去看看吧"));
        // it goes away by itself
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // Only the title is rechecked; its absence after the idle is taken as the bubble having
        // gone.
        assertFalse(hasText(content, "你的闪应用被点赞了"));
    }

    /**
     * Depth-first search for a TextView whose text equals the given string. contentEquals compares
     * characters, so styled or spanned text still matches plain text. A non-TextView leaf returns
     * false, and a group returns true at its first matching child.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (hasText(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
