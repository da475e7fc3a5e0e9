/*
 * Handles the answer of a favorite-app lookup for a HomeMoreViewHolder. If the result has both an
 * app id and an app URL, it becomes a MoreItemData that is shown on the holder, saved back with
 * the current time, and reported to the recent listener as true. A failed lookup, or a result
 * missing either value, falls back to the recent-app collapse animation with the same holder,
 * listener and page id. The three final fields are fixed at construction and passed along
 * unchanged.
 */
package home.collapse;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.homegrid.viewholder.HomeMoreViewHolder;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.MoreFavoriteHelper;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product", BundleName = "android-phone-wallet-openplatformhome")
public class FavoriteAppCallback implements MoreFavoriteHelper.OnGetFavoriteAppListener {
    public static ChangeQuickRedirect $redirectTarget;
    public final String pageId;
    public final HomeMoreViewHolder.ShowMoreRecentListener recentListener;
    public final HomeMoreViewHolder viewHolder;

    public FavoriteAppCallback(HomeMoreViewHolder homeMoreViewHolder, HomeMoreViewHolder.ShowMoreRecentListener showMoreRecentListener, String str) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeMoreViewHolder, showMoreRecentListener, str});
            if (code != null) {
                // On the redirect path the fields come from the constructor code in the order
                // listener, page id, holder, which differs from the argument order.
                this.recentListener = (HomeMoreViewHolder.ShowMoreRecentListener) code.getFieldValue(0);
                this.pageId = (String) code.getFieldValue(1);
                this.viewHolder = (HomeMoreViewHolder) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.viewHolder = homeMoreViewHolder;
        this.recentListener = showMoreRecentListener;
        this.pageId = str;
    }

    public void onFavoriteAppFailed() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "1", void.class).isSupported) {
            HomeLoggerUtils.debug("HomeMoreViewHolder", "showMoreCollapseAnim, getFavoriteApp fail");
            // Failure does not call the recent listener here. The fallback receives the listener
            // and the page id instead.
            HomeMoreViewHolder.showRecentAppCollapseAnim(this.viewHolder, this.recentListener, this.pageId);
        }
    }

    public void onFavoriteAppResult(JSONObject jSONObject) {
        if ($redirectTarget == null || !PatchProxy.proxy(jSONObject, this, $redirectTarget, "2", JSONObject.class, void.class).isSupported) {
            try {
                String string = jSONObject.getString("appId");
                String string2 = jSONObject.getString("appUrl");
                // TextUtils.isEmpty treats null and empty alike, so a missing key or a blank value
                // both take the fallback.
                if (TextUtils.isEmpty(string) || TextUtils.isEmpty(string2)) {
                    HomeMoreViewHolder.showRecentAppCollapseAnim(this.viewHolder, this.recentListener, this.pageId);
                    return;
                }
                HomeMoreViewHolder.MoreItemData moreItemData = new HomeMoreViewHolder.MoreItemData();
                moreItemData.entityId = string;
                // The shown image is the cropped-circle form of the URL, built from the URL and
                // the app id.
                moreItemData.imageUrl = ToolUtils.cropCircleIconUrl(string2, string);
                HomeMoreViewHolder.showFavoriteApp(this.viewHolder, moreItemData);
                // Runs after showFavoriteApp, so the saved entry uses the same derived URL that
                // was shown.
                MoreFavoriteHelper.updateFavoriteApp(string, moreItemData.imageUrl, ToolUtils.getCurrentTime());
                this.recentListener.onResult(true);
            } catch (Exception e) {
                HomeLoggerUtils.debug("HomeMoreViewHolder", "showRecent, getFavoriteApp err");
            }
        }
    }
}
