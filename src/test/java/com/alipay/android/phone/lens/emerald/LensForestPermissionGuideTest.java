/*
 * Launches the app, signs in a test account through AccountManagerService, then opens the lens
 * route with the forest channel parameter. No camera permission is granted, so the permission
 * guide appears. The test checks that the latest dialog is the guide and is showing, then checks
 * the guide picture's resource id and its layout width.
 */
package com.alipay.android.phone.lens.emerald;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The lens opened from the forest (chInfo=senlin) by a signed-in Alipay user shows the forest's camera permission
 * guide: the confirm picture, at most the forest picture's size.
 */
@RunWith(RobolectricTestRunner.class)
public class LensForestPermissionGuideTest {
    @Test
    public void theForestEntryShowsTheConfirmGuide() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        program.closeSignIn();
        // The account is set up before the lens route opens, because the guide checked here is the
        // one for a signed-in user.
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\",\"accountStatus\":\"T\"}");
        program.open("/openEye&chInfo=senlin");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of main-looper time come first so the dialog's posted show has run before
        // the latest dialog is read.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof EmeraldEyesCameraPermissionGuideDialog && dialog.isShowing());
        ImageView image = dialog.findViewById(R.id.smart_assistant_permission_image);
        assertEquals(0x29a501c2, shadowOf(image.getDrawable()).getCreatedFromResId()); // lens_forest_confirm_image
        // 300 dp is converted to pixels with the display density. The 1f delta absorbs rounding of
        // the int width: at density 2.0 the width must be 600 ± 1.
        assertEquals(300 * image.getResources().getDisplayMetrics().density, image.getLayoutParams().width, 1f);
    }
}
