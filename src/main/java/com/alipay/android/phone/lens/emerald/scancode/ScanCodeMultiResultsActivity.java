/*
 * Shows one picture holding several scan results and lets the user act on them. The bitmap and
 * results come in through static fields of ScanCodeDataHolder, and ScanResultArrowTask lays the
 * arrow overlays over the image. The activity registers itself as a listener on
 * ScanCodeSchemeViewModel. When a scheme URL comes back in onResult, it dismisses any loading
 * dialog, then either opens the scheme and finishes with RESULT_OK or starts
 * ScanCodeNoResultActivity. onDestroy removes the listener and dismisses the dialog, so the view
 * model's list no longer holds this page.
 */
package com.alipay.android.phone.lens.emerald.scancode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.android.phone.lens.obfuscated.ClickDispatcher;
import com.alipay.android.phone.lens.obfuscated.ScanResultArrowTask;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.pelrilia.leopard.chat.widget.LoadingStrDialog;
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity;

/**
 * Shown when one picture holds several codes: the picture with an arrow on each code (ScanResultArrowTask); tapping
 * an arrow parses that code (or, in mode 1, returns its text to the caller), the close button goes back.
 */
public final class ScanCodeMultiResultsActivity extends AppCompatActivity implements ScanCodeSchemeViewModel.Listener {
    private static final String TAG = "ScanCodeMultiResultsActivity";
    public static final int defaultMode = 0;
    public static final int STATUSBAR_COLOR = Color.BLACK;
    /** 1: return the tapped code's text to the caller instead of opening it. */
    public int mode;
    public ScanCodeSchemeViewModel mSchemeViewModel;
    public LoadingStrDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(STATUSBAR_COLOR);
        // Falls back to mode 0 when there is no intent or the extra is absent.
        mode = getIntent() != null ? getIntent().getIntExtra("extra_scan_code_mode", defaultMode) : defaultMode;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(this);
        close.setText("\u00D7");
        close.setTextColor(Color.WHITE);
        close.setTextSize(24);
        // Converts 16dp to pixels; for example, density 2.0 gives 32 px of padding on each side,
        // which enlarges the tap area around the small "×".
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        close.setPadding(pad, pad, pad, pad);
        close.setOnClickListener(new ClickDispatcher(18, this));
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        setContentView(root);
        // If constructing the view model throws, mSchemeViewModel stays null and the page still
        // shows; onDestroy's null check covers that case.
        try {
            mSchemeViewModel = new ScanCodeSchemeViewModel(this);
            mSchemeViewModel.listeners.add(this);
        } catch (Throwable e) {
            LogCatLog.e(TAG, "onCreate, scheme view model", e);
        }
        Bitmap bitmap = ScanCodeDataHolder.bitmap;
        MaScanResult[] results = ScanCodeDataHolder.results;
        // Both holder fields must be set. Otherwise the page finishes without showing anything,
        // and the listener already added is removed again in onDestroy.
        if (bitmap == null || results == null) {
            LogCatLog.w(TAG, "onCreate, no results");
            finish();
            return;
        }
        imageView.setImageBitmap(bitmap);
        // Posting runs the task on a later turn of the main loop, after the root has been attached
        // by setContentView, rather than inside onCreate.
        imageView.post(new ScanResultArrowTask(this, root, imageView, bitmap, results, ScanCodeDataHolder.rotation, ScanCodeDataHolder.fromCamera));
    }

    @Override
    public void onResult(String schemeUrl) {
        LogCatLog.i(TAG, "onParseFinished, schemeUrl=" + schemeUrl);
        // Nulled after dismissing so that onDestroy does not dismiss the same dialog a second
        // time.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        // On failure this page stays open beneath the no-result page, so backing out of it returns
        // here.
        if (ScanCodeUtils.openScheme(schemeUrl)) {
            setResult(RESULT_OK);
            finish();
        } else {
            startActivity(new Intent(this, ScanCodeNoResultActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSchemeViewModel != null) {
            mSchemeViewModel.listeners.remove(this);
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
