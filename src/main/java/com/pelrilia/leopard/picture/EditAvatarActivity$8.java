/*
 * Displayer for the remote avatar load. It logs the loaded address, takes the bitmap out of the
 * drawable (cast to BitmapDrawable) and puts it into the cropper. If the drawable holds no bitmap,
 * it ends the session as unavailable.
 */
package com.pelrilia.leopard.picture;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDisplayer;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.utils.LoggerUtils;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class EditAvatarActivity$8
		implements APDisplayer
{
	public final EditAvatarActivity owner;
	public EditAvatarActivity$8(EditAvatarActivity owner2){
		owner = owner2;
	}

	@Override
	public void display(View view, Drawable drawable, String str){
		LoggerUtils.i(EditAvatarActivity.TAG, "加载图片成功，图片地址：" + str);
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		if (bitmap != null) {
			owner.cropperView.setBitmap(bitmap);
		} else {
			owner.finishWithUnavailable();
		}
	}
}
