/*
 * Checks the share-image page end to end. The test writes a small solid-colour PNG into the app's
 * cache directory, then routes to the page with a share bundle whose extras point at that file. It
 * polls until the image view holds a drawable, taps the save item in the share panel, and expects
 * the page to finish. The media-read permission is granted before the page opens.
 */
package com.pelrilia.leopard.bizext.share.image;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.android.leopard.bizext.R;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The share-image page (route shareImage) shows the given picture with its share panel; saving it closes the page. */
@RunWith(RobolectricTestRunner.class)
public class ShareImageActivityImplTest {
    @Test
    public void picturePageShowsTheImageAndSavingClosesIt() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        // A 90 by 160 bitmap filled with blue is compressed as a PNG at quality 100.
        // Try-with-resources closes the file before the page reads it.
        Bitmap shot = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Map<String, String> extras = new HashMap<>();
        // The file is passed as a file-scheme URI built from its absolute path.
        extras.put("uri", "file://" + png.getAbsolutePath());
        RouteDSLKt.postcard("shareImage", null)
                .withBundle(ShareImageActivityImpl.Companion.buildShareParamsBundle("", null, "main", "pic", extras))
                .navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof ShareImageActivityImpl);
        ImageView image = null;
        // Runs at most 50 rounds of 100 ms real sleep and 400 ms of looper time. The loop stops as
        // soon as the view exists and holds a drawable.
        for (int i = 0; i < 50 && (image == null || image.getDrawable() == null); i++) { // decoded off the main thread
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            image = top.findViewById(R.id.iv_share_image);
        }
        assertNotNull("the picture is not shown", image.getDrawable());
        // The share panel's container must be shown alongside the picture.
        assertTrue(top.findViewById(R.id.fl_panel_container).isShown());
        View save = StartProgram.findText(top.findViewById(R.id.fl_panel_container), "保存图片");
        assertNotNull(save);
        while (!save.isClickable()) { // the item, not its label, takes the click
            save = (View) save.getParent();
        }
        save.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Saving is expected to finish the page within one second of looper time.
        assertTrue(top.isFinishing());
    }
}
