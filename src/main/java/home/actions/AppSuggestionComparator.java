/*
 * Orders Map.Entry objects whose values are HRecommendAppV2Info. Entries whose show type equals
 * "nowShow", ignoring case, sort ahead of all others. Within each of the two groups, entries with
 * a later last-open time come first. The manager passed to the constructor is not stored, and a
 * set PatchProxy redirect may take over construction or any compare call.
 */
package home.actions;

import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.homeheader.AppSuggestionManager;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Comparator;
import java.util.Map;

/**
 * nowShow 优先，其余按最近打开时间降序排列
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown",
        Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AppSuggestionComparator implements Comparator {

    public static ChangeQuickRedirect changeQuickRedirect;

    public AppSuggestionComparator(AppSuggestionManager manager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public int compare(Object object1, Object object2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = object1;
            os[2] = Object.class;
            os[1] = object2;
            os[3] = Object.class;
            os[4] = int.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Both arguments must be Map.Entry instances with non-null HRecommendAppV2Info values;
        // other objects throw ClassCastException. A null showType is fine, because
        // equalsIgnoreCase is called on the literal and returns false for null.
        Map.Entry<?, HRecommendAppV2Info> map1 = (Map.Entry<?, HRecommendAppV2Info>) object1;
        Map.Entry<?, HRecommendAppV2Info> map2 = (Map.Entry<?, HRecommendAppV2Info>) object2;

        String showType1 = map1.getValue().getShowType();
        String showType2 = map2.getValue().getShowType();

        if ("nowShow".equalsIgnoreCase(showType1)
                && !"nowShow".equalsIgnoreCase(showType2)) {
            return -1;
        }
        if ("nowShow".equalsIgnoreCase(showType2)
                && !"nowShow".equalsIgnoreCase(showType1)) {
            return 1;
        }

        long lastOpenTime1 = map1.getValue().getLastOpenTime();
        long lastOpenTime2 = map2.getValue().getLastOpenTime();

        // Sorts in descending order of time. With times 200 and 100, the inner expression gives 1
        // and the result is -1, so the entry opened at 200 sorts first; equal times give 0.
        // Explicit comparisons are used instead of casting a long difference to int, which could
        // overflow and flip the sign.
        return -(lastOpenTime1 >= lastOpenTime2 ? lastOpenTime1 == lastOpenTime2 ? 0 : 1 : -1);
    }
}
