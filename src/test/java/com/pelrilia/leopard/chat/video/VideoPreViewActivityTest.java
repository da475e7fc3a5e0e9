package com.pelrilia.leopard.chat.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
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
 * and the page shows the player when it reports the video prepared; a tap on its progress bar seeks there.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPreViewActivityTest {
    @Test
    public void theVideoPreviewPageOpensAndPlays() throws Exception {
        Activity top = openTheClip();
        BeeVideoPlayerViewWrapper player = ((VideoPreViewActivity) top).getVideoPlayer();
        assertTrue(player.isPlaying());
        assertTrue("the prepared player is on the page", player.isShown());
        assertEquals("00:05", ((TextView) top.findViewById(R.id.tv_video_total_time)).getText().toString());
    }

    @Test
    public void aTapOnTheProgressBarSeeksToTheTappedPoint() throws Exception {
        Activity top = openTheClip();
        View bar = top.findViewById(R.id.fl_video_bar_progress_bg);
        // the track is the bar less 12dp; the tap is at its middle
        float middle = (bar.getWidth() - 12 * top.getResources().getDisplayMetrics().density) / 2;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, middle, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, middle, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer media = ReflectionHelpers.getField(((VideoPreViewActivity) top).getVideoPlayer(), "mediaPlayer");
        assertEquals(2500, media.getCurrentPosition(), 500); // about the middle of the 5 s clip
    }

    /** Opens the preview of a 5 s clip and lets it prepare. */
    private static Activity openTheClip() throws Exception {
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
        return top;
    }
}
