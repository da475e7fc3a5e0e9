/*
 * Hosts the capture fragment in a window drawn under a transparent status bar. It adds the
 * fragment to the content view only on a fresh start. Back presses go to that fragment, so leaving
 * the page still sends a cancel result.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;

/** Host of the capture page (app 20002227): full screen under the status bar, MMCaptureFragment as its content. */
@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCameraCaptureActivity extends BaseFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Translucent status is cleared and bar backgrounds enabled so that setStatusBarColor
        // takes effect; layout-fullscreen lets content extend under the bar, which the fragment
        // offsets with the status bar height.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Color 0 is fully transparent, so the camera preview shows through the status bar.
        window.setStatusBarColor(0);
        // After recreation the fragment manager restores the fragment itself; adding another here
        // would stack two capture fragments.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MMCaptureFragment()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The content container holds the fragment added in onCreate. Any other fragment there
        // falls back to the default back handling.
        Fragment f = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (f instanceof MMCaptureFragment) {
            ((MMCaptureFragment) f).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
