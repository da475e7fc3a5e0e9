/*
 * Wire protobuf message for one chunk with four fields: a proto string (tag 1), raw bytes (tag 2),
 * an end flag (tag 3) and an integer chunk id (tag 4). fillTagValue and the copy constructor fill
 * the fields, and equals and hashCode cover all four. hashCode caches its result in the base
 * Message's hashCode field. Each method first defers to PatchProxy through changeQuickRedirect and
 * returns that result when it reports support.
 */
package com.alipay.android.phone.lens.multimodal.pb;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public final class MmgwAudioPB extends Message {
	public static ChangeQuickRedirect changeQuickRedirect;

	public static final Integer DEFAULT_CHUNK_ID = 0;

	public static final ByteString DEFAULT_DATA;

	public static final Boolean DEFAULT_END;

	public static final String DEFAULT_PROTO = "";

	public static final int TAG_CHUNK_ID = 4;

	public static final int TAG_DATA = 2;

	public static final int TAG_END = 3;

	public static final int TAG_PROTO = 1;

	@ProtoField(tag = 4, type = Message.Datatype.INT32)
	public Integer chunk_id;

	@ProtoField(tag = 2, type = Message.Datatype.BYTES)
	public ByteString data;

	@ProtoField(tag = 3, type = Message.Datatype.BOOL)
	public Boolean end;

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String proto;

	static {
		// DEFAULT_DATA and DEFAULT_END are final, yet they are assigned here, once, when the class
		// loads.
		DEFAULT_DATA = ByteString.EMPTY;
		DEFAULT_END = Boolean.FALSE;
	}

	public MmgwAudioPB() {
		super();
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (changeQuickRedirect2 != null) {
			ConstructorCode code = PatchProxy.proxy(changeQuickRedirect2, "1");
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
	}

	/**
	 * Copies field references from the source; a null source leaves every field null, and the
	 * cached hash is not copied.
	 */
	public MmgwAudioPB(MmgwAudioPB mmgwAudioPB) {
		super();
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (changeQuickRedirect2 != null) {
			Object[] args = {mmgwAudioPB};
			ConstructorCode code = PatchProxy.proxy(changeQuickRedirect2, "2", args);
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		if (mmgwAudioPB == null) {
			return;
		}
		this.proto = mmgwAudioPB.proto;
		this.data = mmgwAudioPB.data;
		this.end = mmgwAudioPB.end;
		this.chunk_id = mmgwAudioPB.chunk_id;
	}

	@Override
	public boolean equals(Object obj) {
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (changeQuickRedirect2 != null) {
			PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect2, "3", Object.class, Boolean.TYPE);
			if (proxy.isSupported) {
				return ((Boolean) proxy.result).booleanValue();
			}
		}
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof MmgwAudioPB)) {
			return false;
		}
		MmgwAudioPB mmgwAudioPB = (MmgwAudioPB) obj;
		return equals(this.proto, mmgwAudioPB.proto)
				&& equals(this.data, mmgwAudioPB.data)
				&& equals(this.end, mmgwAudioPB.end)
				&& equals(this.chunk_id, mmgwAudioPB.chunk_id);
	}

	/**
	 * Assigns the field whose tag is i and casts obj to that field's type, so a value of the wrong
	 * type throws ClassCastException; tags other than 1 to 4 are ignored. Returns this so calls
	 * can be chained.
	 */
	public MmgwAudioPB fillTagValue(int i, Object obj) {
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (changeQuickRedirect2 != null) {
			Object[] args = new Object[5];
			args[0] = Integer.valueOf(i);
			args[1] = obj;
			args[2] = Integer.TYPE;
			args[3] = Object.class;
			args[4] = MmgwAudioPB.class;
			PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect2, "4");
			if (proxy.isSupported) {
				return (MmgwAudioPB) proxy.result;
			}
		}
		if (i == 1) {
			this.proto = (String) obj;
		} else if (i == 2) {
			this.data = (ByteString) obj;
		} else if (i == 3) {
			this.end = (Boolean) obj;
		} else if (i == 4) {
			this.chunk_id = (Integer) obj;
		}
		return this;
	}

	@Override
	public int hashCode() {
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (changeQuickRedirect2 != null) {
			PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect2, "5", Integer.TYPE);
			if (proxy.isSupported) {
				return ((Integer) proxy.result).intValue();
			}
		}
		// A stored zero means the hash is not yet computed, so a message whose real hash is 0
		// recomputes it on every call; once a nonzero value is stored, it is kept even if fields
		// change later.
		int i = this.hashCode;
		if (i != 0) {
			return i;
		}
		String str = this.proto;
		// Folds the four fields as ((proto*37 + data)*37 + end)*37 + chunk_id, with each null
		// counting as 0. For example, only end=TRUE (hash 1231) and chunk_id=2 give
		// (0*37+1231)*37+2 = 45549.
		int hashCode = (((str != null ? str.hashCode() : 0) * 37)
				+ (this.data != null ? this.data.hashCode() : 0)) * 37;
		Boolean bool = this.end;
		int hashCode2 = (hashCode + (bool != null ? bool.hashCode() : 0)) * 37;
		Integer num = this.chunk_id;
		int hashCode3 = hashCode2 + (num != null ? num.hashCode() : 0);
		this.hashCode = hashCode3;
		return hashCode3;
	}
}
