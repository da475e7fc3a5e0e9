/*
 * Detects the soft keyboard showing and hiding on a watched view by comparing its visible display
 * frame height on each global layout with a baseline height from an early layout. The constructor
 * stores the view and fills two static thresholds the first time they are zero.
 * setKeyboardListener then registers or removes this object on the view's ViewTreeObserver. Each
 * layout callback reaches handleGlobalLayout, which calls the listener only when the shown or
 * hidden state flips.
 */
package com.alipay.android.phone.lens.emerald.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.util.DimensionUtil;
import com.pelrilia.leopard.utils.TransparentNaviBarHelper;

/**
 *<p>
 *软键盘显示隐藏监听器
 * </p>
 *
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {
    private static final String TAG = "KeyboardVisibilityListener";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null when the constructor gets null or its setup throws, and setKeyboardListener then
     * does nothing.
     */
    public View view;
    public KeyboardListener keyboardListener;
    /**
     * Last state given to the listener, starting false, so a layout that finds the keyboard hidden
     * reports nothing.
     */
    public boolean keyboardVisible;
    /**
     * Baseline visible height; 0 means not yet taken, and the keyboard height is this value minus
     * the current visible height.
     */
    public int lastWindowFrameHeight;//全局可视区域高度
    /**
     * Refilled on every layout so no new Rect is made per pass.
     */
    public Rect windowVisibleFrame;

    /**
     * 默认的键盘高度，用于区分键盘的显示和隐藏时的高度差，
     * 大于该常量值表示弹出
     */
    public static int defaultKeyboardHeight;
    /**
     * 状态栏高度
     */
    public static int statusBarHeight;
    /**
     * 设置软键盘监听器,绑定或者移除, 后者可以防止内存泄漏
     */
    public final void setKeyboardListener(final KeyboardListener keyboardListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(keyboardListener, this, redirect, "3", KeyboardListener.class, void.class).isSupported) {
            return;
        }
        // The listener is stored before registering, so handleGlobalLayout, which returns early
        // while it is null, sees it from the first callback; passing null removes this object from
        // the observer.
        if (this.view != null) {
            ViewTreeObserver prevObserver = this.view.getViewTreeObserver();

            // 如果observe不可用，则不进行处理
            if (prevObserver == null) {
                return;
            }
            this.keyboardListener = keyboardListener;
            if (keyboardListener == null) {
                prevObserver.removeGlobalOnLayoutListener(this);
            } else if (prevObserver.isAlive()) {
                prevObserver.addOnGlobalLayoutListener(this);
            }
        }
    }

    /**
     * @param view 需要监听的view对象，一般为decorView
     */
    public KeyboardVisibilityListener(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // These are set before the null check, so even an instance built on a null view has a Rect
        // and a zero baseline.
        this.keyboardVisible = false;
        this.lastWindowFrameHeight = 0;
        this.windowVisibleFrame = new Rect();
        if (view == null) {
            return;
        }

        // Both thresholds are static and filled only while still 0, so the first instance fixes
        // them for later ones; if anything here throws, view stays null.
        try {
            if (defaultKeyboardHeight == 0) {
                // Keyboard height must exceed this pixel value, converted from 200 dip, to count
                // as shown.
                defaultKeyboardHeight = DimensionUtil.dip2px(view.getContext(), 200f);
                LogCatLog.d(TAG, "default keyboard height = " + defaultKeyboardHeight);
            }

            if (statusBarHeight == 0) {
                statusBarHeight = ScreenUtils.getStatusBarHeight(view.getContext());
                LogCatLog.d(TAG, "status bar height = " + statusBarHeight);
            }

            this.view = view;
        } catch (Exception e){
            LogCatLog.e(TAG, "exception detail", e);
        }
    }

    // 比较mWindowVisibleDisplayFrameHeight和currentWindowFrameHeight来断定键盘的显示或者隐藏
    private final void handleGlobalLayout() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (this.keyboardListener == null) {
            return;
        }

        // windowFrameHeight is the whole view height, and currentWindowFrameHeight is the part
        // left visible by system bars and the keyboard.
        View decorView = this.view;
        int windowFrameHeight = decorView.getHeight();
        Rect windowVisibleFrame = this.windowVisibleFrame;
        decorView.getWindowVisibleDisplayFrame(windowVisibleFrame);
        int currentWindowFrameHeight = windowVisibleFrame.height();
        LogCatLog.d(TAG, "onGlobalLayout called， mWindowVisibleDisplayFrame: " + windowVisibleFrame.bottom + "," + windowVisibleFrame.height() + "," + windowVisibleFrame.top + "," + windowFrameHeight);
        // This local hides the static field: it is the gap left after the visible frame and the
        // navigation bar are taken from the view height, e.g. 2400 - 2300 - 0 = 100 when only a
        // 100 px status bar lies outside the frame.
        int statusBarHeight = windowFrameHeight - currentWindowFrameHeight - TransparentNaviBarHelper.INSTANCE.getNavigationBarHeight(decorView.getContext());
        LogCatLog.d(TAG, "statusBarHeight=" + statusBarHeight);
        // The baseline is taken only on a layout whose gap is 0 or exactly the static status bar
        // height, meaning no keyboard. Until then lastWindowFrameHeight is 0, the difference below
        // is negative and the state reads hidden.
        if(this.lastWindowFrameHeight == 0 && (statusBarHeight == 0 || statusBarHeight == KeyboardVisibilityListener.statusBarHeight)){
            // 初次获取有可能为0
            this.lastWindowFrameHeight = currentWindowFrameHeight;
            LogCatLog.d(TAG, "mWindowVisibleDisplayFrameHeight=" + this.lastWindowFrameHeight);
            return;
        }

        // Example: baseline 2300 with 1500 left visible gives 800, which beats a 600 px threshold,
        // so the listener gets (800, true); on hiding, 2300 - 2300 = 0 gives (0, false).
        int keyBoardHeight = this.lastWindowFrameHeight - currentWindowFrameHeight;
        // 根据键盘高度来进行判断是显示还是隐藏
        boolean visibility = keyBoardHeight > defaultKeyboardHeight;
        // Repeated layouts in the same state are dropped, so each change is reported once.
        if (this.keyboardVisible == visibility) {
            LogCatLog.d(TAG, "mLastVisibility == keyboardVisible");
            return;
        }
        LogCatLog.d(TAG, "mWindowVisibleDisplayFrameHeight=" + this.lastWindowFrameHeight + ", keyboardHeight=" + keyBoardHeight + ", currentHeight=" + currentWindowFrameHeight);
        keyboardListener.onKeyboardVisibilityChanged(keyBoardHeight, visibility);
        // Recorded after the callback, so if the listener throws the state stays unchanged and the
        // same change is reported on the next layout.
        this.keyboardVisible = visibility;
    }

    /**
     * Entry point of the stub interface; it runs the same detection that onGlobalLayout runs
     * directly for subclasses.
     */
    @Override
    public final void __onGlobalLayout_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        handleGlobalLayout();
    }

    @Override
    public final void onGlobalLayout() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
                return;
            }
            // Subclasses run the detection at once; this exact class passes itself and its class
            // to DexAOPEntry instead.
            if (getClass() != KeyboardVisibilityListener.class) {
                handleGlobalLayout();
                return;
            }
            DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(KeyboardVisibilityListener.class,
                    this);
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves unchanged; the throw keyword only lets the
            // compiler see this branch end, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常的情况下原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked at run time, so checked exceptions pass through
        // undeclared; the RuntimeException return type is never produced.
        throw (T) thrown;
    }

    /**
     * 软键盘显示隐藏回调
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface KeyboardListener {
        /**
         *<p>
         *软键盘显示隐藏回调
         * </p>
         */
        void onKeyboardVisibilityChanged(int keyboardHeight, boolean visibility);
    }
}
