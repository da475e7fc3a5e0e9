package com.pelrilia.leopard.chat.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.mobile.beehive.video.h5.BeeVideoPlayerViewWrapper;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The route "videoPreview" opens the video preview page: its player starts playing the file once the page is set up,
 * and the page shows the player when it reports the video prepared.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPreViewActivityTest {
    @Test
    public void theVideoPreviewPageOpensAndPlays() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse("file:///sdcard/clip.mp4")), new ShadowMediaPlayer.MediaInfo(5000, 100));
        // the file is a 1280x720 video (the shadow player has no setter for its size)
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> {
            ReflectionHelpers.setField(shadow, "videoWidth", 1280);
            ReflectionHelpers.setField(shadow, "videoHeight", 720);
        });
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        program.closeSignIn();
        RouteDSLKt.postcard("videoPreview", null).withString("fileUrl", "file:///sdcard/clip.mp4").navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof VideoPreViewActivity);
        assertFalse(top.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        BeeVideoPlayerViewWrapper player = ((VideoPreViewActivity) top).getVideoPlayer();
        assertTrue(player.isPlaying());
        assertTrue("the prepared player is on the page", player.isShown());
        assertEquals("00:05", ((TextView) top.findViewById(R.id.tv_video_total_time)).getText().toString());
    }
}
