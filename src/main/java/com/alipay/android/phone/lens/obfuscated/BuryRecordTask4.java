/*
 * Builds a flat string map describing one sync result and records it through IScanApiService as an
 * "Emerald_Sync" bury point, at level Error or Info. Every text field that is null or empty is
 * sent as "", so all keys are present. rawData is sent as Base64 and the token as
 * AutoTrackerUtils.getToken's string. As a Runnable, the work runs on whatever thread the caller
 * hands it to.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;
import android.util.Base64;

import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.wallet.scan.apibundle.IScanApiService;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.component.ComponentService;

import java.util.HashMap;

public final class BuryRecordTask4 implements Runnable{
	
	public String sceneTraceId;
	public String filterTraceId;
	public int version;
	public String resultCode;
	public String entityId;
	public String filterId;
	public String batchId;
	public String displayEntityName;
	public String imageUrl;
	public String queryTraceId;
	public boolean isFirst;
	public int token;
	public String rawData;
	/**
	 * When true, suppressError forces the Error level, but only if resultCode parses as an
	 * integer.
	 */
	public boolean suppressError;
	
	/**
	 * The dispEntityId argument is stored and sent under the displayEntityName key.
	 */
	public BuryRecordTask4(int version, int token, String sceneTraceId, String filterTraceId, String resultCode,
			String entityId, String filterId, String batchId, String dispEntityId, String imageUrl, String queryTraceId,
			String rawData, boolean isFirst,boolean suppressError) {
		this.sceneTraceId = sceneTraceId;
		this.filterTraceId = filterTraceId;
		this.version = version;
		this.resultCode = resultCode;
		this.entityId = entityId;
		this.filterId = filterId;
		this.batchId = batchId;
		this.displayEntityName = dispEntityId;
		this.imageUrl = imageUrl;
		this.queryTraceId = queryTraceId;
		this.isFirst = isFirst;
		this.token = token;
		this.rawData = rawData;
		this.suppressError = suppressError;
	}

	@Override
	public void run() {
		boolean fail = false;
		String rawData = this.rawData;
		HashMap<String, String> params = new HashMap<String, String>();
		// Each field is copied into a local that defaults to "". Later checks then read the
		// normalized locals, such as an empty entityId.
		String sceneTraceId = "" ;
		if(!TextUtils.isEmpty(this.sceneTraceId)){
			sceneTraceId = this.sceneTraceId;
		}
		params.put("sceneTraceId", sceneTraceId);
		String filterTraceId = "" ;
		if(!TextUtils.isEmpty(this.filterTraceId)){
			filterTraceId = this.filterTraceId;
		}
		params.put("filterTraceId", filterTraceId);
		params.put("version", String.valueOf(this.version));
		String resultCode = "";
		if(!TextUtils.isEmpty(this.resultCode)){
			resultCode = this.resultCode;
		}
		params.put("resultCode", resultCode);
		String entityId = "";
		if(!TextUtils.isEmpty(this.entityId)){
			entityId = this.entityId;
		}
		params.put("entityId", entityId);
		String filterId = "";
		if(!TextUtils.isEmpty(this.filterId)){
			filterId = this.filterId;
		}
		params.put("filterId", filterId);
		String batchId = "";
		if(!TextUtils.isEmpty(this.batchId)){
			batchId = this.batchId;
		}
		params.put("batchId", batchId);
		String dispEntityId = "";
		if(!TextUtils.isEmpty(this.displayEntityName)){
			dispEntityId = this.displayEntityName;
		}
		params.put("displayEntityName", dispEntityId);
		String imageUrl = "";
		if(!TextUtils.isEmpty(this.imageUrl)){
			imageUrl = this.imageUrl;
		}
		params.put("imageUrl", imageUrl);
		String queryTraceId = "";
		if(!TextUtils.isEmpty(this.queryTraceId)){
			queryTraceId = this.queryTraceId;
		}
		params.put("queryTraceId", queryTraceId);
		params.put("isFirst", String.valueOf(this.isFirst) );
		params.put("token", AutoTrackerUtils.getToken(this.token));
		try {
			if(TextUtils.isEmpty(rawData)){
				rawData = "";
			}
			// getBytes uses the platform default charset, and NO_WRAP keeps the output on one
			// line. If encoding throws, the rawData key is left out and the event is still
			// recorded.
			String encodeStr = Base64.encodeToString(rawData.getBytes(), Base64.NO_WRAP);
			params.put("rawData", encodeStr);
		} catch (Exception e) {
			LogCatLog.e("BuryRecord_Lens", "recordSync", e);
		}
		// an empty or unparsable result code is recorded as info
		if(!TextUtils.isEmpty(resultCode)){
			try{
				int result = Integer.parseInt(resultCode);
				// For example, "0" with entityId "e1" is Info. "-1", "3006" and "3007" are Error,
				// and so is "0" with an empty entityId. A code like "abc" lands in the catch and
				// stays Info.
				if(suppressError || result < 0 || result == 3006 || result == 3007 || TextUtils.isEmpty(entityId)){
					fail = true;
				}
			}catch(Exception e){
				fail = false;
			}
		}
		// If the service cannot be obtained, the event is dropped with only a log line.
		IScanApiService scanService = ComponentService.get(IScanApiService.class);
		if(scanService !=null){
			scanService.recordBuryPoint("Emerald_Sync",fail ? "Error" : "Info", "", "", "", params);
		}else{
			LogCatLog.e("BuryRecord_Lens","recordSync failed");
		}
		
	}

}
