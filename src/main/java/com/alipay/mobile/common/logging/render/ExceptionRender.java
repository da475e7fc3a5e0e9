/*
 * Turns an exception, either a Java throwable or a native crash text, into one delimited log
 * record that starts with "$$e" and is built by appending fields in a fixed order through
 * LoggingUtil. The Throwable overloads convert the throwable to text and fill in the process alias
 * and current thread name, then all overloads funnel into the ten-argument render. For native
 * stacks, many fields that would normally come from the live process (time, version, view ids,
 * startup reason) are instead read back out of the crash text through CrashBridge. Extra key/value
 * data is gathered into one map and appended near the end, followed by a sequence value and the
 * Android id.
 */
package com.alipay.mobile.common.logging.render;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.CrashBridge;
import com.alipay.mobile.common.logging.api.LogContext;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.monitor.ExceptionID;
import com.alipay.mobile.common.logging.device.DeviceInfoUtil;
import com.alipay.mobile.common.logging.device.GPUInfo;
import com.alipay.mobile.common.logging.helper.ExternParamHelper;
import com.alipay.mobile.common.logging.helper.InvokeChainHelper;
import com.alipay.mobile.common.logging.strategy.GlobalLogConfigService;
import com.alipay.mobile.common.logging.util.LoggingUtil;
import com.alipay.mobile.common.logging.util.LogsdkInnerParamUtil;
import com.alipay.mobile.common.logging.util.NetUtil;
import com.alipay.mobile.common.logging.util.ReflectUtil;
import com.alipay.mobile.common.logging.util.crash.BuildConfigUtil;
import com.alipay.mobile.common.logging.util.inner.LoggingHelper;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.tianyan.mobilesdk.TianyanLoggingStatus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 异常日志渲染器
 */

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "framework", Product = "数据埋点")
public class ExceptionRender extends BaseRender {

    /**
     * Tag for every trace-log message written while rendering.
     */
    private static final String TAG = "ExceptionRender";

    /**
     * constructor
     *
     * @param logContext
     */
    public ExceptionRender(LogContext logContext) {
        // The base class keeps the logContext that every render call reads product, user, device
        // and view data from.
        super(logContext);
    }

    /**
     * Copies one "key:value" pair that follows the literal marker "tcabid:" in a native crash text
     * into the caller's map. The marker must sit after position 0 and be followed by a newline;
     * otherwise nothing is added. Example: "...\ntcabid:77\n..." gives the substring "tcabid:77",
     * which splits into ["tcabid","77"] and stores tcabid=77. A value that itself holds a colon
     * splits into three parts and is skipped. Any exception is caught and only logged.
     */
    public final void addNativeBizParams(String NativeStack,Map<String, String> bizExternalParams){
        try{
            if(!TextUtils.isEmpty(NativeStack)){
                int index = NativeStack.indexOf("tcabid:");
                int endIndex = NativeStack.indexOf("\n",index);
                if(index>0 && endIndex>index){
                    String tcabString = NativeStack.substring(index, endIndex).trim();
                    if(!TextUtils.isEmpty(tcabString)){
                        String[] tcabSplit = tcabString.split(":");
                        if(tcabSplit.length==2){
                            bizExternalParams.put(tcabSplit[0],tcabSplit[1]);
                        }
                    }
                }
            }
        }catch (Throwable e){
            LoggerFactory.getTraceLogger().warn(TAG, "assemble native bizExternalParams error");
        }
    }

