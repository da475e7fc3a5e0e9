/*
 * Adapts IMFAudioAlgorithmComponent to a single MFAudioAlgorithm instance that it owns. onCreate
 * creates that instance, and every other method forwards its arguments to it and returns its
 * result. Before onCreate has run, those methods do nothing and return 0 (0L for
 * getNativeInstance). unInitAlgorithm releases through the instance but leaves the field set. Each
 * method first offers the call to PatchProxy under its own id when instantRunRedirect is set, and
 * returns the proxy's result if the proxy reports the call as supported.
 */
package com.alipay.common.components.impl;

import com.alipay.antaudio.IMFAudioAlgorithmComponent;
import com.alipay.antaudio.base.AudioAlgorithmParam;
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
public class MFAudioAlgorithmComponentImpl implements IMFAudioAlgorithmComponent {
   /**
    * Null from construction until onCreate; no method here sets it back to null.
    */
   private MFAudioAlgorithm mfAudioAlgorithm;
   public static ChangeQuickRedirect instantRunRedirect;

   public MFAudioAlgorithmComponentImpl() {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0");
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.mfAudioAlgorithm = null;
   }

   @Override
   public long getNativeInstance() {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", long.class);
         if (result.isSupported) {
            return (Long) result.result;
         }
      }
      MFAudioAlgorithm algorithm = this.mfAudioAlgorithm;
      // A result of 0 therefore means either that the algorithm returned 0 or that onCreate has
      // not been called.
      return algorithm != null ? algorithm.getNativeInstance() : 0L;
   }

   @Override
   public int initAlgorithm(AudioAlgorithmParam param) {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(param, this, redirect, "2", AudioAlgorithmParam.class, int.class);
         if (result.isSupported) {
            return (Integer) result.result;
         }
      }
      MFAudioAlgorithm algorithm = this.mfAudioAlgorithm;
      return algorithm != null ? algorithm.initAlgorithm(param) : 0;
   }

   @Override
   public void onCreate() {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
         IMFAudioAlgorithmComponent.super.onCreate();
         // The null check means a second onCreate keeps the existing instance instead of replacing
         // it.
         if (this.mfAudioAlgorithm == null) {
            this.mfAudioAlgorithm = new MFAudioAlgorithm();
         }

      }
   }

   @Override
   public int processAudioData(byte[] data, int length, int sampleRate, int channels, int bitsPerSample, long timestamp) {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if (redirect != null) {
         // arguments first, then their types, then the return type
         Object[] params = new Object[13];
         // With six arguments, the values fill slots 0 to 5, their types fill 6 to 11 and the int
         // return type sits in slot 12, giving 13 entries; changing the signature means moving
         // every index.
         params[0] = data;
         params[6] = byte[].class;
         params[1] = length;
         params[7] = int.class;
         params[2] = sampleRate;
         params[8] = int.class;
         params[3] = channels;
         params[9] = int.class;
         params[4] = bitsPerSample;
         params[10] = int.class;
         params[5] = timestamp;
         params[11] = long.class;
         params[12] = int.class;
         PatchProxyResult result = PatchProxy.proxy(params, this, redirect, "4");
         if (result.isSupported) {
            return (Integer) result.result;
         }
      }
      MFAudioAlgorithm algorithm = this.mfAudioAlgorithm;
      // Returns 0 without reading data when onCreate has not run.
      return algorithm != null ? algorithm.processAudioData(data, length, sampleRate, channels, bitsPerSample, timestamp) : 0;
   }

   @Override
   public int sendFarPcm(byte[] data, int length, int sampleRate, int channels, int bitsPerSample) {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if (redirect != null) {
         // arguments first, then their types, then the return type
         Object[] params = new Object[11];
         // Five arguments put the values in 0 to 4, the types in 5 to 9 and the return type in 10,
         // hence 11 slots.
         params[0] = data;
         params[5] = byte[].class;
         params[1] = length;
         params[6] = int.class;
         params[2] = sampleRate;
         params[7] = int.class;
         params[3] = channels;
         params[8] = int.class;
         params[4] = bitsPerSample;
         params[9] = int.class;
         params[10] = int.class;
         PatchProxyResult result = PatchProxy.proxy(params, this, redirect, "5");
         if (result.isSupported) {
            return (Integer) result.result;
         }
      }
      MFAudioAlgorithm algorithm = this.mfAudioAlgorithm;
      return algorithm != null ? algorithm.sendFarPcm(data, length, sampleRate, channels, bitsPerSample) : 0;
   }

   @Override
   public void unInitAlgorithm() {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if (redirect == null || !PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
         // The instance stays in the field after uninitialising, so later calls still reach the
         // same MFAudioAlgorithm rather than the 0 fallback.
         MFAudioAlgorithm algorithm = this.mfAudioAlgorithm;
         if (algorithm != null) {
            algorithm.unInitAlgorithm();
         }

      }
   }
}
