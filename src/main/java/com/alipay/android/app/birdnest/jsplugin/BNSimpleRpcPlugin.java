/*
 * Serves the "rpc" action by calling a remote operation through the platform's SimpleRpcService
 * and returning a JSON string that describes the outcome. onPrepare registers the action.
 * onHandleEvent moves each matching event onto the "RPC" executor inside a BNSimpleRpcPlugin$1
 * task, and that task calls executeRpc, which blocks for the remote call. Loading and teardown
 * tasks are sent through runOnMain. Each return path of executeRpc first calls dismissProgress, so
 * loading indicators started before the call get stopped.
 */
package com.alipay.android.app.birdnest.jsplugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.app.birdnest.R;
import com.alipay.android.app.birdnest.app.BNAppProvider;
import com.alipay.android.app.birdnest.event.BNEvent;
import com.alipay.android.app.birdnest.event.BNEventFilter;
import com.alipay.android.app.birdnest.event.BNJSSimplePlugin;
import com.alipay.android.app.birdnest.page.BNPage;
import com.alipay.android.app.birdnest.page.BNPageImpl;
import com.alipay.android.app.birdnest.util.BNUtils;
import com.alipay.android.app.birdnest.util.JsonHelper;
import com.alipay.android.app.birdnest.util.ThreadPoolHelper;
import com.alipay.android.app.birdnest.util.Tracker;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUTitleBar;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.ext.SimpleRpcService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import external.widget.DragTouchListener;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", Product = ":android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product")
public class BNSimpleRpcPlugin extends BNJSSimplePlugin {

    public static ChangeQuickRedirect quickRedirect;
    static final String TAG = "BNSimpleRpcPlugin";

    static final String RPC = "rpc";
    /**
     * Read by BNSimpleRpcPlugin$5, which skips the dialog step when this is null or finishing.
     */
    BaseActivity myContext;
    /**
     * Request header name that carries an internal app's version on its RPC calls.
     */
    public static final String RPC_HEADER_BNAPP_VER = "bnapp_ver";

    public BNSimpleRpcPlugin() {
        ChangeQuickRedirect localChangeQuickRedirect = quickRedirect;
        if (localChangeQuickRedirect != null) {
            // Only the hook's afterSuper runs here; there are no fields to restore and no early
            // return.
            ConstructorCode localConstructorCode = PatchProxy.proxy(localChangeQuickRedirect, "0");
            if (localConstructorCode != null) {
                localConstructorCode.afterSuper(this);
            }
        }
    }

