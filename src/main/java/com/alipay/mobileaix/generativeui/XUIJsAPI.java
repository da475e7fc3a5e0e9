/*
 * Implements the queryGenUI bridge call. It checks sceneCode and templateId, checks the scene
 * against a cached method map, and reads an A/B config string whose key=value pairs choose one of
 * three delivery paths. "fixed" takes the file id and md5 from the config, "remote" gets a file id
 * from an RPC run as a scheduled task, and "mobileaix" fires a Tangram trigger whose handler,
 * registered in the constructor, reports back through a listener held by a wrapper. Every path
 * that gets a file id ends in downloadTemplate, which downloads the file, reads it from the file
 * cache and answers through buildSuccessResponse or buildFailResponse. Each request has one
 * DecisionStrategyResult, which carries state between stages and is changed in place by the
 * callbacks.
 */
package com.alipay.mobileaix.generativeui;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaFileService;
import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileDownCallback;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileDownloadRsp;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileQueryResult;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileReq;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.SimpleRpcService;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobileaix.decisionlink.action.INativeAction;
import com.alipay.mobileaix.decisionlink.action.NativeActionParam;
import com.alipay.mobileaix.h5.AiXJsApi;
import com.alipay.mobileaix.maiconfig.utils.ConfigUtils;
import com.alipay.mobileaix.tangram.api.TangramInner;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * xui 生成式页面查询 jsapi (queryGenUI)
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class XUIJsAPI extends AiXJsApi {

    /**
     * 生成页面的决策结果，包括成功和失败
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
    public class DecisionStrategyResult {

        // 是否成功
        public boolean sucess = true;
        public int errorCode; // 如果失败，错误码
        /**
         * Set together with errorCode on each failure path; remote, download and trigger failures
         * prepend the upstream code, so code 404 with message "x" becomes "404x".
         */
        public String errorMsg;

        // 场景Id
        public String sceneCode;

        // 模板Id
        public String templateId;

        // 生成策略类型
        public String decideType;

        // 版本号
        public String version;

        // TEMPLATE 类型的内容，本地 return 或者从文件服务下载
        public String content;

        // TEMPLATE 类型的filedId
        public String filedId;

        // TEMPLATE 类型的md5
        public String md5;

        // mobileaix 类型的触发id
        public String triggerId;

        //扩展信息
        public JSONObject extInfos;
    }

    /**
     * rpc结果回调
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
    public interface XUIRPCCallback {

        /**
         * 请求失败
         */
        void onError(int errorCode, String errorMsg);

        /**
         * 请求成功
         *
         * @param dslType  类型:TEMPLATE-模板
         * @param version  版本号
         * @param fileId   fileId
         * @param extInfo  扩展信息
         */
        void onSucess(String dslType, String version, String fileId, JSONObject extInfo);
    }

    /**
     * 下载回调
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
    public interface XUIDownloadCallback {

        /**
         * 下载错误
         *
         * @param errorCode: 错误码
         * @param errorMsg:  错误信息
         */
        void onDownloadError(int errorCode, String errorMsg);

        /**
         * 下载成功
         *
         * @param content：下载内容
         */
        void onDownloadFinished(String content);
    }

    /**
     * Lazily filled by getMethodMap and shared by all instances; maps a sceneCode to its method
     * name.
     */
    public static JSONObject decideConfig = null;
    /**
     * Set before parsing, so a failed parse is not retried: the empty map from the catch branch
     * stays for the life of the process.
     */
    public static boolean decideConfigLoaded = false;
    /**
     * Each construction registers a Tangram native action that passes trigger results back to the
     * listener of the request that fired them.
     */
    public XUIJsAPI() {
        // 将MobileAix算法集成到xUI里
        TangramInner.registerMobileAixAction(new INativeAction() {

            @Override
            public String getActionId() {
                // Must equal the action id given to GUIMobileAixWrapper and
                // TangramInner.triggerAsync in handleAsync, so that trigger results are routed to
                // this handler.
                return "20241021102143664612";
            }

            @Override
            public boolean doAction(NativeActionParam nativeActionParam) {
                // A null parameter is logged and treated as handled, so no listener is notified
                // and that request gets no bridge answer from here.
                if (nativeActionParam == null) {
                    LoggerFactory.getTraceLogger().error("XUIJsAPI", "doAction return is empty~");
                    return true;
                }
                JSONObject results = nativeActionParam.getResults();

                LoggerFactory.getTraceLogger().info("XUIJsAPI", "doAction ~result=" + (results == null ? "null" : results.toJSONString()) +" InputParam:" + nativeActionParam.getInputParam().size());
                // The wrapper is the object handleAsync put under the "wrapper" key of the
                // trigger's input map; without it the result is only logged.
                GUIMobileAixWrapper wrapper =  (GUIMobileAixWrapper) nativeActionParam.getInputParam().get("wrapper");
                // Success needs both non-null results and isSuccess(); anything else passes the
                // action's own error code and message to onDecisionFail.
                if (results != null && nativeActionParam.isSuccess()) {
                    if (wrapper != null) {
                        wrapper.getAixLisener().onDecisionSuccess(results, nativeActionParam.getInputParam());
                    }
                } else {
                    String errorCode = nativeActionParam.getErrorCode();
                    String errorMsg = nativeActionParam.getErrorMsg();
                    if (wrapper != null) {
                        wrapper.getAixLisener().onDecisionFail(errorCode, errorMsg, nativeActionParam.getInputParam());
                    }
                }
                // Returns true on every path, whether or not a listener was found.
                return true;
            }
        });
    }

    /**
     * 打印决策日志
     *
     * @param errorResult 决策结果
     * @param startTime 开始时间
     */
    public static void logResult(final DecisionStrategyResult errorResult, final long startTime) {
        // Sends one AntEvent under biz type "mobileaix" for each finished request; it is called
        // from both response builders.
        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setBizType("mobileaix");
        builder.setEventID("10101440");
        builder.setLoggerLevel(2);
        // Cost is measured with elapsedRealtime, so startTime must come from the same clock, as
        // handleAsync's does.
        long endTime = SystemClock.elapsedRealtime();
        long totalCost = endTime - startTime;
        // On success the event carries version, type and cost; on failure it carries only the
        // error code and message.
        if (errorResult.sucess) {
            builder.addExtParam("sucess", String.valueOf(errorResult.errorCode));
            builder.addExtParam("version", errorResult.version);
            builder.addExtParam("type", errorResult.decideType);
            builder.addExtParam("cost", String.valueOf(totalCost));
        } else {
            builder.addExtParam("sucess", String.valueOf(errorResult.errorCode));
            builder.addExtParam("errorMssage", errorResult.errorMsg);
        }
        AntEvent event = builder.build();
        event.send();
    }

    /**
     * 获取新的genUI方案缓存配置
     *
     * @return sceneCode 对应的方案配置
     */
    public static synchronized JSONObject getMethodMap() {
        // Synchronized so that the first load and the read of the loaded flag happen once across
        // threads.
        try {
            if (!decideConfigLoaded) {
                decideConfigLoaded = true;
                // With no remote config, the default map supports only sceneCode "SMART_UI",
                // mapped to "configForAB"; handleAsync rejects any other scene.
                String tempStrategies = ConfigUtils.getString("xui_genui_method_map", "");
                if (TextUtils.isEmpty(tempStrategies)) {
                    decideConfig = JSON.parseObject("{\"SMART_UI\":\"configForAB\"}");
                } else {
                    decideConfig = JSON.parseObject(tempStrategies);
                }
            }
        } catch (Exception e) {
            // A parse error leaves an empty map, so handleAsync then rejects every sceneCode with
            // 60006.
            decideConfig = new JSONObject();
        }
        return decideConfig;
    }

    /**
     * 读取文件
     *
     * @param filePath 文件路径
     * @param downloadCallback 读取失败时的回调
     * @return 文件内容，失败时为null
     */
    public static String readFile(String filePath, XUIDownloadCallback downloadCallback) {
        // A missing or unreadable file returns null without calling the callback; the callback is
        // used only when reading or closing throws.
        BufferedInputStream bis = null;
        ByteArrayOutputStream bos = null;
        try {
            File file = new File(filePath);
            if (!file.exists() || !file.canRead()) {
                return null;
            }
            // Presizes the buffer to the file length; the cast to int assumes files smaller than 2
            // GB.
            bos = new ByteArrayOutputStream((int) file.length());
            bis = new BufferedInputStream(new FileInputStream(file));
            int len = 0;
            byte[] buf = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while (-1 != (len = bis.read(buf, 0, 1024))) {
                bos.write(buf, 0, len);
            }
            byte[] data = bos.toByteArray();
            // Bytes are decoded with the platform default charset.
            return new String(data);
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error("XUIJsAPI", "readTemplateFile:" +t.getMessage());
            // After the error is reported, the streams are still closed in finally and the method
            // falls through to return null.
            downloadCallback.onDownloadError(60003, "readTemplateFile error" );
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (Throwable t) {
                    downloadCallback.onDownloadError(60003, "bis.close error");
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Throwable t) {
                    downloadCallback.onDownloadError(60003, "bos close error");
                }
            }
        }
        return null;
    }

    /**
     * 根据配置结果，下载文件或直接返回
     *
     * @param jsContext
     * @param result 决策结果
     * @param startTime 开始时间
     */
    public final void downloadTemplate(final H5BridgeContext jsContext, final DecisionStrategyResult result, final long startTime) {
        // Three cases: content already present answers at once, a file id starts a download, and
        // neither fails with 60003.
        if (!TextUtils.isEmpty(result.content)) {
            jsContext.sendBridgeResult(buildSuccessResponse(result, startTime));
        } else if (!TextUtils.isEmpty(result.filedId)) {
            final String sceneCode = result.sceneCode;
            final String filedId = result.filedId;
            final String md5 = result.md5;
            // The reported flag lets only the first error or finish reach the bridge. When
            // readFile fails inside onDownloadFinished, for example, its error is sent and the
            // second error, raised for the empty content, is ignored.
            final XUIDownloadCallback callback = new XUIDownloadCallback() {
                private boolean reported = false;

                @Override
                public void onDownloadError(int errorCode, String errorMsg) {
                    if (reported) {
                        return;
                    }
                    reported = true;
                    result.sucess = false;
                    result.errorCode = 60003;
                    // int plus String concatenation, so code 7 with "x" gives "7x"; the outer code
                    // is always 60003.
                    result.errorMsg = errorCode + errorMsg;
                    jsContext.sendBridgeResult(buildFailResponse(result, startTime));
                }

                @Override
                public void onDownloadFinished(String content) {
                    if (reported) {
                        return;
                    }
                    reported = true;
                    result.content = content;
                    jsContext.sendBridgeResult(buildSuccessResponse(result, startTime));
                }
            };

            // Without the file service the request fails at once through the same callback, so the
            // single-report rule still holds.
            MultimediaFileService fileService = getFileService();
            if (null == fileService) {
                callback.onDownloadError(60003, "fileservice not find");
                LoggerFactory.getTraceLogger().error("XUIJsAPI", "downloadFile error fileService is null");
                return;
            }

            // The file id is the cloud id, sceneCode serves as both biz type and business id, and
            // the md5 is passed along with the request.
            APFileReq downloadReq = new APFileReq();
            downloadReq.setCloudId(filedId);
            downloadReq.setBizType(sceneCode);
            downloadReq.setBusinessId(sceneCode);
            downloadReq.setHttps(true);
            downloadReq.setMd5(md5);

            LoggerFactory.getTraceLogger().info("XUIJsAPI", "downloadFile begin filedId = " + filedId + " bizType = " + sceneCode + " business="+ sceneCode + " md5=" + md5);
            // Used only to log how long the download took.
            final long procStartTime = SystemClock.elapsedRealtime();
            fileService.downLoad(downloadReq, new APFileDownCallback() {

                // Progress and start events are ignored; only error and finish answer the request.
                @Override
                public void onDownloadBatchProgress(APMultimediaTaskModel batchTaskModel, int currentIndex, int totalCount, long currentSize, long totalSize) {
                }

                @Override
                public void onDownloadStart(APMultimediaTaskModel taskModel) {
                }

                @Override
                public void onDownloadProgress(APMultimediaTaskModel taskModel, int percent, long currentSize, long totalSize) {
                }

                @Override
                public void onDownloadError(APMultimediaTaskModel taskModel, APFileDownloadRsp downRsp) {
                    // The message includes the file id and, when a response exists, its return
                    // code, which also becomes the error code; a null response falls back to
                    // 60003.
                    StringBuffer sb = new StringBuffer();
                    sb.append("downloadFile onDownloadError fileId = ").append(filedId);
                    if (null != downRsp) {
                        sb.append(" resultCode=").append(Integer.valueOf(downRsp.getRetCode()));
                    }
                    LoggerFactory.getTraceLogger().error("XUIJsAPI", sb.toString());
                    callback.onDownloadError(downRsp == null ? 60003 : downRsp.getRetCode(), sb.toString());
                }

                /**
                 * 资源下载结束回调.
                 *
                 * @param taskModel 资源任务描述.
                 * @param downRsp   资源下载结果描述
                 */
                @Override
                public void onDownloadFinished(APMultimediaTaskModel taskModel, APFileDownloadRsp downRsp) {
                    try {
                        long procEndTime = SystemClock.elapsedRealtime();
                        long procCost = procEndTime - procStartTime;
                        LoggerFactory.getTraceLogger().info("XUIJsAPI", "sceneCode =" + sceneCode + " fileId =" + filedId + " onDownloadFinished cost =" + procCost);
                        // A download counts as successful only with a non-null response and return
                        // code 0; the content is then read from the file service's cache, not from
                        // the response.
                        boolean success = (null != downRsp && downRsp.getRetCode() == 0);
                        String cacheContent = null;
                        if (success) {
                            cacheContent = getContentCache(filedId, callback);
                        }
                        // An empty content covers a failed download, a missing cache entry, an
                        // unreadable file and an empty file. With return code 0 but empty content,
                        // the error code passed on is 0.
                        if (TextUtils.isEmpty(cacheContent)) {
                            StringBuffer sb = new StringBuffer();
                            sb.append("fileId=").append(filedId);
                            sb.append(" md5=").append(md5);
                            if (null != downRsp) {
                                sb.append(" resultCode=").append(Integer.valueOf(downRsp.getRetCode()));
                            }
                            callback.onDownloadError(downRsp == null ? 60003 : downRsp.getRetCode(), sb.toString());
                        } else {
                            callback.onDownloadFinished(cacheContent);
                        }
                    } catch (Throwable t) {
                        // Any exception while handling the finished download is reported as 60003,
                        // so the request still gets an answer.
                        LoggerFactory.getTraceLogger().error("XUIJsAPI", t);
                        callback.onDownloadError(60003, "onDownloadFinished error");
                    }
                }
            });

        } else {
            // Reached when the config or decision gave neither inline content nor a file id.
            result.sucess = false;
            result.errorCode = 60003;
            result.errorMsg = "filedId is empty";
            jsContext.sendBridgeResult(buildFailResponse(result, startTime));
        }
    }

    /**
     * 其他特殊场景，异常的情况
     * 返回错误结果
     */
    public static JSONObject buildFailResponse(DecisionStrategyResult result, long startTime) {
        // Answers with {"error": code, "errorMessage": msg} and also sends the timing event, so
        // every call records one event.
        JSONObject responseData = new JSONObject();
        responseData.put("error", result.errorCode);
        responseData.put("errorMessage", result.errorMsg);
        LoggerFactory.getTraceLogger().info("XUIJsAPI", "query end fail:" +responseData.toJSONString());
        logResult(result, startTime);
        return responseData;
    }

    public static XUIJsAPI getInstance() {
        // The holder class is initialised on first access, so the shared instance and its Tangram
        // registration are created then.
        return SingletonHolder.instance;
    }

    /**
     * 从文件缓存中读取内容
     * @param fileId 文件id
     * @param callback 读取失败时的回调
     * @return 缓存内容，没有时为null
     */
    private String getContentCache(String fileId, XUIDownloadCallback callback) {
        // An empty file id, a missing service or an unsuccessful cache query returns null without
        // calling the callback; only readFile errors reach it.
        if (!TextUtils.isEmpty(fileId)) {
            MultimediaFileService fileService = getFileService();
            if (null != fileService) {
                APFileQueryResult queryResult = fileService.queryCacheFile(fileId);
                if (null != queryResult && queryResult.success) {
                    return readFile(queryResult.path, callback);
                }
            }
        }
        return null;
    }

    /**
     * 请求生成页面方案，根据 sceneCode 与 templateId 读取配置决策，
     * 按 fixed（本地配置/文件服务）、remote（rpc）、mobileaix（tangram触发）方式返回结果
     *
     * @param event 请求参数: sceneCode、templateId、parameters(spm、bizId)
     * @param jsContext mobile bridge context
     */
    @Override
    public boolean handleAsync(@NonNull H5Event event, @NonNull H5BridgeContext jsContext) {
        // One start time is shared by every path, so the logged cost covers config lookup, RPC,
        // trigger and download.
        final long startTime = SystemClock.elapsedRealtime();
        try {
            LoggerFactory.getTraceLogger().info("XUIJsAPI", "handle queryGenUI");
            JSONObject jsonData = event.getParam();
            final DecisionStrategyResult result = new DecisionStrategyResult();
            // A missing parameter object is the only early exit that returns false; the others
            // return true after sending a failure.
            if (null == jsonData) {
                result.sucess = false;
                result.errorCode = 60000;
                result.errorMsg = "param is null";
                jsContext.sendBridgeResult(buildFailResponse(result, startTime));
                return false;
            }

            final String sceneCode = jsonData.getString("sceneCode");
            final String templateId = jsonData.getString("templateId");

            // Both ids are required: sceneCode selects the method and the A/B key, and templateId
            // completes the A/B key.
            if (TextUtils.isEmpty(sceneCode) || TextUtils.isEmpty(templateId)) {
                result.sucess = false;
                result.errorMsg = "sceneCode or templateId is null";
                result.errorCode = 60000;
                jsContext.sendBridgeResult(buildFailResponse(result, startTime));
                return true;
            }
            // parameters is optional; spm falls back to "xui" and is passed to the A/B config
            // lookup, and bizId is only logged.
            JSONObject parameters =  jsonData.getJSONObject("parameters");
            String spm = null;
            String bizId = null;
            if (null != parameters) {
                spm = parameters.getString("spm");
                bizId = parameters.getString("bizId");
            }
            if (TextUtils.isEmpty(spm)) {
              spm = "xui";
            }
            final String finalSpm = spm;
            result.sceneCode = sceneCode;
            result.templateId = templateId;

            LoggerFactory.getTraceLogger().info("XUIJsAPI", "query start sceneCode:" + sceneCode + " templateId:" + templateId + " bizId:" + bizId);

            // 根据 sceneCode 载入配置，获取配置相应的结果
            if (!getMethodMap().containsKey(sceneCode) || !TextUtils.equals(getMethodMap().getString(sceneCode), "configForAB")) {
                result.sucess = false;
                result.errorCode = 60006;
                result.errorMsg = "unsupport genui method sceneCode:" + sceneCode;
            } else {
                // resolveConfig fills decideType and, depending on it, version, file id, md5,
                // triggerId and extInfos, or sets a failure.
                resolveConfig(result, sceneCode, templateId, finalSpm);
            }

            // 失败再返回
            if (!result.sucess) {
                jsContext.sendBridgeResult(buildFailResponse(result, startTime));
            }

            // Dispatch on the delivery type chosen by the A/B config; each branch answers
            // asynchronously or through downloadTemplate.
            if (TextUtils.equals(result.decideType, "fixed")) {
                // 直接返回结果或下载
                downloadTemplate(jsContext, result, startTime);
            } else if (TextUtils.equals(result.decideType, "remote")) {
                // 执行rpc请求拿到结果
                XUIRPCCallback rpcCallBack = new XUIRPCCallback() {

                    /**
                     * 请求失败
                     */
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Any RPC failure is reported as 60004, with the server's code kept only
                        // at the front of the message.
                        result.sucess = false;
                        result.errorCode = 60004;
                        result.errorMsg = errorCode + errorMsg;
                        jsContext.sendBridgeResult(buildFailResponse(result, startTime));
                    }

                    /**
                     * 请求成功
                     *
                     * @param dslType  类型:TEMPLATE-模板
                     * @param version  版本号
                     * @param fileId  fileId
                     * @param extInfo  扩展信息
                     */
                    @Override
                    public void onSucess(String dslType, String version, String fileId, JSONObject extInfo) {
                        // Only the "TEMPLATE" type is accepted. Its file id goes into filedId and
                        // its extInfo entries are merged into the map resolveConfig built, so the
                        // success response returns both.
                        result.version = version;
                        if (TextUtils.equals(dslType, "TEMPLATE")) {
                            result.filedId = fileId;
                            if (extInfo != null) {
                                for (String key : extInfo.keySet()) {
                                    result.extInfos.put(key, extInfo.get(key));
                                }
                            }
                        } else {
                            result.sucess = false;
                            result.errorCode = 60004;
                            result.errorMsg = "unknow dsl tpye";
                        }
                        if (result.sucess) {
                            downloadTemplate(jsContext, result, startTime);
                        } else {
                            jsContext.sendBridgeResult(buildFailResponse(result, startTime));
                        }
                    }
                };

                // The RPC runs only when the micro application context and the task schedule
                // service are both found.
                MicroApplicationContext microApplicationContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
                if (microApplicationContext != null) {
                    TaskScheduleService service = (TaskScheduleService)microApplicationContext.findServiceByInterface(TaskScheduleService.class.getName());
                    if (service != null) {
                        // The blocking RPC runs as a NORMAL scheduled task instead of on the
                        // calling thread.
                        service.execute(TaskScheduleService.ScheduleType.NORMAL, new Runnable() {
                            private void executeDecision() {
                                try {
                                    RpcService service = (RpcService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
                                    final SimpleRpcService rpcService = service.getRpcProxy(SimpleRpcService.class);
                                    // Sends a one-element array holding sceneCode, templateId, a
                                    // bizId taken from the current time in milliseconds, the
                                    // merged extInfos and the caller's raw parameters.
                                    JSONArray rpcArray = new JSONArray();
                                    JSONObject param0 = new JSONObject();
                                    param0.put("sceneCode", result.sceneCode);
                                    param0.put("templateId", result.templateId);
                                    param0.put("bizId", String.valueOf(System.currentTimeMillis()));
                                    param0.put("extInfo", result.extInfos);//扩展信息
                                    param0.put("params", parameters);//请求参数
                                    rpcArray.add(param0);

                                    // Calls operation "alipay.xui.decide" with no extra headers
                                    // and parses the returned string as JSON.
                                    String decideRpcResult = rpcService.executeRPC("alipay.xui.decide", rpcArray.toString(), new HashMap<String, String>());
                                    JSONObject resultData = JSON.parseObject(decideRpcResult);
                                    if (resultData == null) {
                                        rpcCallBack.onError(60004, "rpc result is empty");
                                        return;
                                    }
                                    // A missing "success" field unboxes null and throws; the catch
                                    // below turns that into 60004 "rpc exception".
                                    boolean isSuccess = resultData.getBoolean("success");
                                    if(isSuccess){

                                        // The response's "content" field is what onSucess receives
                                        // as the file id.
                                        String dslType = resultData.getString("dslType");
                                        String content = resultData.getString("content");
                                        String md5 = resultData.getString("md5");
                                        String version = resultData.getString("version");
                                        JSONObject extInfo = resultData.getJSONObject("extInfo");

                                        rpcCallBack.onSucess(dslType, version, content, extInfo);
                                    } else {
                                        // getIntValue yields 0 when "errorCode" is absent.
                                        int errorCode = resultData.getIntValue("errorCode");
                                        String errMsg = resultData.getString("errorMsg");
                                        rpcCallBack.onError(errorCode, errMsg);
                                    }
                                } catch (Exception e) {
                                    LoggerFactory.getTraceLogger().error("XUIJsAPI", e);
                                    rpcCallBack.onError(60004, "rpc exception");
                                }
                            }

                            @Override
                            public void run() {
                                executeDecision();
                            }
                        });
                    }
                }
            } else if (TextUtils.equals(result.decideType, "mobileaix")) {
                // 执行mobileaix流程
                if (TextUtils.isEmpty(result.triggerId)) {
                    // The trigger id comes from the mobileaix_trigger_id config entry; without it
                    // nothing can be triggered, so the request fails with 60005.
                    result.sucess = false;
                    result.errorCode = 60005;
                    result.errorMsg = "triggerId is empty";
                    jsContext.sendBridgeResult(buildFailResponse(result, startTime));
                    return true;
                }
                // Start time of the trigger, used only for the cost written to the logs.
                final long triggerStart = SystemClock.elapsedRealtime();
                // 设置监听器，触发决策
                GUIMobileAixLisener lisener = new GUIMobileAixLisener() {

                    @Override
                    public void onDecisionSuccess(JSONObject results, Map<String, Object> inputParam) {
                        long triggerEnd = SystemClock.elapsedRealtime();
                        long triggerCost = triggerEnd - triggerStart;
                        // Version and file id come from the decision results; md5 stays unset on
                        // this path because resolveConfig reads it only for "fixed".
                        result.version = results.getString("version");
                        result.filedId = results.getString("fileId");
                        LoggerFactory.getTraceLogger().info("XUIJsAPI", "onDecisionSuccess:templateId:" + result.templateId + " version:" + result.version + " filedId:" + result.filedId + " md5:" + result.md5 + " cost:" + triggerCost);
                        downloadTemplate(jsContext, result, startTime);
                    }

                    @Override
                    public void onDecisionFail(String errcode, String errMsg, Map<String, Object> inputParam) {
                        long triggerEnd = SystemClock.elapsedRealtime();
                        long triggerCost = triggerEnd - triggerStart;
                        LoggerFactory.getTraceLogger().error("XUIJsAPI", "onDecisionFail:templateId:" + result.templateId + " errcode:" + errcode + " errMsg" + errMsg + " cost:" + triggerCost);
                        result.sucess = false;
                        result.errorCode = 60005;
                        // Both parts are strings, so the message is the trigger's code followed
                        // directly by its message.
                        result.errorMsg = errcode + errMsg;
                        jsContext.sendBridgeResult(buildFailResponse(result, startTime));
                    }
                };

                // The wrapper carries the trigger id, the shared action id and the listener to the
                // handler registered in the constructor.
                GUIMobileAixWrapper wrapper = new GUIMobileAixWrapper(result.triggerId, "20241021102143664612", lisener);

                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("templateId", templateId);
                paramMap.put("wrapper", wrapper);

                // Returns at once; the answer is sent later by the listener, once the registered
                // action runs.
                TangramInner.triggerAsync(result.triggerId,"20241021102143664612", paramMap);

            }

        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error("XUIJsAPI", "XUI e", t);
            // Uses a fresh result, so the failure answer never carries partly filled fields from
            // the failed attempt.
            final DecisionStrategyResult result = new DecisionStrategyResult();
            result.sucess = false;
            result.errorCode = 60007;
            result.errorMsg = "inner exception";
            jsContext.sendBridgeResult(buildFailResponse(result, startTime));
        }

        return true;
    }

    /**
     * 读取本地配置，返回对应的结果
     *
     * @param result 配置结果
     * @param scene 场景Id
     * @param templateId 模版Id
     * @param spm spm
     * @return 写入配置后的决策结果
     */
    public final DecisionStrategyResult resolveConfig(DecisionStrategyResult result, String scene, String templateId, String spm) {
        // The A/B key joins scene and template, so scene "SMART_UI" with template "t1" looks up
        // "SMART_UI_t1" under the given spm.
        String abKey = scene +"_"+ templateId;
        String versionFormAB;
        ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        try {
            // Any throw here, including a null config service, is logged and handled the same as
            // an empty config.
            versionFormAB = configService.getConfigForAB(abKey, spm);
        }catch (Throwable t){
            LoggerFactory.getTraceLogger().error("XUIJsAPI", "get config error", t);
            versionFormAB = "";
        }
        // An empty config means this scene and template have no setting, so the request fails with
        // 60002.
        if (TextUtils.isEmpty(versionFormAB)) {
            result.sucess = false;
            result.errorMsg = "config is empty";
            result.errorCode = 60002;
            return result;
        }
        // "downgrade" anywhere in the raw string, even inside a value, fails the request with
        // 60001 before parsing.
        if (versionFormAB.contains("downgrade")) {
            result.sucess = false;
            result.errorMsg = "downgrade";
            result.errorCode = 60001;
            return result;
        }
        // key=value^key=value
        result.extInfos = keyValueParser(versionFormAB);
        // Example: "delivery_type=fixed^version=v1^ui_url=f1^ui_md5=m1" gives type fixed, version
        // v1, file id f1 and md5 m1.
        if (null != result.extInfos && result.extInfos.size() > 0) {
            if (result.extInfos.containsKey("delivery_type")) {
                result.decideType = result.extInfos.getString("delivery_type");
                if (TextUtils.equals(result.decideType, "fixed")) {
                    result.version = result.extInfos.getString("version");
                    result.filedId = result.extInfos.getString("ui_url");
                    result.md5 = result.extInfos.getString("ui_md5");
                }  else if (!TextUtils.equals(result.decideType, "remote")) {
                    if (TextUtils.equals(result.decideType, "mobileaix")) {
                        result.triggerId = result.extInfos.getString("mobileaix_trigger_id");
                    } else {
                        result.sucess = false;
                        result.errorMsg = "decideType is error" ;
                        result.errorCode = 60002;
                    }
                }
            } else {
                // A config without delivery_type cannot choose a path, so it also fails with
                // 60002.
                result.sucess = false;
                result.errorMsg = "decideType is empty" ;
                result.errorCode = 60002;
            }
        } else {
            result.sucess = false;
            result.errorMsg = "config is error" ;
            result.errorCode = 60002;
        }
        return result;
    }

    private static JSONObject keyValueParser(String versionFormAB) {
        LoggerFactory.getTraceLogger().info("XUIJsAPI", "keyValueParser input:" +versionFormAB);
        JSONObject versionJSON = new JSONObject();
        if (!TextUtils.isEmpty(versionFormAB)) {
            // Splits on a literal caret, which needs escaping because split takes a regex; each
            // entry is trimmed and blank entries are skipped.
            String[] tempConfigs = versionFormAB.split("\\^");
            for (String config : tempConfigs) {
                config = config.trim();
                if (!TextUtils.isEmpty(config)) {
                    if (config.contains("=")) {
                        // The limit of 2 keeps later '=' signs in the value, so "a=b=c" gives key
                        // "a" and value "b=c". Entries without '=' are dropped, and a repeated key
                        // keeps its last value.
                        String[] configKvArray = config.split("=", 2);
                        String key = configKvArray[0];
                        String value = configKvArray[1];
                        LoggerFactory.getTraceLogger().debug("XUIJsAPI", "keyValueParser put key:" +key + " value:"+ value);
                        versionJSON.put(key, value);
                    }

                }
            }
        }
        return versionJSON;
    }

    /**
     * 正常情况返回json和字符串,key为content
     *
     * @return error_0时返回
     *<pre>
     * {
     *     "error": 0,
     *     "data": {
     *         "type": "fixed",
     *         "version": "v1",
     *         "content": "xxxx",
     *         "extInfo": {}
     *     }
     * }
     *</pre>
     */
    public static JSONObject buildSuccessResponse(DecisionStrategyResult result, long startTime) {
        // Answers with error 0 and a data object of version, content, type and extInfo; like the
        // fail builder, it also sends the timing event.
        JSONObject data = new JSONObject();
        data.put("version", result.version);
        data.put("content", result.content);
        data.put("type", result.decideType);
        data.put("extInfo", result.extInfos);
        JSONObject responseData = new JSONObject();
        responseData.put("error", 0);
        responseData.put("data", data);
        LoggerFactory.getTraceLogger().info("XUIJsAPI", "query end sucess:" +responseData.toJSONString());

        logResult(result, startTime);
        return responseData;
    }

    /**
     * bridge name
     */
    @NonNull
    @Override
    public String getAction() {
        // Name under which the H5 container routes calls to this handler.
        return "queryGenUI";
    }

    /**
     * 单例
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
    public static class SingletonHolder {
        /**
         * Created when the holder class is first loaded, through getInstance or a direct access to
         * this field.
         */
        public static XUIJsAPI instance = new XUIJsAPI();
    }

    public  MultimediaFileService fileService;
    /**
     * The service is looked up on first use and cached; a null lookup is not cached, so the next
     * call tries again.
     */
    public final MultimediaFileService getFileService() {
        if(null == fileService){
            fileService = (MultimediaFileService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(MultimediaFileService.class.getName());
        }
        return fileService;
    }
}
