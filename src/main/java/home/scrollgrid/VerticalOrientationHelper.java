/*
 * OrientationHelper for vertical layout: start, end, size and padding queries map to the top,
 * bottom, height and vertical padding of the wrapped LayoutManager, mirroring
 * HorizontalOrientationHelper so callers can measure along one axis without branching on
 * orientation. Child sizes include decorations plus top and bottom margins. The constructor chain
 * runs the redirect hook inside a this(...) argument so that it happens before super().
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
public class VerticalOrientationHelper extends OrientationHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VerticalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        // The second super argument is null on this path.
        this(new Object[]{layoutManager, null});
    }

    private VerticalOrientationHelper(Object[] args) {
        this(args, proxyConstructor(args));
    }

    // the patch hook runs before the super constructor and may replace its arguments
    private VerticalOrientationHelper(Object[] args, ConstructorCode code) {
        // The hook received this same array, so elements it changed are the ones passed to super.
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
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Requires MarginLayoutParams; other layout params throw ClassCastException. Example:
        // decorated top 300 with top margin 12 gives 288.
        return layoutManager.getDecoratedTop(view) - params.topMargin;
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
        // Example: decorated bottom 500 with bottom margin 12 gives 512.
        return layoutManager.getDecoratedBottom(view) + params.bottomMargin;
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
        // A decorated measured height of 200 with margins 12 and 12 gives 224, matching end minus
        // start (512 - 288) for a view laid out at its measured height.
        return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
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
        // Full height, padding included.
        return layoutManager.getHeight();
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
        // Start is counted from the top edge, so only the top padding applies.
        return layoutManager.getPaddingTop();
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
        // Height less both paddings: 1920 tall with 40 top and 60 bottom padding gives 1820.
        return layoutManager.getHeight() - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom();
    }
}
