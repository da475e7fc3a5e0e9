/*
 * Handles a tap on one item in the add-to-home list of an AddHomeReplaceV3View. It flags the view
 * for refresh and refreshes its pop tip, then clears the selected state of every other list
 * holder. Next it stores the tapped holder's app id in the view and reads that id back for the tip
 * text, the button logging params and a final view call. The appKey and spmId given at
 * construction are passed only into the tip text update.
 */
package home.addhome;

import android.support.v7.widget.RecyclerView;

import com.alipay.android.phone.home.addtohome.BaseAddToHomeViewHolder;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.home.widget.AddHomeReplaceV3View;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddHomeItemClickListener implements com.alipay.android.phone.home.addtohome.BaseAddToHomeViewHolder.OnItemClickListner {
    
    public final AddHomeReplaceV3View replaceView;
    public final String appKey;
    public final String spmId;
	public static ChangeQuickRedirect changeQuickRedirect;
    
    public AddHomeItemClickListener ( AddHomeReplaceV3View replaceView,  String appKey, String spmId) {
        if (changeQuickRedirect != null) {
            // PatchProxy returns field values in the order appKey, spmId, replaceView, which
            // differs from the parameter order. Indices 0 to 2 must stay matched to these casts.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{replaceView, appKey, spmId});
            if (code != null) {
                this.appKey = (String) code.getFieldValue(0);
                this.spmId = (String) code.getFieldValue(1);
                this.replaceView = (AddHomeReplaceV3View) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.replaceView = replaceView;
        this.appKey = appKey;
        this.spmId = spmId;
    }
    
    @Override
    public void onItemClick(BaseAddToHomeViewHolder viewHolder,boolean isChecked) {
		if (changeQuickRedirect != null) {
			// Returning here skips the refresh flag, the deselection loop and every tip and id
			// update below.
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewHolder, isChecked, BaseAddToHomeViewHolder.class, boolean.class, void.class}, this, changeQuickRedirect, "1");
			if (proxyResult.isSupported) {
				return;
			}
		}
        
        // pendingRefresh is set before refreshPopTip runs, so that call already sees the view
        // marked for refresh.
        this.replaceView.pendingRefresh = true;
        this.replaceView.refreshPopTip();
        // Deselect every other item holder in the list
        for (int i = 0; i < AddHomeReplaceV3View.access$1900(this.replaceView).getChildCount(); i++) {
			RecyclerView.ViewHolder holder = ViewUtils.getViewHolder(AddHomeReplaceV3View.access$1900(this.replaceView), i);
            if ((holder != viewHolder) && ((holder instanceof BaseAddToHomeViewHolder))) {
                ((BaseAddToHomeViewHolder) holder).updateSelectedState(false, false);
            }
        }
        // The app id must be stored before the next three lines, because each reads it back
        // through access$900. Moving this later would hand them the previously selected id.
        AddHomeReplaceV3View.access$902(this.replaceView, viewHolder.getAppId());
        this.replaceView.updateTipText(this.appKey, AddHomeReplaceV3View.access$900(this.replaceView), viewHolder.getAppName(), this.spmId);
        this.replaceView.setButtonUep(AddHomeReplaceV3View.access$1400(this.replaceView), this.replaceView.getSpmExtMap(AddHomeReplaceV3View.access$900(this.replaceView)));
        AddHomeReplaceV3View._access$2000(this.replaceView, AddHomeReplaceV3View.access$900(this.replaceView));
    }
 
}
