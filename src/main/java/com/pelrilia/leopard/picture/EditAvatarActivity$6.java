/*
 * Runnable posted 500 ms after state restore that loads the saved bitmap path into the cropper. It
 * only calls setBitmap and changes no activity fields.
 */
package com.pelrilia.leopard.picture;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class EditAvatarActivity$6
		implements Runnable
{
	public final String path;
	public final EditAvatarActivity owner;
	public EditAvatarActivity$6( EditAvatarActivity owner2,  String str){
		owner = owner2;
		path = str;
	}

	@Override
	public void run(){
		owner.cropperView.setBitmap(path);
	}
}
