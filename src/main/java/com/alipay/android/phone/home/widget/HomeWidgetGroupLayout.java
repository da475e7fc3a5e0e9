/*
 * A LinearLayout container for home widgets. Its only added behaviour is how touch interception is
 * routed and a screen-width reset when the configuration changes. Each overridden or stub method
 * first offers the call to PatchProxy through the static redirectTarget. When that is set and the
 * proxy reports isSupported, the proxy's result replaces the method body. Otherwise
 * onInterceptTouchEvent passes the event either to the private stub or, for this exact class, to
 * DexAOPEntry, and the chain ends in the inherited interception.
 */
package com.alipay.android.phone.home.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 包含了多个组件的容器类
 */
@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class HomeWidgetGroupLayout extends LinearLayout implements ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub {
    /**
     * Static hook shared by all instances; while it is null, every method runs its own body.
     */
    public static ChangeQuickRedirect redirectTarget;

    /**
     * Chains to the three-argument constructor with null attributes and a default style of 0.
     */
    public HomeWidgetGroupLayout(Context context) {
        this(context, null);
    }

    public HomeWidgetGroupLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @SuppressLint({"NewApi"})
    public HomeWidgetGroupLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Last step of the interception chain: after its own PatchProxy check it returns the inherited
     * decision unchanged.
     */
    private boolean __onInterceptTouchEvent_stub_private(MotionEvent motionEvent) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(motionEvent, this, redirectTarget, "4", MotionEvent.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean __onInterceptTouchEvent_stub(MotionEvent motionEvent) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(motionEvent, this, redirectTarget, "3", MotionEvent.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return __onInterceptTouchEvent_stub_private(motionEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(motionEvent, this, redirectTarget, "6", MotionEvent.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // subclasses bypass the AOP hook
        if (getClass() != HomeWidgetGroupLayout.class) {
            return __onInterceptTouchEvent_stub_private(motionEvent);
        }
        // Only an instance whose class is exactly HomeWidgetGroupLayout reaches the DexAOPEntry
        // proxy, which receives the class, the instance and the event.
        return DexAOPEntry.android_view_ViewGroup_onInterceptTouchEvent_proxy(HomeWidgetGroupLayout.class, this, motionEvent);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // When PatchProxy handles the call, both the super call and the width reset are skipped.
        if (redirectTarget == null || !PatchProxy.proxy(configuration, this, redirectTarget, "5", Configuration.class, Void.TYPE).isSupported) {
            super.onConfigurationChanged(configuration);
            // Runs after super, so ViewUtils resets its screen width once the new configuration,
            // for example a rotation, has been applied.
            ViewUtils.resetScreenWidth();
        }
    }
}
