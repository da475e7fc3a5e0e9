/*
 * Runnable posted 500 ms after the camera returns a photo path. It stores the path as bitmapPath,
 * and only when that path is non-empty does it record the file length as fileSize and load the
 * file into the cropper. An empty path does nothing further and leaves the activity open.
 */
package com.pelrilia.leopard.picture;

import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class EditAvatarActivity$9$1
		implements Runnable
{
	public final String path;
	public final EditAvatarActivity$9 outer;
	public EditAvatarActivity$9$1( EditAvatarActivity$9 arg0,  String str){
		outer = arg0;
		path = str;
	}

	@Override
	public void run(){
		EditAvatarActivity.setBitmapPath(outer.owner, path);
		if (!TextUtils.isEmpty(EditAvatarActivity.getBitmapPath(outer.owner))) {
			File file = new File(EditAvatarActivity.getBitmapPath(outer.owner));
			EditAvatarActivity.setFileSize(outer.owner, file.length());
			outer.owner.cropperView.setBitmap(EditAvatarActivity.getBitmapPath(outer.owner));
		}
	}
}
