/*
 * Runnable that reports exposure for one batch of grid item models. It records exposure of each
 * model's replacement recommendation and derives a page number. It then sends the models with
 * page-related params to SpmLogUtil under spm a14.b62.c588, using the view's exposureContext. The
 * page number comes from the models' transform positions, an overseas pager on the view and the
 * pageIndex given at construction. run dispatches through the AOP proxy or calls the body
 * directly, as __run_stub does.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.service.OpenPlatformAppRecommendStrategyServiceImpl;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.ACReplaceRecommend;

import java.util.HashMap;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GridExposeTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public final List models;
    public final int pageIndex;
    public final HomeHeadV2View this$0;

    public GridExposeTask(HomeHeadV2View homeHeadV2View, List list, int i) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadV2View, Integer.valueOf(i)}.length == 0 ? null : new Object[]{homeHeadV2View, list, Integer.valueOf(i)});
            if (code != null) {
                this.models = (List) code.getFieldValue(0);
                this.pageIndex = (Integer) code.getFieldValue(1);
                this.this$0 = (HomeHeadV2View) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = homeHeadV2View;
        this.models = list;
        this.pageIndex = i;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        List list = this.models;
        int i = 0;
        // A null or empty list skips this loop, yet exposure is still logged below with a page
        // number based on 0. Elements are cast to BaseGridItemModel and must be non-null.
        if (list != null && !list.isEmpty()) {
            for (BaseGridItemModel next : (List<BaseGridItemModel>) this.models) {
                ACReplaceRecommend replaceRecommend = next.replaceRecommend;
                if (replaceRecommend != null) {
                    OpenPlatformAppRecommendStrategyServiceImpl.recordExpose(replaceRecommend.sUniqueId);
                }
                // i is recomputed from each model while it stays 0, so it ends as the first
                // non-zero page index; e.g. page indices 0, 0, 2 give i = 2. Every model's
                // recommendation is still recorded.
                if (i == 0 && HomeHeadV2View.access$4500(this.this$0)) {
                    i = GridPagerUtils.getPageIndex(next.getTransformPosition());
                }
            }
        }
        HashMap hashMap = new HashMap<>();
        // pageNum and pagetype use the same keys that LogExtParamsListener adds to log events.
        if (this.this$0.isShowingOverseasLayout() && HomeHeadV2View.access$6400(this.this$0) != null) {
            hashMap.put("pageNum", "" + HomeHeadV2View.access$6400(this.this$0).getCurrentPage());
            if (HomeHeadV2View.access$6400(this.this$0).isSelectedInternal()) {
                hashMap.put("pagetype", "mine");
            } else {
                hashMap.put("pagetype", "oversea");
            }
            // In the overseas layout a positive pageIndex shifts the page by one, e.g. i = 1 with
            // pageIndex 2 becomes 2.
            if (this.pageIndex > 0) {
                i++;
            }
        }
        if (HomeHeadV2View.access$4500(this.this$0) || HomeHeadV2View.access$3800(this.this$0)) {
            // Sent 1-based: i = 2 is reported as "3".
            hashMap.put("page_Number", String.valueOf(i + 1));
        }
        if (HomeHeadV2View.access$3800(this.this$0)) {
            hashMap.put("stageCode", this.this$0.getTabStageCode());
        }
        SpmLogUtil.exposureHomeGridAppWithHomeItem("a14.b62.c588", this.models, hashMap, this.this$0.exposureContext);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == GridExposeTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(GridExposeTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