    @Override
    public boolean onHandleEvent(final BNEvent event) {
        ChangeQuickRedirect localChangeQuickRedirect = quickRedirect;
        if (localChangeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(event, this, localChangeQuickRedirect, "3", BNEvent.class, boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        String action = event.getAction();
        // Any other action returns false and is not handled here. "rpc" is accepted at once and
        // answered later by the queued task.
        if (TextUtils.equals(RPC, action)) {
            ThreadPoolExecutor executor = ThreadPoolHelper.getExecutor("RPC");
            BNSimpleRpcPlugin$1 task = new BNSimpleRpcPlugin$1(this, event);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            DexAOPEntry.executorExecuteProxy(executor, task);
            return true;
        }
        return false;
    }


    @Override
    public void onPrepare(BNEventFilter filter) {
        ChangeQuickRedirect localChangeQuickRedirect = quickRedirect;
        if (localChangeQuickRedirect != null
                && PatchProxy.proxy(filter, this, localChangeQuickRedirect, "4", BNEventFilter.class, void.class).isSupported) {
            return;
        }
        filter.addAction(RPC);
    }

    public String executeRpc(BNEvent event) {
        ChangeQuickRedirect localChangeQuickRedirect = quickRedirect;
        if (localChangeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(event, this, localChangeQuickRedirect, "2", BNEvent.class, String.class);
            if (patchResult.isSupported) {
                return (String) patchResult.result;
            }
        }
        RpcService           rpcService;
        SimpleRpcService     rpcProxy    = null;
        String               type        = null;
        JSONObject           result      = new JSONObject();
        JSONObject           args        = JSON.parseObject(event.getArgs());
        boolean              isFirst     = false;
        String               operationType = null;
        String               appId = "";
        String                      requestData = null;
        // appId stays "" unless the target is a BNPage with params; it decides below whether the
        // version header is added.
        if (event.getTarget() instanceof BNPage) {
            BNPage page = (BNPage) event.getTarget();
            if (page != null && page.getParams() != null) {
                appId = BNUtils.getString(page.getParams(), "appId", "");
            }
        }

        boolean showLoading = JsonHelper.getBoolean(args, "showLoading", false);
        boolean showTitleLoading = JsonHelper.getBoolean(args, "showTitleLoading", false);
        // The loading task is queued before the request starts; the teardown queued by
        // dismissProgress at a later exit follows it on the main thread.
        if (showLoading) {
            BNSimpleRpcPlugin$2 showTask = new BNSimpleRpcPlugin$2(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(showTask);
            runOnMain(showTask);
        }
        AUTitleBar titleBar = null;
        try {
            // The lookup assumes the target is a BNPageImpl whose context wraps an Activity. Any
            // failure is logged and titleBar stays null, so the request still proceeds, just
            // without title progress.
            Activity activity = (Activity) ((BNPageImpl) event.getTarget()).getContext().getContext();
            titleBar = (AUTitleBar) activity.findViewById(R.id.bn_tpl_title_bar);
            if (showTitleLoading) {
                BNSimpleRpcPlugin$3 startTask = new BNSimpleRpcPlugin$3(this, titleBar);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(startTask);
                runOnMain(startTask);
            }
        } catch (Throwable e) {
            LogCatLog.e(TAG, e);
        }
        if (args != null) {
            if (args.containsKey("handleRpcExceptionFirst")) {
                // When handleRpcExceptionFirst is true, the catch block does not post the 1002
                // error task, and the error reaches the caller only through the returned JSON.
                isFirst = args.getBoolean("handleRpcExceptionFirst");
            }
        }
        try {
            operationType = args.getString("operationType");
            // A missing or empty operationType ends here with "", which BNSimpleRpcPlugin$1 treats
            // as no reply; the teardown is queued first.
            if (TextUtils.isEmpty(operationType)) {
                dismissProgress(titleBar);
                return "";
            }

            // "pb" mode sends Base64 text decoded to bytes and returns the byte reply re-encoded
            // as Base64. Any other type sends JSON text.
            boolean usePB = "pb".equals(args.getString("type"));
            Object rpcRequestData = args.get("requestData");
            // Non-pb request data is normalised to a JSON array of call arguments. An absent
            // requestData leaves requestData null, and null is passed to executeRPC.
            if (rpcRequestData != null) {
                if (usePB) {
                    requestData = args.getString("requestData");
                } else if (rpcRequestData instanceof JSONArray) {
                    // For example, a JSONArray [1,2] is sent as "[1,2]", while an object {"a":1}
                    // below becomes "[{"a":1}]".
                    requestData = rpcRequestData.toString();
                } else if (rpcRequestData instanceof JSONObject) {
                    // "[" + 包裹一份
                    requestData = "[" + ((JSONObject) rpcRequestData).toJSONString() + "]";
                } else if (rpcRequestData instanceof String) {
                    // A string that already starts with "[" is taken as a ready array, so "[1]"
                    // stays "[1]" while "abc" becomes ["abc"]. The check looks at the first
                    // character only, with no trimming.
                    if (((String) rpcRequestData).startsWith("[")) {
                        requestData = (String) rpcRequestData;
                    } else {
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.add(rpcRequestData);
                        requestData = jsonArray.toJSONString();
                    }
                } else {
                    // Other values, such as the number 5, fall back to their string form "5"
                    // without array wrapping.
                    requestData = args.getString("requestData");
                }
            }


            rpcService = (RpcService) AlipayApplication.getInstance().getMicroApplicationContext()
                .findServiceByInterface(RpcService.class.getName());
            rpcProxy = rpcService.getRpcProxy(SimpleRpcService.class);

            // 为内置应用的 RPC 请求附带版本请求头
            if (BNAppProvider.getInternalApp(appId) != null) {
                String appVersion = BNAppProvider.getInternalApp(appId).getVersion();
                FBLogger.d(TAG, "appId:" + appId + " version:" + appVersion);
                // Headers are set on this proxy's invoke context before executeRPC, so they apply
                // to the call made just below. For an internal app with an empty version,
                // bnapp_ver is still sent, as "", and a monitor footprint is logged.
                RpcInvokeContext rpcInvokeContext = rpcService.getRpcInvokeContext(rpcProxy);
                Map<String, String> headers = new HashMap<String, String>();
                if (!TextUtils.isEmpty(appVersion)) {
                    headers.put(RPC_HEADER_BNAPP_VER, appVersion);
                } else {
                    headers.put(RPC_HEADER_BNAPP_VER, "");
                    //记录一笔返版本为空的监控日志
                    LoggerFactory.getMonitorLogger().footprint(TAG, "appId " + appId + " is empty,not to add rpcHeader",null,null,null,null);
                }
                rpcInvokeContext.setRequestHeaders(headers);
            }

            // Only the remote call is timed. For example, a call taking 230 ms records
            // remote=operationType and time=230 under bn_rpc_cost. A failed call records nothing
            // here.
            long start = System.currentTimeMillis();
            if (usePB) {
                type = Base64.encodeToString(rpcProxy.executeRPC(operationType, Base64.decode(requestData, Base64.DEFAULT), null), Base64.DEFAULT);
            } else {
                type = rpcProxy.executeRPC(operationType, requestData, new HashMap<String, String>());
            }
            long time = System.currentTimeMillis() - start;
            Map<String, String> map = new HashMap<String, String>();
            map.put("remote", operationType);
            map.put("time", String.valueOf(time));
            Tracker.recordPerformence("bn_rpc_cost", map);
            result.put("success", true);
            if (!usePB) {
                // If the reply fails to parse as an object, the exception goes to the catch, where
                // success=false overwrites the true set just above.
                result.put("result", JSON.parseObject(type));
            } else {
                result.put("result", type);
            }
        } catch (Throwable e) {
            if (e instanceof RpcException) {
                // Teardown is queued here and again at the end, so an RpcException queues it
                // twice.
                dismissProgress(titleBar);
                int code = ((RpcException) e).getCode();

                result.put("exceptionCode", code);
                // For code 1002, BNSimpleRpcPlugin$4 is posted with the exception through
                // DragTouchListener.post, unless handleRpcExceptionFirst was set.
                if (!isFirst && code == 1002) {
                    BNSimpleRpcPlugin$4 errorTask = new BNSimpleRpcPlugin$4(this, e);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(errorTask);
                    DragTouchListener.post(errorTask);
                }
            }
            Map<String, String> map = new HashMap<String, String>();
            map.put("remote", operationType);
            Tracker.recordException("bn_rpc_exception", 3, map);
            // Codes above 1000, such as 1002, take their reason from getMsg. Lower codes and
            // non-RPC errors use getMessage, which may be null.
            if (e instanceof RpcException && ((RpcException) e).getCode() > 1000) {
                result.put("reason", ((RpcException) e).getMsg());
            } else {
                result.put("reason", e.getMessage());
            }

            // 记录这是框架异常导致的异常回调
            result.put("isFacedException", true);
            // A failure reply carries success=false, isFacedException=true, reason, and
            // exceptionCode for RPC errors only.
            result.put("success", false);
            FBLogger.e("DynamicApp", e);
            FBLogger.d("DynamicApp", "BirdNest invoke(rpc) req=" + requestData);
            FBLogger.d("DynamicApp", "BirdNest invoke(rpc) error=" + e.getMessage());
        }
        dismissProgress(titleBar);
        // On success the reply looks like {"success":true,"result":{...}}; in pb mode result holds
        // the Base64 string instead of an object.
        return result.toJSONString();
    }

    public void runOnMain(Runnable runnable) {
        ChangeQuickRedirect localChangeQuickRedirect = quickRedirect;
        if (localChangeQuickRedirect != null
                && PatchProxy.proxy(runnable, this, localChangeQuickRedirect, "5", Runnable.class, void.class).isSupported) {
            return;
        }
        if (runnable == null) {
            return;
        }
        // On the main thread the task runs synchronously before runOnMain returns. From any other
        // thread it is posted to a new main-looper Handler and runs later, in post order.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        DexAOPEntry.hanlerPostProxy(main, runnable);
    }

    /**
     * Queues BNSimpleRpcPlugin$5 through runOnMain on every call, even when no loading was shown;
     * titleBar may be null.
     */
    public final void dismissProgress(AUTitleBar titleBar) {
        ChangeQuickRedirect localChangeQuickRedirect = quickRedirect;
        if (localChangeQuickRedirect != null
                && PatchProxy.proxy(titleBar, this, localChangeQuickRedirect, "1", AUTitleBar.class, void.class).isSupported) {
            return;
        }
        BNSimpleRpcPlugin$5 dismissTask = new BNSimpleRpcPlugin$5(this, titleBar);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(dismissTask);
        runOnMain(dismissTask);
    }
}