    /**
     * Trims the message part off a stack-trace line so that only the exception class stays, while
     * "at ..." frame lines pass through unchanged. Leading whitespace is kept, because the prefix
     * is cut from the untrimmed line. Example: "Caused by: java.lang.IllegalStateException: boom"
     * keeps the first 11 characters ("Caused by: "), cuts the rest at its first colon, and returns
     * "Caused by: java.lang.IllegalStateException". A line with no colon after its prefix, and a
     * null or empty line, come back as given.
     */
    public final String simplifyStackLine(String stackLine) {
        if (TextUtils.isEmpty(stackLine)) {
            return stackLine;
        }
        if (stackLine.trim().startsWith("Suppressed: ")) {
            // 12 is the length of "Suppressed: ", so i1 points just past the prefix.
            int i1 = stackLine.indexOf("Suppressed: ") + 12;
            String b = stackLine.substring(0, i1);
            String m = stackLine.substring(i1);
            int i2 = m.indexOf(":");
            if (i2 < 0) {
                return stackLine;
            }
            stackLine = b + m.substring(0, i2);
        }  else if (stackLine.trim().startsWith("Caused by: ")) {
            // 11 is the length of "Caused by: ".
            int i1 = stackLine.indexOf("Caused by: ") + 11;
            String b = stackLine.substring(0, i1);
            String m = stackLine.substring(i1);
            int i2 = m.indexOf(":");
            if (i2 < 0) {
                return stackLine;
            }
            stackLine = b + m.substring(0, i2);
        } else if (!stackLine.trim().startsWith("at ")) {
            // A header line such as "java.lang.NullPointerException: msg" is cut at its first
            // colon, leaving "java.lang.NullPointerException".
            int i = stackLine.indexOf(":");
            if (i < 0) {
                return stackLine;
            }
            stackLine = stackLine.substring(0, i);
        }
        return stackLine;
    }

    /**
     * 异常日志渲染
     *
     * @param exceptionID 异常监控点 ID
     * @param throwable 异常
     * @param bizType 业务类型
     * @return String
     */
    public String render(ExceptionID exceptionID, Throwable throwable, String bizType) {

        // Despite its name, this variable holds the process alias, which is passed as the process
        // name. The foreground flag is always false and the stack is always treated as Java.
        String isForeground = LoggerFactory.getProcessInfo().getProcessAlias();
        String isMainThread = Thread.currentThread().getName();

        return render(exceptionID, LoggingUtil.throwableToString(throwable), bizType, false, isForeground,
                isMainThread, false);
    }

    /**
     * 异常日志渲染
     * @param exceptionID 异常监控点 ID
     * @param throwable 异常
     * @param bizType 业务类型
     * @param surl 服务器URL
     * @param bizExternalParams 要上报的业务参数
     * @return String
     */
    public String render(ExceptionID exceptionID, Throwable throwable, String bizType, String surl, Map<String, String> bizExternalParams) {

        // Same defaults as the three-argument overload, plus the server URL and caller parameters.
        // The extra-info map is null.
        String isForeground = LoggerFactory.getProcessInfo().getProcessAlias();
        String isMainThread = Thread.currentThread().getName();

        return render(exceptionID, LoggingUtil.throwableToString(throwable), bizType, false, isForeground,
                isMainThread, false, surl, bizExternalParams, null);
    }

    /**
     * 异常日志渲染
     * @param exceptionID 异常监控点 ID
     * @param throwable 异常
     * @param bizType 业务类型
     * @param surl 服务器URL
     * @param bizExternalParams 要上报的业务参数
     * @param extInfo 要上报的扩展参数
     * @return String
     */
    public String render(ExceptionID exceptionID, Throwable throwable, String bizType, String surl, Map<String, String> bizExternalParams,
                         Map<String, String> extInfo) {
        // Same defaults again. The extInfo entries are merged later into the context's external
        // parameter map.
        String isForeground = LoggerFactory.getProcessInfo().getProcessAlias();
        String isMainThread = Thread.currentThread().getName();

        return render(exceptionID, LoggingUtil.throwableToString(throwable), bizType, false, isForeground,
                isMainThread, false, surl, bizExternalParams, extInfo);
    }

    /**
     * 异常日志渲染
     *
     * @param exceptionID 异常监控点 ID
     * @param exceptionStack 异常栈信息
     * @param bizType 业务类型
     * @param isForeground 是否是前台
     * @param processName 进程名
     * @param threadName 线程名
     * @param isNativeStack 是否 NativeStack
     * @return String
     */
    public String render(ExceptionID exceptionID, String exceptionStack, String bizType,
                         boolean isForeground, String processName, String threadName, boolean isNativeStack) {
        // Delegates with no server URL, no caller parameters and no extInfo, so those slots are
        // appended as null.
        return render(exceptionID, exceptionStack, bizType, isForeground, processName, threadName, isNativeStack, null, null, null);
    }

