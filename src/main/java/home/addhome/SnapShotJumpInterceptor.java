/*
 * Lets a SnapShotLayout take over scheme jumps raised by a CacheImageView. handleScheme asks the
 * object returned by the layout's access$000 whether the LoadingViewInfo matches its loading view.
 * onSchemJump asks that object to bind the cache view using the held bitmap result holder. Both
 * methods do nothing when access$000 returns null, and handleScheme then answers false.
 */
package home.addhome;

import com.alipay.android.phone.home.widget.SnapShotLayout;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.LoadingCache.GeneralBitmapCacheUtil;
import com.alipay.mobile.framework.LoadingCache.LoadingViewInfo;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.personalbase.view.CacheImageView;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SnapShotJumpInterceptor implements CacheImageView.JumpInterceptor {
    
    public final SnapShotLayout snapShotLayout;
    public final GeneralBitmapCacheUtil.BitmapResultHolder bitmapResultHolder ;
	public static ChangeQuickRedirect changeQuickRedirect;

    
    public SnapShotJumpInterceptor (  SnapShotLayout snapShotLayout, GeneralBitmapCacheUtil.BitmapResultHolder bitmapResultHolder) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{snapShotLayout, bitmapResultHolder});
            if (code != null) {
                // Patched construction fills bitmapResultHolder from index 0 and snapShotLayout
                // from index 1, the reverse of the parameter order.
                this.bitmapResultHolder = (GeneralBitmapCacheUtil.BitmapResultHolder) code.getFieldValue(0);
                this.snapShotLayout = (SnapShotLayout) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.snapShotLayout = snapShotLayout;
        this.bitmapResultHolder = bitmapResultHolder;
    }
    
    @Override
    public boolean handleScheme(LoadingViewInfo info) {
		if (changeQuickRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(info, this, changeQuickRedirect, "1", LoadingViewInfo.class, boolean.class);
			if (proxyResult.isSupported) {
                // The patched result arrives boxed and is unboxed to the primitive return value.
                return ((Boolean) proxyResult.result).booleanValue();
			}
		}
        
        // access$000 is read fresh on each call, so the answer follows whatever object the layout
        // holds at that moment. With null, the result is false.
        if (SnapShotLayout.access$000(this.snapShotLayout) != null) {
            return SnapShotLayout.access$000(this.snapShotLayout).checkLoadingView(info);
        }
        return false;
    }
    
    @Override
    public void onSchemJump(LoadingViewInfo info) {
		if (changeQuickRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(info, this, changeQuickRedirect, "2", LoadingViewInfo.class, void.class);
			if (proxyResult.isSupported) {
				return;
			}
		}
        
        if (SnapShotLayout.access$000(this.snapShotLayout) != null) {
            // The holder given at construction is passed on, so binding always uses the bitmap
            // result this interceptor was built with.
            SnapShotLayout.access$000(this.snapShotLayout).bindCacheView(info, this.bitmapResultHolder);
        }
    }
 
}
