/*
 * Seeds the search history through the data center, waits until the keyword can be read back, then
 * routes to the search page. One test clicks the keyword's item and expects it copied into the
 * search box with the history flow hidden. The other enters delete mode through the history delete
 * icon, clicks the item's cross, and expects the keyword gone from storage and the emptied flow
 * hidden.
 */
package com.pelrilia.leopard.flashApp.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.flashApp.search.data.SearchDataCenter;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search page's history: a kept keyword tapped goes back into the search box; in delete mode its cross removes it. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    private final StartProgram program = new StartProgram();

    private Activity searchPageWithHistory(String keyword) throws Exception {
        program.launch();
        program.open("20002117");
        SearchDataCenter.INSTANCE.addSearchKeyword(keyword);
        // Polls up to 50 times at 50 ms, about 2.5 seconds, for the keyword to appear before
        // opening the page; if it never does, the test goes on and fails at the text lookup.
        for (int i = 0; i < 50 && !SearchDataCenter.INSTANCE.getSearchHistory().contains(keyword); i++) {
            Thread.sleep(50);
        }
        RouteDSLKt.postcard("searchPage", null).navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof SearchActivity);
        return top;
    }

    /** Taps a view once the app-wide click gate's debounce window has passed. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        // Runs the work the click posted before the assertions read the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aKeptKeywordTappedGoesBackIntoTheSearchBox() throws Exception {
        Activity top = searchPageWithHistory("dice");
        View word = StartProgram.findText(top.findViewById(R.id.fl_history_flow), "dice");
        assertNotNull("no history keyword shown", word);
        // The tap goes to the text's parent item rather than to the text view itself.
        tap((View) word.getParent());
        assertEquals("dice", ((EditText) top.findViewById(R.id.et_search_input)).getText().toString());
        assertFalse(top.findViewById(R.id.fl_history_flow).isShown());
    }

    @Test
    public void theCrossInDeleteModeRemovesTheKeyword() throws Exception {
        Activity top = searchPageWithHistory("dice");
        tap(top.findViewById(R.id.iv_history_delete_icon));
        View word = StartProgram.findText(top.findViewById(R.id.fl_history_flow), "dice");
        assertNotNull("no history keyword shown", word);
        View cross = ((View) word.getParent()).findViewById(R.id.iv_history_item_delete);
        assertTrue(cross.isShown());
        tap(cross);
        // Removal is polled the same way, 50 rounds of 50 ms, before storage is asserted.
        for (int i = 0; i < 50 && SearchDataCenter.INSTANCE.getSearchHistory().contains("dice"); i++) {
            Thread.sleep(50);
        }
        assertFalse(SearchDataCenter.INSTANCE.getSearchHistory().contains("dice"));
        assertFalse(top.findViewById(R.id.fl_history_flow).isShown());
    }
}
