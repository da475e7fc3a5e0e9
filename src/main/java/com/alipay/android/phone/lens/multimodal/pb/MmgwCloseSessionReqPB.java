/*
 * Wire protobuf message holding a single session ID string under tag 1. fillTagValue and the copy
 * constructor fill the field, equals compares it, and hashCode derives from it and caches the
 * result in the base Message's hashCode field. Each method first defers to PatchProxy through
 * changeQuickRedirect and returns that result when it reports support.
 */
package com.alipay.android.phone.lens.multimodal.pb;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public final class MmgwCloseSessionReqPB extends Message {
	public static ChangeQuickRedirect changeQuickRedirect;

	public static final String DEFAULT_SESSION_ID = "";

	public static final int TAG_SESSION_ID = 1;

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String session_id;

	public MmgwCloseSessionReqPB() {
		super();
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (changeQuickRedirect2 != null) {
			ConstructorCode code = PatchProxy.proxy(changeQuickRedirect2, "0");
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
	}

	/**
	 * Copies the session ID reference; a null source leaves it null.
	 */
	public MmgwCloseSessionReqPB(MmgwCloseSessionReqPB mmgwCloseSessionReqPB) {
		super();
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (changeQuickRedirect2 != null) {
			Object[] args = {mmgwCloseSessionReqPB};
			ConstructorCode code = PatchProxy.proxy(changeQuickRedirect2, "1", args);
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		if (mmgwCloseSessionReqPB == null) {
			return;
		}
		this.session_id = mmgwCloseSessionReqPB.session_id;
	}

	@Override
	public boolean equals(Object obj) {
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (changeQuickRedirect2 != null) {
			PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect2, "2", Object.class, Boolean.TYPE);
			if (proxy.isSupported) {
				return ((Boolean) proxy.result).booleanValue();
			}
		}
		if (obj == this) {
			return true;
		}
		// Null and any other type are unequal; for the same type the result depends only on
		// session_id.
		return !(obj instanceof MmgwCloseSessionReqPB) ? false : equals(this.session_id, ((MmgwCloseSessionReqPB) obj).session_id);
	}

	/**
	 * Only tag 1 sets anything, casting obj to String; other tags are ignored, and this is
	 * returned for chaining.
	 */
	public MmgwCloseSessionReqPB fillTagValue(int i, Object obj) {
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (changeQuickRedirect2 != null) {
			Object[] args = new Object[5];
			args[0] = Integer.valueOf(i);
			args[1] = obj;
			args[2] = Integer.TYPE;
			args[3] = Object.class;
			args[4] = MmgwCloseSessionReqPB.class;
			PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect2, "3");
			if (proxy.isSupported) {
				return (MmgwCloseSessionReqPB) proxy.result;
			}
		}
		if (i == 1) {
			this.session_id = (String) obj;
		}
		return this;
	}

	@Override
	public int hashCode() {
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (changeQuickRedirect2 != null) {
			PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect2, "4", Integer.TYPE);
			if (proxy.isSupported) {
				return ((Integer) proxy.result).intValue();
			}
		}
		// Cached hash where zero means not yet computed, so a null session_id, which hashes to 0,
		// is recomputed on each call.
		int i = this.hashCode;
		if (i != 0) {
			return i;
		}
		String str = this.session_id;
		int hashCode = str != null ? str.hashCode() : 0;
		this.hashCode = hashCode;
		return hashCode;
	}
}
