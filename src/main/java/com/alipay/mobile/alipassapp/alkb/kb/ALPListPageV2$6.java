/*
 * Keeps the page's refresh flag and the top container's waitRpc notification in step with a
 * load-more request. onLoading records a click for voucher or card groups, sets the refresh flag
 * to true and posts waitRpc "true". onResult, onError and onEmpty set the flag to false and post
 * waitRpc "false". onCancel posts "false" but leaves the flag alone. onNomore only consults the
 * patch redirect. Each method that notifies the container assumes the top container exists,
 * because none of them checks it for null.
 */
package com.alipay.mobile.alipassapp.alkb.kb;

import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.loadmore.LoadmoreDataHander;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ALPListPageV2$6 implements LoadmoreDataHander {
    // Hot-patch redirect; when set, a patch may take over each method
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owning page, read for its groupType, its refresh flag and its top container.
     */
    final ALPListPageV2 page;

    public ALPListPageV2$6(ALPListPageV2 listPage) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listPage});
            if (code != null) {
                this.page = (ALPListPageV2) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.page = listPage;
    }

    /**
     * The card list and the two extra arguments are not used. This callback only signals that the
     * load has ended.
     */
    @Override
    public void onResult(List<CSCardInstance> list, Object obj, Object obj2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = list;
            args[3] = List.class;
            args[1] = obj;
            args[4] = Object.class;
            args[2] = obj2;
            args[5] = Object.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "6").isSupported) {
                return;
            }
        }
        // onError and onEmpty repeat these same three end-of-load steps: clear the flag, build the
        // map, notify the container.
        this.page.handleRefreshFlag(false);
        HashMap hashMap = new HashMap<>();
        hashMap.put("waitRpc", "false");
        ALPListPageV2.getTopFixContainer(this.page).postnotification("updateTemplateData", hashMap);
    }

    @Override
    public void onError(int i, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = i;
            args[2] = int.class;
            args[1] = str;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
                return;
            }
        }
        this.page.handleRefreshFlag(false);
        HashMap hashMap = new HashMap<>();
        hashMap.put("waitRpc", "false");
        ALPListPageV2.getTopFixContainer(this.page).postnotification("updateTemplateData", hashMap);
    }

    /**
     * Leaves the page and its container unchanged whether or not a patch answers. The patch result
     * is read and then dropped.
     */
    @Override
    public void onNomore() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean isSupported = PatchProxy.proxy(this, redirect, "5", void.class).isSupported;
        }
    }

    @Override
    public void onEmpty(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(str, this, redirect, "2", String.class, void.class).isSupported) {
            return;
        }
        this.page.handleRefreshFlag(false);
        HashMap hashMap = new HashMap<>();
        hashMap.put("waitRpc", "false");
        ALPListPageV2.getTopFixContainer(this.page).postnotification("updateTemplateData", hashMap);
    }

    /**
     * Ends the wait like the other end states, but keeps the refresh flag as it was.
     */
    @Override
    public void onCancel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        HashMap hashMap = new HashMap<>();
        hashMap.put("waitRpc", "false");
        ALPListPageV2.getTopFixContainer(this.page).postnotification("updateTemplateData", hashMap);
    }

    @Override
    public void onLoading() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        // The click is tracked only for the voucher and card group types. Any other groupType,
        // including null, skips tracking, because equals is called on the literal.
        if ("voucher".equals(this.page.groupType)) {
            SpmTracker.click(this, "a144.b18344.c60648.d125279", "CardHolder");
        } else if ("card".equals(this.page.groupType)) {
            SpmTracker.click(this, "a144.b18341.c60649.d125280", "CardHolder");
        }
        // A later onResult, onError or onEmpty sets this flag back to false. onCancel does not.
        this.page.handleRefreshFlag(true);
        HashMap hashMap = new HashMap<>();
        hashMap.put("waitRpc", "true");
        ALPListPageV2.getTopFixContainer(this.page).postnotification("updateTemplateData", hashMap);
    }
}
