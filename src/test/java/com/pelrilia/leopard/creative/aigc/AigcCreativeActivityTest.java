package com.pelrilia.leopard.creative.aigc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The AIGC page opens in the mode it is given, and its close button closes it. */
@RunWith(RobolectricTestRunner.class)
public class AigcCreativeActivityTest {
    @Test
    public void opensInVideoModeAndCloses() throws Exception {
        new StartProgram().launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AigcCreativeActivity.class)
                .putExtra("aigcCreativeMode", "video");
        AigcCreativeActivity activity = Robolectric.buildActivity(AigcCreativeActivity.class, intent).setup().get();
        assertEquals("创作视频", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
