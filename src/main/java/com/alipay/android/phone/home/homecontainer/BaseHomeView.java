/*
 * Abstract FrameLayout that defines the contract a home page view must meet: lifecycle hooks for
 * launch, stop, destroy, appearance, resume, pause, return, refresh and exposure, plus a scroll
 * listener, status bar color, a refresh trigger and analytics extras. Every member except key
 * handling is abstract, so a concrete subclass must supply all the others.
 */
package com.alipay.android.phone.home.homecontainer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * 首页容器
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public abstract class BaseHomeView extends FrameLayout{

    public BaseHomeView(@NonNull Context context) {
        super(context);
    }

    public abstract void onLaunchFinish();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void onViewAppear();

    public abstract void homePageOnResume();

    public abstract void homePageOnPause();

    public abstract void homePageOnReturn();

    public abstract void homePageOnRefresh();

    public abstract void homePageOnExpose();


    /**
     * Returns false unless a subclass overrides it, so the base view claims no key events.
     */
    public boolean onKeyDownEvent(int keyCode, KeyEvent event){
        return false;
    }

    public abstract void setHomeScrollListener(RecyclerView.OnScrollListener l);

    public abstract void setStatusBarColor(int colorBackground);

    public abstract void startRefresh(String s);

    public abstract boolean eaImmersion();

    public abstract Map<String, String> getSpmExtInfos();


}
