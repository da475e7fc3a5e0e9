package com.pelrilia.leopard.flashApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The post page (route postDetail) opened for a post after the program's start. */
@RunWith(RobolectricTestRunner.class)
public class FlashAppPostActivityTest {
    private final StartProgram program = new StartProgram();

    private Activity openPost() {
        program.launch();
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), FlashAppPostActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("contentId", "post-1");
        RuntimeEnvironment.getApplication().startActivity(intent);
        return program.follow();
    }

    /**
     * No content server answers here: the detail and the first comment page fail, so the menu stays
     * hidden and the comment area shows its row with no comments and the empty row.
     */
    @Test
    public void postWithoutItsDetailShowsAnEmptyCommentArea() {
        Activity top = openPost();
        assertTrue(String.valueOf(top), top instanceof FlashAppPostActivity);
        assertEquals(View.GONE, top.findViewById(R.id.ll_comment_menu_root).getVisibility());
        assertEquals("暂无评论", ((TextView) top.findViewById(R.id.tv_comment_item)).getText().toString());
        assertTrue(top.findViewById(R.id.iv_empty_comment) != null);
        assertTrue(top.findViewById(R.id.fl_comment_inputpanel_allcontainer).getVisibility() != View.VISIBLE);
    }

    @Test
    public void backInTheTitleBarClosesThePage() {
        Activity top = openPost();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
        top.findViewById(R.id.iv_flash_post_back).performClick();
        program.follow();
        assertTrue(top.isFinishing());
    }
}
