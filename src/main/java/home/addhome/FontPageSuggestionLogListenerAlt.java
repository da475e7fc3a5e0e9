/*
 * Adds details of a FontPageAppSuggestionView's recommended app to torchlog events, reading them
 * from the view at event time. It also sets the multi-times flag on every event that reaches the
 * body.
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
public class FontPageSuggestionLogListenerAlt implements OnEventListener<LogEvent> {
    
    public final FontPageAppSuggestionView suggestionView;
	public static ChangeQuickRedirect changeQuickRedirect;

    
    public FontPageSuggestionLogListenerAlt ( FontPageAppSuggestionView suggestionView) {
        if (changeQuickRedirect != null) {
            // When PatchProxy returns constructor code, the view stored is getFieldValue(0), not
            // the argument.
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
        
        // Set unconditionally, so even an event that gets no ext params below leaves with the flag
        // on.
        event.setMultiTimes(true);
        // With access$000 returning null, no keys are added at all. Otherwise appid and appLevel
        // come from that object, and buttonMemo comes from access$100.
        if (FontPageAppSuggestionView.access$000(this.suggestionView) != null) {
            event.addExtParam("appid", FontPageAppSuggestionView.access$000(this.suggestionView).getRecAppId());
            event.addExtParam("appLevel", FontPageAppSuggestionView.access$000(this.suggestionView).getRecAppLevel());
            event.addExtParam("buttonMemo", FontPageAppSuggestionView.access$100(this.suggestionView));
        }
    }
 
}
