/*
 * Opens the image preview for two image URLs that cannot be loaded, finds the first
 * PreviewImageLayout in its view tree and waits until that layout's image view gets a drawable.
 * The drawable must be built from the preview's failure image resource.
 */
package com.pelrilia.leopard.chat.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.chat.ui.ImagePreViewActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A preview page whose image cannot be loaded shows the preview's failure image (the load callback's error runnable). */
@RunWith(RobolectricTestRunner.class)
public class PreviewImageLoadCallbackTest {
    /**
     * Depth-first search of the view tree. It returns the first PreviewImageLayout it meets,
     * including the root itself, or null when there is none.
     */
    private static PreviewImageLayout findPage(View view) {
        if (view instanceof PreviewImageLayout) return (PreviewImageLayout) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                PreviewImageLayout found = findPage(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void unloadableImageShowsTheFailureImage() {
        StartProgram program = new StartProgram();
        program.launch();
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), ImagePreViewActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("imageList", "[{\"imageUrl\":\"https://img.example/a.png\"},{\"imageUrl\":\"https://img.example/b.png\"}]")
                .putExtra("previewPosition", 0);
        RuntimeEnvironment.getApplication().startActivity(intent);
        Activity top = program.follow();
        PreviewImageLayout page = findPage(top.getWindow().getDecorView());
        assertNotNull(page);
        // the image service reports the failure from its own thread; its result is posted to the page
        for (int i = 0; i < 100 && page.getIvImage().getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Restores the interrupt flag instead of dropping it, and the loop goes on.
            try { Thread.sleep(20); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
        assertNotNull(page.getIvImage().getDrawable());
        // getCreatedFromResId tells which resource built the drawable, so any other drawable fails
        // this check.
        assertEquals(R.drawable.icon_image_preview_fail, shadowOf(page.getIvImage().getDrawable()).getCreatedFromResId());
    }
}
