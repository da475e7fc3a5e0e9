/*
 * Runs one job for an AsyncDrawable, picked by mode when the task executes. Mode 0 loads the
 * drawable's resId from a Resources payload and passes the result to onBitmapParseSuccess. Mode 1
 * hands a Runnable payload to the drawable's executor or to a new thread. Any other mode installs
 * a Drawable payload as resDrawable and copies alpha, color filter and bounds onto it, and a
 * payload of the wrong type for its mode fails the cast. Both run and __run_stub end in
 * __run_stub_private, but run goes through DexAOPEntry instead when the 2 bit of
 * DexAOPCenter.sFlag is set.
 */
package com.alipay.android.phone.scan.obfuscated;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.leilei.lens.perfwidget.ui.AsyncDrawable;

import java.util.concurrent.Executor;

/**
 * 异步任务：加载资源图片、执行post任务或更新图片
 *
 */
public final class DrawableUpdateTask implements Runnable_run__stub, Runnable {
    /**
     * When set, each method first offers the call to PatchProxy, and a patch that handles it
     * replaces the method's own body.
     */
    public static ChangeQuickRedirect quickRedirect;

    public final int mode;
    public final AsyncDrawable drawable;
    /**
     * Resources for mode 0, a Runnable for mode 1, a Drawable for any other mode.
     */
    public final Object payload;

    public DrawableUpdateTask(AsyncDrawable drawable, Object data, int mode) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{drawable, data, Integer.valueOf(mode)});
            if (code != null) {
                // A patch supplies the field values by index: 0 mode, 1 drawable, 2 payload.
                this.mode = (Integer) code.getFieldValue(0);
                this.drawable = (AsyncDrawable) code.getFieldValue(1);
                this.payload = code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.drawable = drawable;
        this.payload = data;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        switch (mode) {
            case 0:
                //从资源中加载图片
                Drawable loaded = ((Resources) payload).getDrawable(drawable.resId);
                // A null load sends no callback.
                if (loaded != null) {
                    drawable.onBitmapParseSuccess(loaded);
                }
                break;
            case 1:
                Executor executor = drawable.executor;
                Runnable task = (Runnable) payload;
                if (executor != null) {
                    //如果线程池不为空，则交给线程池执行
                    DexAOPEntry.executorExecuteProxy(executor, task);
                    return;
                }
                //用子线程开启post过程
                Thread thread = new Thread(task);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(thread);
                DexAOPEntry.threadStartProxy(thread);
                break;
            default:
                drawable.loadingDrawable = null;
                // This local shadows the drawable field, so the AsyncDrawable is reached through
                // this.drawable below.
                Drawable drawable = (Drawable) payload;
                this.drawable.resDrawable = drawable;
                // Negative alpha is skipped, leaving the new drawable's own alpha.
                if (this.drawable.alpha >= 0) {
                    //应用透明度
                    drawable.setAlpha(this.drawable.alpha);
                }

                if (this.drawable.colorFilter != null) {
                    this.drawable.resDrawable.setColorFilter(this.drawable.colorFilter);
                }

                // Bounds are copied only while the AsyncDrawable is visible and has bounds
                // recorded.
                if (this.drawable.isVisible() && this.drawable.bounds != null) {
                    this.drawable.resDrawable.setBounds(this.drawable.bounds);
                }
                break;
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(DrawableUpdateTask.class, this);
            return;
        }
        __run_stub_private();
    }

}
