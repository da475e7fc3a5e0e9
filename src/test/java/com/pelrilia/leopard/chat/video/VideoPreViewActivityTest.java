package com.pelrilia.leopard.chat.video;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The route "videoPreview" opens the video preview page, whose player starts playing the file once the page is set up. */
@RunWith(RobolectricTestRunner.class)
public class VideoPreViewActivityTest {
    @Test
    public void theVideoPreviewPageOpensAndPlays() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        program.closeSignIn();
        RouteDSLKt.postcard("videoPreview", null).withString("fileUrl", "file:///sdcard/clip.mp4").navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof VideoPreViewActivity);
        assertFalse(top.isFinishing());
        assertTrue(((VideoPreViewActivity) top).getVideoPlayer().isPlaying());
    }
}
