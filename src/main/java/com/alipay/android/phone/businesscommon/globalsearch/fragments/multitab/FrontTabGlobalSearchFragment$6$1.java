/*
 * Cache listener registered by FrontTabGlobalSearchFragment$6. When FrontCacheShowManager reports
 * a result, onResult forwards the request, template models, template map and feed models unchanged
 * to onResultForCacheFeeds. The receiving fragment is the one held by the enclosing $6 task. A
 * non-null static redirect can replace the constructor or onResult through PatchProxy.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments.multitab;

import com.alipay.android.phone.businesscommon.globalsearch.tools.IGetFrontCacheListener;
import com.alipay.android.phone.globalsearch.model.FeedModel;
import com.alipay.android.phone.globalsearch.model.SearchReqArgs;
import com.alipay.android.phone.globalsearch.model.TemplateInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class FrontTabGlobalSearchFragment$6$1 implements IGetFrontCacheListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reaches the fragment through the enclosing task's fragment field instead of holding it
     * directly.
     */
    final FrontTabGlobalSearchFragment$6 outer;

    public FrontTabGlobalSearchFragment$6$1(FrontTabGlobalSearchFragment$6 outer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer});
            if (code != null) {
                this.outer = (FrontTabGlobalSearchFragment$6) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
    }

    @Override // com.alipay.android.phone.businesscommon.globalsearch.tools.IGetFrontCacheListener
    public void onResult(SearchReqArgs reqArgs, List<FeedModel> templateModels, Map<String, TemplateInfo> feedModelTemplate, List<FeedModel> feedModels) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // arguments first, then their types, then the return type
            Object[] proxyArgs = new Object[9];
            // Worked layout: templateModels sits at index 1 and its type List.class at 1 + 4 = 5,
            // and index 8 holds void.class.
            proxyArgs[0] = reqArgs;
            proxyArgs[4] = SearchReqArgs.class;
            proxyArgs[1] = templateModels;
            proxyArgs[5] = List.class;
            proxyArgs[2] = feedModelTemplate;
            proxyArgs[6] = Map.class;
            proxyArgs[3] = feedModels;
            proxyArgs[7] = List.class;
            proxyArgs[8] = void.class;
            // A supported patch result skips the forwarding, so the fragment receives nothing for
            // that call.
            if (PatchProxy.proxy(proxyArgs, this, redirect, "1").isSupported) {
                return;
            }
        }
        // templateModels and feedModels share the type List<FeedModel>, so swapping their
        // positions here would still compile.
        this.outer.fragment.onResultForCacheFeeds(reqArgs, templateModels, feedModelTemplate, feedModels);
    }
}
