package com.alipay.android.phone.torch.shadow;

import android.view.View;

import com.alipay.android.phone.torch.TorchBindInfo;
import com.alipay.android.phone.torchlog.core.autocontext.TorchInterceptor;
import com.alipay.android.phone.torchlog.core.treecontext.TreeContext;

/** The tracking state kept for a bound view; get answers null for a view that was never bound. */
public class ViewShadow {
    private final TorchBindInfo bindInfo;

    private ViewShadow(TreeContext context) {
        this.bindInfo = new TorchBindInfo(context);
    }

    public static ViewShadow get(View view) {
        TreeContext context = view == null ? null : TorchInterceptor.getInstance().getBound(view);
        return context == null ? null : new ViewShadow(context);
    }

    public TorchBindInfo getBindInfo() {
        return bindInfo;
    }
}
