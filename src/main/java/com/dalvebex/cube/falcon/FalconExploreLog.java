/*
 * Captures one node's tracking and layout data for exploration logging: fromNode takes the owning
 * instance, a ref string and the node, and copies out tracking ids, path and target keys, the
 * node's two rectangles, its attributes and the node itself, plus extra parameters parsed from
 * JSON. Lists and maps of these objects are delivered through the callback interfaces in this
 * package. As with the event log, each method first consults the static changeRedirect and returns
 * the patch's result whenever PatchProxy supports the call.
 */
package com.dalvebex.cube.falcon;

import android.graphics.RectF;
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

/**
 * 探查log
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Level = "base-component", Product = "Cube引擎")
public class FalconExploreLog {
	/**
	 * While non-null, every method below may be served by the patch instead of its own body.
	 */
	public static ChangeQuickRedirect changeRedirect;

	private JSONObject extraParam4;    // 从extraParams4中取出的JSONObject，这个字段存的是json
	private String scmId;
	private String spmId;
	private String xPath;  // format = 节点ref_class_nodeId
	private String target; // format = instanceId_nodeId
	/**
	 * Holds whatever node.getRect() returned when fromNode ran.
	 */
	private RectF relativeRect;
	/**
	 * Holds whatever node.getVisibleRect() returned when fromNode ran.
	 */
	private RectF visibleFrame;
	/**
	 * Taken from the fromNode argument rather than the node's ref attribute, so it can differ from
	 * the ref part of xPath.
	 */
	private String ref;
	private CKNodeAttributes nodeAttributes;

	/**
	 * The node itself, for callers that need more than the copied fields.
	 */
	private CKNode node;

	public FalconExploreLog() {
		// a hot patch may take over construction
		if(changeRedirect != null) {
			ConstructorCode code = PatchProxy.proxy(changeRedirect, "0");
			if(code != null) {
				code.afterSuper(this);
				return;
			}
		}
	}

	public static FalconExploreLog fromNode(ICKFalconInstance instance, String ref, CKNode node) {
		if(changeRedirect != null) {
			// Arguments, their declared types and the return type travel in one array so a patch
			// can replace the whole factory.
			PatchProxyResult result = PatchProxy.proxy(new Object[] { instance, ref, node, ICKFalconInstance.class, String.class, CKNode.class, FalconExploreLog.class }, null, changeRedirect, "1");
			if(result.isSupported) {
				return (FalconExploreLog) result.result;
			}
		}
		
		FalconExploreLog exploreLog = new FalconExploreLog();
		String nodeId = node.getNodeId();
		String instanceId = instance.getId();
		exploreLog.ref = ref;
		exploreLog.nodeAttributes = node.getAttributes();
		exploreLog.spmId = node.getAttributes().getStringAttr("spm");
		exploreLog.scmId = node.getAttributes().getStringAttr("scm");
		// Example: ref attribute list, class item and node id 3 give list_item_3.
		exploreLog.xPath = node.getAttributes().getStringAttr("ref") + "_" + node.getAttributes().getStringAttr("class") + "_" + nodeId;
		// Instance id p2 and node id 3 give p2_3.
		exploreLog.target = instanceId + "_" + nodeId;
		exploreLog.relativeRect = node.getRect();
		exploreLog.node = node;
		exploreLog.visibleFrame = node.getVisibleRect();
		
		String jsonStr = node.getAttributes().getStringAttr("extraParams4");
		// Null or empty text becomes an empty JSON object literal so the parse always has input.
		if(TextUtils.isEmpty(jsonStr)) {
			jsonStr = "{}";
		}
		try {
			exploreLog.extraParam4 = JSON.parseObject(jsonStr);
		} catch(Exception e) {
			exploreLog.extraParam4 = new JSONObject();
			LogUtilProxy.e("FalconExploreLog", "json format failed", e);
		}
		return exploreLog;
	}

	/**
	 * Getters return fields filled by fromNode; on an instance made by the bare constructor they
	 * return null unless patched.
	 */
	public JSONObject getExtraParam4() {
		if(changeRedirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, changeRedirect, "2", JSONObject.class);
			if(result.isSupported) {
				return (JSONObject) result.result;
			}
		}
		return extraParam4;
	}

	public CKNode getNode() {
		if(changeRedirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, changeRedirect, "3", CKNode.class);
			if(result.isSupported) {
				return (CKNode) result.result;
			}
		}
		return node;
	}

	public CKNodeAttributes getNodeAttributes() {
		if(changeRedirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, changeRedirect, "4", CKNodeAttributes.class);
			if(result.isSupported) {
				return (CKNodeAttributes) result.result;
			}
		}
		return nodeAttributes;
	}

	public String getRef() {
		if(changeRedirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, changeRedirect, "5", String.class);
			if(result.isSupported) {
				return (String) result.result;
			}
		}
		return ref;
	}

	public RectF getRelativeRect() {
		if(changeRedirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, changeRedirect, "6", RectF.class);
			if(result.isSupported) {
				return (RectF) result.result;
			}
		}
		return relativeRect;
	}

	public String getScmId() {
		if(changeRedirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, changeRedirect, "7", String.class);
			if(result.isSupported) {
				return (String) result.result;
			}
		}
		return scmId;
	}

	public String getSpmId() {
		if(changeRedirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, changeRedirect, "8", String.class);
			if(result.isSupported) {
				return (String) result.result;
			}
		}
		return spmId;
	}

	public String getTarget() {
		if(changeRedirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, changeRedirect, "9", String.class);
			if(result.isSupported) {
				return (String) result.result;
			}
		}
		return target;
	}

	/**
	 * The visible part as the node reported it at creation, alongside the full rectangle from
	 * getRelativeRect.
	 */
	public RectF getVisibleFrame() {
		if(changeRedirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, changeRedirect, "10", RectF.class);
			if(result.isSupported) {
				return (RectF) result.result;
			}
		}
		return visibleFrame;
	}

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
