/*
 * Performs one dynamic-info RPC for ItemAnimationManager. execute looks up the framework
 * RpcService, stores an AppDynamicServiceFacade proxy on the manager, reads it back and calls
 * queryDynamicInfo with params[0], which must be a DynamicInfoReq. For the HOME scene it also ends
 * the revisit tool "request" step, then returns the response.
 */
package com.alipay.android.phone.home.animation;

import android.text.TextUtils;

import com.alipay.android.phone.home.util.RevisitToolReportUtil;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.rpc.RpcRunnable;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobileappconfig.biz.rpc.facade.app.AppDynamicServiceFacade;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfoReq;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfoRes;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class DynamicInfoRpcTask implements RpcRunnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compared with the HOME scene id to decide whether the revisit step is closed.
     */
    public final String scene;
    public final ItemAnimationManager this$0;

    public DynamicInfoRpcTask(ItemAnimationManager itemAnimationManager, String scene) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{itemAnimationManager, scene});
            if (code != null) {
                this.scene = (String) code.getFieldValue(0);
                this.this$0 = (ItemAnimationManager) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = itemAnimationManager;
        this.scene = scene;
    }

    @Override
    public Object execute(Object... params) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(params, this, changeQuickRedirect, "1", Object[].class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        RpcService rpcService = (RpcService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
        ItemAnimationManager.access$3502(this.this$0, rpcService.getRpcProxy(AppDynamicServiceFacade.class));
        DynamicInfoRes queryDynamicInfo = ItemAnimationManager.access$3500(this.this$0).queryDynamicInfo((DynamicInfoReq) params[0]);
        if (TextUtils.equals(this.scene, ItemAnimationSceneEnum.HOME.getScene())) {
            RevisitToolReportUtil.stepEndOldRevisitToolRequest("request");
        }
        return queryDynamicInfo;
    }
}
