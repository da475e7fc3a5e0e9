/*
 * Runnable kept as the activity's showButtonsTask and posted after a drag stops. It fades the
 * cancel and confirm views in from alpha 0 to 1 over 500 ms, and EditAvatarActivity$1$1 restores
 * their visibility when that fade starts.
 */
package com.pelrilia.leopard.picture;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class EditAvatarActivity$1
		implements Runnable
{
	public final EditAvatarActivity activity;

	public EditAvatarActivity$1( EditAvatarActivity activity){
		this.activity = activity;
	}

	@Override
	public void run(){
		// A new drag may have begun during the post delay. Returning here leaves the buttons
		// hidden until that drag ends and reposts this task.
		if (EditAvatarActivity.isMoving(activity)) {
			return;
		}
		Animation animation = new AlphaAnimation(0f, 1f);
		animation.setDuration(500);
		animation.setAnimationListener(new EditAvatarActivity$1$1(this));
		EditAvatarActivity.getCancelView(activity).startAnimation(animation);
		EditAvatarActivity.getConfirmView(activity).startAnimation(animation);
	}
}
