/*
 * Ends the button fade-out that EditAvatarActivity$5 starts when a drag begins. Only the end event
 * does work; start and repeat are no-ops. One Animation instance runs on both views, so this
 * single listener serves both of them.
 */
package com.pelrilia.leopard.picture;

import android.view.View;
import android.view.animation.Animation;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class EditAvatarActivity$5$1
		implements Animation.AnimationListener
{
	/**
	 * Gives access to the owner activity and to the isHiding flag that this listener resets.
	 */
	public final EditAvatarActivity$5 outer;
	public EditAvatarActivity$5$1(EditAvatarActivity$5 arg0){
		outer = arg0;
	}

	@Override
	public void onAnimationEnd(Animation animation){
		// Clears isHiding so the next drag can start another fade-out, and hides
		// both buttons after the fade.
		outer.isHiding = false;
		EditAvatarActivity.getCancelView(outer.owner).setVisibility(View.GONE);
		EditAvatarActivity.getConfirmView(outer.owner).setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation){}

	@Override
	public void onAnimationStart(Animation animation){}
}
