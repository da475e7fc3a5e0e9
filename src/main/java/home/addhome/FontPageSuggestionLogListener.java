/*
 * Adds details of a FontPageAppSuggestionView's recommended app to torchlog events and sets the
 * multi-times flag on each event. All values are read from the view when the event fires, not when
 * the listener is built.
 */
package home.addhome;

import com.alipay.android.phone.home.widget.FontPageAppSuggestionView;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class FontPageSuggestionLogListener implements OnEventListener<LogEvent> {
    
    public final FontPageAppSuggestionView suggestionView;
	public static ChangeQuickRedirect changeQuickRedirect;

    
    public FontPageSuggestionLogListener ( FontPageAppSuggestionView suggestionView) {
        if (changeQuickRedirect != null) {
            // On the patched path, the view is taken from getFieldValue(0) and the argument is
            // ignored.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{suggestionView});
            if (code != null) {
                this.suggestionView = (FontPageAppSuggestionView) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.suggestionView = suggestionView;
    }
    
    @Override
    public void OnEvent(LogEvent<LogEvent> event) {
		if (changeQuickRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(event, this, changeQuickRedirect, "1", LogEvent.class, void.class);
			if (proxyResult.isSupported) {
				return;
			}
		}
        
        // The flag is set before the null check, so events get it even when access$000 returns
        // null and no ext params are added.
        event.setMultiTimes(true);
        if (FontPageAppSuggestionView.access$000(this.suggestionView) != null) {
            // Three keys are added: appid and appLevel from the object returned by access$000, and
            // buttonMemo from access$100. access$000 is called once per use rather than held in a
            // local.
            event.addExtParam("appid", FontPageAppSuggestionView.access$000(this.suggestionView).getRecAppId());
            event.addExtParam("appLevel", FontPageAppSuggestionView.access$000(this.suggestionView).getRecAppLevel());
            event.addExtParam("buttonMemo", FontPageAppSuggestionView.access$100(this.suggestionView));
        }
    }
 
}
