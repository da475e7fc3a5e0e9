/*
 * Shows a full-screen, fully dimmed dialog for silence during a live call and passes taps on its
 * text view to a single listener set by the caller. onCreate inflates the layout and wires the
 * text view to the private handler. The static dispatchClick also reaches that handler, so both
 * paths end at the same listener. show adjusts the window before displaying the dialog and sizes
 * it afterwards.
 */
package com.pelrilia.leopard.livecall.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alipay.android.phone.lens.obfuscated.TextLayoutUtils;
import com.alipay.mobile.antui.R;
import com.alipay.mobile.antui.basic.AUDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.logging.LogCatLog;

/**
 * 实时通话时静音会话弹窗
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesLiveAmaSilenceDialog extends AUDialog {

    private static final String TAG = "EmeraldEyesLiveAmaSilenceDialog";

    /**
     * Null until setOnClickListener is called; while null, taps still reach onDialogClick and are
     * dropped there.
     */
    private View.OnClickListener mOnClickListener;

    public EmeraldEyesLiveAmaSilenceDialog(Context context) {
        super(context, R.style.noTitleTransBgDialogStyle);
    }

    private void onDialogClick(View view) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
    }

    /** Host of the shared lens click dispatcher (ClickDispatcher case 7): forwards like the text view's click. */
    public static void dispatchClick(EmeraldEyesLiveAmaSilenceDialog dialog, View view) {
        dialog.onDialogClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogCatLog.d(TAG, "onCreate, savedInstanceState=" + savedInstanceState);
        setContentView(com.pelrilia.leopard.livecall.R.layout.emerald_eyes_live_ama_silence_dialog);
        View textView = findViewById(com.pelrilia.leopard.livecall.R.id.text);
        // If the layout has no view with this id, no click is wired and only dispatchClick can
        // reach the listener.
        if (textView != null) {
            textView.setOnClickListener(this::onDialogClick);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    @Override
    public void show() {
        LogCatLog.d(TAG, "show");
        Window window = getWindow();
        // Without a window there is nothing to style, so the dialog is not shown at all.
        if (window == null) {
            LogCatLog.w(TAG, "show, window is null");
            return;
        }
        window.setWindowAnimations(0);
        window.setDimAmount(1f);
        setWindowMaxWidth(0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TextLayoutUtils.allowDisplayCutout(window.getAttributes());
        }
        super.show();
        // Applied after super.show so the match-parent size on both axes is set on the showing
        // window and the dialog covers the screen.
        window.setLayout(-1, -1);
    }
}
