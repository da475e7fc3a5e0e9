/*
 * A footer for the smart refresh layout whose only content is a centered LoaderView spinner. The
 * three-argument constructor builds the view tree: a full-width FrameLayout 40dp tall and centered
 * in this component, holding a 16 by 16dp LoaderView at its center. The two-argument constructor
 * delegates with defStyleAttr 0. Unless PatchProxy takes the call, getSpinnerStyle reports
 * Translate and setNoMoreData returns false.
 */
package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.widget.LoaderView;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
public class FlashAppRefreshFooter extends SimpleComponent implements RefreshComponent {

    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", SpinnerStyle.class);
            if (result.isSupported) {
                return (SpinnerStyle) result.result;
            }
        }
        // Also stores the style in the inherited mSpinnerStyle, so later reads of that field see
        // Translate too.
        return mSpinnerStyle = SpinnerStyle.Translate;
    }

    public FlashAppRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FrameLayout frameLayout = new FrameLayout(context);

        RelativeLayout.LayoutParams frameLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context,40.0F)
        );
        // CENTER_IN_PARENT centers the 40dp strip vertically within this component's height.
        frameLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        addView(frameLayout, frameLayoutParams);

        LoaderView loaderView = new LoaderView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                DensityUtil.dip2px(context,16.0F),
                DensityUtil.dip2px(context,16.0F)
                );
        // Gravity.CENTER places the 16dp loader at the middle of the full-width frame.
        layoutParams.gravity = Gravity.CENTER;
        frameLayout.addView(loaderView,layoutParams);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(noMoreData), this, redirect, "3", Boolean.TYPE, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // Ignores noMoreData and changes nothing, so the footer keeps showing its spinner in every
        // state.
        return false;
    }

}
