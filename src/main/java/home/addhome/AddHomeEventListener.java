/*
 * Adds the spm ext map of one AddHomeReplaceV4View to each torchlog event this listener receives.
 * It also sets the multi-times flag on each event.
 */
package home.addhome;

import com.alipay.android.phone.home.widget.AddHomeReplaceV4View;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddHomeEventListener implements OnEventListener<Object> {
    
    /**
     * Set once in the constructor and never reassigned. OnEvent dereferences it on every event, so
     * a null view would throw as soon as an event arrives.
     */
    public final AddHomeReplaceV4View addHomeView;
	public static ChangeQuickRedirect changeQuickRedirect;

    
    public AddHomeEventListener ( final AddHomeReplaceV4View addHomeView) {
        // When a redirect is installed and PatchProxy returns constructor code, the field comes
        // from getFieldValue(0) instead of the argument, and the plain assignment below is
        // skipped.
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{addHomeView});
            if (code != null) {
                this.addHomeView = (AddHomeReplaceV4View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.addHomeView = addHomeView;
    }
    
    @Override
    public void OnEvent(LogEvent<Object> logEvent) {
		// If the patched path reports the call as supported, the event is returned untouched,
		// without the flag or ext params.
		if (changeQuickRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(logEvent, this, changeQuickRedirect, "1", LogEvent.class, void.class);
			if (proxyResult.isSupported) {
				return;
			}
		}
        
        // Every event, with no filtering, gets setMultiTimes(true) and then the view's spm ext map
        // value as ext params. That value is read fresh on each event.
        logEvent.setMultiTimes(true);
        logEvent.addExtParam(this.addHomeView.getSpmExtMap(this.addHomeView.replaceAppId3));
    }
 
}
