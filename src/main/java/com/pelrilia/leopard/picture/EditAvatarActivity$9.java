/*
 * Callback for the camera flow that openCamera starts. A captured photo's path is handed to
 * EditAvatarActivity$9$1 after a 500 ms delay, and a cancel ends the session as canceled.
 */
package com.pelrilia.leopard.picture;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.utils.LoggerUtils;
import com.pelrilia.leopard.utils.PhotoSelectHelper;
import com.pelrilia.leopard.utils.UiHandler;

import java.util.ArrayList;
import java.util.HashMap;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class EditAvatarActivity$9
		implements PhotoSelectHelper.PhotoSelectCallback
{
	public final EditAvatarActivity owner;
	public EditAvatarActivity$9(EditAvatarActivity owner2){
		owner = owner2;
	}

	@Override
	public void onCameraSelectSuccess( String str){
		LoggerUtils.d(EditAvatarActivity.TAG, "onCameraSelectSuccess: " + str);
		UiHandler.postDelayed(new EditAvatarActivity$9$1(this, str), 500);
	}

	@Override
	public void onPhotoSelectSuccess( ArrayList arrayList,  HashMap hashMap){
		// Nothing is loaded on this path; here only the camera result reaches the cropper.
		LoggerUtils.d(EditAvatarActivity.TAG, "onPhotoSelectSuccess: ");
	}

	@Override
	public void onSelectCancel( HashMap hashMap){
		EditAvatarActivity.cancelFromCallback(owner);
	}
}
