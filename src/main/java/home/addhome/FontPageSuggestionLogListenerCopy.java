/*
 * Tags torchlog events with the recommended app's id and level and a button memo taken from a
 * FontPageAppSuggestionView. It sets the multi-times flag on each event that reaches the body.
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
public class FontPageSuggestionLogListenerCopy implements OnEventListener<LogEvent> {
    
    public final FontPageAppSuggestionView suggestionView;
	public static ChangeQuickRedirect changeQuickRedirect;

    
    public FontPageSuggestionLogListenerCopy ( FontPageAppSuggestionView suggestionView) {
        if (changeQuickRedirect != null) {
            // Patched construction takes the view from getFieldValue(0) and returns before the
            // plain assignment.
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
			// When the patch reports the call as supported, the event is left exactly as it
			// arrived.
			PatchProxyResult proxyResult = PatchProxy.proxy(event, this, changeQuickRedirect, "1", LogEvent.class, void.class);
			if (proxyResult.isSupported) {
				return;
			}
		}
        
        // This runs before the null check, so the flag is present whether or not ext params
        // follow.
        event.setMultiTimes(true);
        // No keys are added when access$000 returns null. Otherwise appid and appLevel are read
        // from that object, and buttonMemo from access$100, at the moment the event fires.
        if (FontPageAppSuggestionView.access$000(this.suggestionView) != null) {
            event.addExtParam("appid", FontPageAppSuggestionView.access$000(this.suggestionView).getRecAppId());
            event.addExtParam("appLevel", FontPageAppSuggestionView.access$000(this.suggestionView).getRecAppLevel());
            event.addExtParam("buttonMemo", FontPageAppSuggestionView.access$100(this.suggestionView));
        }
    }
 
}
