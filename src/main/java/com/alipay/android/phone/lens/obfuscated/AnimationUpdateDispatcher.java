/*
 * One animator update listener serves many kinds of target, with the int type chosen at
 * construction deciding how each frame is applied. On every frame onAnimationUpdate casts target
 * to the class that matches type and writes the animated value into it as an alpha, a progress, a
 * scale, an angle or a ring layout, requesting a redraw where the target keeps the value in a
 * plain field. Types 14 to 20 hand the whole animator to a static method on the target's class
 * instead. The cast happens per frame, so a type that does not match the target's class fails with
 * a ClassCastException only once the animation runs.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import com.alipay.android.phone.lens.emerald.aigc.ImageRevealView;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactComicsContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactComicsContainer2;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactLabelContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarFourContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarNewContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarNewContainerV2;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactTheaterContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.MaskView;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationPreviewContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.VoiceChatMod;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayout;
import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelEventButton;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.MainActivity;
import com.pelrilia.leopard.livecall.container.LiveCallBottomBarLogic;
import com.pelrilia.leopard.livecall.ui.LiveCallCloneVoiceDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallCreateRoleDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallGeneratingVoiceDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallRoleSelectDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallSceneSelectDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallVoiceSelectDialog;

/* Forwards animator updates to the target selected by type. */
public final class AnimationUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
	/**
	 * Patch hook shared by all instances; while it is null the constructor and onAnimationUpdate
	 * always run their own bodies.
	 */
	public static ChangeQuickRedirect instantRunRedirect;
	/**
	 * Selects the switch case in onAnimationUpdate; types 0 to 23 each have a case, and any other
	 * value treats the target as a WorldModelEventButton.
	 */
	public final int type;
	public final Object target;

	/**
	 * When the patch proxy returns constructor code, both fields are read from it instead of from
	 * the arguments, and the constructor ends there.
	 */
	public AnimationUpdateDispatcher(int type, Object target) {
		{
			if (instantRunRedirect != null) {
				ConstructorCode constructorCode = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{Integer.valueOf(type), target});
				if (constructorCode != null) {
					this.type = (Integer) constructorCode.getFieldValue(0);
					this.target = constructorCode.getFieldValue(1);
					constructorCode.afterSuper(this);
					return;
				}
			}
			this.type = type;
			this.target = target;
		}
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		{
			// A supported proxy result means the patch has handled this frame, so none of the
			// cases below run.
			if (instantRunRedirect != null && PatchProxy.proxy(animation, this, instantRunRedirect, "1", ValueAnimator.class, void.class).isSupported) {
				return;
			}
		}

		final Object o = target;

		// Every case except 14 to 20 unboxes getAnimatedValue() as a Float, so the animator must
		// produce float values or the cast throws.
		switch (type) {
			case 0:
			{
				final View view = (View) o;
				final float alpha = (Float) animation.getAnimatedValue();
				view.setAlpha(alpha);
				break;
			}

			// Applies the same alpha as case 0, but the target must be an ImageView.
			case 1:
			{
				final float alpha = (Float) animation.getAnimatedValue();
				((ImageView) o).setAlpha(alpha);
				break;
			}

			case 2:
			{
				((MarsSetupCompletion) o).outlineView.player.setAlpha((Float) animation.getAnimatedValue());
				break;
			}

			case 3:
			{
				final FunFactComicsContainer container = (FunFactComicsContainer) o;
				container.setAllBubblesAlpha((Float) animation.getAnimatedValue());
				break;
			}

			case 4:
			{
				final FunFactComicsContainer2 container = (FunFactComicsContainer2) o;
				container.applyAnimatedAlpha((Float) animation.getAnimatedValue());
				break;
			}

			case 5:
			{
				// All five skeleton views receive one alpha value, so they fade in step.
				final FunFactLabelContainer container = (FunFactLabelContainer) o;
				final float alpha = (Float) animation.getAnimatedValue();
				container.firstSkeletonView.setSkeletonAlpha(alpha);
				container.secondSkeletonView.setSkeletonAlpha(alpha);
				container.thirdSkeletonView.setSkeletonAlpha(alpha);
				container.fourthSkeletonView.setSkeletonAlpha(alpha);
				container.fifthSkeletonView.setSkeletonAlpha(alpha);
				break;
			}

			case 6:
			{
				final FunFactStarContainer container = (FunFactStarContainer) o;
				final float alpha = (Float) animation.getAnimatedValue();
				container.firstSkeletonView.setSkeletonAlpha(alpha);
				container.secondSkeletonView.setSkeletonAlpha(alpha);
				container.thirdSkeletonView.setSkeletonAlpha(alpha);
				container.fourthSkeletonView.setSkeletonAlpha(alpha);
				container.fifthSkeletonView.setSkeletonAlpha(alpha);
				break;
			}

			case 7:
			{
				// Same pattern as cases 5 and 6, with four star views instead of five.
				final FunFactStarFourContainer container = (FunFactStarFourContainer) o;
				final float alpha = (Float) animation.getAnimatedValue();
				container.mStarView1.setSkeletonAlpha(alpha);
				container.mStarView2.setSkeletonAlpha(alpha);
				container.mStarView3.setSkeletonAlpha(alpha);
				container.mStarView4.setSkeletonAlpha(alpha);
				break;
			}

			case 8:
			{
				// Logs the alpha on every frame before passing it on with the flag set to true.
				final FunFactStarNewContainer container = (FunFactStarNewContainer) o;
				final float alpha = (Float) animation.getAnimatedValue();
				LogCatLog.d("FunFactStarNewContainer", "onAnimationUpdate, alpha=" + alpha);
				container.updateAlpha(alpha, true);
				break;
			}

			case 9:
			{
				final FunFactStarNewContainerV2 container = (FunFactStarNewContainerV2) o;
				final float alpha = (Float) animation.getAnimatedValue();
				LogCatLog.d("FunFactStarNewContainerV2", "onAnimationUpdate, alpha=" + alpha);
				container.updateAlpha(alpha, true);
				break;
			}

			case 10:
			{
				final FunFactTheaterContainer container = (FunFactTheaterContainer) o;
				final float alpha = (Float) animation.getAnimatedValue();
				container.firstSceneView.setAlpha(alpha);
				container.secondSceneView.setAlpha(alpha);
				container.thirdSceneView.setAlpha(alpha);
				container.fourthSceneView.setAlpha(alpha);
				container.fifthSceneView.setAlpha(alpha);
				break;
			}

			case 11:
			{
				final GradientColorUpdater updater = (GradientColorUpdater) o;
				// The animated value is used as a fraction for the gradient update.
				final float fraction = ((Float) animation.getAnimatedValue()).floatValue();
				updater.updateColors(fraction);
				break;
			}

			case 12:
			{
				final ImageRevealView view = (ImageRevealView) o;
				// Only a field is written here, which by itself causes no redraw, so invalidate
				// follows.
				view.revealProgress = (Float) animation.getAnimatedValue();
				view.invalidate();
				break;
			}

			case 13:
			{
				final ImaginationPreviewContainer container = (ImaginationPreviewContainer) o;
				final float progress = (Float) animation.getAnimatedValue();
				container.recordingButton.setRingProgress(progress);
				break;
			}

			case 14:
			{
				// Cases 14 to 20 pass the animator itself, leaving the callee to read the value it
				// needs.
				LiveCallBottomBarLogic.onBarAnimationUpdate((MainActivity) o, animation);
				break;
			}

			case 15:
			{
				LiveCallCloneVoiceDialog.initDim((LiveCallCloneVoiceDialog) o, animation);
				break;
			}

			case 16:
			{
				LiveCallCreateRoleDialog.initDim((LiveCallCreateRoleDialog) o, animation);
				break;
			}

			case 17:
			{
				LiveCallGeneratingVoiceDialog.initDim((LiveCallGeneratingVoiceDialog) o, animation);
				break;
			}

			case 18:
			{
				LiveCallRoleSelectDialog.initDim((LiveCallRoleSelectDialog) o, animation);
				break;
			}

			case 19:
			{
				LiveCallSceneSelectDialog.initDim((LiveCallSceneSelectDialog) o, animation);
				break;
			}

			case 20:
			{
				LiveCallVoiceSelectDialog.initDim((LiveCallVoiceSelectDialog) o, animation);
				break;
			}

			case 21:
			{
				final MaskView view = (MaskView) o;
				// The scale is stored even before layout, so the latest value is already in place
				// when the view is first drawn.
				view.maskScale = (Float) animation.getAnimatedValue();
				// Only redraw once the view has been laid out
				if (view.getWidth() > 0 && view.getHeight() > 0) {
					view.invalidate();
				}
				break;
			}

			case 22:
			{
				final VoiceChatMod mod = (VoiceChatMod) o;
				// Only the angle is stored; this case requests no redraw.
				mod.curveAngle = (Float) animation.getAnimatedValue();
				break;
			}

			case 23:
			{
				// Drives the breathing rings while focused; resets them otherwise
				final WaterDropAnimatorListener4 breathAnimator = (WaterDropAnimatorListener4) o;
				final float value = (Float) animation.getAnimatedValue();
				final WaterDropTextLayout layout = breathAnimator.layout;
				final boolean focused = layout.breathFocused;
				final int baseRadius = layout.baseRadius;
				if (focused) {
					LogCatLog.d("Breath_Anim", "-->\u5faa\u73af\u52a8\u753b\u6709\u7126\u70b9\uff1amid:" + layout.mid);
					// The breathing timeline runs on raw animated values. Up to 1000 the middle
					// ring grows linearly from middleStartRadius by middleRadiusRange. Its alpha
					// rises to 0.6 at 500 and falls back to 0 at 1000. At 250, progress is 0.25
					// and alpha 0.3; at 750, alpha is 0.6 - 0.5 * 0.6 = 0.3.
					if (value <= 1000.0F) {
						float progress = value / 1000.0F;
						float growth = layout.middleRadiusRange * progress;
						layout.middleRadius = layout.middleStartRadius + growth;
						layout.middleAlpha = value <= 500.0F ? value / 500.0F * 0.6F : 0.6F - (value - 500.0F) / 500.0F * 0.6F;
					}
					// The outer ring runs from 350 to 1600. Up to 1150 it fades in to 0.6 and
					// grows from baseRadius by outerRadiusRange over 800 units; from 1150 it fades
					// back to 0 and grows by 4 from outerPeakRadius over 450 units. At 750,
					// progress is 0.5, so alpha is 0.3 and radius is baseRadius plus half the
					// range; at 1375 alpha is again 0.3 and radius is outerPeakRadius plus 2.
					if (value >= 350.0F && value <= 1600.0F) {
						if (value < 1150.0F) {
							float progress = (value - 350.0F) / 800.0F;
							layout.outerAlpha = progress * 0.6F;
							layout.outerRadius = baseRadius + progress * layout.outerRadiusRange;
						}
						// At exactly 1150 the first branch is skipped because it needs value below
						// 1150, so this one sets alpha 0.6 and radius outerPeakRadius. Values
						// outside 350 to 1600 leave the outer ring as it was, and the inner ring
						// is never touched while focused.
						if (value >= 1150.0F) {
							float progress = (value - 1150.0F) / 450.0F;
							layout.outerAlpha = 0.6F - progress * 0.6F;
							layout.outerRadius = layout.outerPeakRadius + progress * 4.0F;
						}
					}
				} else {
					LogCatLog.d("Breath_Anim", "-->\u5faa\u73af\u52a8\u753b\u65e0\u7126\u70b9\uff1amid:" + layout.mid);
					// Without focus, every frame forces the same fixed rings: inner and middle at
					// alpha 0.6 at their resting radii, and the outer ring hidden with radius 0.
					layout.innerAlpha = 0.6F;
					layout.innerRadius = baseRadius;
					layout.middleAlpha = 0.6F;
					layout.middleRadius = layout.defaultMiddleRadius;
					layout.outerAlpha = 0.0F;
					layout.outerRadius = 0.0F;
				}
				// Both branches change fields only, so the layout is invalidated on every frame.
				layout.invalidate();
				break;
			}

			// Catches every type outside 0 to 23.
			default:
			{
				final WorldModelEventButton button = (WorldModelEventButton) o;
				button.progressAngle = (Float) animation.getAnimatedValue();
				button.invalidate();
				break;
			}
		}
	}
}
