/*
 * Event listener that adds params to each torch log event from the home header: the selected city
 * code, the font size gear and, depending on the view's state, overseas page data, a 1-based page
 * number and the tab stage code. It uses the same keys that GridExposeTask puts into its exposure
 * params.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.SpmCityUtil;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LogExtParamsListener implements OnEventListener<Object> {
    public static ChangeQuickRedirect redirectTarget;
    public final HomeHeadV2View this$0;

    public LogExtParamsListener(HomeHeadV2View homeHeadV2View) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadV2View});
            if (code != null) {
                this.this$0 = (HomeHeadV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = homeHeadV2View;
    }

    @Override
    public void OnEvent(LogEvent<Object> logEvent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(logEvent, this, redirect, "1", LogEvent.class, void.class).isSupported) {
            return;
        }
        // Added on every event; logEvent must be non-null, since no check is made.
        logEvent.addExtParam(SpmCityUtil.getSelectCityCode());
        logEvent.addExtParam("fontSize", "" + HomeScaleUtil.getSizeGear());
        // Only when the overseas layout shows and access$6400 returns a pager; pagetype is mine
        // when its internal page is selected and oversea otherwise.
        if (this.this$0.isShowingOverseasLayout() && HomeHeadV2View.access$6400(this.this$0) != null) {
            logEvent.addExtParam("pageNum", "" + HomeHeadV2View.access$6400(this.this$0).getCurrentPage());
            if (HomeHeadV2View.access$6400(this.this$0).isSelectedInternal()) {
                logEvent.addExtParam("pagetype", "mine");
            } else {
                logEvent.addExtParam("pagetype", "oversea");
            }
        }
        if (HomeHeadV2View.access$6500(this.this$0)) {
            // access$1700 is shifted to 1-based, e.g. 0 is sent as "1"; unlike GridExposeTask, the
            // condition here is access$6500 alone.
            logEvent.addExtParam("page_Number", String.valueOf(HomeHeadV2View.access$1700(this.this$0) + 1));
        }
        if (HomeHeadV2View.access$3800(this.this$0)) {
            logEvent.addExtParam("stageCode", this.this$0.getTabStageCode());
        }
    }
}
