/*
 * Displayer for the more-apps collapse icon: when a drawable arrives for an ImageView target, it
 * sets that drawable on the view and logs the error code with the holder's current page. The
 * holder is read only for that log line.
 */
package home.collapse;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.alipay.android.phone.home.homegrid.viewholder.HomeMoreViewHolder;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDisplayer;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MoreIconDisplayer implements APDisplayer {
    public static ChangeQuickRedirect $redirectTarget;
    public final HomeMoreViewHolder holder;

    /**
     * When a redirect returns a ConstructorCode, the holder comes from its field slot 0 instead of
     * the argument.
     */
    public MoreIconDisplayer(HomeMoreViewHolder holder) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder});
            if (code != null) {
                this.holder = (HomeMoreViewHolder) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.holder = holder;
    }

    @Override
    public void display(View view, Drawable drawable, String errorCode) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // arguments first, then their types, then the return type
            Object[] args = new Object[7];
            args[0] = view;
            args[3] = View.class;
            args[1] = drawable;
            args[4] = Drawable.class;
            args[2] = errorCode;
            args[5] = String.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // A null drawable or a target that is not an ImageView leaves the view unchanged;
        // errorCode is logged only on the success path, so a failure with a null drawable produces
        // no log here.
        if (drawable != null && (view instanceof ImageView)) {
            HomeLoggerUtils.debug("HomeMoreViewHolder", "showMoreCollapseAnim display startMoreRecentAnim s=" + errorCode + ",currentPage = " + this.holder.currentPage);
            ((ImageView) view).setImageDrawable(drawable);
        }
    }
}
