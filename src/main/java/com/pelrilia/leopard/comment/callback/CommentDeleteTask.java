/*
 * Defers a comment-deletion result to a later run: the constructor captures the reply flag, the
 * two list components and the comment item, and running the task passes all four unchanged to
 * CommentDeleteResultCallback.handleDeleteResult. Each entry point first offers the call to the
 * hot-patch redirect, using its own id string, and stops if the patch supports it. run() then
 * hands itself to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, or else calls the private
 * body directly. __run_stub is a second public entry to that same body.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentDeleteResultCallback;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;

public final class CommentDeleteTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   // Hot-patch redirect; when set, supported calls are handled by the patch instead.
   public static ChangeQuickRedirect changeQuickRedirect;
   public UserCommentItem commentItem;
   public boolean isReply;
   public CommentListComponent listComponent;
   public CommentListComponent parentComponent;

   /**
    * When a patch supplies ConstructorCode, afterSuper runs and the constructor returns before any
    * field is set, so the four fields keep their defaults of null and false.
    */
   public CommentDeleteTask(boolean isReply, CommentListComponent listComponent, UserCommentItem commentItem, CommentListComponent parentComponent) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(isReply), listComponent, commentItem, parentComponent});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.isReply = isReply;
      this.listComponent = listComponent;
      this.commentItem = commentItem;
      this.parentComponent = parentComponent;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      CommentDeleteResultCallback.handleDeleteResult(this.isReply, this.listComponent, this.commentItem, this.parentComponent);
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
         // Only bit 2 is tested: sFlag 6 gives 6 & 2 = 2, so the run is routed through the proxy
         // with this class and instance. sFlag 4 gives 0, and the body runs here.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(CommentDeleteTask.class, this);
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
