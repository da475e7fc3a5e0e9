/*
 * Holds one tracking event as mutable state: type, spm and scm strings, ids, a wire Message or raw
 * bytes as payload, two parameter maps, exposure data, and views tied to a batch click. Every
 * method first checks the static changeQuickRedirect, and when PatchProxy reports the call
 * supported it returns the patched result and skips its own body. Most setters that change
 * reported content set isModify, but the type, multi-times, area-percent and exposure setters do
 * not. extParams grows through addExtParam, while extraInfo is a separate copy set by setExtParam,
 * and every addExtParam call discards that copy.
 */
package com.alipay.android.phone.torchlog.core.treecontext;

import android.text.TextUtils;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 事件对象
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-tracker_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-mobilesdk-tracker_api")
public class LogEvent<T> {
    /**
     * Shared by all instances. While it is null, every method runs its own body. When it is set,
     * each method passes its arguments and an index string to PatchProxy first.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public LogEvent() {
		if (changeQuickRedirect != null) {
			// If the proxy supplies a ConstructorCode, afterSuper runs and the constructor returns
			// before the assignments below, so extParams and batchClickViews stay null on that
			// path.
			ConstructorCode constructor = PatchProxy.proxy(changeQuickRedirect, "0");
			if (constructor != null) {
				constructor.afterSuper(this);
				return;
			}
		}

		// extParams and batchClickViews are created here because addExtParam and
		// appendBatchClickView use them without null checks. extraInfo stays null until
		// setExtParam is called.
		this.extParams = new HashMap<String, String>();
        isMultiTimes = false;
        isModify = false;
        batchClickViews = new ArrayList<WeakReference<View>>();
    }

    /*类型*/
    private int type;
    /*spm*/
    private String spm;

    /*SCM*/
    private String scm;

    private String eventId;
    private String bizCode;
    private Message message;
    // 曝光类型
	private int exposureType;

    /*SPM扩展信息*/
    private Map<String, String> extParams;
    /*静态参数存储*/
    private Map<String, String> extraInfo;

    private boolean isMultiTimes;
    private float areaPercent;

    private T other;

    /**
     * Only the constructor writes false here. Every other write sets it to true, so once set it
     * stays true for the life of the object.
     */
    private boolean isModify;

    /**
     * Kept apart from message: each setEventInfo overload writes only its own field, so both
     * payloads can be held at once.
     */
    private byte[] eventInfoBytes;

    /**
     * 曝光相关item
     */
    private List<ExposureItem> mExposureItems;

    /**
     * 批量点击时关联的视图
     */
    private List<WeakReference<View>> batchClickViews;

