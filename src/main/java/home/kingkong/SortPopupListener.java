/*
 * Handles the sort popup opened by KingKongLongClickListener. Any item tap starts another app with
 * a page url, and dismissal is allowed for any anchor. Exposure logging records the view model's
 * title and app id and the view's 1-based position in its parent. The view is reached through the
 * listener that created this object, so each instance serves one long-pressed view.
 */
package home.kingkong;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.alipay.android.phone.home.widget.BubblePopupView;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SortPopupListener extends BubblePopupView.PopupListListener {
    /**
     * Static hook; when it is set and the proxy supports a call, the proxy result replaces the
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KingKongLongClickListener longClickListener;

    public SortPopupListener(KingKongLongClickListener longClickListener){
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{longClickListener});
            if (code != null) {
                this.longClickListener = (KingKongLongClickListener) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.longClickListener = longClickListener;
    }

    @Override
    public boolean shouldDismiss(View anchor, BubblePopupView popupView) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{anchor, popupView, View.class, BubblePopupView.class, boolean.class}, this, changeQuickRedirect, "3");
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        // Returns true for any anchor and popup.
        return true;
    }

    @Override
    public void onItemClick(View view, int position, BubblePopupView popupView) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{view, position, popupView, View.class, int.class, BubblePopupView.class, void.class}, this, changeQuickRedirect, "2").isSupported) {
                return;
            }
        }
        // view and position are ignored, so every item starts the same app with the same url. The
        // url goes in the first bundle, and the second bundle stays empty.
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://pages.example/p/index.html");
        Bundle startParams = new Bundle();
        // The app is started from the topmost running app's context. A null at any step of this
        // chain would throw NullPointerException.
        AlipayApplication.getInstance().getMicroApplicationContext().findTopRunningApp().getMicroApplicationContext().startApp(null, "20000067", bundle,
                startParams, null);
    }

    @Override
    public void logExposure(View anchor){
        if (changeQuickRedirect != null && PatchProxy.proxy(anchor, this, changeQuickRedirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // Logging happens only when the view's parent is a ViewGroup. A detached view with a null
        // parent logs nothing.
        ViewParent parent = longClickListener.kingKongView.getParent();
        if(parent instanceof ViewGroup){
            // indexOfChild is 0-based and returns -1 when the child is absent. So the third child
            // logs 3, and a missing one logs 0.
            int position = ((ViewGroup) parent).indexOfChild(longClickListener.kingKongView) + 1;
            // The exposure is bound to the anchor view, with the model's title and app id as extra
            // params.
            Torch.forView(anchor).setSpm("a14.b62.c1226.d311541").setBizCode("ALIPAYHOME").addExtParam("buttonMemo",
                    longClickListener.kingKongView.model.getTitle()).addManualSpm(true).addExtParam("appid", longClickListener.kingKongView.model.getAppId()).addExtParam(
                    "position", position + "").bind();
        }
    }
}
