/*
 * Abstract base for a window whose lifecycle is driven from outside: callOnCreate runs the
 * subclass's onCreate and keeps the returned WindowConfig, and callOnCreateContentView asks the
 * subclass for its root view. After that, onShow, onHide and onDestroy toggle state flags and
 * write trace logs. The public flags and their getters share state, so code holding a window can
 * check how far it has progressed.
 */
package com.alipay.mobile.framework.window;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.collection.IImmutableBundle;
import com.alipay.mobile.quinox.utils.MonitorLogger;

/**
 * 窗口类
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-framework", ExportJarName = "api", Level = "framework", Product = "基础框架")
public abstract class MicroWindow {
    /**
     * micro window created
     */
    public boolean mCreated = false;

    /**
     * micro window view created
     */
    public boolean mViewCreated = false;

    /**
     * micro window showed
     */
    public boolean mShowed = false;

    /**
     * micro window destroyed
     */
    public boolean mDestroyed = false;

    /**
     * micro window id
     */
    public String mWindowId = "";

    /**
     * micro window config
     */
    public WindowConfig windowConfig = null;

    /**
     * 绑定窗口ID
     * 
     * @param windowContext
     *            window id
     */
    public void attachWindowContext(String windowContext) {
        // Stores the value unchanged; a null argument replaces the empty default, and onShow then
        // reports it as "null".
        mWindowId = windowContext;
    }

    /**
     * micro window created
     */
    public boolean isCreated() {
        return mCreated;
    }

    /**
     * micro window showed
     */
    public boolean isShowed() {
        return mShowed;
    }

    /**
     * micro window destroyed
     */
    public boolean isDestroyed() {
        return mDestroyed;
    }

    /**
     * micro window view created
     */
    public boolean isViewCreated() {
        return mViewCreated;
    }

    /**
     * micro window id
     */
    public String getWindowId() {
        return mWindowId;
    }

    /**
     * micro window call onCreate
     */
    public final WindowConfig callOnCreate(@NonNull final IImmutableBundle params) {
        try {
            LoggerFactory.getTraceLogger().info("MicroWindowManager_MicroWindow", "pre " + this + ".OnCreate()");
           // If onCreate throws, this assignment is skipped, so windowConfig keeps its earlier
           // value, which is null on a first call.
           windowConfig = onCreate(params);
            return windowConfig;
        } finally {
            LoggerFactory.getTraceLogger().info("MicroWindowManager_MicroWindow", "after " + this + ".OnCreate()");
            // Set in finally, so isCreated() returns true even when onCreate threw.
            mCreated = true;
        }
    }

    /**
     * micro window call onCreateContentView
     */
    public final View callOnCreateContentView(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup root) {
        try {
            LoggerFactory.getTraceLogger().info("MicroWindowManager_MicroWindow", "pre " + this + ".onCreateContentView()");
            // The view is not stored here; only the caller holds it.
            return onCreateContentView(inflater, root);
        } finally {
            LoggerFactory.getTraceLogger().info("MicroWindowManager_MicroWindow", "after " + this + ".onCreateContentView()");
            // As with mCreated, this flag is set even when the subclass call fails.
            mViewCreated = true;
        }
    }

    /**
     * micro window call onShow
     */
    public void onShow() {
        // An override that skips super leaves this flag unchanged and writes no footprint.
        mShowed = true;
        LoggerFactory.getTraceLogger().info("MicroWindowManager_MicroWindow", this + ".onShow()");


        // getClass() gives the runtime subclass, so each concrete window is reported under its own
        // class name.
        final String appId = this.getClass().getName();
        final String registerId = String.valueOf(mWindowId);
        final String action = "onShow";

        MonitorLogger.footprint("MICRO_WINDOW_MANAGER", action, registerId, appId, null, null);
    }

    /**
     * micro window call onHide
     */
    public void onHide(boolean willDestroy) {
        // willDestroy is only logged; the flag is cleared either way.
        mShowed = false;
        LoggerFactory.getTraceLogger().info("MicroWindowManager_MicroWindow", this + ".onHide(), willDestroy=" + willDestroy);
    }

    /**
     * micro window call onDestroy
     */
    public void onDestroy() {
        // Only this flag changes; mCreated, mViewCreated and mShowed keep their last values.
        mDestroyed = true;
        LoggerFactory.getTraceLogger().info("MicroWindowManager_MicroWindow", this + ".onDestroy()");
    }

    public WindowConfig getWindowConfig() {
        // Returns null until callOnCreate has run, and stays null if the subclass's onCreate
        // returned null or threw.
        return windowConfig;
    }

    /**
     * 子类实现当前窗口逻辑处理，非UI
     * 
     * @param params
     *            params
     */
    public abstract WindowConfig onCreate(@NonNull final IImmutableBundle params);

    /**
     * 子类创建当前窗口的内容视图
     * 
     * @param inflater
     *            layout inflater
     * @param root
     *            view root
     * @return window root view
     */
    public abstract View onCreateContentView(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup root);

}
