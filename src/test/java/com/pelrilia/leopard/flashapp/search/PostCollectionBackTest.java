/*
 * Opens the post collection page by its route with no extras, waits out the click gate, and checks
 * that clicking the title bar's back button leaves the activity finishing.
 */
package com.pelrilia.leopard.flashApp.search;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The post album's title bar: its back button closes the page. */
@RunWith(RobolectricTestRunner.class)
public class PostCollectionBackTest {
    @Test
    public void backButtonClosesTheAlbum() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("postCollection", null).navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof PostCollectionActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
        top.findViewById(R.id.iv_back).performClick();
        // isFinishing is read right after the click with no looper idle in between, so this passes
        // only if the back handler calls finish synchronously.
        assertTrue(top.isFinishing());
    }
}
