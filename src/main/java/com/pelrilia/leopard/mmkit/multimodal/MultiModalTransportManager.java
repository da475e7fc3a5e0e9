/*
 * Acts as a transport manager for a multimodal session whose main live work is tagging outgoing
 * video frames with a JSON SEI string, while most other interface methods only log or return fixed
 * values. The constructor starts a dedicated RPC handler thread and reads frame-rate and
 * connection-optimisation settings from ConfigService. sendVideoFrame builds SEI from gaze
 * tracking data when tracing is enabled: subject ids plus rotation-corrected, normalised boxes.
 * When no frame is requested and the data has no SEI yet, it builds a minimal fallback SEI
 * carrying frameState and a timestamp. frameState, videoSubjectTracingEnabled and the query id
 * counter are set through interface methods and read later, and release posts a close task for the
 * current tid before stopping the thread.
 */
package com.pelrilia.leopard.mmkit.multimodal;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Pair;

import com.alipay.android.phone.lens.obfuscated.RunnableDispatcher;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.info.AppInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.pipeline.BizSpecificHandler;
import com.alipay.mobile.framework.service.common.TimeService;
import com.alipay.wallet.gaze.video.model.GazeVideoTrackInfo;
import com.alipay.wallet.gaze.video.model.SubjectInfo;
import com.pelrilia.leopard.mmkit.multimodal.cmd.MultiModalInputCMD;
import com.pelrilia.leopard.mmkit.multimodal.model.MultiModalDataChannelParams;
import com.alipay.android.phone.lens.multimodal.model.MultiModalVideoBizData;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 多模态传输管理实现
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class MultiModalTransportManager implements IMultiModalTransportManager {
    /**
     * Checked by release: a non-empty value causes a close task to be posted with it, and release
     * then resets it to an empty string.
     */
    public String tid;
    public String queryId;
    public BizSpecificHandler rpcHandler;
    public HandlerThread rpcThread;
    /**
     * Counter appended to sessionId in each generated query id; starts at 0 and grows by one per
     * generateQueryId call.
     */
    public int sequenceIndex;
    public MultiModalTransportCallback callback;
    /**
     * Defaults to 60 and is replaced only when CONFIG_RTC_FRAME_FPS parses as an integer.
     */
    public int frameFps = 60;
    /**
     * Stays false if ConfigService is unavailable; otherwise true unless lensrtc_connect_optimize
     * holds a value other than "true" in any letter case.
     */
    public boolean rtcConnectOptimized = false;
    public String sessionId;
    /**
     * Gates the gaze-based SEI branch of sendVideoFrame; true after construction and changed
     * through setMute.
     */
    public boolean videoSubjectTracingEnabled;
    public long channelId;
    /**
     * Current frame state written into every SEI; set by setTid, starts as "video", and only the
     * value "ama" marks fallback SEI frames as valid.
     */
    public String frameState;//AMA  video

    public MultiModalTransportManager(String sessionIdParma) {
        // The session id is the construction time in milliseconds and prefixes every query id this
        // instance generates.
        sessionId = String.valueOf(System.currentTimeMillis());
        videoSubjectTracingEnabled = true;
        channelId = 0;
        frameState = "video";
        if (rpcHandler == null) {
            // A HandlerThread only has a looper after start, so start must come before the handler
            // is built on getLooper.
            rpcThread = new HandlerThread("lensMMGWRpcThread", -10);
        	rpcThread.start();
            rpcHandler = new BizSpecificHandler(rpcThread.getLooper());
        }

        ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        if (configService != null) {
            String frameFPSValue = configService.getConfig("CONFIG_RTC_FRAME_FPS");
            if (!TextUtils.isEmpty(frameFPSValue)) {
                try {
                    // A non-numeric value such as "abc" throws here, is logged, and leaves
                    // frameFps at 60.
                    frameFps = Integer.parseInt(frameFPSValue);
                } catch (Exception e) {
                    LogCatLog.e("MultiModalTransportManager", "initConfig, KEY_CONFIG_RTC_FRAME_FPS=" + frameFPSValue, e);
                }
            }

            String isOptimized = configService.getConfig("lensrtc_connect_optimize");
            // A missing or empty value defaults to enabled; for example "TRUE" gives true, while
            // "false" or "off" gives false.
            if (TextUtils.isEmpty(isOptimized)) {
                isOptimized = "true";
            }
            rtcConnectOptimized = "true".equalsIgnoreCase(isOptimized);

            LogCatLog.d("MultiModalTransportManager", "initConfig, rtcFrameFPS=" + frameFps + ", rtcConnectOptimized=" + rtcConnectOptimized);
        }

        LogCatLog.d("MultiModalTransportManager", "MultiModalTransportManager new success, productId: " + AppInfo.getInstance().getProductID());
    }


    public final void validateChannelParams(MultiModalDataChannelParams params) {
    }

    @Override
    public final long getStartTimeMillis() {
        return 0;
    }

    @Override
    public final long getEndTimeMillis() {
        return 0;
    }

    @Override
    public final boolean switchMicrophone(boolean on) {
        // Only logs, and reports false without touching any microphone state.
        LogCatLog.d("MultiModalTransportManager", "interruptAudioPlayer");
        return false;
    }

    @Override
    public final String getQueryId() {
        return null;
    }

    @Override
    public final void setMute(boolean enable) {
        LogCatLog.d("MultiModalTransportManager", "enableVideoSubjectTracing, enable=" + enable);
        // Toggles whether sendVideoFrame builds gaze-based SEI; no audio state is touched.
        videoSubjectTracingEnabled = enable;
    }

    @Override
    public final void release() {
        if (!TextUtils.isEmpty(tid)) {
            // The tid is copied before it is cleared below, so the posted task still receives the
            // old value.
            final String closeTid = tid;
            rpcHandler.post(new RunnableDispatcher(this, closeTid, 14));
        }

        if (rpcThread != null) {
            // quitSafely lets messages already due, including the close task just posted, run
            // before the looper stops; the thread cannot be restarted, so the handler is unusable
            // afterwards.
            rpcThread.quitSafely();
        }
        tid = "";
        channelId = 0;
        LogCatLog.d("MultiModalTransportManager", "releaseLensMultiModalChannel called");
    }

    @Override
    public final String createQueryId() {
        // Each call yields a new id because generateQueryId increments the counter before this
        // returns.
        generateQueryId();
        return queryId;
    }

    public final void generateQueryId() {
        // Example: sessionId "123" and sequenceIndex 0 give "123_0_0", and the next call gives
        // "123_1_0".
        queryId = sessionId + "_" + sequenceIndex + "_0";
        sequenceIndex++;
    }

    @Override
    public final void setCallback(MultiModalTransportCallback callback) {
        this.callback = callback;
    }

    @Override
    public final String getTransportType() {
        // Returns the last generated query id, or null if none has been generated or assigned yet.
        return queryId;
    }

    @Override
    public final void setTid(String state) {
        LogCatLog.d("MultiModalTransportManager", "setFrameState, state=" + state);
        // Stores the value as frameState, which is written into the state field of each SEI built
        // afterwards.
        this.frameState = state;
    }

    @Override
    public final boolean startRecording(boolean mute) {
    	 LogCatLog.d("MultiModalTransportManager", "muteLocalAudioData isMute: " + mute + ",ret: " + false);
    	return false;
    }

    @Override
    public final void onKeyboardClicked() {
        LogCatLog.d("MultiModalTransportManager", "keyboardClick");
    }

    @Override
    public final long getDurationMillis() {
        return 0;
    }

    @Override
    public final String getSessionId() {
        return null;
    }

    @Override
    public final String getTid() {
        return tid;
    }

    @Override
    public final void startSession() {
        LogCatLog.d("MultiModalTransportManager", "keyboardFirstInput");
    }

    @Override
    public final boolean setPaused(boolean enabled) {
        LogCatLog.d("MultiModalTransportManager", "setAudioPlayerEnabled, enabled=" + enabled);
        return false;
    }

    @Override
    public final long getVideoTimestamp() {
        return 0;
    }
    
    
    @Override
    public final void sendVideoFrame(MultiModalVideoBizData mmVideoBizData, Pair gazeVideoTrackInfoPair, Pair gazeAudioTrackInfoPair, boolean needSendVideoFrame, long videoTimestamp, long videoEncodeTimestamp){
        boolean sendVideoFrame = true;
        // The gaze SEI is built only when a frame is requested and tracing is on; the pair's first
        // element must also be true.
        if (needSendVideoFrame && videoSubjectTracingEnabled) {
        	Boolean enableSendVideoFrame = (Boolean) gazeVideoTrackInfoPair.first;
        	GazeVideoTrackInfo gazeVideoTrackInfo = (GazeVideoTrackInfo) gazeVideoTrackInfoPair.second;
        	if (enableSendVideoFrame) {
				 String sei = null;
	        	// With no track info, sei stays null, null is passed to setSEI below, and no
	        	// callback fires.
	        	if (gazeVideoTrackInfo == null) {
	                LogCatLog.w("MultiModalTransportManager", "trackInfo is null");
	            } else {
	            	try {
	            		JSONObject rootObj = new JSONObject();
	            		rootObj.put("scene", "video");
	            		rootObj.put("version", "20250918");

	            		JSONObject frameInfoObj = new JSONObject();
	            		frameInfoObj.put("frameId", gazeVideoTrackInfo.frameId);
	            		frameInfoObj.put("frameValid", gazeVideoTrackInfo.frameValid);
	            		frameInfoObj.put("needGrounding", gazeVideoTrackInfo.needGrounding);
	            		frameInfoObj.put("trustGrounding", gazeVideoTrackInfo.trustGrounding);
	            		frameInfoObj.put("state", frameState);

	            		JSONArray currentSubjectsArray = new JSONArray();
	            		// Null subject lists are treated as empty, so each array is still present
	            		// in the JSON, possibly as [].
	            		List<SubjectInfo> currentSubjects = gazeVideoTrackInfo.subjectMatchList != null ? gazeVideoTrackInfo.subjectMatchList
	            				: Collections.emptyList();
	            		for (SubjectInfo item : currentSubjects) {
	            			JSONObject itemObj = new JSONObject();
	            			itemObj.put("mId", item.mid);
	            			currentSubjectsArray.put(itemObj);
	            		}
	            		frameInfoObj.put("currentSubjects", currentSubjectsArray);

	            		JSONArray focusSubjectsArray = new JSONArray();
	            		List<SubjectInfo> focusSubjects = gazeVideoTrackInfo.subjectFocusList != null ? gazeVideoTrackInfo.subjectFocusList
	            				: Collections.emptyList();
	            		for (SubjectInfo item : focusSubjects) {
	            			JSONObject itemObj = new JSONObject();
	            			itemObj.put("mId", item.mid);
	            			focusSubjectsArray.put(itemObj);
	            		}
	            		frameInfoObj.put("focusSubjects", focusSubjectsArray);

	            		JSONArray subjectsInfoListArray = new JSONArray();
	            		List<SubjectInfo> subjectsInfoList = gazeVideoTrackInfo.subjectUpList != null ? gazeVideoTrackInfo.subjectUpList
	            				: Collections.emptyList();
	            		for (SubjectInfo item : subjectsInfoList) {
	            			JSONObject itemObj = new JSONObject();
	            			
	            			 // 定义视口
                            RectF viewport = new RectF(0, 0, mmVideoBizData.getWidth(), mmVideoBizData.getHeight());  
                            // 定义矩形位置和大小  
                            RectF rect = new RectF(item.rect);  
                              
                            // 创建变换矩阵  
                            Matrix transform = new Matrix();  
                            // postRotate turns about the origin, so the rotated viewport can land
                            // at negative coordinates; mapRect stores the bounding box of the
                            // rotated corners.
                            transform.postRotate(mmVideoBizData.getRotateDegree());
                            
                            transform.mapRect(viewport);
                            transform.mapRect(rect);

                            // 平移到原点
                            transform.reset();
                            // Shifts both boxes by the same offset so the rotated viewport starts
                            // at (0,0). Example: a 1080x1920 viewport rotated 90 degrees maps to
                            // (-1920,0,0,1080) and becomes (0,0,1920,1080); a box
                            // (100,200,300,400) becomes (-400,100,-200,300), then
                            // (1520,100,1720,300).
                            transform.postTranslate(-viewport.left, -viewport.top);
                            transform.mapRect(viewport);
                            transform.mapRect(rect);
                            
                            JSONArray recPointsArray = new JSONArray();
                            // recPoints holds left, top, width and height as fractions of the
                            // rotated viewport, each clamped to [0,1]; the example above gives
                            // about 0.792, 0.093, 0.104 and 0.185.
                            recPointsArray.put(Math.min(Math.max((rect.left - viewport.left) / viewport.width(), 0), 1.0f));  
                            recPointsArray.put(Math.min(Math.max((rect.top - viewport.top) / viewport.height(), 0), 1.0f));  
                            recPointsArray.put(Math.min(Math.max(rect.width() / viewport.width(), 0), 1.0f));  
                            recPointsArray.put(Math.min(Math.max(rect.height() / viewport.height(), 0), 1.0f));  
	            			itemObj.put("mId", item.mid);
                            itemObj.put("recPoints", recPointsArray);
	            			subjectsInfoListArray.put(itemObj);
	            		}
	            		frameInfoObj.put("subjectInfoList", subjectsInfoListArray);

	            		rootObj.put("frameInfo", frameInfoObj);

	            		JSONObject trackDataListObj = new JSONObject();
	            		trackDataListObj.put("trackToken", "");
	            		trackDataListObj.put("roomId", "");
	            		// Start and end take the capture and encode timestamps passed in by the
	            		// caller.
	            		trackDataListObj.put("clientFrameStart", videoTimestamp);
	            		trackDataListObj.put("clientFrameEnd", videoEncodeTimestamp);
	            		rootObj.put("trackData", trackDataListObj);
	            		sei = rootObj.toString();
	            	} catch (Throwable e) {
	                    LogCatLog.e("MultiModalTransportManager", "generateSei", e);
	                }
	            }
	            mmVideoBizData.setSEI(sei);
	            
	            // The local sendVideoFrame flag only records whether SEI was produced; it is used
	            // solely in the log at the end.
	            if (!TextUtils.isEmpty(sei)) {
	            	sendVideoFrame = true;
	            	LogCatLog.d("MultiModalTransportManager", "VIDEO sei print:, sei="+sei+", trackInfo="+gazeVideoTrackInfo);
	            } else {
	            	sendVideoFrame = false;
	            }
	            if (gazeVideoTrackInfo != null && callback != null) {
	                // The first argument is always false here; the callback also receives the SEI
	                // string, which is null if JSON building failed.
	                callback.onFrameMatchSubject(false, gazeVideoTrackInfo.frameId, mmVideoBizData.getWidth(), mmVideoBizData.getHeight(), mmVideoBizData.getRotateDegree(), gazeVideoTrackInfo.subjectUpList, gazeVideoTrackInfo.subjectMatchList, gazeVideoTrackInfo.subjectFocusList, sei);
	            }
        	}
        }
        
        //SEI为空时补充AMA场景信息
        if (!needSendVideoFrame && TextUtils.isEmpty(mmVideoBizData.getSei())) {
	    	// This fallback runs only when no frame was requested, so it never overlaps the gaze
	    	// branch, and it skips data that already carries SEI.
	    	int frameId = mmVideoBizData.getFrameId();
	    	String sei = null;
	    	try {
	    		JSONObject rootObj = new JSONObject();
	    		rootObj.put("scene", "video");
	    		rootObj.put("version", "20250918");

	    		JSONObject frameInfoObj = new JSONObject();
	    		frameInfoObj.put("frameId", frameId);
	    		// The comparison is case-sensitive: only exactly "ama" marks the frame valid, and
	    		// the default "video" gives false.
	    		frameInfoObj.put("frameValid", TextUtils.equals(frameState, "ama") ? true: false);
	    		frameInfoObj.put("state", frameState);
	    		rootObj.put("frameInfo", frameInfoObj);

	    		JSONObject trackDataListObj = new JSONObject();
                long now = 0;
                MicroApplicationContext context = AlipayApplication.getInstance().getMicroApplicationContext(); 
                if (context != null) { 
                    TimeService 	service = (TimeService) context.findServiceByInterface(TimeService.class.getName()); 
                    if (service != null) { // 获取时间戳 
                    	now = service.getServerTime(); 
                    }   
                }  
                // Server time is preferred; if the context or TimeService is missing, or the
                // service returns a non-positive value, the device clock is used instead.
                if (now <= 0) { 
                    now = System.currentTimeMillis(); 
                }
	    		trackDataListObj.put("clientFrameStart", now);
	    		// Start and end get the same value because this fallback has no separate capture
	    		// and encode times.
	    		trackDataListObj.put("clientFrameEnd", now);
	    		rootObj.put("trackData", trackDataListObj);
	    		sei = rootObj.toString();
	    	} catch (Throwable e) {
	            LogCatLog.e("MultiModalTransportManager", "generateAudioSEI", e);
	        }

	    	LogCatLog.d("MultiModalTransportManager", "audio AMA sei print: "+ sei);
	    	// A failed build leaves the existing SEI on the data as it was instead of setting
	    	// null.
	    	if (!TextUtils.isEmpty(sei)) {
	    		mmVideoBizData.setSEI(sei);
	        }
        }
        
        LogCatLog.w("MultiModalTransportManager", "sendCustomVideoSourceData called, enableVideoSubjectTracking: " + videoSubjectTracingEnabled + ",needSendVideoFrame:" + sendVideoFrame +
                    ",pureVideoMode:" +needSendVideoFrame+",frameState:"+frameState
        		);
    }

	@Override
	public final void sendText(String text) {
		// Each call takes a new query id, advancing sequenceIndex.
		generateQueryId();
        MultiModalDataChannelParams dataChannelParams = new MultiModalDataChannelParams();
        dataChannelParams.bizCommand = MultiModalInputCMD.CMD_AMA_KEYBOARD_START;
        dataChannelParams.queryId = queryId;
        throw new NullPointerException();
	}

	@Override
	public final boolean isActive() {
		// Reports the connection-optimisation setting read at construction, not any live
		// connection state.
		return rtcConnectOptimized;
	}

	@Override
	public final void cancel() {
		
		// Only logs; no state is changed.
		LogCatLog.d("MultiModalTransportManager", "startMediaPublish");
        LogCatLog.w("MultiModalTransportManager", "startMediaPublish, not connected");
	}
}
