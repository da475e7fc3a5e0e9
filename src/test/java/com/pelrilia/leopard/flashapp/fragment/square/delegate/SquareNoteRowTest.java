/*
 * Seeds the square's first-page cache with one post and checks how the square tab renders and
 * opens it. The page is stored before the tab is clicked, so the list shows the cached post rather
 * than anything from the feed server. The test then finds the shown non-empty list and scrolls to
 * the note item in its adapter data. It locates the row by its info layout's id, checks the row's
 * two texts, and checks that a tap opens the post activity with the post's content id.
 */
package com.pelrilia.leopard.flashapp.fragment.square.delegate;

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
import com.pelrilia.leopard.flashApp.fragment.square.model.NoteItem;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The square tab of the main screen (app 20002117 from the start) shows the first page it keeps from the last visit
 * before it asks the feed server; a post's note row shows the post's title and its text, and a tap on it opens the post.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareNoteRowTest {
    /**
     * Returns the first shown RecyclerView, in depth-first order, whose adapter holds at least one
     * item; empty or hidden lists are passed over.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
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

    /**
     * The row root is the info layout's parent, so the title and text views are looked up under
     * the whole row.
     */
    private static View findRow(View view) {
        if (view.getId() == R.id.ll_flash_info_layout) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findRow(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theSquareShowsAKeptPostAsANoteRow() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        JSONObject post = new JSONObject();
        post.put("title", "Morning walk planner");
        post.put("summary", "Plans a walk around the weather.");
        post.put("instanceId", "post-1");
        JSONObject card = new JSONObject();
        card.put("contentId", "post-1");
        card.put("templateId", "flashAppFeedItem");
        // The post travels as a JSON string inside the card's templateData field, so it is
        // serialized first.
        card.put("templateData", post.toJSONString());
        JSONObject page = new JSONObject();
        page.put("success", true);
        page.put("firstRequest", true);
        page.put("data", new JSONArray().fluentAdd(card));
        SquareFirstPageCache cache = SquareFirstPageCache.INSTANCE;
        // The page is stored under the cache's config name and the key it builds for "recommend".
        SquareFirstPageCache.storeFirstPageCache(cache.configName(), cache.configKey("recommend"), page.toJSONString(), true, "recommend");

        LeopardBottomNavView nav = top.findViewById(R.id.bottom_nav_view);
        nav.getTabRootView("homeFlashapp").performClick();
        top = program.follow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the post's rows: its web card, its note, its menu; the note is below the card
        RecyclerView list = findList(top.getWindow().getDecorView());
        java.util.List<Object> rows = ((MultiTypeAdapter) list.getAdapter()).getData();
        // Scrolls to each note item in turn; with one post there is one note, so the list ends on
        // it and its row gets bound.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof NoteItem) {
                list.scrollToPosition(i);
            }
        }
        // Idling lets the scroll lay out and bind the note row before the view tree is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View row = findRow(top.getWindow().getDecorView());
        assertNotNull(row);
        assertEquals("Morning walk planner", ((TextView) row.findViewById(R.id.tv_flash_name)).getText().toString());
        // The title view shows the post's title field, and the second view shows its summary.
        assertEquals("Plans a walk around the weather.", ((TextView) row.findViewById(R.id.fl_user_post)).getText().toString());

        // a tap on the note opens the post's page for its content id
        row.findViewById(R.id.ll_flash_info_layout).performClick();
        Activity opened = program.follow();
        assertEquals("com.pelrilia.leopard.flashApp.FlashAppPostActivity", opened.getClass().getName());
        // The card's contentId and the post's instanceId are both "post-1", so this check cannot
        // tell which field supplies the extra.
        assertEquals("post-1", opened.getIntent().getStringExtra("contentId"));
    }
}
