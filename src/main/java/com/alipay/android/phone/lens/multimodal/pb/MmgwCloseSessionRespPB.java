/*
 * Wire protobuf message with three string fields: session ID (tag 1), code (tag 2) and msg (tag
 * 3). fillTagValue and the copy constructor fill them, while equals and hashCode cover all three.
 * hashCode caches its result in the base Message's hashCode field. Every method first defers to
 * PatchProxy via changeQuickRedirect and returns that result when it reports support.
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
public final class MmgwCloseSessionRespPB extends Message {
	public static ChangeQuickRedirect changeQuickRedirect;

	public static final String DEFAULT_CODE = "";

	public static final String DEFAULT_MSG = "";

	public static final String DEFAULT_SESSION_ID = "";

	public static final int TAG_CODE = 2;

	public static final int TAG_MSG = 3;

	public static final int TAG_SESSION_ID = 1;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String code;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public String msg;

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String session_id;

	public MmgwCloseSessionRespPB() {
		super();
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (changeQuickRedirect2 != null) {
			ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect2, "0");
			if (constructorCode != null) {
				constructorCode.afterSuper(this);
				return;
			}
		}
	}

	/**
	 * Copies all three string references; a null source leaves every field null, and the new
	 * message's hash cache is not copied.
	 */
	public MmgwCloseSessionRespPB(MmgwCloseSessionRespPB mmgwCloseSessionRespPB) {
		super();
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (changeQuickRedirect2 != null) {
			Object[] args = {mmgwCloseSessionRespPB};
			ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect2, "1", args);
			if (constructorCode != null) {
				constructorCode.afterSuper(this);
				return;
			}
		}
		if (mmgwCloseSessionRespPB == null) {
			return;
		}
		this.session_id = mmgwCloseSessionRespPB.session_id;
		this.code = mmgwCloseSessionRespPB.code;
		this.msg = mmgwCloseSessionRespPB.msg;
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
		// Null and other types are unequal; otherwise session_id, code and msg are compared in
		// that order, stopping at the first mismatch.
		if (!(obj instanceof MmgwCloseSessionRespPB)) {
			return false;
		}
		MmgwCloseSessionRespPB mmgwCloseSessionRespPB = (MmgwCloseSessionRespPB) obj;
		return equals(this.session_id, mmgwCloseSessionRespPB.session_id)
				&& equals(this.code, mmgwCloseSessionRespPB.code)
				&& equals(this.msg, mmgwCloseSessionRespPB.msg);
	}

	/**
	 * Sets the field matching tag i and casts obj to String, so a non-String throws
	 * ClassCastException; tags outside 1 to 3 change nothing. Returns this for chaining.
	 */
	public MmgwCloseSessionRespPB fillTagValue(int i, Object obj) {
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (changeQuickRedirect2 != null) {
			Object[] args = new Object[5];
			args[0] = Integer.valueOf(i);
			args[1] = obj;
			args[2] = Integer.TYPE;
			args[3] = Object.class;
			args[4] = MmgwCloseSessionRespPB.class;
			PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect2, "3");
			if (proxy.isSupported) {
				return (MmgwCloseSessionRespPB) proxy.result;
			}
		}
		if (i == 1) {
			this.session_id = (String) obj;
		} else if (i == 2) {
			this.code = (String) obj;
		} else if (i == 3) {
			this.msg = (String) obj;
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
		// A stored nonzero hash is returned as is, and later field changes through fillTagValue do
		// not reset it.
		int i = this.hashCode;
		if (i != 0) {
			return i;
		}
		// Computes (session_id*37 + code)*37 + msg with each null as 0. For example, session_id
		// null, code "a" (hash 97) and msg null give 97*37 = 3589.
		String str = this.session_id;
		int hashCode = (((str != null ? str.hashCode() : 0) * 37)
				+ (this.code != null ? this.code.hashCode() : 0)) * 37;
		String str2 = this.msg;
		int hashCode2 = hashCode + (str2 != null ? str2.hashCode() : 0);
		this.hashCode = hashCode2;
		return hashCode2;
	}
}
