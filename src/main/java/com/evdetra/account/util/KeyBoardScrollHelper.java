/*
 * The constructor registers KeyBoardScrollHelper$1 as a global-layout listener, which captures the
 * content height and calls possiblyResizeChildOfContent. That method compares the window's visible
 * bottom with the root view height. When more than a quarter of the root is hidden, it sets the
 * ScrollView's height to mShowHeight and posts KeyBoardScrollHelper$2 to scroll; otherwise it
 * restores the content height. The view tree observer holds the listener, which holds the helper,
 * so assistActivity need not keep the instance.
 */
package com.evdetra.account.util;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 软键盘弹出时将ScrollView高度设为mShowHeight并滚动，使输入控件不被键盘遮挡；键盘收起时恢复为原内容高度mContentHeight。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class KeyBoardScrollHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private so the listener and scroll task can reach it; when null, the helper
     * registers nothing and stays inert.
     */
    ScrollView mChildOfContent;
    /**
     * Height applied while the keyboard is shown, and the reference point for the scroll offset.
     */
    int mShowHeight = 0;
    /**
     * Written by the listener on first layout; 0 means not yet known.
     */
    int mContentHeight;
    /**
     * Last usable height handled; starting at 0 makes the first layout pass run the check.
     */
    private int mUsableHeightPrevious;
    /**
     * The ScrollView's own LayoutParams object; heights written into it take effect on
     * requestLayout.
     */
    private ViewGroup.LayoutParams mFrameLayoutParams;

    public KeyBoardScrollHelper(ScrollView childOfContent, int showHeight) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A patched constructor returns here with no fields set and no listener registered.
            ConstructorCode code = PatchProxy.proxy(redirect, "5", new Object[]{childOfContent, Integer.valueOf(showHeight)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.mChildOfContent = childOfContent;
        // A null view stops before the listener is added, so such a helper never reacts to layout.
        if (childOfContent == null) {
            return;
        }
        this.mShowHeight = showHeight;
        this.mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new KeyBoardScrollHelper$1(this));
        this.mFrameLayoutParams = childOfContent.getLayoutParams();
    }

    public static void assistActivity(ScrollView childOfContent, int showHeight) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{childOfContent, Integer.valueOf(showHeight), ScrollView.class, Integer.TYPE, Void.TYPE}, null, redirect, "6").isSupported) {
            return;
        }
        // The instance is not kept here; the registered listener holds it.
        new KeyBoardScrollHelper(childOfContent, showHeight);
    }

    public final int computeUsableHeight() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "7", Integer.TYPE);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        Rect r = new Rect();
        // getWindowVisibleDisplayFrame gives the part of the window not covered by system
        // decorations such as the keyboard; its bottom drops when the keyboard opens.
        this.mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    public final void possiblyResizeChildOfContent() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "8", Void.TYPE).isSupported) {
            return;
        }
        int usableHeightNow = computeUsableHeight();
        // Only a change in the visible bottom triggers work, so the layout caused by requestLayout
        // below does not keep re-running this.
        if (usableHeightNow != this.mUsableHeightPrevious) {
            int rootHeight = this.mChildOfContent.getRootView().getHeight();
            int heightDifference = rootHeight - usableHeightNow;
            // Example: a root of 2000 and a visible bottom of 1100 give 900, above 500, so the
            // keyboard counts as open; a 100-pixel bar gap stays under the threshold.
            if (heightDifference > (rootHeight / 4)) {
                this.mFrameLayoutParams.height = (this.mContentHeight + usableHeightNow) - this.mShowHeight;
                this.mFrameLayoutParams.height = this.mShowHeight;
                this.mChildOfContent.requestLayout();
                // The scroll is posted to run later on the view's thread instead of inside this
                // layout callback.
                KeyBoardScrollHelper$2 scrollTask = new KeyBoardScrollHelper$2(this, usableHeightNow);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(scrollTask);
                this.mChildOfContent.post(scrollTask);
            } else {
                // Keyboard judged closed: restore the captured content height.
                this.mFrameLayoutParams.height = this.mContentHeight;
                this.mChildOfContent.requestLayout();
            }
            // Recorded in both branches so the same height is not handled twice.
            this.mUsableHeightPrevious = usableHeightNow;
        }
    }
}
