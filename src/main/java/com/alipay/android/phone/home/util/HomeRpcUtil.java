/*
 * Queries the server for home apps to replace and judges the reply. generateReplaceReq builds a
 * request tagged with the Android platform. getAppInfoServiceFacade lazily creates a background
 * RPC proxy and caches it in a static field. queryUselessAppResp combines the two and returns null
 * on any exception. checkRespValid accepts only a non-null response with result code 100, so
 * callers pass the query result through it before use.
 */
package com.alipay.android.phone.home.util;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobileappconfig.biz.rpc.facade.app.AppBasicServiceFacade;
import com.alipay.mobileappconfig.core.model.hybirdPB.ClientAppReplaceReq;
import com.alipay.mobileappconfig.core.model.hybirdPB.ClientAppReplaceResp;

/**
 * 首页应用替换相关 RPC 工具
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeRpcUtil {
    private static final String TAG = "ReplaceAppsInHome";

    private static final String PLATFORM = "ANDROID";

    /**
     * Cached proxy, created on first use and reused afterwards.
     */
    private static AppBasicServiceFacade appBasicServiceFacade;

    public HomeRpcUtil() {
    }

    public static boolean checkRespValid(ClientAppReplaceResp response){
        // A null response returns false without logging; otherwise the whole response is logged as
        // JSON before the code check.
        if (response != null){
            LoggerFactory.getTraceLogger().debug(TAG, "ClientAppReplaceResp: " + JSON.toJSONString(response));
            if (response.resultCode == 100) {
                return true;
            }
        }
        return false;
    }

    public static ClientAppReplaceReq generateReplaceReq() {
        ClientAppReplaceReq replaceReq = new ClientAppReplaceReq();
        replaceReq.platform = PLATFORM;
        return replaceReq;
    }

    public static AppBasicServiceFacade getAppInfoServiceFacade(){
        // The proxy lookup runs only while the cache is empty.
        if (appBasicServiceFacade == null){
            appBasicServiceFacade = ((RpcService) AlipayApplication.getInstance()
                    .getMicroApplicationContext()
                    .findServiceByInterface(RpcService.class.getName()))
                    .getBgRpcProxy(AppBasicServiceFacade.class);
        }
        return appBasicServiceFacade;
    }

    public static ClientAppReplaceResp queryUselessAppResp() {
        ClientAppReplaceResp appReplaceResp = null;
        // Exceptions from the proxy lookup or the call itself are logged and swallowed; the caller
        // gets null, which checkRespValid turns into false.
        try {
            appReplaceResp = getAppInfoServiceFacade().queryUselessApp(generateReplaceReq());
        }catch (Exception e){
            LoggerFactory.getTraceLogger().error(TAG, "queryUselessApp rpc error: " + e.getMessage());           
        }
        return appReplaceResp;
    }
    
}
