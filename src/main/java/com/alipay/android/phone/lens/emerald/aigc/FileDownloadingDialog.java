/*
 * Shows a non-cancelable progress dialog whose views are built in code, with no layout file. The
 * first showProgress call builds an AUDialog holding a spinner and a centered label, and passes
 * this wrapper to the dispatchers for the dialog's show and dismiss events. Later calls only
 * update the label and show the dialog again if it is hidden. A value of 100 or more also posts a
 * delayed runnable on the main-thread handler. cancel and dismiss only close a dialog that exists
 * and is showing.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.android.phone.lens.obfuscated.DelayedActionRunnable;
import com.alipay.android.phone.lens.obfuscated.DialogDismissHandler;
import com.alipay.android.phone.lens.obfuscated.DialogOnShowDispatcher;
import com.alipay.mobile.antui.basic.AUDialog;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.Map;

/**
 * Progress dialog of the AIGC detail page while the generated video or image is saved: -1 shows an indeterminate
 * spinner, 0..100 the percentage; at 100 it closes itself shortly after. Show and dismiss are passed on to the
 * listeners as this DialogInterface. Updates must come on the main thread (callers post through mainHandler).
 */
public final class FileDownloadingDialog implements DialogInterface {
    private static final String TAG = "FileDownloadingDialog";
    /**
     * The handler is bound to the main looper, so the delayed runnable posted at 100% always runs
     * on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Context context;
    public final Map extParams;
    public final String bizType;
    public final String sourceId;
    public AUDialog dialog;
    public DialogInterface.OnDismissListener onDismissListener;
    public DialogInterface.OnShowListener onShowListener;
    private ProgressBar progressBar;
    private TextView progressText;

    public FileDownloadingDialog(Context context, Map extParams, String bizType, String sourceId) {
        this.context = context;
        this.extParams = extParams;
        this.bizType = bizType;
        this.sourceId = sourceId;
    }

    public final void showProgress(int progress) {
        LogCatLog.d(TAG, "showProgress, progress=" + progress + ", bizType=" + bizType);
        // The two view fields are assigned only inside this block, so the label update below
        // relies on this block having run once.
        if (dialog == null) {
            dialog = new AUDialog(context);
            dialog.setCancelable(false);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            // Converts 24 dp to pixels, so a density of 3.0 gives 72 px padding on every side.
            int pad = Math.round(24 * context.getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            progressBar = new ProgressBar(context);
            root.addView(progressBar);
            progressText = new TextView(context);
            progressText.setGravity(Gravity.CENTER);
            root.addView(progressText);
            dialog.setContentView(root);
            dialog.setOnShowListener(new DialogOnShowDispatcher(3, this));
            dialog.setOnDismissListener(new DialogDismissHandler(5, this));
        }
        // A negative value leaves the label empty, 42 shows "42%", and 150 is capped to "100%".
        progressText.setText(progress < 0 ? "" : Math.min(progress, 100) + "%");
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // Each call with a value of 100 or more posts its own runnable, so repeated calls at 100
        // queue several of them.
        if (progress >= 100) {
            mainHandler.postDelayed(new DelayedActionRunnable(5, this), 300L);
        }
    }

    public final void updateProgress(int progress) {
        showProgress(progress);
    }

    @Override
    public void cancel() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Before the first showProgress, dialog is null and this does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
