/*
 * Captures every argument of one AUBanner_jkwUmvs call, together with the Compose change and
 * default masks, so the banner can be drawn again later by calling invoke with a new Composer. The
 * constructor only stores values. invoke forwards them unchanged and re-derives only the two
 * change masks. While the static changeQuickRedirect is set, both the constructor and invoke first
 * offer the call to PatchProxy and skip their own body when the proxy takes it. The fields are
 * public and mutable, so a write between construction and invoke changes what the next draw
 * receives.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.banner.AUBannerViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Implements Function2 so it fits the (Composer, changed) to Unit shape that Compose needs for a
 * restartable block; both arguments arrive as erased Objects.
 */
public final class BannerContent implements Function2 {
   // When set, calls are routed through PatchProxy
   public static ChangeQuickRedirect changeQuickRedirect;
   public x.r0.x0 state;
   public Modifier modifier;
   public x.m0.o0 contentPadding;
   public x.r0.o pageSize;
   public int pageCount;
   public float pageSpacing;
   public x.o1.e_2.c_2 verticalAlignment;
   public x.i0.o0 flingBehavior;
   public boolean userScrollEnabled;
   public boolean reverseLayout;
   public x.e2.a_2 scrollConnection;
   public x.j0.k snapPosition;
   public x.g0.w0 overscroll;
   public boolean autoPlay;
   public long interval;
   public boolean loop;
   public float indicatorSpacing;
   public long indicatorColor;
   public long selectedIndicatorColor;
   public Function3 pageContent;
   /**
    * First of the two change words. Compose packs change bits for at most ten parameters per int,
    * so the banner's nineteen parameters need changedFlags1 as a second word.
    */
   public int changedFlags;
   public int changedFlags1;
   /**
    * Bits for the parameters the caller left at their default values. invoke forwards this as is
    * and never re-derives it.
    */
   public int defaultFlags;

   public BannerContent(x.r0.x0 state, Modifier modifier, x.m0.o0 contentPadding, x.r0.o pageSize, int pageCount,
         float pageSpacing, x.o1.e_2.c_2 verticalAlignment, x.i0.o0 flingBehavior, boolean userScrollEnabled,
         boolean reverseLayout, x.e2.a_2 scrollConnection, x.j0.k snapPosition, x.g0.w0 overscroll, boolean autoPlay,
         long interval, boolean loop, float indicatorSpacing, long indicatorColor, long selectedIndicatorColor,
         Function3 pageContent, int changedFlags, int changedFlags1, int defaultFlags) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // Proxy id "0" receives all constructor arguments boxed in declaration order. A non-null
         // ConstructorCode means the patch takes over, so afterSuper runs and this body assigns
         // none of the fields.
         ConstructorCode code = PatchProxy.proxy(redirect, "0",
               new Object[]{state, modifier, contentPadding, pageSize, Integer.valueOf(pageCount),
               Float.valueOf(pageSpacing), verticalAlignment, flingBehavior, Boolean.valueOf(userScrollEnabled),
               Boolean.valueOf(reverseLayout), scrollConnection, snapPosition, overscroll, Boolean.valueOf(autoPlay),
               Long.valueOf(interval), Boolean.valueOf(loop), Float.valueOf(indicatorSpacing),
               Long.valueOf(indicatorColor), Long.valueOf(selectedIndicatorColor), pageContent,
               Integer.valueOf(changedFlags), Integer.valueOf(changedFlags1), Integer.valueOf(defaultFlags)});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.state = state;
      this.modifier = modifier;
      this.contentPadding = contentPadding;
      this.pageSize = pageSize;
      this.pageCount = pageCount;
      this.pageSpacing = pageSpacing;
      this.verticalAlignment = verticalAlignment;
      this.flingBehavior = flingBehavior;
      this.userScrollEnabled = userScrollEnabled;
      this.reverseLayout = reverseLayout;
      this.scrollConnection = scrollConnection;
      this.snapPosition = snapPosition;
      this.overscroll = overscroll;
      this.autoPlay = autoPlay;
      this.interval = interval;
      this.loop = loop;
      this.indicatorSpacing = indicatorSpacing;
      this.indicatorColor = indicatorColor;
      this.selectedIndicatorColor = selectedIndicatorColor;
      this.pageContent = pageContent;
      this.changedFlags = changedFlags;
      this.changedFlags1 = changedFlags1;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // Slots 0 and 1 carry the two call arguments, and slots 2 to 4 hold Object.class for
         // invoke's erased parameter and return types. The fill order is irrelevant because each
         // slot is written once.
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
      // The casts throw ClassCastException if Compose passes anything but a Composer and an
      // Integer. The unboxed value is ignored, so only the stored masks reach the banner.
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).intValue();
      // OR-ing in 1 sets the lowest bit, which Compose uses to force a restarted call to run
      // instead of skipping it. changedFlags1 gets no such bit and is only normalised.
      int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
      // The argument order must match AUBanner_jkwUmvs exactly: the Composer and the two derived
      // masks come after pageContent, and defaultFlags comes last.
      AUBannerViewKt.AUBanner_jkwUmvs(this.state, this.modifier, this.contentPadding, this.pageSize, this.pageCount,
            this.pageSpacing, this.verticalAlignment, this.flingBehavior, this.userScrollEnabled, this.reverseLayout,
            this.scrollConnection, this.snapPosition, this.overscroll, this.autoPlay, this.interval, this.loop,
            this.indicatorSpacing, this.indicatorColor, this.selectedIndicatorColor, this.pageContent, composer,
            changed, changed1, this.defaultFlags);
      // A Kotlin Function2 returning Unit must return Unit.INSTANCE rather than null.
      return Unit.INSTANCE;
   }
}
