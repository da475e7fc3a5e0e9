/*
 * Routes a card script's "panelProcess" event to the dialog handler. isMatch copies the event's
 * bizData, templateDic and traceInfo objects into fields. execute ignores its own arguments and
 * passes those fields to panelProcess, so isMatch must run on the same event first.
 */
package com.alipay.mobile.alipassapp.alkb.func;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.alipassapp.alkb.flex.event.FlexDialogHandler;
import com.alipay.mobile.alipassapp.data.FlexJSApiDataEvent;
import com.alipay.mobile.alipassapp.func.CardViewHanderInterface;
import com.alipay.mobile.alipassapp.func.FuncInterface;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class FlexDialogProcessFunc implements FuncInterface {
	private static final String TAG = "FlexDialogProcessFunc";
	private static final String PANEL_PROCESS_EVENT = "panelProcess";
	private FlexDialogHandler flexDialogHandler;
	private JSONObject bizData;
	private JSONObject tenplateDic;
	private JSONObject traceInfo;


	public FlexDialogProcessFunc(FlexDialogHandler flexDialogHandler) {
		this.flexDialogHandler = flexDialogHandler;
	}

	@Override
	public boolean execute(Object eventData, CardViewHanderInterface cardViewHander) {
		// A null handler skips the call, but the event is still reported as handled.
		if(flexDialogHandler != null) {
			flexDialogHandler.panelProcess(bizData, tenplateDic, traceInfo);
		}
		return true;
	}

	@Override
	public String eventType() {
		return "EVENT_CS_JS";
	}

	/**
	 * Nothing is released here; the handler reference and the cached JSON stay set.
	 */
	@Override
	public void onDestory() {

	}

	@Override
	public boolean isMatch(Object eventData) {
		boolean isMatch = false;
		if (eventData instanceof FlexJSApiDataEvent) {
			JSONObject json = ((FlexJSApiDataEvent) eventData).jsonObject;

			// A null jsonObject makes the eventId lookup throw; the exception is logged and the
			// result stays false.
			try {
				String eventId = json.getString("eventId");
				if (PANEL_PROCESS_EVENT.equals(eventId)) {
					AlipassLogger.info(TAG, "matched");
					// Missing keys yield null objects, which are passed unchanged to panelProcess.
					bizData = json.getJSONObject("bizData");
					tenplateDic = json.getJSONObject("templateDic");
					traceInfo = json.getJSONObject("traceInfo");
					isMatch = true;
				}
			} catch (Exception e) {
				AlipassLogger.error(TAG, e);
			}
		}
		// Every non-match is logged, including objects that are not FlexJSApiDataEvent.
		if(!isMatch) {
			AlipassLogger.info(TAG, "dont match");
		}
		return isMatch;
	}
}
