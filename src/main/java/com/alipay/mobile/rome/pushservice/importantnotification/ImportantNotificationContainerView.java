package com.alipay.mobile.rome.pushservice.importantnotification;

import android.view.View;
import android.widget.FrameLayout;

import com.alipay.mobile.rome.pushservice.callback.IShowImportantNotificationCallback;

/** Holds a business's top-float notice view in its overlay window and tells the business when it shows and goes. */
public class ImportantNotificationContainerView extends FrameLayout {
    public final IShowImportantNotificationCallback callback;

    public ImportantNotificationContainerView(View view, IShowImportantNotificationCallback callback) {
        super(view.getContext());
        this.callback = callback;
        addView(view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        callback.onShowView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        callback.onDestroyView();
    }
}
