/*
 * Turns each frame of a ValueAnimator into drawing state on a WaterDropTextLayout. Each update
 * writes the derived radius and alpha fields onto the layout, then asks it to redraw from them.
 * Mode 0 is a timed pulse. Every other mode passes the animated float to updateWaterDrop.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.ValueAnimator;

import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayout;
import com.alipay.mobile.common.logging.LogCatLog;

public final class BreathAnimationListener implements ValueAnimator.AnimatorUpdateListener {
	
	public final int mode;
	public final WaterDropTextLayout layout;
	
	public BreathAnimationListener(WaterDropTextLayout waterDropTextLayout,int mode){
		this.mode = mode;
		this.layout = waterDropTextLayout;
	}
	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		// Mode 0 casts the animated value to an Integer, and the other modes cast it to a Float.
		// An animator of the wrong value type fails at that cast.
		switch (mode) {
		case 0:
			// breath animation, driven by an integer progress in milliseconds
			int mid = (int) valueAnimator.getAnimatedValue();
			if (layout.useSingleBreath) {
				// In single-breath mode, fields change only while the layout is focused and mid is
				// at most 800. Otherwise they keep their last values, though the view is still
				// invalidated.
				if(layout.focused){
					LogCatLog.d("Breath_Anim","-->有焦点：mid:"+layout.mid);
					if(mid<=800){
						int normalR = layout.collapsedRadius;
						// There are three stages, each with f running from 0 to 1. From 0 to 300,
						// alpha rises to 0.3 and the radius grows from 0 to collapsedRadius. From
						// 300 to 600, alpha rises to 0.8 and the radius shrinks by arcOffsetLarge.
						// From 600 to 800, alpha rises to 1.0 from lastStageRadius. For example,
						// mid=450 gives f=0.5, so alpha is 0.55.
						if(mid<=300){
							float f = mid / 300f;
							layout.whiteCircleAlpha = f * 0.3f;
							layout.whiteCircleRadius = f * normalR;
						}
						if(mid>300 && mid <= 600){
							float f = (mid-300) / 300f;
							layout.whiteCircleAlpha = 0.5f * f + 0.3f;
							layout.whiteCircleRadius = normalR - f * layout.arcOffsetLarge;
						}
						if(mid>600){
							float f = (mid-600) / 200f;
							layout.whiteCircleAlpha = 0.2f * f + 0.8f;
							layout.whiteCircleRadius = layout.lastStageRadius + f * layout.lastStageRadiusRange;
						}
					}
				}
			}else{
				// This is the two-ring pulse. For example, mid=500 widens the outer ring by half
				// of iconSize. The outer ring fades from 0.6 to 0 over 450 to 1000, and the inner
				// ring grows from 300 and fades over 1000 to 1500. At exactly 1000, the branches
				// at 48, 51, 54 and 57 all apply.
				int normalR = layout.collapsedDotRadius ;
				if(mid<=1000){
					layout.breathOuterRadius=(float) (normalR+0.001*mid*layout.iconSize);
				}
				if(mid>=450 && mid<=1000){
					layout.breathOuterAlpha=0.6f-(mid - 450)/550f * 0.6f;
				}
				if(mid>=300 && mid<=1000){
					layout.breathInnerRadius = normalR + (mid - 300)/700f * layout.strokeMedium ;
				}
				if(mid>=1000 && mid<=1500){
					layout.breathInnerAlpha=0.6f-(mid - 1000)/500f * 0.6f;
				}
			}
			// postInvalidate schedules the redraw on the UI thread, so this works whatever thread
			// delivers the update.
			layout.postInvalidate();
			break;
		case 1:
			float value = (float)valueAnimator.getAnimatedValue();
			layout.updateWaterDrop(value);
			layout.postInvalidate();
			break;
		default:
			float r = (float)valueAnimator.getAnimatedValue();
			layout.updateWaterDrop(r);
			layout.postInvalidate();
		}
	}
	

}
