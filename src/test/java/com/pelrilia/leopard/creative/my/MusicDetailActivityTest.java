/*
 * Routes to musicDetail with a title and a file id but no lyrics, and reads the page that follow
 * returns. The title extra must appear as the song name, and the lyric view must show the fixed
 * text the page uses when there are no lyrics.
 */
package com.pelrilia.leopard.creative.my;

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

/** A created song (route musicDetail) without lyrics: its name, and the no-lyrics text in place of the lyrics. */
@RunWith(RobolectricTestRunner.class)
public class MusicDetailActivityTest {
    @Test
    public void songWithoutLyricsSaysSo() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        // The postcard is built and sent first; follow then returns the page that the checks read.
        RouteDSLKt.postcard("musicDetail", null).withString("title", "晚风").withString("fileId", "m1").navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof MusicDetailActivity);
        assertEquals("晚风", ((TextView) top.findViewById(R.id.tv_music_name)).getText().toString());
        assertEquals("暂无歌词", ((TextView) top.findViewById(R.id.tv_lyric)).getText().toString());
    }
}
