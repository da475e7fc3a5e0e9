/*
 * Base for grid views that sit in a FrameLayout and also receive the home page's LifeEvent
 * callbacks. Subclasses build their views, render a HeadGridModel and tips, supply a cache model
 * and log info, and handle reset, pause, resume, expose and destroy. The decoration and scroll
 * hooks do nothing unless a subclass overrides them.
 */
package com.alipay.android.phone.home.homegrid.newgrid;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.alipay.android.phone.home.data.LifeEvent;
import com.alipay.android.phone.home.data.model.BasicModel;
import com.alipay.android.phone.home.data.model.HeadGridModel;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public abstract class BaseGridView extends FrameLayout
implements LifeEvent {
    // Hot-patch redirect: when a patch supports a call, it handles the call instead.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is the only constructor declared here, so every subclass passes its Context through it.
     */
    public BaseGridView(@NonNull Context context) {
        super(context);
    }

    /**
     * Nothing in this class calls it, so whoever owns a subclass instance must call it.
     */
    public abstract void initView();

    @Override
    public abstract BasicModel getCacheModel();

    @Override
    public abstract Map<String, String> getSpmExtInfos();

    @Override
    public abstract void onLogAutoSpm(BasicModel model);

    /**
     * Subclasses draw the grid from the given model; the base class never calls this itself.
     */
    public abstract void renderData(HeadGridModel model);

    public abstract void renderTips();

    // Optional hook, empty by default.
    public void onDecorationShow(boolean show, int rowIndex, int firstRowHomeItemCount) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{show, rowIndex, firstRowHomeItemCount, boolean.class, int.class, int.class, void.class}, this, redirect, "4").isSupported) {
            return;
        }
    }

    // Optional hook, empty by default.
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{recyclerView, dx, dy, RecyclerView.class, int.class, int.class, void.class}, this, redirect, "11").isSupported) {
            return;
        }
    }

    @Override
    public abstract void onReset();

    @Override
    public abstract void onDestroy();

    @Override
    public abstract void onPause();

    @Override
    public abstract void onResume();

    @Override
    public abstract void onExpose();
}
