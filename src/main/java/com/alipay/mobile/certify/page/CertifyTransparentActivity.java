/*
 * Hosts a transparent page that shows a web container for the account certification step named by
 * a client trace id. onCreate sets the keyboard mode, builds a vertical root layout and reads the
 * load timeout from config. It then calls createPageWithIntent, which looks up the pending certify
 * task by trace id, takes its next page url and serialized response, and asks the single-page
 * proxy to create the page with callbacks bound to this activity. Failure paths call
 * safeFinishByError, which reports error 604 and posts an exit task to the main handler. Lifecycle
 * methods forward pause and resume events to the container and release the handler and container
 * on destroy.
 */
package com.alipay.mobile.certify.page;

import ralvalix.callback.ErrorCallback;
import ralvalix.callback.InsetsListener;
import ralvalix.callback.PageCallback;
import ralvalix.callback.ProgressLogCallback;
import ralvalix.callback.TimeoutHandler;
import ralvalix.obf.certify.AccountCertifyHelper;
import ralvalix.obf.util.CertifyUtils;
import ralvalix.task.MainHandlerHolder;
import ralvalix.task.SafeExitTask;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.alibaba.ariver.kernel.api.singlePage.CaprSinglePageProxy;
import com.alibaba.ariver.kernel.api.singlePage.SingleViewContainer;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.custweb.certify.CertifyBusinessTask;
import com.alipay.mobile.antui.utils.AUStatusBarUtil;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseActivity;

@MpaasClassInfo(BundleName = "multiplatform-phone-ralvalix", ExportJarName = "unknown", Level = "base-component", Product = "账户认证")
public class CertifyTransparentActivity extends BaseActivity {

    /**
     * Vertical root built in onCreate; addContainerView appends the web container to it, and in
     * edge-to-edge mode also a bottom placeholder.
     */
    public LinearLayout rootLayout;
    /**
     * onCreate does not assign it, so every method here checks it for null before use.
     */
    public SingleViewContainer webContainer;
    public View navigationPlaceView;

    public static final int DEFAULT_INDEX = 0;
    
