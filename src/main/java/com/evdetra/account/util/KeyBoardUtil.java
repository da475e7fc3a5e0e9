/*
 * Shows and hides the soft keyboard and reports whether an input method is active. The open
 * methods never touch the keyboard themselves. They post an OpenKeyBoardRunnable or
 * OpenKeyBoardDelayRunnable to the activity's decor view, and that runnable later calls
 * openKeyBoardInner. closeInputMethod and both isKeyBoardShowing methods get the
 * InputMethodManager from the launcher's application context, not from an activity. Every method
 * first checks the shared static changeQuickRedirect and skips its own body when PatchProxy
 * reports the call as supported.
 */
package com.evdetra.account.util;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ali.user.mobile.log.AliUserLog;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.commonui.widget.keyboard.APSafeEditText;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class KeyBoardUtil {
    private static final String TAG = "KeyBoardUtil";
    /**
     * When non-null, the constructor and every method offer the call to PatchProxy first, each
     * under its own index string, "1" through "7". When it is null, the local bodies always run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public KeyBoardUtil() {
        ChangeQuickRedirect changeQuickRedirect = KeyBoardUtil.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "1");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
            }
        }
    }

    /**
     * Hides the keyboard for the window that view belongs to by passing its window token with
     * flags 0 through DexAOPEntry's wrapper for hideSoftInputFromWindow. A null view throws inside
     * the try and is only logged, so the caller gets no sign that nothing was hidden.
     */
    public static void closeInputMethod(View view) {
        ChangeQuickRedirect changeQuickRedirect = KeyBoardUtil.changeQuickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, null, changeQuickRedirect, "2", View.class, Void.TYPE).isSupported) {
            try {
                DexAOPEntry.android_view_inputmethod_InputMethodManager_hideSoftInputFromWindow_proxy((InputMethodManager) LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext().getSystemService("input_method"), view.getWindowToken(), 0);
            } catch (Exception e) {
                AliUserLog.e(TAG, "closeInputMethod exception" + e.getMessage());
            }
        }
    }

    /**
     * Posting to the decor view defers openKeyBoardInner to a later turn of the UI thread's queue
     * instead of running it in the caller's frame. A null activity throws before anything is
     * posted, and the exception is only logged.
     */
    public static void openInputMethod(Activity activity, View view) {
        ChangeQuickRedirect changeQuickRedirect = KeyBoardUtil.changeQuickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{activity, view, Activity.class, View.class, Void.TYPE}, null, changeQuickRedirect, "5").isSupported) {
            try {
                View decorView = activity.getWindow().getDecorView();
                OpenKeyBoardRunnable runnable = new OpenKeyBoardRunnable(activity, view);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                decorView.post(runnable);
            } catch (Exception e) {
                AliUserLog.e(TAG, "openInputMethod exception" + e.getMessage());
            }
        }
    }

    /**
     * Works like openInputMethod but uses postDelayed, so delay is in milliseconds. For example,
     * 500 waits about half a second before focusing, and zero or a negative value behaves like a
     * plain post.
     */
    public static void openInputMethodDelay(Activity activity, View view, long delay) throws Throwable {
        ChangeQuickRedirect changeQuickRedirect = KeyBoardUtil.changeQuickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{activity, view, delay, Activity.class, View.class, Long.TYPE, Void.TYPE}, null, changeQuickRedirect, "6").isSupported) {
            try {
                View decorView = activity.getWindow().getDecorView();
                OpenKeyBoardDelayRunnable runnable = new OpenKeyBoardDelayRunnable(activity, view);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                decorView.postDelayed(runnable, delay);
            } catch (Exception e) {
                AliUserLog.e(TAG, "openInputMethodDelay exception" + e.getMessage());
            }
        }
    }

    /**
     * Requests focus first so that the keyboard that appears targets this view. When reached
     * through the posted runnables it runs on the UI thread. Exceptions such as a null view are
     * logged, not thrown.
     */
    public static void openKeyBoardInner(Activity activity, View view) {
        ChangeQuickRedirect changeQuickRedirect = KeyBoardUtil.changeQuickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{activity, view, Activity.class, View.class, Void.TYPE}, null, changeQuickRedirect, "7").isSupported) {
            try {
                view.requestFocus();
                if (view instanceof APSafeEditText) {
                    APSafeEditText aPSafeEditText = (APSafeEditText) view;
                    // Only an APSafeEditText that reports a password type gets showSafeKeyboard. A
                    // non-password APSafeEditText falls through to showSoftInput with flags 0, the
                    // same as any other view.
                    if (aPSafeEditText.isPasswordType()) {
                        aPSafeEditText.showSafeKeyboard();
                    } else {
                        ((InputMethodManager) activity.getSystemService("input_method")).showSoftInput(view, 0);
                    }
                } else {
                    ((InputMethodManager) activity.getSystemService("input_method")).showSoftInput(view, 0);
                }
            } catch (Exception e) {
                AliUserLog.e(TAG, "openKeyBoardInner exception" + e.getMessage());
            }
        }
    }

    /**
     * isActive() with no argument tells whether the input method is serving any view, not that a
     * keyboard is drawn on screen. A supported PatchProxy result returns its boxed Boolean
     * instead, and any exception yields false.
     */
    public static boolean isKeyBoardShowing() throws Throwable {
        ChangeQuickRedirect changeQuickRedirect = KeyBoardUtil.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, changeQuickRedirect, "3", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext().getSystemService("input_method");
            AliUserLog.i(TAG, "" + DexAOPEntry.android_view_inputmethod_InputMethodManager_isActive_proxy(inputMethodManager));
            return DexAOPEntry.android_view_inputmethod_InputMethodManager_isActive_proxy(inputMethodManager);
        } catch (Exception e) {
            AliUserLog.e(TAG, "closeInputMethod exception" + e.getMessage());
            return false;
        }
    }

    /**
     * isActive(view) is true only when this view is the one the input method currently serves.
     * Another focused field therefore gives false even while the keyboard is showing, and failures
     * also give false.
     */
    public static boolean isKeyBoardShowing(View view) {
        ChangeQuickRedirect changeQuickRedirect = KeyBoardUtil.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(view, null, changeQuickRedirect, "4", View.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext().getSystemService("input_method");
            AliUserLog.i(TAG, "" + inputMethodManager.isActive(view));
            return inputMethodManager.isActive(view);
        } catch (Exception e) {
            AliUserLog.e(TAG, "closeInputMethod exception" + e.getMessage());
            return false;
        }
    }
}
