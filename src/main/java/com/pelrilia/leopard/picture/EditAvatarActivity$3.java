/*
 * Click listener for the cancel view. Rather than closing the screen, it runs dispatchByInputType
 * again. That reopens the camera, picker or remote load chosen by the activity's inputType, so the
 * user can pick another image.
 */
package com.pelrilia.leopard.picture;

import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.utils.LoggerUtils;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class EditAvatarActivity$3
		implements View.OnClickListener
{
	public final EditAvatarActivity owner;
	public EditAvatarActivity$3(EditAvatarActivity owner2){
		owner = owner2;
	}

	@Override
	public void onClick(View view){
		LoggerUtils.d(EditAvatarActivity.TAG, "cancel");
		EditAvatarActivity.dispatchFromListener(owner);
	}
}
