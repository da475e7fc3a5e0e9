/*
 * Handles a long press on a KingKongView: when sorting is allowed, it opens a one-item bubble
 * popup anchored on that view. onLongClick sends exact-class instances through the AOP entry and
 * subclasses straight to the private body. That body checks that the manager has not disabled
 * sorting and that the config switch is on. It then shows the popup with a SortPopupListener,
 * which keeps a reference back to this listener and its view.
 */
package home.kingkong;

import android.view.View;

import com.alipay.android.phone.home.homeTopFour.HomeTopFourManager;
import com.alipay.android.phone.home.homeTopFour.KingKongView;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.widget.BubblePopupView;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnLongClickListener_onLongClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class KingKongLongClickListener implements View.OnLongClickListener, View$OnLongClickListener_onLongClick_androidviewView_stub {
    /**
     * Static hook; while null, every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KingKongView kingKongView;

    public KingKongLongClickListener(KingKongView kingKongView){
        if (changeQuickRedirect != null) {
            // Proxy-supplied constructor code sets the final field and returns early, so the field
            // is assigned exactly once.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{kingKongView});
            if (code != null) {
                this.kingKongView = (KingKongView) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.kingKongView = kingKongView;
    }

    private boolean __onLongClick_stub_private(View v) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(v, this, changeQuickRedirect, "2", View.class, boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        // Returning false when sorting is off leaves the long press unconsumed.
        if(HomeTopFourManager.getInstance().sortDisabled || !HomeConfig.homeKingKongSortEnable()){
            return false;
        }
        // The popup holds a single localized text, looked up by resource id in the view's context.
        ArrayList<String> texts = new ArrayList<String>();
        texts.add(HomeLanguageUtils.Holder.INSTANCE.getString(kingKongView.getContext(), 856162471));
        // kingKongView is the anchor. The SortPopupListener receives this listener so it can reach
        // kingKongView for exposure logging.
        BubblePopupView popupView = new BubblePopupView(kingKongView.getContext(), kingKongView, null, texts, new SortPopupListener(this));
        popupView.show();
        // Returning true consumes the long press, so the view does not also perform a click.
        return true;
    }

    @Override
    public boolean __onLongClick_stub(View v) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(v, this, changeQuickRedirect, "1", View.class, boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        return __onLongClick_stub_private(v);
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            if (changeQuickRedirect != null) {
                PatchProxyResult patchResult = PatchProxy.proxy(v, this, changeQuickRedirect, "3", View.class, boolean.class);
                if (patchResult.isSupported) {
                    return (Boolean) patchResult.result;
                }
            }
            // subclasses skip the AOP proxy
            if (getClass() != KingKongLongClickListener.class) {
                return __onLongClick_stub_private(v);
            }
            // The AOP entry gets the class, this and the view. Through the stub interface, these
            // lead to the same private body.
            return DexAOPEntry.android_view_View_OnLongClickListener_onLongClick_proxy(KingKongLongClickListener.class, this, v);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Throws the caught Throwable as is, without wrapping. The generic cast lets checked
     * exceptions pass the method signature.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
