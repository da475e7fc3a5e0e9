package com.alipay.android.phone.lens.emerald.widgets.funfact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mask fades in when its animation is played, also when a second play comes while the first still runs. */
@RunWith(RobolectricTestRunner.class)
public class MaskViewTest {
    @Test
    public void aSecondPlayWhileTheFirstRunsStillFadesTheMaskIn() {
        MaskView mask = new MaskView(RuntimeEnvironment.getApplication());
        mask.playMaskAnimation(1000L);
        mask.playMaskAnimation(1000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1.0f, mask.viewAlpha, 0.0f);
    }
}
