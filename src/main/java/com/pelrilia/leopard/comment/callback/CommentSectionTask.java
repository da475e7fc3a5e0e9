/*
 * Defers CommentListComponent.onReplyAdded: the constructor captures a list component and a
 * UserCommentSection, and running the task passes both to that static method. run(), __run_stub
 * and the private body each consult the hot-patch redirect first, each with its own id string, and
 * the first one the patch supports ends the call. When bit 2 of DexAOPCenter.sFlag is set, run()
 * hands the task to DexAOPEntry instead of calling the body.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSection;

public final class CommentSectionTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   // Hot-patch redirect; when set, supported calls are handled by the patch instead.
   public static ChangeQuickRedirect changeQuickRedirect;
   public CommentListComponent component;
   public UserCommentSection section;

   /**
    * The fields are assigned only when no patch ConstructorCode is returned. Otherwise both stay
    * null, and onReplyAdded would receive nulls if the body runs.
    */
   public CommentSectionTask(CommentListComponent component, UserCommentSection section) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, section});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.component = component;
      this.section = section;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      // The component and section are read when the task runs, not when it is built, so
      // reassigning these public fields before then changes what is passed.
      CommentListComponent.onReplyAdded(this.component, this.section);
   }

   @Override
   public final void __run_stub() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         return;
      }
      this.__run_stub_private();
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(CommentSectionTask.class, this);
            return;
         }
         this.__run_stub_private();
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
