/*
 * Captures the arguments of one AUPopTip__gRPl1A call so the pop tip can be drawn again by
 * invoking this object with a new Composer. The constructor copies each value into a public
 * mutable field, and invoke passes them back in the same order, deriving only the two change
 * masks. Its fourteen parameters exceed the ten one Compose change int can describe, so two mask
 * words travel with defaultFlags. While changeQuickRedirect is set, PatchProxy is offered the
 * constructor under id "0" and invoke under id "1", and either may replace the body.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopState;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopTipViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.TriangleLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * A Function2 with erased (Composer, changed) arguments returning Unit, as a Compose restart block
 * needs.
 */
public final class PopTipContent5 implements Function2 {
   // When set, calls are routed through PatchProxy
   public static ChangeQuickRedirect changeQuickRedirect;
   public AUPopState popState;
   public Modifier modifier;
   public Function0 callback;
   public TriangleLocation triangleLocation;
   public long color;
   public boolean enabled;
   public float firstDimension;
   public float secondDimension;
   public float thirdDimension;
   public float fourthDimension;
   public Function2 firstContent;
   public Function2 secondContent;
   public Function2 thirdContent;
   public Function2 fourthContent;
   /**
    * First change word, covering the first ten parameters. changedFlags1 carries the bits for the
    * remaining four.
    */
   public int changedFlags;
   public int changedFlags1;
   /**
    * Bits for the parameters the caller left at their defaults, passed on unchanged.
    */
   public int defaultFlags;

   public PopTipContent5(AUPopState popState, Modifier modifier, Function0 callback, TriangleLocation triangleLocation,
         long color, boolean enabled, float firstDimension, float secondDimension, float thirdDimension,
         float fourthDimension, Function2 firstContent, Function2 secondContent, Function2 thirdContent,
         Function2 fourthContent, int changedFlags, int changedFlags1, int defaultFlags) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // When the patch returns code, afterSuper runs on this object and none of the seventeen
         // fields are assigned here.
         ConstructorCode code = PatchProxy.proxy(redirect, "0",
               new Object[]{popState, modifier, callback, triangleLocation, Long.valueOf(color),
               Boolean.valueOf(enabled), Float.valueOf(firstDimension), Float.valueOf(secondDimension),
               Float.valueOf(thirdDimension), Float.valueOf(fourthDimension), firstContent, secondContent,
               thirdContent, fourthContent, Integer.valueOf(changedFlags), Integer.valueOf(changedFlags1),
               Integer.valueOf(defaultFlags)});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.popState = popState;
      this.modifier = modifier;
      this.callback = callback;
      this.triangleLocation = triangleLocation;
      this.color = color;
      this.enabled = enabled;
      this.firstDimension = firstDimension;
      this.secondDimension = secondDimension;
      this.thirdDimension = thirdDimension;
      this.fourthDimension = fourthDimension;
      this.firstContent = firstContent;
      this.secondContent = secondContent;
      this.thirdContent = thirdContent;
      this.fourthContent = fourthContent;
      this.changedFlags = changedFlags;
      this.changedFlags1 = changedFlags1;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // The arguments go in slots 0 and 1 and Object.class in slots 2 to 4, describing invoke's
         // erased signature to the proxy.
         Object[] proxyArgs = new Object[5];
         proxyArgs[0] = composerArg;
         proxyArgs[2] = Object.class;
         proxyArgs[1] = changedArg;
         proxyArgs[3] = Object.class;
         proxyArgs[4] = Object.class;
         PatchProxyResult result = PatchProxy.proxy(proxyArgs, this, redirect, "1");
         if (result.isSupported) {
            return result.result;
         }
      }
      // The casts throw if Compose passes other types. The unboxed change value is dropped and the
      // stored masks are used instead.
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).intValue();
      // Only the first word gains bit 1, the flag Compose uses to force a restarted call to run.
      // The second word is normalised as is.
      int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
      // The order must match AUPopTip__gRPl1A: the Composer follows fourthContent, then come
      // changed, changed1 and defaultFlags.
      AUPopTipViewKt.AUPopTip__gRPl1A(this.popState, this.modifier, this.callback, this.triangleLocation, this.color,
            this.enabled, this.firstDimension, this.secondDimension, this.thirdDimension, this.fourthDimension,
            this.firstContent, this.secondContent, this.thirdContent, this.fourthContent, composer, changed, changed1,
            this.defaultFlags);
      return Unit.INSTANCE;
   }
}
