/*
 * Places the view returned by KingKongView.access$300 relative to the view returned by access$200,
 * then requests a new layout. The constructor fixes a KingKongView and a top value. When the
 * runnable runs, it maps the access$200 view's drawing rect into KingKongView coordinates and
 * measures the gap from that rect's right edge to KingKongView's right edge. It then passes top
 * and that gap to setCenterMargin. Widths are read at run time, so before the first measure pass
 * they read as zero.
 */
package com.alipay.android.phone.home.homeTopFour;

import android.graphics.Rect;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class BadgePositionRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Null unless a patch is installed. Each constructor and each method except sneakyThrow checks
     * it first, and when the proxy reports its id as supported, the method returns without running
     * its own body.
     */
    public static ChangeQuickRedirect $redirectTarget;

    /**
     * Passed unchanged as the first argument of setCenterMargin. It is fixed at construction,
     * while the right gap is recomputed on every run.
     */
    public final int top;

    public final KingKongView kingKongView;

    /**
     * When ConstructorCode is returned, index 0 supplies top, index 1 supplies kingKongView, and
     * both arguments are ignored.
     */
    public BadgePositionRunnable(KingKongView kingKongView, int i) {
        // a hotfix patch may supply the field values instead
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{kingKongView, Integer.valueOf(i)});
            if (code != null) {
                this.top = (Integer) code.getFieldValue(0);
                this.kingKongView = (KingKongView) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kingKongView = kingKongView;
        this.top = i;
    }

    /**
     * Shared body behind run() and __run_stub(). Patch id "2" can skip the whole placement,
     * including the layout request.
     */
    private void __run_stub_private() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "2", void.class).isSupported) {
            Rect rect = new Rect();
            // getDrawingRect gives the rect in the child's own coordinates.
            // offsetDescendantRectToMyCoords then shifts it into KingKongView's space, and it
            // throws if the view is not a descendant of KingKongView.
            KingKongView.access$200(this.kingKongView).getDrawingRect(rect);
            this.kingKongView.offsetDescendantRectToMyCoords(KingKongView.access$200(this.kingKongView), rect);
            int measuredWidth = this.kingKongView.getMeasuredWidth();
            // Example: KingKongView measures 200 px and the mapped rect ends at right=150, so the
            // right gap is 50.
            int i = measuredWidth - rect.right;
            // Read only for the debug line below and has no effect on the margin.
            int measuredWidth2 = KingKongView.access$300(this.kingKongView).getMeasuredWidth();
            HomeLoggerUtils.debug("KingKongViewTag", "post,右上角位置,right=" + i + ",top=" + this.top + " , iconRect.right: " + rect.right + ",badgeView.getMeasuredWidth(): " + measuredWidth2 + " this.getMeasuredWidth(): " + measuredWidth + " tip:" + KingKongView.access$400(this.kingKongView));
            KingKongView.access$300(this.kingKongView).setCenterMargin(this.top, i);
            // The new margin takes effect only on the next layout pass.
            this.kingKongView.requestLayout();
        }
    }

    @Override
    public void __run_stub() {
        // Entry point required by the Runnable stub interface. It has its own patch id "1" and
        // then runs the same body as run().
        if ($redirectTarget != null && PatchProxy.proxy(this, $redirectTarget, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            if ($redirectTarget != null && PatchProxy.proxy(this, $redirectTarget, "3", void.class).isSupported) {
                return;
            }
            // route through DexAOP when enabled and not subclassed
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == BadgePositionRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(BadgePositionRunnable.class, this);
                return;
            }
            // Reached by subclasses, or by exact instances when that sFlag bit is clear.
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is erased at run time, so the original throwable, checked or not, leaves
     * unwrapped. The RuntimeException return type only lets call sites be written as a throw
     * statement.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
