/*
 * Listener for the fade-in animation started by EditAvatarActivity$1. When the fade begins it
 * makes the cancel and confirm views visible again, and it ignores the end and repeat events.
 */
package com.pelrilia.leopard.picture;

import android.view.View;
import android.view.animation.Animation;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class EditAvatarActivity$1$1
		implements Animation.AnimationListener
{
	/**
	 * The Runnable whose animation this listens to; its activity field is how the views are
	 * reached.
	 */
	public final EditAvatarActivity$1 outer;
	public EditAvatarActivity$1$1( EditAvatarActivity$1 arg0){
		outer = arg0;
	}

	@Override
	public void onAnimationEnd(Animation arg0){}

	@Override
	public void onAnimationRepeat(Animation arg0){}

	@Override
	public void onAnimationStart(Animation arg0){
		// Made visible as the fade-in starts, because the fade-out left both buttons gone.
		EditAvatarActivity.getCancelView(outer.activity).setVisibility(View.VISIBLE);
		EditAvatarActivity.getConfirmView(outer.activity).setVisibility(View.VISIBLE);
	}
}
