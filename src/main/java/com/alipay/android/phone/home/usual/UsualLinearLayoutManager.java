/*
 * A horizontal, non-reversed LinearLayoutManager whose horizontal scrolling is gated twice: by a
 * HomeConfig switch and by the public scrollEnabled flag that callers toggle. Vertical scrolling
 * is off.
 */
package com.alipay.android.phone.home.usual;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 可控制是否可以横向滑动的 线性布局管理
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class UsualLinearLayoutManager extends LinearLayoutManager{
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Defaults to false, so the list does not scroll until a caller sets this flag, even when the
     * config switch is on.
     */
    public boolean scrollEnabled;
    public UsualLinearLayoutManager(Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public boolean canScrollHorizontally() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, "1", new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // The config switch outranks scrollEnabled: while it is off, setting the flag has no
        // effect.
        if (!HomeConfig.homeGridUsualScrollEnable()) {
            return false;
        }
        return scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, "2", new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return false;
    }


}
