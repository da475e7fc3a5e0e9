/*
 * Holds the hint and query text for a search bar, along with where the data came from, display
 * resources and tracking fields, as a plain bean with one getter and setter per field. Every
 * method first checks the static patchRedirect. When it is set and PatchProxy marks the call as
 * supported, the proxy's result is returned, or for setters the assignment is skipped, and the
 * normal body never runs. findCurrentSpaceObjectInfo links the model to its SpaceInfo by matching
 * objectId against that space's object list, so both must be set before it can find anything.
 * toSimpleString and toString build log-style text from different subsets of the fields.
 */
package com.alipay.android.phone.home.titlebar;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

/**
 * 搜框显示文案的Model
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SearchBarModel {

	/**
	 * Static and shared by every instance. While it is null, each method runs only its own body.
	 * Once it is assigned, each method first offers the call to PatchProxy under a string key that
	 * differs for each method in this class.
	 */
	public static ChangeQuickRedirect patchRedirect;

	/** 搜框绑定对象 */
	private String objectId;
	/**
	 * Stored as given and read only by its getter and by toString, which prints it without quotes.
	 */
	private String likabilitySource;
	/** 召回方式 */
	private String reCallType;
	/** 搜框显示的hint */
	private String queryHint;
	/** 搜框显示的word */
	private String queryWord;
	/**
	 * Defaults to 0 when never set. This class only stores and prints it and never compares it
	 * against a clock.
	 */
	private long expiredTime;
	/** 分桶信息 */
	private String bucketId;
	/** 扩展字段 */
	private Map<String, String> extInfos;
	/**
	 * Printed by both toSimpleString and toString.
	 */
	private String iconUrl;
	/** 搜框Hint Tag复合数据 */
	private QueryHintTag queryHintTag;

	/**
	 * Kept separately from queryHintTag. Nothing in this class converts one into the other, so
	 * setting either leaves the other unchanged.
	 */
	private String queryHintTagStr;

	/**
	 * Neither this object nor queryHintTag is printed by toString or toSimpleString.
	 */
	private QueryHintAttachmentInfo queryHintAttachmentInfo;

	/**
	 * String form stored beside queryHintAttachmentInfo, with no conversion between the two in
	 * this class.
	 */
	private String queryHintAttachmentInfoStr;
	/** 数据来源 */
	private boolean isFromRPC;
	/**
	 * The three source flags are independent booleans. Setting one never clears the others, so a
	 * model can report several sources at once, or none if nothing sets them.
	 */
	private boolean isFromClientCache;
	/**
	 * The accessors are isFromCDPCache and setFromCDPCache. By JavaBeans naming the property is
	 * therefore fromCDPCache, not the field name; the other two source flags follow the same
	 * pattern.
	 */
	private boolean isFromCDPCache;

	/**
	 * The flag and endFlowSt are stored independently. Setting the string does not turn the flag
	 * on.
	 */
	private boolean reportEndFlowSt;
	private String endFlowSt;

	/**
	 * Separate from spaceInfo. findCurrentSpaceObjectInfo and toString read only spaceInfo, so
	 * data stored here does not affect matching or logging.
	 */
	private SpaceInfo spaceInfoCache;

	/**
	 * Exposed through isHasSearchSkin and setHasSearchSkin, so bean tools see the property as
	 * hasSearchSkin.
	 */
	private boolean hasSearchSkin;

	/**
	 * The item and sub-item ids are stored as given and printed by neither string method.
	 */
	private String itemId;
	private String subItemId;
	/**
	 * Parallel to queryHint and queryWord but set independently. Nothing here falls back from one
	 * pair to the other.
	 */
	private String subQueryHint;
	private String subQueryWord;

	/**
	 * The setter assigns the caller's map reference, as the setter for extInfos does. Later
	 * changes the caller makes to that map show up through the getter and in toString.
	 */
	private Map<String, String> logExtInfos;
	// 艺术字lottie播放地址
	private String lottieUrl;
	/** CDP请求绑定的完整对象 */
	@JSONField(deserialize = false, serialize = false)
	private SpaceInfo spaceInfo;


	//艺术字资源
	private String attributedStrRes;
	//艺术字资源播放周期
	private int attributedStrResPlayTime;
	//艺术字资源宽
	private float attributedStrResWidth;
	//艺术字资源高
	private float attributedStrResHeight;
	//艺术字资源渲染词
	private String attributedStrSearchKey;
	//是否同时迭代Repeat
	private String artWordsIsRepeat;
	//需要特换皮肤的type
	private String skinStyle;


	/**
	 * With no patch installed, the constructor does nothing, so fields start at Java defaults:
	 * references null, numbers 0, booleans false.
	 */
	public SearchBarModel() {
		// Reads the static once into a local, so the null check and the proxy call use the same
		// value even if patchRedirect is reassigned in between.
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			// A non-null ConstructorCode means the patch supplies the construction logic.
			// afterSuper runs it on this instance and the normal body is skipped.
			ConstructorCode code = PatchProxy.proxy(redirect, "0");
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
	}

	/**
	* 根据ObjectId，查找匹配的SpaceObjectInfo
	*/
	public SpaceObjectInfo findCurrentSpaceObjectInfo() {
		// Same patch check as the getters. A supported proxy result replaces the whole lookup
		// below.
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", SpaceObjectInfo.class);
			if (proxyResult.isSupported) {
				return (SpaceObjectInfo) proxyResult.result;
			}
		}
		// Reads the field directly rather than calling getSpaceInfo, so a patched getter does not
		// change which space is searched. A null spaceInfo yields null.
		SpaceInfo spaceInfo = this.spaceInfo;
		if (spaceInfo != null) {
			// The list is read as a public field of SpaceInfo. A null list yields null, and an
			// empty list simply finds no match.
			List<SpaceObjectInfo> spaceObjectList = spaceInfo.spaceObjectList;
			if (spaceObjectList != null) {
				// Linear scan that returns the first match. For objectId "A" and a list of objects
				// with ids B, A, A, the entry at index 1 is returned and the later duplicate is
				// never reached.
				for (SpaceObjectInfo objectInfo : spaceObjectList) {
					// TextUtils.equals treats two nulls as equal. If objectId was never set, the
					// first entry whose objectId is also null is returned.
					if (TextUtils.equals(this.objectId, objectInfo.objectId)) {
						return objectInfo;
					}
				}
			}
		}
		// Returned when spaceInfo, its list or a matching entry is missing, so callers must handle
		// null.
		return null;
	}

	/**
	 * Getter pattern used throughout: if a patch is installed and PatchProxy reports the call
	 * supported, its result is cast to the return type and returned; otherwise the field is
	 * returned.
	 */
	public String getArtWordsIsRepeat() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "2", String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
		}
		return this.artWordsIsRepeat;
	}

	public String getAttributedStrRes() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "3", String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
		}
		return this.attributedStrRes;
	}

	public float getAttributedStrResHeight() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			// For primitive getters the expected type is passed as float.class, and the boxed
			// Float result is unboxed before returning.
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "4", float.class);
			if (proxyResult.isSupported) {
				return ((Float) proxyResult.result).floatValue();
			}
		}
		return this.attributedStrResHeight;
	}

	public int getAttributedStrResPlayTime() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "5", int.class);
			if (proxyResult.isSupported) {
				return ((Integer) proxyResult.result).intValue();
			}
		}
		return this.attributedStrResPlayTime;
	}

	public float getAttributedStrResWidth() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "6", float.class);
			if (proxyResult.isSupported) {
				return ((Float) proxyResult.result).floatValue();
			}
		}
		return this.attributedStrResWidth;
	}

	public String getAttributedStrSearchKey() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "7", String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
		}
		return this.attributedStrSearchKey;
	}

	public String getBucketId() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "8", String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
		}
		return this.bucketId;
	}

	public String getEndFlowSt() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "9", String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
		}
		return this.endFlowSt;
	}

	/**
	 * Unpatched, this returns exactly what setExpiredTime stored, or 0 if it was never called.
	 */
	public long getExpiredTime() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "10", long.class);
			if (proxyResult.isSupported) {
				return ((Long) proxyResult.result).longValue();
			}
		}
		return this.expiredTime;
	}

	/**
	 * Returns the stored map itself, not a copy, so changes made through it alter this model's
	 * state.
	 */
	public Map<String, String> getExtInfos() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "11", Map.class);
			if (proxyResult.isSupported) {
				return (Map) proxyResult.result;
			}
		}
		return this.extInfos;
	}

	public String getIconUrl() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "12", String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
		}
		return this.iconUrl;
	}

	public String getItemId() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "13", String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
		}
		return this.itemId;
	}

	public String getLikabilitySource() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "14", String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
		}
		return this.likabilitySource;
	}

	public Map<String, String> getLogExtInfos() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "15", Map.class);
			if (proxyResult.isSupported) {
				return (Map) proxyResult.result;
			}
		}
		return this.logExtInfos;
	}

	public String getLottieUrl() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "16", String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
		}
		return this.lottieUrl;
	}

	public String getObjectId() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "17", String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
		}
		return this.objectId;
	}

	public String getQueryHint() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "18", String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
		}
		return this.queryHint;
	}

	public QueryHintAttachmentInfo getQueryHintAttachmentInfo() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "19", QueryHintAttachmentInfo.class);
			if (proxyResult.isSupported) {
				return (QueryHintAttachmentInfo) proxyResult.result;
			}
		}
		return this.queryHintAttachmentInfo;
	}

	public String getQueryHintAttachmentInfoStr() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "20", String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
		}
		return this.queryHintAttachmentInfoStr;
	}

	public QueryHintTag getQueryHintTag() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "21", QueryHintTag.class);
			if (proxyResult.isSupported) {
				return (QueryHintTag) proxyResult.result;
			}
		}
		return this.queryHintTag;
	}

	public String getQueryHintTagStr() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "22", String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
		}
		return this.queryHintTagStr;
	}

	public String getQueryWord() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "23", String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
		}
		return this.queryWord;
	}

	public String getReCallType() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "24", String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
		}
		return this.reCallType;
	}

	public String getSkinStyle() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "25", String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
		}
		return this.skinStyle;
	}

	/**
	 * This is the space that findCurrentSpaceObjectInfo searches, although that method reads the
	 * field directly rather than calling this getter.
	 */
	public SpaceInfo getSpaceInfo() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "26", SpaceInfo.class);
			if (proxyResult.isSupported) {
				return (SpaceInfo) proxyResult.result;
			}
		}
		return this.spaceInfo;
	}

	/**
	 * Returns only what setSpaceInfoCache stored. It never falls back to spaceInfo.
	 */
	public SpaceInfo getSpaceInfoCache() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "27", SpaceInfo.class);
			if (proxyResult.isSupported) {
				return (SpaceInfo) proxyResult.result;
			}
		}
		return this.spaceInfoCache;
	}

	public String getSubItemId() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "28", String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
		}
		return this.subItemId;
	}

	public String getSubQueryHint() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "29", String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
		}
		return this.subQueryHint;
	}

	public String getSubQueryWord() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "30", String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
		}
		return this.subQueryWord;
	}

	public boolean isFromCDPCache() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "31", boolean.class);
			if (proxyResult.isSupported) {
				return ((Boolean) proxyResult.result).booleanValue();
			}
		}
		return this.isFromCDPCache;
	}

	public boolean isFromClientCache() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "32", boolean.class);
			if (proxyResult.isSupported) {
				return ((Boolean) proxyResult.result).booleanValue();
			}
		}
		return this.isFromClientCache;
	}

	public boolean isFromRPC() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "33", boolean.class);
			if (proxyResult.isSupported) {
				return ((Boolean) proxyResult.result).booleanValue();
			}
		}
		return this.isFromRPC;
	}

	/**
	 * The getter name carries an extra "is" before the field name, which fixes the bean property
	 * name as hasSearchSkin.
	 */
	public boolean isHasSearchSkin() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "34", boolean.class);
			if (proxyResult.isSupported) {
				return ((Boolean) proxyResult.result).booleanValue();
			}
		}
		return this.hasSearchSkin;
	}

	public boolean isReportEndFlowSt() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "35", boolean.class);
			if (proxyResult.isSupported) {
				return ((Boolean) proxyResult.result).booleanValue();
			}
		}
		return this.reportEndFlowSt;
	}

	public void setArtWordsIsRepeat(String artWordsIsRepeat) {
		ChangeQuickRedirect redirect = patchRedirect;
		// Setter pattern: the argument is passed to the proxy with its parameter type and
		// void.class. If the proxy reports the call supported, the method returns before
		// assigning, so the field keeps its old value.
		if (redirect != null && PatchProxy.proxy(artWordsIsRepeat, this, redirect, "36", String.class, void.class).isSupported) {
			return;
		}
		this.artWordsIsRepeat = artWordsIsRepeat;
	}

	public void setAttributedStrRes(String attributedStrRes) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(attributedStrRes, this, redirect, "37", String.class, void.class).isSupported) {
			return;
		}
		this.attributedStrRes = attributedStrRes;
	}

	public void setAttributedStrResHeight(float attributedStrResHeight) {
		ChangeQuickRedirect redirect = patchRedirect;
		// Primitive arguments are boxed with valueOf before being handed to the proxy, which takes
		// objects.
		if (redirect != null && PatchProxy.proxy(Float.valueOf(attributedStrResHeight), this, redirect, "38", float.class, void.class).isSupported) {
			return;
		}
		this.attributedStrResHeight = attributedStrResHeight;
	}

	public void setAttributedStrResPlayTime(int attributedStrResPlayTime) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(Integer.valueOf(attributedStrResPlayTime), this, redirect, "39", int.class, void.class).isSupported) {
			return;
		}
		this.attributedStrResPlayTime = attributedStrResPlayTime;
	}

	public void setAttributedStrResWidth(float attributedStrResWidth) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(Float.valueOf(attributedStrResWidth), this, redirect, "40", float.class, void.class).isSupported) {
			return;
		}
		this.attributedStrResWidth = attributedStrResWidth;
	}

	public void setAttributedStrSearchKey(String attributedStrSearchKey) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(attributedStrSearchKey, this, redirect, "41", String.class, void.class).isSupported) {
			return;
		}
		this.attributedStrSearchKey = attributedStrSearchKey;
	}

	public void setBucketId(String bucketId) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(bucketId, this, redirect, "42", String.class, void.class).isSupported) {
			return;
		}
		this.bucketId = bucketId;
	}

	public void setEndFlowSt(String endFlowSt) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(endFlowSt, this, redirect, "43", String.class, void.class).isSupported) {
			return;
		}
		this.endFlowSt = endFlowSt;
	}

	public void setExpiredTime(long expiredTime) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(Long.valueOf(expiredTime), this, redirect, "44", long.class, void.class).isSupported) {
			return;
		}
		this.expiredTime = expiredTime;
	}

	public void setExtInfos(Map<String, String> extInfos) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(extInfos, this, redirect, "45", Map.class, void.class).isSupported) {
			return;
		}
		this.extInfos = extInfos;
	}

	/**
	 * Named without the field's "is" prefix. Together with isFromCDPCache this gives a bean
	 * property called fromCDPCache.
	 */
	public void setFromCDPCache(boolean isFromCDPCache) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(Boolean.valueOf(isFromCDPCache), this, redirect, "46", boolean.class, void.class).isSupported) {
			return;
		}
		this.isFromCDPCache = isFromCDPCache;
	}

	public void setFromClientCache(boolean isFromClientCache) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(Boolean.valueOf(isFromClientCache), this, redirect, "47", boolean.class, void.class).isSupported) {
			return;
		}
		this.isFromClientCache = isFromClientCache;
	}

	public void setFromRPC(boolean isFromRPC) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(Boolean.valueOf(isFromRPC), this, redirect, "48", boolean.class, void.class).isSupported) {
			return;
		}
		this.isFromRPC = isFromRPC;
	}

	public void setHasSearchSkin(boolean hasSearchSkin) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(Boolean.valueOf(hasSearchSkin), this, redirect, "49", boolean.class, void.class).isSupported) {
			return;
		}
		this.hasSearchSkin = hasSearchSkin;
	}

	public void setIconUrl(String iconUrl) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(iconUrl, this, redirect, "50", String.class, void.class).isSupported) {
			return;
		}
		this.iconUrl = iconUrl;
	}

	public void setItemId(String itemId) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(itemId, this, redirect, "51", String.class, void.class).isSupported) {
			return;
		}
		this.itemId = itemId;
	}

	public void setLikabilitySource(String likabilitySource) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(likabilitySource, this, redirect, "52", String.class, void.class).isSupported) {
			return;
		}
		this.likabilitySource = likabilitySource;
	}

	public void setLogExtInfos(Map<String, String> logExtInfos) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(logExtInfos, this, redirect, "53", Map.class, void.class).isSupported) {
			return;
		}
		this.logExtInfos = logExtInfos;
	}

	public void setLottieUrl(String lottieUrl) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(lottieUrl, this, redirect, "54", String.class, void.class).isSupported) {
			return;
		}
		this.lottieUrl = lottieUrl;
	}

	/**
	 * Changing objectId changes which entry findCurrentSpaceObjectInfo returns on its next call.
	 * Nothing is cached between calls.
	 */
	public void setObjectId(String objectId) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(objectId, this, redirect, "55", String.class, void.class).isSupported) {
			return;
		}
		this.objectId = objectId;
	}

	public void setQueryHint(String queryHint) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(queryHint, this, redirect, "56", String.class, void.class).isSupported) {
			return;
		}
		this.queryHint = queryHint;
	}

	public void setQueryHintAttachmentInfo(QueryHintAttachmentInfo queryHintAttachmentInfo) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(queryHintAttachmentInfo, this, redirect, "57", QueryHintAttachmentInfo.class, void.class).isSupported) {
			return;
		}
		this.queryHintAttachmentInfo = queryHintAttachmentInfo;
	}

	public void setQueryHintAttachmentInfoStr(String queryHintAttachmentInfoStr) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(queryHintAttachmentInfoStr, this, redirect, "58", String.class, void.class).isSupported) {
			return;
		}
		this.queryHintAttachmentInfoStr = queryHintAttachmentInfoStr;
	}

	public void setQueryHintTag(QueryHintTag queryHintTag) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(queryHintTag, this, redirect, "59", QueryHintTag.class, void.class).isSupported) {
			return;
		}
		this.queryHintTag = queryHintTag;
	}

	public void setQueryHintTagStr(String queryHintTagStr) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(queryHintTagStr, this, redirect, "60", String.class, void.class).isSupported) {
			return;
		}
		this.queryHintTagStr = queryHintTagStr;
	}

	public void setQueryWord(String queryWord) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(queryWord, this, redirect, "61", String.class, void.class).isSupported) {
			return;
		}
		this.queryWord = queryWord;
	}

	public void setReCallType(String reCallType) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(reCallType, this, redirect, "62", String.class, void.class).isSupported) {
			return;
		}
		this.reCallType = reCallType;
	}

	public void setReportEndFlowSt(boolean reportEndFlowSt) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(Boolean.valueOf(reportEndFlowSt), this, redirect, "63", boolean.class, void.class).isSupported) {
			return;
		}
		this.reportEndFlowSt = reportEndFlowSt;
	}

	public void setSkinStyle(String skinStyle) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(skinStyle, this, redirect, "64", String.class, void.class).isSupported) {
			return;
		}
		this.skinStyle = skinStyle;
	}

	/**
	 * Stores the reference as given. Any later changes to the object's spaceObjectList affect the
	 * next findCurrentSpaceObjectInfo lookup.
	 */
	public void setSpaceInfo(SpaceInfo spaceInfo) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(spaceInfo, this, redirect, "65", SpaceInfo.class, void.class).isSupported) {
			return;
		}
		this.spaceInfo = spaceInfo;
	}

	/**
	 * Independent of setSpaceInfo. Calling one never updates the other.
	 */
	public void setSpaceInfoCache(SpaceInfo spaceInfoCache) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(spaceInfoCache, this, redirect, "66", SpaceInfo.class, void.class).isSupported) {
			return;
		}
		this.spaceInfoCache = spaceInfoCache;
	}

	public void setSubItemId(String subItemId) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(subItemId, this, redirect, "67", String.class, void.class).isSupported) {
			return;
		}
		this.subItemId = subItemId;
	}

	public void setSubQueryHint(String subQueryHint) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(subQueryHint, this, redirect, "68", String.class, void.class).isSupported) {
			return;
		}
		this.subQueryHint = subQueryHint;
	}

	public void setSubQueryWord(String subQueryWord) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(subQueryWord, this, redirect, "69", String.class, void.class).isSupported) {
			return;
		}
		this.subQueryWord = subQueryWord;
	}

	/**
	 * Patch check as for the getters. A supported result replaces the built string.
	 */
	public String toSimpleString() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "70", String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
		}
		// Builds a short form with six fields. String fields are wrapped in single quotes, and
		// null prints as the word null inside them. With objectId "a1", queryHint "hi" and the
		// other fields unset, the result is SearchBarModel{objectId='a1', queryHint='hi',
		// queryWord='null', expiredTime=0, bucketId='null', iconUrl='null'}.
		StringBuilder sb = new StringBuilder();
		sb.append("SearchBarModel{");
		sb.append("objectId='").append(this.objectId).append('\'');
		sb.append(", queryHint='").append(this.queryHint).append('\'');
		sb.append(", queryWord='").append(this.queryWord).append('\'');
		// expiredTime is a long, so it is appended without quotes.
		sb.append(", expiredTime=").append(this.expiredTime);
		sb.append(", bucketId='").append(this.bucketId).append('\'');
		sb.append(", iconUrl='").append(this.iconUrl).append('\'');
		sb.append('}');
		return sb.toString();
	}

	@Override
	public String toString() {
		// Same patch check. A supported result is returned in place of the fuller text below.
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "71", String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
		}
		// Fuller form than toSimpleString. It adds the source fields, both maps, lottieUrl and
		// spaceInfo, but still leaves out the flags, the art-word fields, the item ids, the hint
		// tag and attachment data, and spaceInfoCache.
		StringBuilder sb = new StringBuilder();
		sb.append("SearchBarModel{");
		sb.append("objectId='").append(this.objectId).append('\'');
		// likabilitySource and reCallType are appended without quotes, unlike the other strings,
		// so a null here prints as a bare null.
		sb.append(", likabilitySource=").append(this.likabilitySource);
		sb.append(", reCallType=").append(this.reCallType);
		sb.append(", queryHint='").append(this.queryHint).append('\'');
		sb.append(", queryWord='").append(this.queryWord).append('\'');
		sb.append(", expiredTime=").append(this.expiredTime);
		sb.append(", bucketId='").append(this.bucketId).append('\'');
		// Maps are appended through their own toString. A null map prints as null, and an empty
		// one prints as {}.
		sb.append(", extInfos=").append(this.extInfos);
		sb.append(", iconUrl='").append(this.iconUrl).append('\'');
		sb.append(", logExtInfos=").append(this.logExtInfos);
		sb.append(", lottieUrl='").append(this.lottieUrl).append('\'');
		// The text for spaceInfo comes from SpaceInfo's own toString, so its length and content
		// depend on that class.
		sb.append(", spaceInfo=").append(this.spaceInfo);
		sb.append('}');
		return sb.toString();
	}
}