    /**
     * 异常日志渲染
     * @param exceptionID 异常监控点 ID
     * @param exceptionStack 异常栈信息
     * @param bizType 业务类型
     * @param isForeground 是否是前台
     * @param processName 进程名
     * @param threadName 线程名
     * @param isNativeStack 是否 NativeStack
     * @param surl 服务器地址
     * @param bizExternalParams 要上报的业务参数
     * @param extInfo 要上报的扩展参数
     * @return String
     */
    public String render(ExceptionID exceptionID, String exceptionStack, String bizType,
                         boolean isForeground, String processName, String threadName, boolean isNativeStack, String surl,
                         Map<String, String> bizExternalParams, Map<String, String> extInfo) {
        // The record is positional: each appendParam call fills the next slot. Adding, removing or
        // reordering an append therefore shifts every later field.
        StringBuilder sb = new StringBuilder();
        sb.append("$$e");
        String logTime = LoggingUtil.getNowTime();
        if(isNativeStack){
            try {
                // A native crash keeps its own timestamp. A positive value replaces the current
                // time, and any failure silently keeps the current time.
                long nativeTime = CrashBridge.getNativeLogTime(exceptionStack);
                if(nativeTime>0){
                    logTime = LoggingUtil.getNowTime(nativeTime);
                }
            }catch (Throwable tb){}
        }
        LoggingUtil.appendParam(sb, logTime);
        LoggingUtil.appendParam(sb, logContext.getProductId());
        String appVersion = logContext.getProductVersion();
        if(isNativeStack) {
            // Native crashes report the product version recorded at crash time when present, and
            // this value also feeds the version check below.
            String productVersion = CrashBridge.getNativeCrashInfo(exceptionStack, "mPaaSProductVersion");
            if(!TextUtils.isEmpty(productVersion)){
                appVersion = productVersion;
            }
        }
        LoggingUtil.appendParam(sb, appVersion);
        LoggingUtil.appendParam(sb, "4");
        LoggingUtil.appendParam(sb, logContext.getClientId());
        // The caller's parameter map gets its own slot here, separate from the context-level map
        // that is appended at the end.
        LoggingUtil.appendExtParam(sb, bizExternalParams);
        LoggingUtil.appendParam(sb, logContext.getUserId());
        LoggingUtil.appendParam(sb, "exception");
        // From here on the filtered stack is used everywhere: client status, native-info lookups,
        // the stack slot and invoke-chain parsing. Only the time and version lookups above read
        // the raw text.
        String filterExStack = filterSpecialCharacter(exceptionStack);
        LoggingUtil.appendParam(sb, logContext.getClientStatus(isForeground, isNativeStack, filterExStack));
        LoggingUtil.appendParam(sb, surl);
        String appID = logContext.getContextParam("appID");
        // The fallback to the crash text runs for Java stacks too whenever the context has no
        // appID.
        if(appID==null || appID.isEmpty()){
            appID = CrashBridge.getNativeCrashInfo(filterExStack, "appID");
        }
        LoggingUtil.appendParam(sb, appID);
        LoggingUtil.appendParam(sb, null); // appKey

        boolean isMainProcess = false;
        // Only a process named exactly "main" counts as the main process for the version check.
        if ("main".equals(processName)) {
            isMainProcess = true;
        }

        boolean isReUploadFile = false;
        // 主进程中版本号与 BuildConfig 中的不一致时，将崩溃标记为无效崩溃
        if(isMainProcess){
            String versionFromBuildConfig = BuildConfigUtil.getVersionFromBuildConfig(logContext.getApplicationContext().getPackageName(),appVersion);
            if(isNativeStack) {
                String buildConfigVersion = CrashBridge.getNativeCrashInfo(filterExStack, "mPaaSProductVersion_BC");
                if(!TextUtils.isEmpty(buildConfigVersion)){
                    versionFromBuildConfig = buildConfigVersion;
                }
            }
            // Only the three crash monitor points are reclassified. Example: appVersion "10.2.0"
            // against a build-config version of "10.1.0" turns MONITORPOINT_CRASH into
            // MONITORPOINT_INVALID_CRASH. The reassigned ID is also what every later exceptionID
            // comparison sees.
            if((!TextUtils.equals(versionFromBuildConfig, appVersion))
                    && ((ExceptionID.MONITORPOINT_CRASH==exceptionID) || (ExceptionID.MONITORPOINT_IGNORE_CRASH==exceptionID) || (ExceptionID.MONITORPOINT_SUB_THREAD_CRASH==exceptionID))) {
                exceptionID = ExceptionID.MONITORPOINT_INVALID_CRASH;
            }
        }
        // The crash text goes into the record as one whole field, right after the monitor point
        // description.
        LoggingUtil.appendParam(sb, exceptionID.getDes());
        LoggingUtil.appendParam(sb, filterExStack); // exceptionstack

        // For native crashes the view id saved in the crash text wins when it is non-empty;
        // otherwise the current top activity is used.
        String viewId = LoggingUtil.getTopActivity();
        if(isNativeStack){
            String nativeViewID = CrashBridge.getNativeCrashInfo(filterExStack,"viewID");
            if(!TextUtils.isEmpty(nativeViewID)){
                viewId = nativeViewID;
            }
        }
        LoggingUtil.appendParam(sb, viewId); // viewid

        LoggingUtil.appendParam(sb, logContext.getChannelId());
        LoggingUtil.appendParam(sb, null); // memoryinfo
        String refViewId = logContext.getContextParam("refViewID");
        if(isNativeStack){
            // Unlike viewId above, a native crash always replaces this value, even with an empty
            // or null result.
            refViewId = CrashBridge.getNativeCrashInfo(filterExStack, "refViewID");
        }
        LoggingUtil.appendParam(sb, refViewId); // refviewid
        String currentViewId = logContext.getContextParam("viewID");
        if(isNativeStack){
            currentViewId = CrashBridge.getNativeCrashInfo(filterExStack, "viewID");
        }
        LoggingUtil.appendParam(sb, currentViewId); // currentviewid
        LoggingUtil.appendParam(sb, TianyanLoggingStatus.isMonitorBackground() ? "bg" : "fg"); // fgorbg
        LoggingUtil.appendParam(sb, logContext.getStorageParam("actionID"));
        LoggingUtil.appendParam(sb, logContext.getStorageParam("actionToken"));
        LoggingUtil.appendParam(sb, Build.MODEL);
        LoggingUtil.appendParam(sb, Build.VERSION.RELEASE);
        LoggingUtil.appendParam(sb, NetUtil.getNetworkTypeOptimized(logContext.getApplicationContext()));
        LoggingUtil.appendParam(sb, bizType);
        LoggingUtil.appendParam(sb, logContext.getReleaseCode());
        LoggingUtil.appendParam(sb, logContext.getDeviceId());
        LoggingUtil.appendParam(sb, logContext.getLanguage());
        LoggingUtil.appendParam(sb, logContext.getHotpatchVersion());
        LoggingUtil.appendParam(sb, processName);
        LoggingUtil.appendParam(sb, threadName);
        LoggingUtil.appendParam(sb, isNativeStack ? "native" : "java");
        LoggingUtil.appendParam(sb, logContext.getApkUniqueId());
        // Any failure while reading the startup reason, including a missing map, leaves it null,
        // so a null slot is appended.
        String startupReason = null;
        try{
            startupReason = (String) LoggerFactory.getProcessInfo().getStartupReason().get("toString");
        }catch (Throwable e){}
        if(isNativeStack) {
            String nativeStartReason = CrashBridge.getNativeCrashInfo(filterExStack, "StartupReason");
            if(!TextUtils.isEmpty(nativeStartReason)){
                startupReason = nativeStartReason;
            }
        }
        LoggingUtil.appendParam(sb, startupReason);
        //bizExternParams
        Map<String, String> bizExternParams = logContext.getBizExternParams();
        if(bizExternParams!=null){
            // Copying keeps every later put and remove on this record from touching the map held
            // by the context.
            bizExternParams = new ConcurrentHashMap<>(bizExternParams);
        }
        // extInfo entries overwrite context entries that share the same key.
        if(extInfo!=null && extInfo.size()>0){
            if(bizExternParams==null){
                bizExternParams = new ConcurrentHashMap<String, String>();
            }
            bizExternParams.putAll(extInfo);
        }

        String grayConfigs = null;
        try {
            String className = "com.alipay.mobile.base.config.SelfHealingCenter";
            String methodName = "generateCrashLogKeys";
            // Reads a static INSTANCE field and calls a no-argument method on it by reflection. If
            // the class or method is absent, or the call throws, the failure is logged and
            // grayConfigs stays null.
            Object centerInstance = ReflectUtil.getField(className, "INSTANCE", null);
            grayConfigs = (String) ReflectUtil.invokeMethod(className, methodName, null, centerInstance, null);
            LoggerFactory.getTraceLogger().info(TAG, "grayConfigs=" + grayConfigs);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().warn(TAG, e);
            grayConfigs = null;
        }
        if(!TextUtils.isEmpty(grayConfigs)) {
            if(bizExternParams==null){
                bizExternParams = new ConcurrentHashMap<String, String>();
            }
            bizExternParams.put("grayConfigs", grayConfigs);
        }
        //InvokeChainHelper
        try {
            // Process-exit records carry no invoke chain. Any failure in this whole block is
            // swallowed, so the record is still produced.
            if(ExceptionID.MONITORPOINT_PROCESS_EXIT!=exceptionID){
                if(isNativeStack){
                    try {
                        // For native crashes the Java stack is pulled out of the crash text, and
                        // that same text is then passed to the product-chain lookup.
                        String javaStack = InvokeChainHelper.getAntJavaStack(filterExStack);
                        if(!TextUtils.isEmpty(javaStack)) {
                            if (bizExternParams == null) {
                                bizExternParams = new HashMap<String, String>();
                            }
                            bizExternParams.put("InvokeChain", javaStack);
                        }
                        if (ExceptionID.MONITORPOINT_CONNECTERR!=exceptionID) {
                            // A crash text that contains "isReUploadFile" skips the product chain
                            // lookup. Connection-error records skip it as well.
                            if(!TextUtils.isEmpty(filterExStack) && filterExStack.contains("isReUploadFile")){
                                isReUploadFile = true;
                            }
                            if(!isReUploadFile){
                                // Static method called by reflection with a null receiver. A
                                // missing class ends up in the inner catch, which drops only the
                                // product chain.
                                String productInvokeChain = (String) ReflectUtil.invokeMethod("com.alipay.fusion.intercept.alipay.helper.InvokeChainHelper", "getProductInvokeChain",
                                        new Class[]{String.class}, null, new Object[]{javaStack});
                                if(!TextUtils.isEmpty(productInvokeChain)){
                                    if(bizExternParams==null){
                                        bizExternParams = new HashMap<String, String>();
                                    }
                                    bizExternParams.put("productInvokeChain", productInvokeChain);
                                }
                            }
                        }
                    }catch (Throwable e1){}
                }else{
                    // For Java stacks the re-upload flag travels as a map entry whose value is
                    // "true". The entry is removed so it is not reported, and such records get no
                    // invoke chain at all.
                    if(bizExternParams!=null && TextUtils.equals(bizExternParams.get("isReUploadFile"), "true")){
                        isReUploadFile = true;
                        bizExternParams.remove("isReUploadFile");
                    }else{
                        StringBuilder javaStringBuilder = new StringBuilder();
                        // Each line is reduced by simplifyStackLine and the lines are rejoined
                        // with "\n" before the chain lookup. Example: a trace whose first line is
                        // "java.lang.RuntimeException: x" is passed on starting with
                        // "java.lang.RuntimeException".
                        String[] split = filterExStack.split("\n");
                        for(String str_ : split){
                            String temp = simplifyStackLine(str_);
                            if (javaStringBuilder.length() > 0)
                                javaStringBuilder.append("\n");
                            javaStringBuilder.append(temp);
                        }
                        String javaStack = (String) ReflectUtil.invokeMethod("com.alipay.fusion.intercept.alipay.helper.InvokeChainHelper", "getInvokeChain",
                                new Class[]{String.class}, null, new Object[]{javaStringBuilder.toString()});
                        if(!TextUtils.isEmpty(javaStack)){
                            if (bizExternParams == null) {
                                bizExternParams = new HashMap<String, String>();
                            }
                            bizExternParams.put("InvokeChain", javaStack);
                        }
                        if (ExceptionID.MONITORPOINT_CONNECTERR!=exceptionID && !isReUploadFile) {
                            String productInvokeChain = (String) ReflectUtil.invokeMethod("com.alipay.fusion.intercept.alipay.helper.InvokeChainHelper", "getProductInvokeChain",
                                    new Class[]{String.class}, null, new Object[]{javaStringBuilder.toString()});
                            if(!TextUtils.isEmpty(productInvokeChain)){
                                if(bizExternParams==null){
                                    bizExternParams = new HashMap<String, String>();
                                }
                                bizExternParams.put("productInvokeChain", productInvokeChain);
                            }
                        }
                    }
                }
            }
        }catch (Throwable e){
            // 调用链获取失败时忽略
        }

        //niceDeviceInfo
        if(null == bizExternParams){
            // From this point the map is never null, so every later put is unguarded.
            bizExternParams = new HashMap<String, String>();
        }
        try {
            int cpuCoreCount;
            // The core count is cached in a static field, where 0 means "not computed yet". The
            // code tries "possible", then "present", then counts the files that match the filter.
            // Example: if both reads give 0 and 8 entries match, 8 is cached and reported.
            if (DeviceInfoUtil.cpuCoreCount != 0) {
                cpuCoreCount = DeviceInfoUtil.cpuCoreCount;
            } else {
                int count;
                try {
                    count = DeviceInfoUtil.getCoresFromFile("/sys/devices/system/cpu/possible");
                    if (count == 0) {
                        count = DeviceInfoUtil.getCoresFromFile("/sys/devices/system/cpu/present");
                    }
                    if (count == 0) {
                        File[] files = new File("/sys/devices/system/cpu/").listFiles(DeviceInfoUtil.cpuFileFilter);
                        count = files != null ? files.length : 0;
                    }
                } catch (Exception e1) {
                    count = 0;
                }
                // 读取失败时按 1 个核心计
                DeviceInfoUtil.cpuCoreCount = count != 0 ? count : 1;
                cpuCoreCount = DeviceInfoUtil.cpuCoreCount;
            }
            bizExternParams.put("cpuCoreCount", String.valueOf(cpuCoreCount));
            boolean cpuSupport64 = DeviceInfoUtil.isCpuSupport64();
            bizExternParams.put("cpuSupport64", String.valueOf(cpuSupport64));
            String manufacturer = null;
            // The manufacturer name is lower-cased. A failure or an empty name is reported as
            // "UNKNOWN".
            try{  manufacturer = Build.MANUFACTURER.toLowerCase();}catch (Throwable th){}
            bizExternParams.put("manufacturer", String.valueOf(TextUtils.isEmpty(manufacturer)? "UNKNOWN" : manufacturer));
            GPUInfo info = GPUInfo.getGPUInfo();
            // GPU fields are added only when the GPU info object exists and reports itself as
            // valid; otherwise the three keys are absent.
            if(info!=null && info.isValid()){
                bizExternParams.put("glRenderer", String.valueOf(info.getGlRenderer()));
                bizExternParams.put("glVendor", String.valueOf(info.getGlVendor()));
                bizExternParams.put("glVersion", String.valueOf(info.getGlVersion()));
            }

            Context context = logContext.getApplicationContext();
            if(context!=null){
                final String packageName = context.getPackageName();
                // String.valueOf turns a null installer into the text "null" rather than leaving
                // the key out.
                String initStr = String.valueOf(context.getPackageManager().getInstallerPackageName(packageName));
                bizExternParams.put("Installer", initStr);
            }

        }catch (Throwable e){
            LoggerFactory.getTraceLogger().warn(TAG, e);
        }

        // Crash context parameters are parsed from the crash text for native stacks and taken from
        // the live process for Java stacks. Connection-error records skip them, and because putAll
        // is used, their keys overwrite earlier entries with the same name.
        if (ExceptionID.MONITORPOINT_CONNECTERR!=exceptionID) {
            Map<String, String> crashMap;
            if(isNativeStack){
                crashMap = CrashBridge.getAbnormalContextParamsFromLog(filterExStack);
            }else {
                crashMap = CrashBridge.getAbnormalContextParamsMap();
            }
            if (crashMap != null) {
                bizExternParams.putAll(crashMap);
            }
        }
        // Each native-only key is copied only when the crash text holds a non-empty value, and a
        // failure here loses only these keys.
        if(isNativeStack) {
            try {
                // 启动轨迹
                String client_launched = CrashBridge.getNativeCrashInfo(filterExStack, "client_launched");
                if(!TextUtils.isEmpty(client_launched)){
                    bizExternParams.put("client_launched", client_launched);
                }
                String framework_launched = CrashBridge.getNativeCrashInfo(filterExStack, "framework_launched");
                if(!TextUtils.isEmpty(framework_launched)){
                    bizExternParams.put("framework_launched", framework_launched);
                }
                //native崩溃 FuseInfo
                String fuseInfo = CrashBridge.getNativeCrashInfo(filterExStack, "fs_fuse_info");
                if (!TextUtils.isEmpty(fuseInfo)) {
                    bizExternParams.put("fs_fuse_info", fuseInfo);
                }
                // FusionRpcConfigIds
                String fusionRpcConfig = CrashBridge.getNativeCrashInfo(filterExStack, "FusionRpcConfigIds");
                if(!TextUtils.isEmpty(fusionRpcConfig)){
                    bizExternParams.put("FusionRpcConfigIds", fusionRpcConfig);
                }

                //客户业务参数加入crash
                addNativeBizParams(filterExStack,bizExternParams);
            }catch (Throwable e){
                LoggerFactory.getTraceLogger().warn(TAG, e);
            }
        }
        // Each runtime value below is added only when it is non-empty, so absent data leaves its
        // key out instead of storing an empty string.
        String sABI = ExternParamHelper.getRuntimeAbi();
        if(!TextUtils.isEmpty(sABI)) {
            bizExternParams.put("rtabi", sABI);
        }
        String qos = ExternParamHelper.getQos();
        if(!TextUtils.isEmpty(qos)) {
            bizExternParams.put("QOS", qos);
        }
        String supAbi = ExternParamHelper.getSupportedAbis();
        if(!TextUtils.isEmpty(supAbi)){
            bizExternParams.put("supportAbi", supAbi);
        }
        String temp = GlobalLogConfigService.getInstance().getGroupTag();
        if(!TextUtils.isEmpty(temp)){
            bizExternParams.put("groupTag", temp);
        }

        String clientIP = LoggingHelper.getInstance().getClientIP();
        if(!TextUtils.isEmpty(clientIP)){
            bizExternParams.put("clientIP", clientIP);
        }

        String lowEnd = ExternParamHelper.getLowEnd();
        if(!TextUtils.isEmpty(lowEnd)) {
            bizExternParams.put("lowEnd", lowEnd);
        }
        String pkgType = ExternParamHelper.getPkgType();
        if(!TextUtils.isEmpty(pkgType)) {
            bizExternParams.put("pkgType", pkgType);
        }
        // The two update lists are joined with "^" only when both exist. Example:
        // "bundleUpdates=a^DrBundleUpdates=b", or just "DrBundleUpdates=b" when the first list is
        // empty.
        StringBuilder bundleInfo = new StringBuilder();
        String bundleUpdate = logContext.getBundleUpdate();
        if (! TextUtils.isEmpty(bundleUpdate)) {
            bundleInfo.append("bundleUpdates");
            bundleInfo.append("=");
            bundleInfo.append(bundleUpdate);
        }
        String drBundleUpdate = logContext.getDrBundleUpdate();
        if (! TextUtils.isEmpty(drBundleUpdate)) {
            if (bundleInfo.length() > 0)
                bundleInfo.append("^");
            bundleInfo.append("DrBundleUpdates");
            bundleInfo.append("=");
            bundleInfo.append(drBundleUpdate);
        }

        // The merged map and the bundle text go into one extension slot. The sequence value from
        // the base class and the Android id close the record.
        LoggingUtil.appendExtParam(sb, bizExternParams, bundleInfo);
        LoggingUtil.appendParam(sb, generateSequence());
        LoggingUtil.appendParam(sb, LogsdkInnerParamUtil.getAndroidId(logContext.getApplicationContext()));

        return sb.toString();
    }

}
