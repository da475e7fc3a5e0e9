/*
 * Checks the avatar crop page's whole round trip with a fake gallery. A fake gallery activity is
 * registered so the page's ACTION_GET_CONTENT request has a handler. The page is started and its
 * pending request is captured. A generated 400×300 PNG is handed back as the gallery's result.
 * After the page's delayed load, tapping confirm must end the page with RESULT_OK and extras that
 * give the source size and a square head crop.
 */
package com.pelrilia.leopard.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** The avatar crop page: it asks the gallery for a picture, shows the picked one in the cropper, and confirming returns its square crop. */
@RunWith(RobolectricTestRunner.class)
public class EditAvatarActivityTest {
    @Test
    public void aPickedPictureIsCroppedAndReturned() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        // a gallery app that answers ACTION_GET_CONTENT
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        // Both categories and the image MIME type match the pick intent's shape, so the fake
        // gallery below resolves for it in Robolectric's package manager.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        filter.addDataType("image/*");
        ComponentName gallery = new ComponentName("test.gallery", "test.gallery.Pick");
        // The activity is added first because addIntentFilterForActivity attaches the filter to an
        // activity the package manager already knows.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(gallery);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(gallery, filter);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditAvatarActivity.class);
        open.putExtra("input-type", 1);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        program.launch().startActivity(open);
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof EditAvatarActivity);
        ShadowActivity shadow = Shadows.shadowOf(top);
        // getNextStartedActivityForResult returns the page's startActivityForResult call, or null
        // if the page never asked for a picture, which the next assert rules out.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertNotNull(pick);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A non-square 400×300 source makes the size extras checkable and makes a square result
        // come from the crop, not from the input's shape.
        Bitmap picked = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult routes the answer to the page's onActivityResult under the same request
        // intent, with the file URI as data, as a real gallery would return it.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // the page loads the copied picture half a second later
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // The confirm tap runs only after the 600 ms idle, so the cropper already holds the
        // picture when the result is built.
        top.findViewById(R.id.tv_avatar_crop_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        // The source size extras echo the generated bitmap, 400 wide and 300 high.
        assertEquals(400, result.getIntExtra("sourceImgWidth", 0));
        assertEquals(300, result.getIntExtra("sourceImgHeight", 0));
        // the avatar crop is square
        assertTrue(result.getIntExtra("headImgWidth", 0) > 0);
        // The height is read with -1 as its default and the width with 0, so if both extras were
        // missing the two values could not match and pass by accident.
        assertEquals(result.getIntExtra("headImgWidth", 0), result.getIntExtra("headImgHeight", -1));
    }
}
