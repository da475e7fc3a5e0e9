/*
 * Prepares a torch-log event for one usual-app grid item. It attaches the views currently shown
 * with that item to the event as batch click views, or detaches them. Each time the event fires,
 * it reads the item's current state for four views: the grid's batch view, the capsule memo view,
 * the ad corner badge and the Lottie view. Each is appended or removed, so the attached set
 * follows what is true now rather than what held at an earlier event. The event is also marked
 * multi-times. When the overseas HomeConfig switch is on, an is_overseas_city parameter is added.
 */
package home.usual;

import home.usualview.AdapterCallback;
import android.text.TextUtils;

import com.alipay.android.phone.home.usual.GridUsualView;
import com.alipay.android.phone.home.usual.ItemEventCallback;
import com.alipay.android.phone.home.usual.UsualHelper;
import com.alipay.android.phone.home.usual.UsualItemViewHolder;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class UsualItemEventListener implements OnEventListener<Object> {
    // Set when a hot patch takes over methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UsualItemViewHolder itemViewHolder;

    /**
     * With a patch, the holder is taken from the patch's field value 0 rather than from the
     * argument.
     */
    public UsualItemEventListener(UsualItemViewHolder itemViewHolder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{itemViewHolder});
            if (code != null) {
                this.itemViewHolder = (UsualItemViewHolder) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.itemViewHolder = itemViewHolder;
    }

    @Override // com.alipay.android.phone.torchlog.core.treecontext.OnEventListener
    public void OnEvent(LogEvent<Object> logEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(logEvent, this, redirect, "1", LogEvent.class, void.class).isSupported) {
            return;
        }
        // Without a callback, the batch view is neither appended nor removed.
        if (this.itemViewHolder.itemEventCallback != null) {
            ItemEventCallback itemEventCallback = this.itemViewHolder.itemEventCallback;
            // Assumes the callback is the view's AdapterCallback; any other implementation
            // throws ClassCastException here.
            AdapterCallback callback = (AdapterCallback) itemEventCallback;
            // The batch view is attached only while batching is on and the grid's current item has
            // this holder's app id. TextUtils.equals treats two nulls as equal. Example: current
            // appId "A", holder "A", batchEnabled true, so it is appended. With holder "B", or
            // batching off, it is removed.
            if (callback.gridView.batchHolder != null) {
                if (callback.gridView.batchEnabled && callback.gridView.currentItem != null && TextUtils.equals(callback.gridView.currentItem.appId, this.itemViewHolder.getAppId())) {
                    logEvent.appendBatchClickView(callback.gridView.batchHolder.getContentView());
                } else {
                    logEvent.removeBatchClickView(callback.gridView.batchHolder.getContentView());
                }
            }
        }
        logEvent.setMultiTimes(true);
        // Each append/remove pair keeps one view in step with the holder's state, so a later event
        // drops a view that an earlier event added.
        if (this.itemViewHolder.isCapsuleVisible()) {
            HomeLoggerUtils.debug("UsualItemViewHolder", "mMicroMemoView appendBatchClickView ::" + this.itemViewHolder.getAppId());
            logEvent.appendBatchClickView(this.itemViewHolder.microMemoView);
        } else {
            HomeLoggerUtils.debug("UsualItemViewHolder", "mMicroMemoView removeBatchClickView ::" + this.itemViewHolder.getAppId());
            logEvent.removeBatchClickView(this.itemViewHolder.microMemoView);
        }
        if (this.itemViewHolder.hasAdCorner()) {
            logEvent.appendBatchClickView(this.itemViewHolder.cornerBadge);
        } else {
            logEvent.removeBatchClickView(this.itemViewHolder.cornerBadge);
        }
        if (this.itemViewHolder.hasShowedDynamic()) {
            logEvent.appendBatchClickView(this.itemViewHolder.lottieView);
        } else {
            logEvent.removeBatchClickView(this.itemViewHolder.lottieView);
        }
        if (HomeConfig.homeOverseaUsualEnable()) {
            // The value is "1" when the new oversea style is enabled and "0" otherwise. It is
            // evaluated on every event.
            logEvent.addExtParam("is_overseas_city", UsualHelper.isOverseaUsualNewStyleEnable() ? "1" : "0");
        }
    }
}
