package com.alipay.android.phone.lens.emerald.scancode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lens scan-code page (route scanCode): a picked picture that holds no code opens the declared no-result page. */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeNoResultTest {
    @Test
    public void pictureWithoutCodeOpensTheNoResultPage() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity top = program.open(ScanCodeActivity.class.getName());
        assertTrue(String.valueOf(top), top instanceof ScanCodeActivity);

        Bitmap blank = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        ((ScanCodeActivity) top).onPictureSelected(blank, true);
        Intent next = null;
        // the picture is scanned on the engine's work thread; its result comes back on the main thread
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }

        assertNotNull(next);
        assertEquals(ScanCodeNoResultActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0));
    }
}
