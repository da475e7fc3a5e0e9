/*
 * A TextureView that notifies one optional listener once it is attached to a window. It also keeps
 * exceptions thrown during detach from propagating and logs them instead.
 */
package com.alipay.mobile.scan.lens;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.alipay.mobile.bqcscanservice.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class APTextureView extends TextureView {

    private static final String TAG = "APTextureView";
    /**
     * Holds at most one listener; setting a new one replaces the old one, and null turns
     * notification off.
     */
    private APTextureView.OnTextureViewAttachListener mAttachListener;

    public APTextureView(Context context) {
        super(context);
    }

    public APTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public APTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener runs after super.onAttachedToWindow, so the view is already attached when
        // it is called.
        APTextureView.OnTextureViewAttachListener listener = this.mAttachListener;
        if(listener != null) {
            listener.onTextureViewAttach();
        }

    }

    @Override
    public void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (Exception e) {
            // Any Exception from the framework detach is logged and dropped rather than rethrown;
            // Errors still propagate.
            Logger.e(TAG, new Object[]{"onDetachedFromWindow exception:"}, e);
        }

    }

    public void setOnTextureViewAttachListener(APTextureView.OnTextureViewAttachListener listener) {
        this.mAttachListener = listener;
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
    public interface OnTextureViewAttachListener {
        void onTextureViewAttach();
    }
}
