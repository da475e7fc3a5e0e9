/*
 * Implements the engine's template transport: it turns a map of template ids to parameter strings
 * into one RPC request, sends it through the held TemplateRpcService and returns the template JSON
 * strings from the response. A successful response with a non-empty list is traced once with the
 * download time, unless the engine's no-footprint flag is set. An unsuccessful or empty response,
 * or any thrown error, is traced as a failure with the comma-joined ids, and both cases return
 * null. The outer service supplies the trace logger, so that service must be set before a fetch.
 */
package com.alipay.android.app.template;

import com.alipay.android.app.template.provider.APTraceLogImpl;
import com.alipay.birdnest.api.BirdNestEngine;
import com.alipay.birdnest.api.TemplateManager;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobiletms.common.service.facade.rpc.TemplateReq;
import com.alipay.mobiletms.common.service.facade.rpc.TemplateReqModel;
import com.alipay.mobiletms.common.service.facade.rpc.TemplateRes;
import com.alipay.mobiletms.common.service.facade.rpc.TemplateRpcService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-templatemanager", ExportJarName = "api", Level = "base-component", Product = "鸟巢")
public class DynamicTemplateServiceImpl$1 implements BirdNestEngine.TemplateTransport {

    // Set by the hot-patch runtime to redirect calls into a patch.
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * Owning service. Only its traceLog is read, at the start of every fetch.
     */
    public DynamicTemplateServiceImpl outer;
    /**
     * RPC stub used by every fetch; it is set once in the constructor.
     */
    public TemplateRpcService service;

    /**
     * When a patch supplies constructor code, that code runs and the fields are not set here.
     */
    public DynamicTemplateServiceImpl$1(DynamicTemplateServiceImpl impl, TemplateRpcService rpcService) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{impl, rpcService});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.outer = impl;
        this.service = rpcService;
    }

    @Override
    public final List<String> fetchTemplates(Map<String, String> templateParams) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(templateParams, this, redirect, "1", Map.class, List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        TemplateRpcService rpcService = this.service;
        APTraceLogImpl traceLog = this.outer.traceLog;
        // Start time for the download duration that is reported on success.
        long currentTimeMillis = System.currentTimeMillis();
        try {
            TemplateReq req = new TemplateReq();
            req.tplVersion = TemplateManager.getEngineVersion();
            req.templateReqModelList = new ArrayList<>();
            Iterator<Map.Entry<String, String>> iterator = templateParams.entrySet().iterator();
            // Built alongside the request so the success trace names every requested id.
            String tplIds = "";
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                TemplateReqModel model = new TemplateReqModel();
                model.tplId = entry.getKey();
                model.birdParams = entry.getValue();
                req.templateReqModelList.add(model);
                tplIds = tplIds + model.tplId + ",";
            }
            TemplateRes res = rpcService.queryTemplate(req);
            // A null response, a false success flag, or a null or empty list all fall through to
            // the failure trace below.
            if (res != null && res.success) {
                List<String> templateJsonList = res.templateJsonList;
                if (templateJsonList != null && templateJsonList.size() > 0) {
                    // With no-footprint on, a success returns without any trace.
                    if (!BirdNestEngine.useNoFootprint) {
                        HashMap traceExtras = new HashMap<>();
                        // Elapsed milliseconds from before the request is built until after the
                        // RPC returns.
                        traceExtras.put("bd_tplDownloadTime", String.valueOf(System.currentTimeMillis() - currentTimeMillis));
                        traceExtras.put("extra_info", "download success, template list size: " + res.templateJsonList.size());
                        traceLog.trace(0, 1, tplIds, null, null, null, null, traceExtras, null);
                    }
                    return res.templateJsonList;
                }
            }
            // Rebuilt from the map's keys, which gives the same ids as the loop above.
            tplIds = "";
            Iterator keyIterator = templateParams.keySet().iterator();
            while (keyIterator.hasNext()) {
                tplIds = tplIds + (String) keyIterator.next() + ",";
            }
            // The codes here (2, 3) differ from the exception path (2, 2), so the two failure
            // causes can be told apart in traces.
            traceLog.trace(2, 3, tplIds, "download template failed, RPC response is empty or failure", null, null, null, null, null);
        } catch (Throwable e) {
            // Throwable is caught, so errors in building the request, in the RPC or in the success
            // trace are logged and swallowed, and the caller gets null.
            Iterator keyIterator = templateParams.keySet().iterator();
            String tplIds = "";
            while (keyIterator.hasNext()) {
                tplIds = tplIds + (String) keyIterator.next() + ",";
            }
            traceLog.trace(2, 2, tplIds, "download template failed, exception occur while RPC or template parsing", null, null,
                    null, null, e);
            FBLogger.e("DynamicTemplateService", "downloadTemplate error: " + e.getMessage());
        }
        // Reached after both the empty-response path and the exception path.
        return null;
    }
}
