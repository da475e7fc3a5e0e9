/*
 * Routes to the video page with url, author and title string extras and checks what the page
 * shows. open is shared by both tests. With an empty url the page finishes on its own, so that
 * test looks the page up with started instead of using the activity open returns.
 */
package com.pelrilia.leopard.chat.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The video page (route video): a video shows its author and title; one without an address closes at once. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    private final StartProgram program = new StartProgram();

    private Activity open(String url) throws Exception {
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("video", null).withString("url", url).withString("author", "小灵").withString("title", "雪山日出").navigation();
        return program.follow();
    }

    @Test
    public void videoShowsItsAuthorAndTitle() throws Exception {
        Activity top = open("https://example.com/v.mp4");
        assertTrue(String.valueOf(top), top instanceof VideoPlayActivity);
        // The page prefixes the author with @, so 小灵 shows as @小灵.
        assertEquals("@小灵", ((TextView) top.findViewById(R.id.tv_author)).getText().toString());
        assertEquals("雪山日出", ((TextView) top.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void videoWithoutAnAddressCloses() throws Exception {
        // The returned activity is ignored; started finds the video page by class name even if it
        // is not the one reached.
        open("");
        Activity video = program.started(VideoPlayActivity.class.getName());
        assertTrue(String.valueOf(video), video != null && video.isFinishing());
    }
}
