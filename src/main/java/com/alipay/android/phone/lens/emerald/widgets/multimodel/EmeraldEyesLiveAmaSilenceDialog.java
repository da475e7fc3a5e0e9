/*
 * Full-screen dialog built from a fixed layout. onCreate inflates the content and wires the shrink
 * button to a click handler. show() turns off window animations and makes the area behind fully
 * dim. It also goes full screen, allowing the display cutout on Android P and later, and after the
 * platform show call it stretches the window to match its parent.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alipay.android.phone.lens.obfuscated.ClickDispatcher;
import com.alipay.android.phone.lens.obfuscated.TextLayoutUtils;
import com.alipay.mobile.antui.basic.AUDialog;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 静默弹层
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesLiveAmaSilenceDialog extends AUDialog {

    private static final String TAG = "EmeraldEyesLiveAmaSilenceDialog";

    public EmeraldEyesLiveAmaSilenceDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogCatLog.d(TAG, "onCreate, savedInstanceState=" + savedInstanceState);
        setContentView(R.layout.widget_emerald_eyes_classic_dialog_v2);

        View shrinkView = findViewById(R.id.shrink_current_position_btn);
        // The button is optional in the layout; without it no click handler is attached.
        if (shrinkView != null) {
            shrinkView.setOnClickListener(new ClickDispatcher(8, this));
        }
    }

    public View.OnClickListener closeListener;

    @Override
    public final void show() {
        LogCatLog.d(TAG, "show");
        Window window = getWindow();
        // With no window the dialog is not shown at all, because super.show() is skipped.
        if (window == null) {
            LogCatLog.w(TAG, "show, window is null");
            return;
        }
        window.setWindowAnimations(0);

        float dimAmount = 1f;
        // A dim of 1 makes the area behind the dialog fully dark.
        window.setDimAmount(dimAmount);

        int width = 0;
        setWindowMaxWidth(width);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // support cutout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TextLayoutUtils.allowDisplayCutout(window.getAttributes());
        }
        super.show();
        // Set after super.show() so the match-parent size overrides the default dialog width
        // applied while showing.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
