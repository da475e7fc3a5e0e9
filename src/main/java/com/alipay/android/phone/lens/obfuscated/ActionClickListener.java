/*
 * Runs one of several fixed click behaviours, chosen by an integer action code given at
 * construction. Android calls onClick, which hands the click to DexAOPEntry's click proxy along
 * with this class and instance. __onClick_stub is the stub-interface entry point, and it calls
 * __onClick_stub_private, which switches on action. The constructor and each method first ask
 * PatchProxy whenever the shared static changeQuickRedirect is set, and skip their own body when
 * PatchProxy reports the call as supported. Only action is stored, and it is final.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.android.phone.lens.emerald.aigc.AigcEditorProgressLayout;
import com.alipay.android.phone.lens.emerald.settings.SettingsActivity;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactModifyContentDialog;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactNotepadContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactTheaterContainer;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.livecall.container.LiveCallBottomBarLogic;
import com.pelrilia.leopard.livecall.ui.LiveCallCloneVoiceDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallCreateRoleDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallGeneratingVoiceDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallRoleSelectDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallSceneSelectDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallVoiceSelectDialog;

public final class ActionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
   /**
    * Static and shared by all instances; while it is null, every method runs its own body without
    * calling PatchProxy.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Selects the switch case: codes 0 to 14 each have their own case, and any other value, such as
    * 15 or -1, falls to default.
    */
   public final int action;

   public ActionClickListener(int action) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // When PatchProxy returns a ConstructorCode, action is taken from its field 0 instead of
         // from the argument, and afterSuper completes construction.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(action)});
         if (code != null) {
            this.action = (Integer) code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }
      this.action = action;
   }

   private final void __onClick_stub_private(View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      // Short-circuits: with no redirect, PatchProxy is never called; with one, the body runs only
      // when the proxied call for key 2 is not supported.
      if (redirect == null || !PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
         // Cases that only read a static field do nothing but make sure the owning class is initialized
         switch (this.action) {
            case 0: {
               int marker = AigcEditorProgressLayout.MODE_DEFAULT;
               return;
            }
            case 1:
               LogCatLog.d("EmeraldEyesUiController", "configRightClickListener, onClick");
               // Navigates by route name only; nothing from the clicked view is passed along.
               RouteDSLKt.route("myCreative");
               return;
            case 2: {
               int marker = FunFactModifyContentDialog.initMarker;
               return;
            }
            case 3: {
               String[][] texts = FunFactNotepadContainer.notepadTexts;
               return;
            }
            case 4: {
               int[][] values = FunFactTheaterContainer.anchorPoints;
               return;
            }
            case 5:
               // Cases 5 to 14 pass the clicked view to a static handler on a live-call class and
               // do nothing else themselves.
               LiveCallBottomBarLogic.onBarClick(view);
               return;
            case 6:
               LiveCallCloneVoiceDialog.onCardClicked(view);
               return;
            case 7:
               LiveCallCloneVoiceDialog.onDimClicked(view);
               return;
            case 8:
               LiveCallCreateRoleDialog.onContentClick(view);
               return;
            case 9:
               LiveCallGeneratingVoiceDialog.onCardClick(view);
               return;
            case 10:
               LiveCallRoleSelectDialog.onDeleteNoOpClick(view);
               return;
            case 11:
               LiveCallRoleSelectDialog.onNoOpClick(view);
               return;
            case 12:
               LiveCallSceneSelectDialog.onEmptyClick(view);
               return;
            case 13:
               LiveCallVoiceSelectDialog.ignoreViewClick(view);
               return;
            case 14:
               LiveCallVoiceSelectDialog.ignoreRenameClick(view);
               return;
            // Reached for every code not listed above: it touches SettingsActivity's static field,
            // logs, and opens a fixed terms URL through AlipayUtils.openUrl.
            default: {
               int marker = SettingsActivity.classLoadMarker;
               LogCatLog.d("SettingsActivity", "termsItemView.onClick");
               AlipayUtils.openUrl("https://terms.example/p/c/180021120000000769/index.html?agreementId=AG01001096");
               return;
            }
         }
      }
   }

   @Override
   public final void __onClick_stub(View view) {
      // Required by the stub interface; it repeats the redirect check under key 1 before running
      // the private body.
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect == null || !PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
         this.__onClick_stub_private(view);
      }
   }

   @Override
   public final void onClick(View view) {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect == null || !PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
            // The body is not called directly here; the click is handed to DexAOPEntry's proxy
            // together with this class and instance.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ActionClickListener.class, this, view);
         }
      } catch (Throwable throwable) {
         // rethrow never returns, so this throw statement is never reached; any throwable, checked
         // or not, leaves onClick unchanged and unwrapped.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without having to declare it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
