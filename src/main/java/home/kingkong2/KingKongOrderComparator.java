/*
 * Compares two KingKongModel items by where their appId first appears in a fixed appId list, so
 * sorting with it follows that list. Models whose appId is not in the list all rank after every
 * listed one and compare equal among themselves. Each compare call does two linear indexOf
 * searches.
 */
package home.kingkong2;

import com.alipay.android.phone.home.homeTopFour.KingKongModel;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Comparator;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class KingKongOrderComparator
implements Comparator {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Held by reference as given, so changes to the list after construction change the ordering; a
     * null list makes compare throw NullPointerException.
     */
    public final List appIdOrder;

    public KingKongOrderComparator(List list) {
        if ($redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy($redirectTarget, "0", new Object[]{list});
            if (constructorCode != null) {
                // The final field must be set on this path too, so it takes the value the proxied
                // constructor supplies.
                this.appIdOrder = (List)constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.appIdOrder = list;
    }

    @Override
    public int compare(Object object, Object object2) {
        if ($redirectTarget != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{object, object2, Object.class, Object.class, int.class}, this, $redirectTarget, "1");
            if (patchProxyResult.isSupported) {
                return (Integer)patchProxyResult.result;
            }
        }
        KingKongModel kingKongModel = (KingKongModel)object;
        KingKongModel kingKongModel2 = (KingKongModel)object2;
        // indexOf matches by equals and returns the first position, so a duplicate appId in the
        // list ranks by its earliest index.
        int n2 = this.appIdOrder.indexOf(kingKongModel.getAppId());
        if (n2 < 0) {
            // A missing appId ranks last: with order [a, b], b gets 1 and an unknown id gets
            // MAX_VALUE, so b sorts first, and two unknown ids return 0.
            n2 = Integer.MAX_VALUE;
        }
        int n3 = n2;
        int n4 = this.appIdOrder.indexOf(kingKongModel2.getAppId());
        if (n4 < 0) {
            n4 = Integer.MAX_VALUE;
        }
        // Only -1, 0 or 1 are returned, from plain comparisons of the two ranks.
        if (n3 < n4) {
            return -1;
        }
        if (n3 == n4) {
            return 0;
        }
        return 1;
    }
}
