/*
 * Runnable posted 500 ms after a system-picker image has been copied to a local file. It stores
 * that path as bitmapPath, records the file's length as fileSize and loads the same path into the
 * cropper.
 */
package com.pelrilia.leopard.picture;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class EditAvatarActivity$12
		implements Runnable
{
	public final String path;
	public final EditAvatarActivity owner;
	public EditAvatarActivity$12( EditAvatarActivity owner2,  String str){
		owner = owner2;
		path = str;
	}

	@Override
	public void run(){
		EditAvatarActivity.setBitmapPath(owner, path);
		File file = new File(EditAvatarActivity.getBitmapPath(owner));
		EditAvatarActivity.setFileSize(owner, file.length());
		owner.cropperView.setBitmap(EditAvatarActivity.getBitmapPath(owner));
	}
}