    //超时时间默认五秒
    public int loadTimeoutMs = 5*1000;
    /**
     * Set from the intent in createPageWithIntent; it stays null if that method returns before
     * reading it, so safeFinishByError can then report a null id.
     */
    public String traceId;
    /**
     * Created in onCreate and cleared in onDestroy after its pending work is removed.
     */
    public TimeoutHandler loadTimeoutHandler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	try{
	        // Edge-to-edge pages keep the window size fixed when the keyboard opens; other pages
	        // resize with it.
	        if (CertifyUtils.isEdgeToEdgeRequired(this)) {
	            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
	        } else {
	            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	        }
	
	        // 初始化布局
	        rootLayout = new LinearLayout(this);
	        ViewGroup.LayoutParams rootLayoutparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	        rootLayout.setOrientation(LinearLayout.VERTICAL);
	        setContentView(rootLayout, rootLayoutparams);
	        // A fully transparent background lets whatever is beneath the activity show through.
	        rootLayout.setBackgroundColor(Color.parseColor("#00000000"));
	        loadTimeoutHandler = new TimeoutHandler(CertifyTransparentActivity.this);
	        // The timeout is read before the page is created, so loadTimeoutMs already holds the
	        // configured value once creation starts.
	        loadTimeConfig();
	        createPageWithIntent();
        } catch (Exception e) {
        	LoggerFactory.getTraceLogger().debug("CertifyTransparentActivity", "onCreate error" + e.getMessage());
        	safeFinishByError("CertifyCaprApp onCreate error");
        }
    }

    /**
     * Attaches the web container to the root layout and returns at once when the container is
     * null. Without edge-to-edge, the container simply fills the parent. With edge-to-edge, the
     * root gets top padding equal to the status bar height, and the container asks for the display
     * height minus 50 px with weight 1. A white 50 px placeholder is then added below it, and an
     * insets listener is set on the container view.
     */
    public static void addContainerView(CertifyTransparentActivity activity) {
    	if (null == activity.webContainer){
    		return;
    	}
    	if (!CertifyUtils.isEdgeToEdgeRequired(activity)) {
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            activity.webContainer.setBackgroundColor(Color.parseColor("#00000000"));
            activity.rootLayout.addView(activity.webContainer.getView(), containerParams);
            return;
        }

        // 加顶部占位符
        try {
			// A failure here is only logged; the container is still added, just without top
			// padding.
			int statusBarHeight = AUStatusBarUtil.getStatusBarHeight(activity);
			activity.rootLayout.setPadding(0, statusBarHeight, 0, 0);
        } catch (Exception e) {
        	LoggerFactory.getTraceLogger().debug("CertifyTransparentActivity", "addStatusBarPlaceView error" + e.getMessage());
        }

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        // Example: a display height of 2000 gives a 1950 px request, and weight 1 lets
        // LinearLayout adjust it to the space left after the padding and the placeholder.
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height - 50, 1);
        activity.webContainer.setBackgroundColor(Color.parseColor("#00000000"));
        activity.rootLayout.addView(activity.webContainer.getView(), containerParams);
        
        try {
			 // 加底部占位符
	        if (activity.navigationPlaceView == null) {
	            if (CertifyUtils.isEdgeToEdgeRequired(activity)) {
	                activity.navigationPlaceView = new View(activity);
	                activity.navigationPlaceView.setBackgroundColor(Color.WHITE);
	                FrameLayout.LayoutParams navigationPlaceViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 50);
	                activity.rootLayout.addView(activity.navigationPlaceView, navigationPlaceViewLayoutParams);
	
	            }
	        }
        } catch (Exception e) {
        	LoggerFactory.getTraceLogger().debug("CertifyTransparentActivity", "addNavigationPlaceView error" + e.getMessage());
        }
        activity.rootLayout.requestLayout();
        // The listener is set only when the placeholder exists, so a failure while adding it also
        // skips insets handling.
        if (activity.navigationPlaceView != null && activity.webContainer != null && activity.webContainer.getView() != null) {
            if (CertifyUtils.isEdgeToEdgeRequired(activity)) {
                ViewCompat.setOnApplyWindowInsetsListener(activity.webContainer.getView(), new InsetsListener(activity));
            }
        }
    }

    @Override
    public final void onPause() {
    	super.onPause();
    	try{
    		if (null != webContainer){
    			// The payload is {"event":"pause"}; exceptions are only logged, so the lifecycle
    			// call still completes.
    			JSONObject jsonParam = new JSONObject();
    			jsonParam.put("event", "pause");
    			webContainer.sendPauseEventToToWeb(jsonParam);
    		}
    	} catch (Exception e) {
    	    LoggerFactory.getTraceLogger().debug("CertifyTransparentActivity", "onPause error" + e.getMessage());
    	}
    }

    @Override
    public final void onResume() {
    	super.onResume();
    	try{
    		if (null != webContainer){
    			// This mirrors onPause with {"event":"resume"}.
    			JSONObject jsonParam = new JSONObject();
    			jsonParam.put("event", "resume");
    			webContainer.sendResumeEventToToWeb(jsonParam);
    		}
    	} catch (Exception e) {
    	    LoggerFactory.getTraceLogger().debug("CertifyTransparentActivity", "onResume error" + e.getMessage());
    	}
    }

    @Override
    public final void onDestroy() {
    	super.onDestroy();
    	try {
    		if (loadTimeoutHandler != null) {
			    // Passing null removes all pending callbacks and messages, so none of them run
			    // against the destroyed activity.
			    loadTimeoutHandler.removeCallbacksAndMessages(null);
			    loadTimeoutHandler = null;
            }
	        if (null != webContainer){
	        	// Handler cleanup and container exit share one try block; an exception in the
	        	// first would skip the second.
	        	webContainer.exitWebviewContainer();
	        }
	        
    	} catch (Exception e){
    	    LoggerFactory.getTraceLogger().debug("CertifyTransparentActivity", "onDestroy error" + e.getMessage());
    	}
    	
    }
    
    /**
     * Sends the certify result to the embedded web page. On success it carries an empty extInfo
     * object; on failure it carries errorMsg. Example: success false with "timeout" posts
     * success=false and errorMsg="timeout". Nothing is sent while the container is null.
     */
    public static void postCertifyResult(CertifyTransparentActivity activity, final boolean success, String errorMsg) {
    	JSONObject jsonParam = new JSONObject();
        jsonParam.put("success", success);
        if (success) {
            jsonParam.put("extInfo", new JSONObject());
        } else {
            jsonParam.put("errorMsg", errorMsg);
        }
        if (null != activity.webContainer){
        	activity.webContainer.postMessageToEmbedWebview(jsonParam, null);
        }
    }
    
    /**
     * 获取外部传递参数，创建Capr页面
     */
    public final void createPageWithIntent() {
        String url = null;
        String certifyDetail = null;
        // A missing intent and an intent without extras both end in the error exit.
        Bundle param = getIntent() != null ? getIntent().getExtras() : null;
        if (null == param ){
        	safeFinishByError("CertifyCaprApp params error");
        	return;
        } 
        traceId = param.getString("clientTraceId");
        // The url is taken only when a task exists for this trace id and has response data; the
        // whole response is serialized to JSON and passed on as certifyDetail.
        if (!TextUtils.isEmpty(traceId)) {
	        AccountCertifyHelper certifyHelper = AccountCertifyHelper.getInstance();
	        CertifyBusinessTask certifyTask = (CertifyBusinessTask) certifyHelper.tasks.get(traceId);
	        if (certifyTask != null && certifyTask.responseDataPB != null) {
            	url = certifyTask.responseDataPB.nextPageUrl;
            	certifyDetail = JSON.toJSONString(certifyTask.responseDataPB);
	        }
        }
        LoggerFactory.getTraceLogger().debug("CertifyTransparentActivity", "url = " + url + ", clientTraceId = " + traceId);
        // An empty trace id, an unknown task and an empty nextPageUrl all leave url empty and end
        // here.
        if (TextUtils.isEmpty(url)) {
        	safeFinishByError("CertifyCaprApp url error");
            return;
        }
        // When the proxy lookup returns null, the method returns without creating a page.
        CaprSinglePageProxy caprSinglePageProxy= RVProxy.get(CaprSinglePageProxy.class);
        if(caprSinglePageProxy != null){
            Bundle launchParams = new Bundle();
            launchParams.putString("appId","20000067");
            launchParams.putString("url", url);
            launchParams.putString("certifyDetail", certifyDetail);
            Bundle extendInfo = new Bundle();
            // The page, error and progress callbacks are handed to the proxy, with a fixed appId
            // and the tag AccountCertify.
            caprSinglePageProxy.createCaprPage(this, launchParams, extendInfo,new PageCallback(this), new ProgressLogCallback(), new ErrorCallback(this), "AccountCertify");
        }
    }
    
 
    /**
     * Reads the timeout in seconds from config and stores it in milliseconds. Example: "8" gives
     * 8000. "-3" gives -3000, which falls back to 5000. An empty or missing value keeps the
     * current one. A non-numeric string makes parseInt throw; the exception is logged and the
     * current value is kept.
     */
    public final void loadTimeConfig(){
    	try {
            ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            if (null != configService) {
            	String timeConfig = configService.getConfig("ACT_CERTIFY_CONTAINER_LOAD_PAGE_TIMEOUT");//获取配置项
            	if (!TextUtils.isEmpty(timeConfig)){
            		int configValue = Integer.parseInt(timeConfig) * 1000;
            		if (configValue < 0){
            			loadTimeoutMs = 5*1000;
            		} else {
            			loadTimeoutMs = configValue;
            		}
            	}
            }

        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("CertifyTransparentActivity", "loadTimeConfig error", e);
        }
    }
    
    /**
     * Reports the given event type with the task's trace id and business code. Nothing is reported
     * when traceId is empty or no task is registered under it. The arguments 5 and false are
     * passed unchanged.
     */
    public final void reportCertifyProcessState(int type){
    	try{
    		if (!TextUtils.isEmpty(traceId)) {
    	        AccountCertifyHelper certifyHelper = AccountCertifyHelper.getInstance();
    	        CertifyBusinessTask certifyTask = (CertifyBusinessTask) certifyHelper.tasks.get(traceId);
    	        if (certifyTask != null) {
    	            CertifyUtils.reportRegisterEvent(
    	            		type,
                            certifyTask.clientTraceId,
                            certifyTask.bizCode, 5, false);
    	        }
    	    }
    	} catch (Exception e){
    		LoggerFactory.getTraceLogger().error("CertifyTransparentActivity", "reportCertifyProcessState error", e);
    	}
    }
    
    /**
     * Reports error 604 with the given message for the current traceId. It then posts to the main
     * handler a SafeExitTask of type 0 that wraps a type 1 task bound to this activity, so the
     * exit runs later on the main thread. If the error callback throws, the exception is only
     * logged and no exit task is posted.
     */
    public final void safeFinishByError(final String tExtMsg) {
        try {
            AccountCertifyHelper.getInstance().callbackCertifyError(traceId, 604, tExtMsg);
            // 关闭整个流程
            SafeExitTask exitTask = new SafeExitTask(1, CertifyTransparentActivity.this);
            MainHandlerHolder.mainHandler.post(new SafeExitTask(0, exitTask));
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("CertifyTransparentActivity", "safeFinishByError error", e);
        }
    }

    @Override
    public final void onBackPressed() {
    	// Back presses are ignored, so this page closes only through the exit paths above.
    	return;
    }
   
   
 
}
