/*
 * Handles a click on one page title of the grid navigator by scrolling the ScrollGridLayout to the
 * page at the index fixed at construction. The adapter's listener is read at click time and must
 * be a PageTitleEventHandler. onClick() runs the body directly for subclasses and hands exact
 * instances to DexAOPEntry. __onClick_stub() leads to the same private body.
 */
package home.gridnav;

import android.view.View;

import com.alipay.android.phone.home.homegrid.GridNavigatorAdapter;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.scrollview.ScrollGridLayout;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.scrollgrid.PageTitleEventHandler;

/**
 * 分页导航标题的点击事件监听
 */
@MpaasClassInfo(ExportJarName = "unknown",  BundleName = "android-phone-wallet-openplatformhome",  Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class PageTitleClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int index;
    public final GridNavigatorAdapter adapter;

    public PageTitleClickListener(GridNavigatorAdapter adapter, int index) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{adapter, Integer.valueOf(index)});
            if (code != null) {
                // On the redirected path, slot 0 holds the index, unboxed from an Integer, and
                // slot 1 holds the adapter. A null in slot 0 would throw while unboxing.
                this.index = (Integer) code.getFieldValue(0);
                this.adapter = (GridNavigatorAdapter) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.adapter = adapter;
        this.index = index;
    }

    private void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        GridNavigatorAdapter.PageTitleEventListener listener = adapter.mLisnter;
        // With no listener set on the adapter the click does nothing. A listener of any other type
        // throws ClassCastException at the cast below.
        if (listener != null) {
            int targetPageIndex = index;
            PageTitleEventHandler handler = (PageTitleEventHandler) listener;
            HomeLoggerUtils.debug("OverseasDataHelper", "onCLick:" + targetPageIndex);
            ScrollGridLayout.access$902(handler.scrollGridLayout, true);
            // targetPageIndex is passed unchanged with no range check here, so title 2 asks the
            // snap helper for page 2. The first argument is always true.
            handler.scrollGridLayout.snapHelper.scrollToPage(true, targetPageIndex);
        }
    }

    @Override
    public void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Only an exact PageTitleClickListener goes through DexAOPEntry; any subclass skips it
            // and runs the private body directly.
            if (getClass() != PageTitleClickListener.class) {
                __onClick_stub_private(v);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PageTitleClickListener.class, this, v);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape without a throws clause. The
        // RuntimeException return type lets callers write throw rethrow(...) so that the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
