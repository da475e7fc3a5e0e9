/*
 * Builds a snapshot of one interaction event for logging: fromEvent reads the event, its node and
 * instance, and copies out tracking ids, a path key and target key, parsed extra parameters,
 * display text and the attribute set. There are no setters, so fromEvent is the only place fields
 * are filled; an object from the bare constructor returns null from every getter unless patched.
 * Every method first checks the static changeRedirect and, when PatchProxy reports the call as
 * supported, returns the patch's result instead of running its own body.
 */
package com.dalvebex.cube.falcon;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.dalvebex.cube.cubecore.api.CKNode;
import com.dalvebex.cube.cubecore.api.CKNodeAttributes;
import com.dalvebex.cube.cubecore.api.ICKFalconInstance;
import com.dalvebex.cube.platform.util.LogUtilProxy;

@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Level = "base-component", Product = "Cube引擎")
public class FalconEventLog {
	/**
	 * Shared by all instances; while it is null every method runs its normal body.
	 */
	public static ChangeQuickRedirect changeRedirect;

	private String scmId;
	private String spmId;
	/**
	 * Node ref attribute, class attribute and node id joined by underscores.
	 */
	private String xPath;
	/**
	 * Instance id and node id joined by one underscore.
	 */
	private String target;
	private String ref;
	/**
	 * Parsed from the node's extraParams4 attribute; fromEvent falls back to an empty object when
	 * that attribute is empty or cannot be parsed.
	 */
	private JSONObject extraParam4;
	private String eventName;
	private String clickedText;
	/**
	 * The node's value attribute if present, else its text attribute, else an empty string.
	 */
	private String attrText;
	private CKNodeAttributes attributes;

	public FalconEventLog() {
		// a hot patch may take over construction
		if(changeRedirect != null) {
			ConstructorCode code = PatchProxy.proxy(changeRedirect, "0");
			if(code != null) {
				code.afterSuper(this);
				return;
			}
		}
	}

	public static FalconEventLog fromEvent(ICKFalconInstance.CKFalconEvent event) {
		if(changeRedirect != null) {
			// The event plus its declared parameter and return types are passed so a patch can
			// replace the whole factory.
			PatchProxyResult result = PatchProxy.proxy(event, null, changeRedirect, "1", ICKFalconInstance.CKFalconEvent.class, FalconEventLog.class);
			if(result.isSupported) {
				return (FalconEventLog) result.result;
			}
		}
		FalconEventLog eventLog = new FalconEventLog();
		eventLog.ref = event.elementRef;
		eventLog.eventName = event.getEventName();
		CKNode node = event.getNode();
		String instanceId = event.getInstance().getId();
		String nodeId = node.getNodeId();
		eventLog.spmId = node.getAttributes().getStringAttr("spm");
		eventLog.scmId = node.getAttributes().getStringAttr("scm");
		// Example: ref card, class title and node id 7 give card_title_7; a null attribute would
		// appear as the word null in the string.
		eventLog.xPath = node.getAttributes().getStringAttr("ref") + "_" + node.getAttributes().getStringAttr("class") + "_" + nodeId;
		// With instance id i1 and node id 7 this becomes i1_7.
		eventLog.target = instanceId + "_" + nodeId;

		String jsonStr = node.getAttributes().getStringAttr("extraParams4");
		// Null or empty text is swapped for an empty JSON object literal so the parse below always
		// has input.
		if(TextUtils.isEmpty(jsonStr)) {
			jsonStr = "{}";
		}
		try {
			eventLog.extraParam4 = JSON.parseObject(jsonStr);
		} catch(Exception e) {
			eventLog.extraParam4 = new JSONObject();
			LogUtilProxy.e("FalconExploreLog", "json format failed", e);
		}
		// value wins over text when both exist; with neither, the result is an empty string rather
		// than null.
		eventLog.attrText = (node.getAttributes() != null && node.getAttributes().containsAttr("value")) ? node.getAttributes().getStringAttr("value") : (node.getAttributes() != null && node.getAttributes().containsAttr("text")) ? node.getAttributes().getStringAttr("text") : "";

		eventLog.attributes = node.getAttributes();
		eventLog.clickedText = event.clickedText;
		return eventLog;
	}

	/**
	 * Each getter below returns the field filled by fromEvent unless the patch redirect supports
	 * the call and supplies its own value.
	 */
	public String getAttrText() {
		if(changeRedirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, changeRedirect, "2", String.class);
			if(result.isSupported) {
				return (String) result.result;
			}
		}
		return attrText;
	}

	public CKNodeAttributes getAttributes() {
		if(changeRedirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, changeRedirect, "3", CKNodeAttributes.class);
			if(result.isSupported) {
				return (CKNodeAttributes) result.result;
			}
		}
		return attributes;
	}

	public String getClickedText() {
		if(changeRedirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, changeRedirect, "4", String.class);
			if(result.isSupported) {
				return (String) result.result;
			}
		}
		return clickedText;
	}

	public String getEventName() {
		if(changeRedirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, changeRedirect, "5", String.class);
			if(result.isSupported) {
				return (String) result.result;
			}
		}
		return eventName;
	}

	/**
	 * Named getExtParams4 although the field is extraParam4; it returns the parsed object, not the
	 * raw attribute text.
	 */
	public JSONObject getExtParams4() {
		if(changeRedirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, changeRedirect, "6", JSONObject.class);
			if(result.isSupported) {
				return (JSONObject) result.result;
			}
		}
		return extraParam4;
	}

	public String getRef() {
		if(changeRedirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, changeRedirect, "7", String.class);
			if(result.isSupported) {
				return (String) result.result;
			}
		}
		return ref;
	}

	public String getScmId() {
		if(changeRedirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, changeRedirect, "8", String.class);
			if(result.isSupported) {
				return (String) result.result;
			}
		}
		return scmId;
	}

	public String getSpmId() {
		if(changeRedirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, changeRedirect, "9", String.class);
			if(result.isSupported) {
				return (String) result.result;
			}
		}
		return spmId;
	}

	public String getTarget() {
		if(changeRedirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, changeRedirect, "10", String.class);
			if(result.isSupported) {
				return (String) result.result;
			}
		}
		return target;
	}

	/**
	 * The lower-case x in getxPath must be kept by callers; the value has the ref_class_nodeId
	 * form.
	 */
	public String getxPath() {
		if(changeRedirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, changeRedirect, "11", String.class);
			if(result.isSupported) {
				return (String) result.result;
			}
		}
		return xPath;
	}
}
