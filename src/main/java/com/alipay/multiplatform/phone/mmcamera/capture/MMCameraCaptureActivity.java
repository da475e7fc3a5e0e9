/*
 * Hosts the multimodal camera capture screen. Each creation first styles the window edge to edge:
 * the content draws under a transparent status bar, and the navigation bar is made translucent.
 * Only a fresh start adds a new capture fragment as the whole content view.
 */
package com.alipay.multiplatform.phone.mmcamera.capture;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Product = "多模态摄像头", Level = "product")
public class MMCameraCaptureActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // This runs before the saved-state check, so the window styling is applied again after
        // recreation as well, not only on a fresh start.
        setupImmersiveTheme();
        
        // On restore the fragment manager re-creates the fragment it already holds, so adding
        // another here would stack a duplicate on top of it.
        if (savedInstanceState != null) {
            return;
        }
        MMCaptureFragment fragment = new MMCaptureFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, fragment)
                .commit();
    }
    
    /**
     * 配置沉浸式主题
     */
    public final void setupImmersiveTheme() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        
        View decorView = window.getDecorView();
        
        // The translucent status flag has to be cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS set, or
        // the transparent color set below would not be painted.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps the
        // insets the same while the bars show or hide.
        decorView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        
        window.setStatusBarColor(0x00000000);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
}
