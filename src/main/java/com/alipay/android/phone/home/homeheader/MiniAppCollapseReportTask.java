/*
 * Reports the home stage's current app ids to the app-management service after the my-tiny-app
 * area is hidden. The constructor keeps only the view. At run time the body gets the service from
 * the view through access$800, reads its home apps, and sends one StageRankReq with two extra
 * flags through saveMarketApps. Without a service no request is sent, and only the start log is
 * written.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.service.StageRankReq;
import com.alipay.mobile.openplatform.component.api.HomeAppManageCPService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 上报主页当前应用列表（隐藏我的小程序后）
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MiniAppCollapseReportTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /** 热修复补丁入口 */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only at run time, through access$800, to obtain the app-management service.
     */
    public final HomeHeadV2View homeHeadView;

    /**
     * A ConstructorCode from the redirect supplies the field from slot 0, and the argument is then
     * ignored.
     */
    public MiniAppCollapseReportTask(HomeHeadV2View homeHeadView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadView});
            if (code != null) {
                this.homeHeadView = (HomeHeadV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeHeadView = homeHeadView;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.info(HomeHeadV2View.access$600() + "MiniAppCollapseHelper", "onMiniAppCollapse start report");
        HomeAppManageCPService service = HomeHeadV2View.access$800(homeHeadView);
        // Starts as an empty list so convertToStrings always gets a list when the service is
        // missing; getHomeApps(0) replaces it otherwise.
        List favoriteApps = new ArrayList();
        if (service != null) {
            favoriteApps = service.getHomeApps(0);
        }
        ArrayList<StageRankReq> arrayList = new ArrayList<>();
        // One request is built, for stageCode homeStage with reportType 0, carrying the home apps
        // converted to string ids.
        StageRankReq stageRankReq = new StageRankReq();
        stageRankReq.stageCode = "homeStage";
        stageRankReq.appIds = ToolUtils.convertToStrings(favoriteApps);
        stageRankReq.reportType = 0;
        arrayList.add(stageRankReq);
        // Extra params that mark the save as coming from the hide-my-tiny-app edit, with its done
        // flag set to true.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("hideMyTinyAppDone", "true");
        hashMap.put("editSource", "hideMyTinyApp");
        // The request is built even without a service but sent only when one exists; the third
        // argument is passed as null.
        if (service != null) {
            service.saveMarketApps(arrayList, hashMap, null);
        }
    }

    @Override
    public void __run_stub() {
        // Redirect slot "1" guards this entry, and it bypasses the AOP handoff done in run.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When bit 2 of DexAOPCenter.sFlag is set, an exact MiniAppCollapseReportTask is
            // passed to the AOP run proxy and the body is not called here.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == MiniAppCollapseReportTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MiniAppCollapseReportTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // The caught Throwable is rethrown as is, checked ones included.
            throw rethrow$(undeclared$);
        }
    }

    /** 不声明受检异常而原样抛出 */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // An unchecked, erased cast lets a checked Throwable escape without a throws clause on
        // run.
        throw (T) thrown;
    }
}
