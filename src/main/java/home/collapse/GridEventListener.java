/*
 * Log-event listener for a grid item: each event it sees is marked multi-time and gets the grid
 * holder's SPM parameters added as extra params.
 */
package home.collapse;

import com.alipay.android.phone.home.homegrid.viewholder.IntGridViewHolder;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GridEventListener implements OnEventListener<Object> {
    public static ChangeQuickRedirect $redirectTarget;
    public final IntGridViewHolder gridHolder;

    /**
     * The holder comes from ConstructorCode slot 0 when a redirect supplies one; otherwise the
     * argument is stored.
     */
    public GridEventListener(IntGridViewHolder gridHolder) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{gridHolder});
            if (code != null) {
                this.gridHolder = (IntGridViewHolder) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.gridHolder = gridHolder;
    }

    @Override
    public void OnEvent(LogEvent<Object> event) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(event, this, redirect, "1", LogEvent.class, void.class).isSupported) {
            return;
        }
        // Both steps run on every event, so buildSpmParams is called fresh each time and reflects
        // the holder's state when the event fires, not at construction.
        event.setMultiTimes(true);
        event.addExtParam(this.gridHolder.buildSpmParams());
    }
}
