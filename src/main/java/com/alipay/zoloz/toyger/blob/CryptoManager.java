/*
 * Stores a context, app key, secret and token, and encrypts a byte array into a CryptoResult. It
 * does so by passing the data and the app key to the IEvelopeCryptoModule that
 * TrustedTerminalManager returns for the stored context. Each public member first checks the
 * static changeQuickRedirect. When that redirect is set and the proxy supports the call, the
 * proxied result replaces the body.
 */
package com.alipay.zoloz.toyger.blob;

import android.content.Context;

import com.alipay.blueshield.IEvelopeCryptoModule;
import com.alipay.blueshield.TrustedTerminalManager;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java2jni_do_not_delete_this.java2jni_do_not_delete_this_library_groot;

@MpaasClassInfo(ExportJarName = "api", Product = "人脸识别", Level = "base-component", BundleName = "android-phone-zoloz-zolozbiometric_build")
public final class CryptoManager {
  // Hot-patch redirect hook
  public static ChangeQuickRedirect changeQuickRedirect;
  static {
    // Class initialization runs this once, before any constructor or method of the class executes.
    java2jni_do_not_delete_this_library_groot.loadLibrary();
  }
  private Context context;
  private String token;
  private String appKey;
  private String secret;
  /**
   * Only stores the four arguments and validates nothing, so a null app key first shows up as a
   * null return from encrypt. When a patch handles construction, all four fields stay unset.
   */
  public CryptoManager(Context context, String appKey, String secret, String token) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{context, appKey, secret, token});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    try {
      this.context = context;
      this.appKey = appKey;
      this.secret = secret;
      this.token = token;
    } catch (Exception e) {
      throw new IllegalArgumentException("fail to init crypto manager");
    }
  }

  public final CryptoResult encrypt(byte[] data) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult patchResult = PatchProxy.proxy(data, this, redirect, "3", byte[].class, CryptoResult.class);
      if (patchResult.isSupported) {
        return (CryptoResult) patchResult.result;
      }
    }
    // Null data or a null app key returns null, while the later failure paths return an empty
    // CryptoResult instead.
    if (data == null || appKey == null) {
      return null;
    }

    IEvelopeCryptoModule crypto = null;
    CryptoResult result = new CryptoResult();
    try {
      // A failed module lookup is only logged; crypto stays null, so the new, unfilled result is
      // returned.
      crypto = (IEvelopeCryptoModule) TrustedTerminalManager.getInstance(context).getModule(IEvelopeCryptoModule.class);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    if (crypto != null) {
      IEvelopeCryptoModule.EvelopeCryptoParams params = new IEvelopeCryptoModule.EvelopeCryptoParams();
      params.masterAlgo = 0;
      params.sessionAlgo = 0;
      IEvelopeCryptoModule.EvelopeCryptoResult cryptoResult = crypto.encrypt(params, appKey, data);
      // A null module result leaves result as newly built; otherwise the session key, seesionIV,
      // ciphertext and error code are copied across one by one.
      if (cryptoResult != null) {
        result.sessionKey = cryptoResult.sessionKey;
        result.iv = cryptoResult.seesionIV;
        result.cryptoData = cryptoResult.cryptoData;
        result.errorCode = cryptoResult.errorCode;
      }
    }
    return result;
  }

  public final native EncryptedBlob a(byte[] data);
}
