/*
 * Robolectric test that seeds the square's first-page cache with one post and opens the square tab
 * from the bottom navigation. It finds the feed list and taps like on the post's menu row. It
 * checks that the count appears as "1" right after the click, with no server reply in between. The
 * first-page data must be cached before the tab opens, because the tab builds its list from that
 * cache when it appears.
 */
package com.pelrilia.leopard.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter;
import com.pelrilia.leopard.flashApp.fragment.square.data.cache.SquareFirstPageCache;
import com.pelrilia.leopard.flashApp.fragment.square.model.MenuItem;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A post on the square tab of the main screen (app 20002117 from the start) has a menu row under it; a tap on its
 * like button counts the like at once, before the server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareMenuRowTest {
    /**
     * Depth-first search for the first RecyclerView that is shown, has an adapter and holds at
     * least one item. Hidden or empty lists are skipped, so a placeholder list can't be picked. It
     * returns null if no view qualifies.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aTapOnLikeCountsTheLike() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        // closeSignIn returns the activity that is left on top once the sign-in page is closed.
        Activity top = program.closeSignIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The post travels as a JSON string inside the card's templateData. The card's contentId
        // matches the post's instanceId, and its templateId selects the feed item layout.
        JSONObject post = new JSONObject();
        post.put("title", "Morning walk planner");
        post.put("summary", "Plans a walk around the weather.");
        post.put("instanceId", "post-1");
        JSONObject card = new JSONObject();
        card.put("contentId", "post-1");
        card.put("templateId", "flashAppFeedItem");
        card.put("templateData", post.toJSONString());
        JSONObject page = new JSONObject();
        page.put("success", true);
        page.put("firstRequest", true);
        // The page is marked as a successful first request, with the single card as its data.
        page.put("data", new JSONArray().fluentAdd(card));
        SquareFirstPageCache cache = SquareFirstPageCache.INSTANCE;
        // The page is stored under the "recommend" key of the square cache, so the square tab
        // renders this post when it opens.
        SquareFirstPageCache.storeFirstPageCache(cache.configName(), cache.configKey("recommend"), page.toJSONString(), true, "recommend");

        LeopardBottomNavView nav = top.findViewById(R.id.bottom_nav_view);
        // The tab is opened the way a user does it, through its root view in the bottom bar;
        // follow then returns the activity it started.
        nav.getTabRootView("homeFlashapp").performClick();
        top = program.follow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = findList(top.getWindow().getDecorView());
        // The adapter's data mixes row types. The loop keeps the index of the last MenuItem and
        // scrolls to each one it meets, so that row gets a view holder.
        java.util.List<Object> rows = ((MultiTypeAdapter) list.getAdapter()).getData();
        int menu = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof MenuItem) {
                menu = i;
                list.scrollToPosition(i);
            }
        }
        // Idling lets the scroll lay out the menu row before its holder is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View row = list.findViewHolderForAdapterPosition(menu).itemView;
        TextView count = row.findViewById(R.id.tv_like);
        // With no likes yet, the count is hidden.
        assertEquals(View.GONE, count.getVisibility());
        row.findViewById(R.id.ll_like).performClick();
        // One idle is enough for the count to update, because the like is counted locally before
        // any server answer.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("1", count.getText().toString());
    }
}
