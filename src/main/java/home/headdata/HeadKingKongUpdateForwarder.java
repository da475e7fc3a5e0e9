/*
 * Passes king-kong updates to the object read through HeadDataProcessor.access$000 from the
 * processor that encloses a BadgeSyncHandler. Each update is tagged with the source string
 * "onSyncBadgeClick". If that object is null, the update is dropped.
 */
package home.headdata;

import com.alipay.android.phone.home.data.HeadDataProcessor;
import com.alipay.android.phone.home.data.HeadDataProcessor$BadgeSyncHandler;
import com.alipay.android.phone.home.data.HeadKingKongUpdateCallback;
import com.alipay.android.phone.home.data.model.HeadKingKongModel;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HeadKingKongUpdateForwarder implements HeadKingKongUpdateCallback {
    public static ChangeQuickRedirect $redirectTarget;
    public final HeadDataProcessor$BadgeSyncHandler target;

    public HeadKingKongUpdateForwarder(HeadDataProcessor$BadgeSyncHandler handler) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{handler});
            if (code != null) {
                // Because target is final, it must be set before the early return; the redirect
                // path takes it from field value 0 of the ConstructorCode.
                this.target = (HeadDataProcessor$BadgeSyncHandler) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.target = handler;
    }

    @Override
    public void onKingKongUpdate(HeadKingKongModel headKingKongModel) {
        if ($redirectTarget != null && PatchProxy.proxy(headKingKongModel, this, $redirectTarget, "1", HeadKingKongModel.class, void.class).isSupported) {
            return;
        }
        // access$000 is called twice, once for the null test and again for the call, so it is read
        // fresh for each update. target must be non-null.
        if (HeadDataProcessor.access$000(this.target.this$0) != null) {
            HeadDataProcessor.access$000(this.target.this$0).updateHeadKingKong(headKingKongModel, "onSyncBadgeClick");
        }
    }
}
