/*
 * Exposes MFAudioAlgorithm's static entry points through the IMFAudioAlgorithmStaticComponent
 * interface, so it holds no instance and no state of its own. LoadModel and preInit forward
 * straight to the static methods, and onCreate only runs the interface's default. Each method
 * gives PatchProxy the first chance to handle the call when instantRunRedirect is set.
 */
package com.alipay.common.components.impl;

import com.alipay.antaudio.IMFAudioAlgorithmStaticComponent;
import com.alipay.common.antaudio.MFAudioAlgorithm;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(
   BundleName = "common-antaudio-antaudio",
   ExportJarName = "unknown",
   Level = "product",
   Product = ":common-antaudio-antaudio"
)
public class MFAudioAlgorithmStaticComponentImpl implements IMFAudioAlgorithmStaticComponent {
   public static ChangeQuickRedirect instantRunRedirect;

   public MFAudioAlgorithmStaticComponentImpl() {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0");
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
   }

   @Override
   public void LoadModel() {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         MFAudioAlgorithm.LoadModel();
      }
   }

   @Override
   public void onCreate() {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         IMFAudioAlgorithmStaticComponent.super.onCreate();
      }
   }

   @Override
   public int preInit(long nativeHandle) {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if (redirect != null) {
         // nativeHandle is boxed with Long.valueOf because the proxy takes the argument as an
         // Object; long.class and int.class describe the parameter type and the return type.
         PatchProxyResult result = PatchProxy.proxy(Long.valueOf(nativeHandle), this, redirect, "3", long.class, int.class);
         if (result.isSupported) {
            return (Integer) result.result;
         }
      }
      return MFAudioAlgorithm.preInit(nativeHandle);
   }
}
