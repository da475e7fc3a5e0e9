/*
 * Hands the input panel a graffiti editor result directly and checks what the upload panel keeps.
 * Two small PNGs are written to the app's files directory, one as the edited picture and one as
 * the doodle layer. The panel's handler is called with them and an origin URL. The main looper and
 * worker threads then get time to finish the uploads before the single panel image is inspected.
 */
package com.pelrilia.leopard.chat.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.chat.MainFragment;
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A doodled picture comes back to the chat's input: the edited picture replaces the one in the upload panel,
 * and its doodle layer is uploaded and kept as the picture's region image, next to the original's URL.
 */
@RunWith(RobolectricTestRunner.class)
public class GraffitiLayerUploadTest {
    /**
     * Writes an 8 by 8 ARGB bitmap as a PNG under the activity's files directory and returns its
     * absolute path, so the handler gets a real image file; its pixels do not matter.
     */
    private static String png(Activity activity, String name) throws Exception {
        File file = new File(activity.getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void theDoodleLayerIsKeptAsTheRegionImage() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The host fragment is found by its tag, and the input component comes from MainFragment's
        // static accessor, because the graffiti handler is called on that component.
        MainFragment host = (MainFragment) ((FragmentActivity) top).getSupportFragmentManager().findFragmentByTag("main_host_fragment");
        InputPanelComponent input = (InputPanelComponent) MainFragment.getInputPanelComponent(host);

        // as the list hands on the graffiti editor's result
        input.onGraffitiResultFromUploadPanel(png(top, "edited.png"), "https://origin.example/a.png", png(top, "layer.png"));
        // Thirty rounds of 200 ms looper time and 50 ms real sleep come to 6 s simulated and 1.5 s
        // wall time. This lets worker-thread uploads post their results back to the main thread
        // before the assertions.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50); // the uploads run on worker threads
        }

        ImageUploadPanelView panel = top.findViewById(R.id.image_ask_upload_panel);
        assertNotNull(panel);
        List<ImageUploadPanelView.UploadedImage> images = panel.getAllImages();
        assertEquals(1, images.size());
        // With exactly one image kept, the edited picture replaced the panel entry instead of
        // being added beside it.
        ImageUploadPanelView.UploadedImage image = images.get(0);
        assertTrue(image.getLocalPath().endsWith("edited.png"));
        assertEquals("https://origin.example/a.png", image.getOriginImageUrl());
        assertFalse("the uploaded doodle layer is the region image", image.getRegionImageUrl().isEmpty());
        assertTrue(image.getRegionImageUrl(), image.getRegionImageUrl().startsWith("file:"));
    }
}
