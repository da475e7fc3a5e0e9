/*
 * Result callback for an asynchronous Uri request made through SchemeLauncherMgr while
 * dialogHelper shows a progress dialog. Either outcome first dismisses the progress dialog and
 * then calls doSchemeJumpUrl with the isDialogShow flag captured at construction. On success, the
 * returned Uri replaces the activity's mUri, mScheme and intent data before the source is
 * refreshed and the jump runs. On failure, the error code and message are ignored and the jump
 * uses the activity's existing Uri.
 */
package com.alipay.mobile.quinox;

import android.net.Uri;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.DialogHelper;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherMgr;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeLauncherActivity$7 implements SchemeLauncherMgr.Callback<Uri> {
   public static ChangeQuickRedirect quickRedirect;
   final SchemeLauncherActivity activity;
   final DialogHelper dialogHelper;
   final boolean isDialogShow;

   /**
    * Values from ConstructorCode are read by index in parameter order (activity, dialogHelper,
    * isDialogShow), with the Boolean unboxed.
    */
   public SchemeLauncherActivity$7(SchemeLauncherActivity activity, DialogHelper dialogHelper, boolean isDialogShow) {
      super();
      if (quickRedirect != null) {
         ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{activity, dialogHelper, Boolean.valueOf(isDialogShow)});
         if (code != null) {
            this.activity = (SchemeLauncherActivity) code.getFieldValue(0);
            this.dialogHelper = (DialogHelper) code.getFieldValue(1);
            this.isDialogShow = (Boolean) code.getFieldValue(2);
            code.afterSuper(this);
            return;
         }
      }

      this.activity = activity;
      this.dialogHelper = dialogHelper;
      this.isDialogShow = isDialogShow;
   }

   @Override
   public void onFail(String errorCode, String errorMessage) {
      // arguments first, then their types, then the return type
      if (quickRedirect == null || !PatchProxy.proxy(new Object[]{errorCode, errorMessage, String.class, String.class, void.class}, this, quickRedirect, "1").isSupported) {
         // The progress dialog is dismissed on both paths before the jump starts.
         this.dialogHelper.dismissProgressDialog();
         this.activity.doSchemeJumpUrl(this.isDialogShow);
      }
   }

   @Override
   public void onSuccess(Uri uri) {
      if (quickRedirect == null || !PatchProxy.proxy(uri, this, quickRedirect, "2", Uri.class, void.class).isSupported) {
         this.dialogHelper.dismissProgressDialog();
         // mUri, mScheme and the intent data are set together, so all three hold the returned Uri
         // before updateSourceUri and the jump run.
         this.activity.mUri = uri;
         this.activity.mScheme = uri.toString();
         this.activity.mIntent.setData(uri);
         this.activity.updateSourceUri();
         this.activity.doSchemeJumpUrl(this.isDialogShow);
      }
   }
}
