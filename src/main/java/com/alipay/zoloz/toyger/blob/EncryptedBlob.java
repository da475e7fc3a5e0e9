/*
 * Wire protobuf message that carries a string key, a byte payload, an IV and a signature as tags 1
 * to 4. It defines value equality and a cached hash over those four fields. Both overrides defer
 * to the static patch redirect first when one is set and supports the call.
 */
package com.alipay.zoloz.toyger.blob;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

@MpaasClassInfo(ExportJarName = "api", Product = "人脸识别", Level = "base-component", BundleName = "android-phone-zoloz-zolozbiometric_build")
public final class EncryptedBlob extends Message {
  // Hot-patch redirect hook
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final ByteString emptyBytes = ByteString.EMPTY;
  @ProtoField(tag = 1, type = Message.Datatype.STRING) public String key;



  @ProtoField(tag = 2, type = Message.Datatype.BYTES) public ByteString data;



  @ProtoField(tag = 3, type = Message.Datatype.STRING) public String iv;



  @ProtoField(tag = 4, type = Message.Datatype.STRING) public String signature;

  public EncryptedBlob() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "1");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }

  @Override
  public final boolean equals(Object other) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult patchResult = PatchProxy.proxy(other, this, redirect, "2", Object.class, boolean.class);
      if (patchResult.isSupported) {
        return (Boolean) patchResult.result;
      }
    }
    // Fields are compared through Wire's null-tolerant Message.equals helper, so two blobs count
    // as equal when their fields are null in the same places and equal elsewhere.
    if (other == this) return true;
    if (!(other instanceof EncryptedBlob)) return false;
    EncryptedBlob o = (EncryptedBlob) other;
    return equals(key, o.key)
        && equals(data, o.data)
        && equals(iv, o.iv)
        && equals(signature, o.signature);
  }

  @Override
  public final int hashCode() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "3", int.class);
      if (patchResult.isSupported) {
        return (Integer) patchResult.result;
      }
    }
    // hashCode here is the cache field inherited from Message, where 0 means not yet computed. A
    // blob whose fields happen to hash to 0 is therefore recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = key != null ? key.hashCode() : 0;
      // Each step multiplies the running value by 37 and adds the next field's hash. For example,
      // a key hash of 1 with the other three fields null gives ((1*37+0)*37+0)*37+0 = 50653.
      result = result * 37 + (data != null ? data.hashCode() : 0);
      result = result * 37 + (iv != null ? iv.hashCode() : 0);
      result = result * 37 + (signature != null ? signature.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }
}
