/*
 * Starts the image preview directly from the application with a JSON image list and a start
 * position after the program is launched, then reads its views. One test checks paging and the
 * position title for two images. The other checks that a single image hides the title and that the
 * back button finishes the page.
 */
package com.pelrilia.leopard.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat's image preview (route imagePreview) opened after the program's start with the images of a message. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreViewActivityTest {
    /**
     * JUnit builds a new test instance for each test, so each test launches its own program.
     */
    private final StartProgram program = new StartProgram();

    private Activity openPreview(String imageList, int position) {
        program.launch();
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), ImagePreViewActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("imageList", imageList)
                .putExtra("previewPosition", position);
        RuntimeEnvironment.getApplication().startActivity(intent);
        // Returns the page reached by the start so that the tests can look up its views.
        return program.follow();
    }

    @Test
    public void twoImagesShowAsPagesWithTheirPosition() {
        Activity top = openPreview("[{\"imageUrl\":\"https://img.example/a.png\"},{\"imageUrl\":\"https://img.example/b.png\"}]", 1);
        assertTrue(String.valueOf(top), top instanceof ImagePreViewActivity);
        ViewPager pager = top.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Position 1 is the second image, so the title reads 2/2: index 1 plus one, over a count
        // of 2.
        assertEquals(1, pager.getCurrentItem());
        TextView title = top.findViewById(R.id.tv_multi_image_preview);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("2/2", title.getText().toString());
    }

    @Test
    public void backClosesThePreview() {
        Activity top = openPreview("[{\"imageUrl\":\"https://img.example/a.png\"}]", 0);
        // With a single image there is no position to show, so the title is GONE.
        assertEquals(View.GONE, top.findViewById(R.id.tv_multi_image_preview).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
        top.findViewById(R.id.iv_image_preview_back).performClick();
        program.follow();
        assertTrue(top.isFinishing());
    }
}
