/*
 * Builds a hello view inside the main chat's content and wraps it in a manager together with a new
 * chat background component. It gives the manager four recommended queries, then calls start and
 * stop back to back. After three seconds of looper time, both the manager's animation-begun flag
 * and the view must report no animation. So a start that the manager delays has to find the
 * earlier stop and do nothing.
 */
package com.pelrilia.leopard.chat.element;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.alipay.cognicore.biz.service.rpc.chat.model.QueryRecItemVOPB;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.guide.HomeHelloView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hello view's recommended-query animation, started and stopped by the chat background. */
@RunWith(RobolectricTestRunner.class)
public class HomeHelloViewManagerTest {
    /** A stop that comes before the delayed start has run (a query sent at once) keeps the animation from starting. */
    @Test
    public void aStopBeforeTheDelayedStartKeepsTheAnimationStopped() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        HomeHelloView view = new HomeHelloView(top);
        ((ViewGroup) top.findViewById(android.R.id.content)).addView(view);
        // The view is attached to the activity's content frame so it is in a live view tree when
        // the animation would run.
        HomeHelloViewManager manager = new HomeHelloViewManager(view, new ChatBackgroundComponent());
        List<QueryRecItemVOPB> items = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            QueryRecItemVOPB item = new QueryRecItemVOPB();
            item.itemId = "q" + i;
            item.query = "query " + i;
            item.displayQuery = "Ask " + i;
            items.add(item);
        }
        // Four items, q1 to q4, give the start queries to animate.
        manager.setRecommendTextList(items);
        manager.startHomeHelloViewAnim();
        // No looper time passes between start and stop, so any start the manager posted is still
        // queued.
        manager.stopHomeHelloViewAnimation();
        // Three seconds of looper time run every delayed task due by then, including a start that
        // was posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(manager.getShowHelloImageViewAnimBegin());
        assertFalse(view.isAnimating());
    }
}
