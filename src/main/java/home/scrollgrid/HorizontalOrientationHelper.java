/*
 * OrientationHelper for horizontal layout: the generic start, end, size and padding queries map to
 * the left, right, width and horizontal padding of the wrapped LayoutManager, so callers can
 * measure along one axis without branching on orientation. Child measurements include the view's
 * decorations plus its left and right margins. The constructor chain runs the redirect hook inside
 * a this(...) argument, because Java allows no statements ahead of super().
 */
package home.scrollgrid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.home.widget.scrollview.OrientationHelper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HorizontalOrientationHelper extends OrientationHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HorizontalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        // The second super argument is null on this path.
        this(new Object[]{layoutManager, null});
    }

    private HorizontalOrientationHelper(Object[] args) {
        this(args, proxyConstructor(args));
    }

    // the patch hook runs before the super constructor and may replace its arguments
    private HorizontalOrientationHelper(Object[] args, ConstructorCode code) {
        // PatchProxy received this same array, so any element it changed is what reaches the super
        // constructor.
        super((RecyclerView.LayoutManager) args[0], (HorizontalOrientationHelper) args[1]);
        if (code != null) {
            code.afterSuper(this);
        }
    }

    private static ConstructorCode proxyConstructor(Object[] args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            return PatchProxy.proxy(redirect, "0", args);
        }
        return null;
    }

    @Override
    public int getDecoratedStart(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "1", View.class, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Requires MarginLayoutParams; other layout params throw ClassCastException. Example:
        // decorated left 100 with left margin 8 gives a start of 92.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return this.layoutManager.getDecoratedLeft(view) - params.leftMargin;
    }

    @Override
    public int getDecoratedEnd(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "2", View.class, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Example: decorated right 300 with right margin 8 gives an end of 308.
        return this.layoutManager.getDecoratedRight(view) + params.rightMargin;
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "3", View.class, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Width plus both margins: a decorated measured width of 200 with margins 8 and 8 gives
        // 216, which equals end minus start (308 - 92) for a view laid out at its measured width.
        return this.layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    @Override
    public int getTotalSpace() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Full width, padding included.
        return layoutManager.getWidth();
    }

    @Override
    public int getStartAfterPadding() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Start is counted from the left edge, so only the left padding applies.
        return this.layoutManager.getPaddingLeft();
    }

    @Override
    public int getEndAfterPadding() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Width less both paddings: 1080 wide with 24 px padding on each side gives 1032.
        return this.layoutManager.getWidth() - this.layoutManager.getPaddingLeft() - this.layoutManager.getPaddingRight();
    }
}
