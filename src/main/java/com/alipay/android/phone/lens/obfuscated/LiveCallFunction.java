/*
 * Single no-argument function object whose kind code selects one of seven live-call actions, each
 * pairing an owner object with one argument. invoke casts both objects to the types that action
 * expects. It then returns the helper's result, or, for the two direct history calls, returns Unit
 * after making them. Kinds 0 to 2 act on the container component, kind 3 on the fragment, and
 * every other kind on the history component.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatSessionVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;
import com.pelrilia.leopard.livecall.LiveCallHistoryComponent;
import com.pelrilia.leopard.livecall.camera.LiveCallVideoController;
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent;
import com.pelrilia.leopard.livecall.ui.LiveCallRoleSelectDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallSceneSelectDialog;
import com.pelrilia.leopard.ui.LiveCallFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LiveCallFunction implements Function0 {
   public static ChangeQuickRedirect patchRedirect;
   public final Object argument;
   public final Object owner;
   public final int kind;

   /**
    * The redirect's constructor code yields field values in the order kind, owner, argument, which
    * differs from the parameter order. All three fields are final, so each path must assign every
    * one.
    */
   public LiveCallFunction(Object owner, Object argument, int kind) {
      if (patchRedirect != null) {
         ConstructorCode localConstructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{owner, argument, kind});
         if (localConstructorCode != null) {
            this.kind = (Integer)localConstructorCode.getFieldValue(0);
            this.owner = localConstructorCode.getFieldValue(1);
            this.argument = localConstructorCode.getFieldValue(2);
            localConstructorCode.afterSuper(this);
            return;
         }
      }

      this.kind = kind;
      this.owner = owner;
      this.argument = argument;
   }

   @Override
   public Object invoke() {
      if (patchRedirect != null) {
         PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "1", Object.class);
         if (localPatchProxyResult.isSupported) {
            return localPatchProxyResult.result;
         }
      }

      // A mismatch between the kind and the stored objects surfaces only here, as a
      // ClassCastException on the casts. Any kind outside 0 to 5, including a negative one, falls
      // to the history adapter update, so kind 9 with a List argument updates the adapter.
      switch(this.kind) {
         case 0:
            return LiveCallContainerComponent.handleSceneSelectDialog((LiveCallContainerComponent)this.owner, (LiveCallSceneSelectDialog)this.argument);
         case 1:
            return LiveCallContainerComponent.bindVideoController((LiveCallContainerComponent)this.owner, (LiveCallVideoController)this.argument);
         case 2:
            return LiveCallContainerComponent.bindRoleSelectDialog((LiveCallContainerComponent)this.owner, (LiveCallRoleSelectDialog)this.argument);
         case 3:
            return LiveCallFragment.endEntryTransition((LiveCallFragment)this.owner, (LeopardBottomNavView)this.argument);
         // Kinds 4 and 5 call instance methods whose results are not used, so Unit.INSTANCE is
         // returned to meet the Function0 contract.
         case 4:
            ((LiveCallHistoryComponent)this.owner).insertToHead((ChatSessionVOPB)this.argument);
            return Unit.INSTANCE;
         case 5:
            ((LiveCallHistoryComponent)this.owner).lastChatSessionId((String)this.argument);
            return Unit.INSTANCE;
         default:
            return LiveCallHistoryComponent.updateHistoryAdapter((LiveCallHistoryComponent)this.owner, (List)this.argument);
      }
   }
}
