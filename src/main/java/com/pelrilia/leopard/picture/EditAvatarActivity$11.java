/*
 * Runnable that finishWithUnavailable posts to the UI thread. It toasts that the current choice is
 * unusable and asks for another picture, then sets RESULT_FAIL both as the activity result and as
 * editResult. Finally it runs the cleanup-and-finish path.
 */
package com.pelrilia.leopard.picture;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.extension.AnyExtensionKt;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class EditAvatarActivity$11
		implements Runnable
{
	public final EditAvatarActivity owner;
	public EditAvatarActivity$11(EditAvatarActivity owner2){
		owner = owner2;
	}

	@Override
	public void run(){
		AnyExtensionKt.toast("当前选择不可用，请选取其它图片。");
		owner.setResult(EditAvatarActivity.RESULT_FAIL);
		EditAvatarActivity.setResultState(owner, EditAvatarActivity.RESULT_FAIL);
		owner.finishAndCleanup();
	}
}
