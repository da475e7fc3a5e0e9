/*
 * Acts as a relative layout whose IBaseViewMessage answers (action type, JSON string and scheme)
 * come from an optional helper that is attached after construction. Each getter forwards to the
 * helper when one is set. Without a helper, the getters fall back to 0 or an empty string, so the
 * view can be queried at any time.
 */
package com.alipay.android.phone.home.homegrid;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.alipay.mobile.antui.basic.AURelativeLayout;
import com.alipay.mobile.framework.LoadingCache.IBaseViewMessage;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AppItemRelativeLayout extends AURelativeLayout implements IBaseViewMessage {
    /**
     * Stays null until setCacheHelper is called, which is why each getter checks it before
     * delegating.
     */
    @Nullable
    public HomeGridCacheHelper cacheHelper;

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public interface HomeGridCacheHelper{
        int getActionType();
        String getJsonStr();
        String getScheme();
    }

    public AppItemRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public int getActionType() {
        if(cacheHelper != null){
            return cacheHelper.getActionType();
        }
        return 0;
    }

    @Override
    public String getJsonStr() {
        if(cacheHelper != null){
            return cacheHelper.getJsonStr();
        }
        return "";
    }

    @Override
    public String getScheme() {
        if(cacheHelper != null){
            return cacheHelper.getScheme();
        }
        return "";
    }

    public void setCacheHelper(@NonNull HomeGridCacheHelper cacheHelper){
        this.cacheHelper = cacheHelper;
    }

    public AppItemRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppItemRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