    public void addExtParam(String key, String value) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(
					new Object[] { key, value, String.class, String.class, Void.TYPE }, this,
					changeQuickRedirect, "1");
			if (patch.isSupported) {
				return;
			}
		}

		// The flag and the cleared extraInfo come before the empty check, so even rejected input
		// takes effect. For example, addExtParam("", "x") stores nothing, yet isModify becomes
		// true and getExtParam then returns null.
		isModify = true;
        this.extraInfo = null;
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        // A repeated key replaces the earlier value.
        this.extParams.put(key, value);
    }

    public void addExtParam(final Map<String, String> extParams) {
        if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(extParams, this, changeQuickRedirect, "2",
					Map.class, Void.TYPE);
			if (patch.isSupported) {
				return;
			}
		}

		// Same order as the single-pair overload: a null or empty map still marks the event
		// modified and drops extraInfo. Any Throwable from the merge is logged as a warning under
		// the tag "LogEvent" and is not rethrown.
		try {
            isModify = true;
            this.extraInfo = null;
            if (extParams == null || extParams.isEmpty()) {
                return;
            }
            // Keys already present are overwritten by the incoming values.
            this.extParams.putAll(extParams);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().warn("LogEvent", e);
        }
    }

    @Deprecated
    public void addExtraMessage(Message message) {
        if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(message, this, changeQuickRedirect, "3",
					Message.class, Void.TYPE);
			if (patch.isSupported) {
				return;
			}
		}

		// Deprecated alias: this replaces the current message rather than adding to it, and sets
		// isModify.
		setEventInfo(message);
    }

    @Deprecated
    public void addParam(String key, String value) {
        if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(
					new Object[] { key, value, String.class, String.class, Void.TYPE }, this,
					changeQuickRedirect, "4");
			if (patch.isSupported) {
				return;
			}
		}

		// Deprecated alias for the single-pair addExtParam, with the same empty-input behaviour.
		addExtParam(key, value);
    }

    @Deprecated
    public void addParams(Map<String, String> extParams) {
        if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(extParams, this, changeQuickRedirect, "5",
					Map.class, Void.TYPE);
			if (patch.isSupported) {
				return;
			}
		}

		// Deprecated alias for the map addExtParam.
		addExtParam(extParams);
    }

    /**
     * 添加一个批量点击视图
     */
    public void appendBatchClickView(View batchClickView) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(batchClickView, this, changeQuickRedirect,
					"6", View.class, Void.TYPE);
			if (patch.isSupported) {
				return;
			}
		}

		// A null view is ignored.
		if (batchClickView != null) {
            if (batchClickViews.size() == 0) {
                this.batchClickViews.add(new WeakReference<View>(batchClickView));
            } else {
                boolean isContain = false;
                // Matches by equals against each live referent. Cleared references yield null and
                // never match, because batchClickView is non-null. Appending the same view twice
                // therefore leaves one entry. Cleared entries are not pruned here.
                for (WeakReference<View> temp : this.batchClickViews) {
                    View view = temp.get();
                    if (batchClickView.equals(view)) {
                        isContain = true;
                        break;
                    }
                }

                if (!isContain) {
                    this.batchClickViews.add(new WeakReference<View>(batchClickView));
                }
            }
        }
    }

    /**
     * 清空批量点击视图
     */
    public void clearBatchClickView() {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(this, changeQuickRedirect, "7", Void.TYPE);
			if (patch.isSupported) {
				return;
			}
		}

		// This null check covers the list being absent when the patched constructor path skipped
		// initialization.
		if (this.batchClickViews != null) {
            this.batchClickViews.clear();
        }
    }

    public float getAreaShowPercent() {
        if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(this, changeQuickRedirect, "8", Float.TYPE);
			if (patch.isSupported) {
				return (Float)patch.result;
			}
		}

		return areaPercent;
    }

    public String getBizCode() {
        if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(this, changeQuickRedirect, "9", String.class);
			if (patch.isSupported) {
				return (String)patch.result;
			}
		}

		return bizCode;
    }

    public String getEventId() {
        if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(this, changeQuickRedirect, "10", String.class);
			if (patch.isSupported) {
				return (String)patch.result;
			}
		}

		return eventId;
    }

    public byte[] getEventInfoBytes() {
        if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(this, changeQuickRedirect, "11", byte[].class);
			if (patch.isSupported) {
				return (byte[])patch.result;
			}
		}

		return eventInfoBytes;
    }

    public List<ExposureItem> getExposureItems() {
        if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(this, changeQuickRedirect, "12", List.class);
			if (patch.isSupported) {
				return (List)patch.result;
			}
		}

		return mExposureItems;
    }

	// 曝光类型
	public int getExposureType() {
        if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(this, changeQuickRedirect, "13", Integer.TYPE);
			if (patch.isSupported) {
				return (Integer)patch.result;
			}
		}

		return exposureType;
	}

    public Map<String, String> getExtParam() {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(this, changeQuickRedirect, "14", Map.class);
			if (patch.isSupported) {
				return (Map)patch.result;
			}
		}

		// Returns extraInfo, not the map built by addExtParam. It is null before any setExtParam
		// call and after any addExtParam call.
		return extraInfo;
    }

    public Message getMessage() {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(this, changeQuickRedirect, "15", Message.class);
			if (patch.isSupported) {
				return (Message)patch.result;
			}
		}

		return message;
    }

    public T getOther() {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(this, changeQuickRedirect, "16", Object.class);
			if (patch.isSupported) {
				return (T)patch.result;
			}
		}

		return other;
    }

    public Map<String, String> getParams() {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(this, changeQuickRedirect, "17", Map.class);
			if (patch.isSupported) {
				return (Map)patch.result;
			}
		}

		// Returns the live accumulated map, not a copy. Changes made through it do not set
		// isModify.
		return extParams;
    }

    /**
     * 获得批量点击所关联的视图
     */
    public List<WeakReference<View>> getRelateView() {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(this, changeQuickRedirect, "18", List.class);
			if (patch.isSupported) {
				return (List)patch.result;
			}
		}

		// Returns the live list. Its entries may return null from get() once their views are
		// collected.
		return this.batchClickViews;
    }

    public String getScm() {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(this, changeQuickRedirect, "19", String.class);
			if (patch.isSupported) {
				return (String)patch.result;
			}
		}

		return scm;
    }

    public String getSpm() {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(this, changeQuickRedirect, "20", String.class);
			if (patch.isSupported) {
				return (String)patch.result;
			}
		}

		return spm;
    }

    public int getType() {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(this, changeQuickRedirect, "21", Integer.TYPE);
			if (patch.isSupported) {
				return (Integer)patch.result;
			}
		}

		return type;
    }

    public boolean isModify() {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(this, changeQuickRedirect, "22", Boolean.TYPE);
			if (patch.isSupported) {
				return (Boolean)patch.result;
			}
		}

		return isModify;
    }

    public boolean isMultiTimes() {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(this, changeQuickRedirect, "23", Boolean.TYPE);
			if (patch.isSupported) {
				return (Boolean)patch.result;
			}
		}

		return isMultiTimes;
    }

    /**
     * 移除一个批量点击视图
     */
    public void removeBatchClickView(View batchClickView) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(batchClickView, this, changeQuickRedirect,
					"24", View.class, Void.TYPE);
			if (patch.isSupported) {
				return;
			}
		}

		// A null view or an empty list is a no-op.
		if (batchClickView != null) {
            if (this.batchClickViews.size() > 0) {
                WeakReference<View> hasContainedView = null;
                // The match is recorded and removed only after the loop ends, because removing
                // inside the for-each would throw ConcurrentModificationException. Only the first
                // match is removed, and appendBatchClickView keeps the list free of duplicates.
                for (WeakReference<View> temp : this.batchClickViews) {
                    View view = temp.get();
                    if (batchClickView.equals(view)) {
                        hasContainedView = temp;
                        break;
                    }
                }
                if (hasContainedView != null) {
                    this.batchClickViews.remove(hasContainedView);
                }
            }
        }
    }

    /**
     * Unlike most setters, this does not set isModify.
     */
    public void setAreaShowPercent(float areaPercent) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(Float.valueOf(areaPercent), this,
					changeQuickRedirect, "25", float.class, Void.TYPE);
			if (patch.isSupported) {
				return;
			}
		}

		this.areaPercent = areaPercent;
    }

    public void setBizCode(String bizCode) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(bizCode, this, changeQuickRedirect, "26",
					String.class, Void.TYPE);
			if (patch.isSupported) {
				return;
			}
		}

		// Marks the event modified even if the new code equals the old one.
		isModify = true;
        this.bizCode = bizCode;
    }

    @Deprecated
    public void setBytes(byte[] paramsbytes) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(paramsbytes, this, changeQuickRedirect, "27",
					byte[].class, Void.TYPE);
			if (patch.isSupported) {
				return;
			}
		}

		// Deprecated alias for setEventInfo(byte[]): it replaces the stored bytes and sets
		// isModify.
		setEventInfo(paramsbytes);
    }

    public void setEventId(String eventId) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(eventId, this, changeQuickRedirect, "28",
					String.class, Void.TYPE);
			if (patch.isSupported) {
				return;
			}
		}

		isModify = true;
        this.eventId = eventId;
    }

    public void setEventInfo(Message message) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(message, this, changeQuickRedirect, "29",
					Message.class, Void.TYPE);
			if (patch.isSupported) {
				return;
			}
		}

		isModify = true;
        this.message = message;
    }

    public void setEventInfo(byte[] eventInfoBytes) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(eventInfoBytes, this, changeQuickRedirect,
					"30", byte[].class, Void.TYPE);
			if (patch.isSupported) {
				return;
			}
		}

		isModify = true;
        this.eventInfoBytes = eventInfoBytes;
    }

    public void setExposureItems(List<ExposureItem> mExposureItems) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(mExposureItems, this, changeQuickRedirect,
					"31", List.class, Void.TYPE);
			if (patch.isSupported) {
				return;
			}
		}

		// Stores the caller's list itself, with no copy and no change to isModify.
		this.mExposureItems = mExposureItems;
    }

	// 曝光类型
	public void setExposureType(int exposureType) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(Integer.valueOf(exposureType), this,
					changeQuickRedirect, "32", int.class, Void.TYPE);
			if (patch.isSupported) {
				return;
			}
		}

		// Does not set isModify.
		this.exposureType = exposureType;
	}

    public void setExtParam(Map<String, String> value) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(value, this, changeQuickRedirect, "33",
					Map.class, Void.TYPE);
			if (patch.isSupported) {
				return;
			}
		}

		isModify = true;
        if (value != null) {
            // Copied so that later changes to the caller's map do not reach this event. Passing
            // null clears extraInfo. extParams is left untouched either way.
            this.extraInfo = new HashMap<String, String>(value);
        } else {
            this.extraInfo = null;
        }
    }

    public void setMultiTimes(boolean isMultiTimes) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(Boolean.valueOf(isMultiTimes), this,
					changeQuickRedirect, "34", boolean.class, Void.TYPE);
			if (patch.isSupported) {
				return;
			}
		}

		// Does not set isModify.
		this.isMultiTimes = isMultiTimes;
    }

    public void setOther(T other) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(other, this, changeQuickRedirect, "35",
					Object.class, Void.TYPE);
			if (patch.isSupported) {
				return;
			}
		}

		// Any assignment, including null, marks the event modified.
		isModify = true;
        this.other = other;
    }

    public void setScm(String scm) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(scm, this, changeQuickRedirect, "36",
					String.class, Void.TYPE);
			if (patch.isSupported) {
				return;
			}
		}

		isModify = true;
        this.scm = scm;
    }

    public void setSpm(String spm) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(spm, this, changeQuickRedirect, "37",
					String.class, Void.TYPE);
			if (patch.isSupported) {
				return;
			}
		}

		isModify = true;
        this.spm = spm;
    }

    public void setType(int type) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patch = PatchProxy.proxy(Integer.valueOf(type), this,
					changeQuickRedirect, "38", int.class, Void.TYPE);
			if (patch.isSupported) {
				return;
			}
		}

		// Does not set isModify, unlike setSpm and setScm.
		this.type = type;
    }


}
