/*
 * Builds a large fun-fact card: a rounded, clipped background image holding a fixed-width icon
 * column and content column, a small sub-icon that sticks out past the top-right corner, and the
 * bubble arrow moved to the end. showCard fills the card from an item, marks it pending and hides
 * it, and may play an entry animation. The next gesture begin or end then plays a scale animation
 * once and clears the pending flag. The collided flag and the setVisibility override work
 * together, so a collided card refuses VISIBLE until the flag is cleared.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.R;
import com.alipay.android.phone.lens.emerald.interfaces.EmeraldEyesGestureListener;
import com.alipay.android.phone.lens.emerald.widgets.FunFactBubbleLayout;
import com.alipay.android.phone.lens.emerald.widgets.funfact.star.LargeCardCallback;
import com.alipay.android.phone.lens.emerald.widgets.funfact.star.LargeCardContentContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.star.LargeCardIconContainer;
import com.alipay.android.phone.lens.emerald.widgets.skin.SkinHelper;
import com.alipay.android.phone.lens.obfuscated.ClientTimestampEventListener;
import com.alipay.android.phone.lens.obfuscated.FunFactAnimationListener;
import com.alipay.android.phone.lens.obfuscated.RoundRectOutlineProvider;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.CardInfoPB;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class FunFactStarNewLargeView extends FunFactBubbleLayout implements BaseFunFactView, EmeraldEyesGestureListener {

	/**
	 * When non-null, each method here first offers the call to this redirect and returns without
	 * running its own body if the redirect reports the call as supported.
	 */
	public static ChangeQuickRedirect instantRunRedirect;

    /**
     * 是否待展示
     */
    public boolean showPending;
    /**
     * 是否已碰撞
     */
    public boolean collided;
    /**
     * 动画时长信息
     */
    public NewKnowledgeAnimTimes animTimes;

    /**
     * Item last passed to showCard, null before the first call; setOnTouchListener hands its
     * current value to the touch delegate, so a listener set before showCard gets null.
     */
    public EmeraldEyesFunFactItem item;

	/**
	 * 底板处的背景
	 */
	public ImageView bgImageView;

	/**
	 * 左侧的图标展示容器
	 */
	public LargeCardIconContainer iconContainer;

	/**
	 * 右侧的内容展示容器
	 */
	public LargeCardContentContainer contentContainer;

    /**
     * A 28dp square with a negative right margin of 8dp, so it draws partly outside the card's
     * right edge; it starts GONE and only setSubIcon shows it.
     */
    public ImageView subIconView;

    /**
     * 副图标显示开关
     */
    public boolean subIconEnabled = true;

	public FunFactStarNewLargeView(Context context) {
		super(context);
		// Clipping is off so the sub-icon's negative margin and the scale animations can draw
		// outside this view's bounds.
		setClipChildren(false);
		setClipToPadding(false);

        // 底板容器
		RelativeLayout bgContainer = new RelativeLayout(context);
		// The background container spans the full width, takes a fixed height from resources and
		// is aligned to the parent's bottom.
		int height = getResources().getDimensionPixelSize(R.dimen.large_card_container_height);
		RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, height);
		containerLayoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
		addView(bgContainer, containerLayoutParams);

		float radius = getResources().getDimensionPixelSize(R.dimen.large_card_corner_radius);
		// Clipping to a rounded outline gives the stretched image and both columns the card's
		// rounded corners.
		bgContainer.setOutlineProvider(new RoundRectOutlineProvider(radius));
		bgContainer.setClipToOutline(true);

		// 底板
		bgImageView = new ImageView(context);
		bgContainer.addView(bgImageView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		// FIT_XY stretches the background to fill the container, ignoring the image's aspect
		// ratio.
		bgImageView.setScaleType(ImageView.ScaleType.FIT_XY);

		// 左侧，右侧的容器
		LinearLayout subContainer = new LinearLayout(context);
		subContainer.setOrientation(LinearLayout.HORIZONTAL);
		subContainer.setGravity(Gravity.CENTER_VERTICAL);
		bgContainer.addView(subContainer, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		// 左侧区域
		iconContainer = new LargeCardIconContainer(context);
		iconContainer.setId(View.generateViewId());
		// Both columns have fixed widths from resources and sit in a horizontal row centered
		// vertically.
		int leftWidth = getResources().getDimensionPixelSize(R.dimen.large_card_left_width);
		subContainer
				.addView(iconContainer, new LinearLayout.LayoutParams(leftWidth, LayoutParams.MATCH_PARENT));

		// 右侧区域
		contentContainer = new LargeCardContentContainer(context);
		contentContainer.setId(View.generateViewId());
		int rightWidth = getResources().getDimensionPixelSize(R.dimen.large_card_right_width);
		subContainer.addView(contentContainer,
				new LinearLayout.LayoutParams(rightWidth, LayoutParams.MATCH_PARENT));

        // 副图标
        int subIconSize = DensityUtil.dip2px(getContext(), 28);
        subIconView = new ImageView(getContext());
        subIconView.setId(View.generateViewId());
        subIconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        subIconView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams subIconViewLayoutParams = new RelativeLayout.LayoutParams(subIconSize, subIconSize);
        subIconViewLayoutParams.addRule(ALIGN_PARENT_TOP);
        subIconViewLayoutParams.addRule(ALIGN_PARENT_RIGHT);
        subIconViewLayoutParams.rightMargin = -DensityUtil.dip2px(getContext(), 8);
        addView(subIconView, subIconViewLayoutParams);

        // Called after all children are added, so the arrow set up by the base layout exists when
        // its rules are changed.
        layoutBubble();

		setClickable(true);
	}

	@Override
	public final void layoutBubble() {
		if (null != instantRunRedirect && PatchProxy.proxy(this, instantRunRedirect, "2", void.class).isSupported) {
			return;
		}
		super.layoutBubble();
		// arrowView comes from the base class; when it is null only the base layout runs.
		if (null != this.arrowView) {
			LayoutParams layoutParams = (LayoutParams) this.arrowView.getLayoutParams();
			// 将箭头移到父布局末端
			layoutParams.removeRule(CENTER_HORIZONTAL);
			layoutParams.removeRule(END_OF);
			layoutParams.addRule(ALIGN_PARENT_END);
			this.arrowView.setLayoutParams(layoutParams);
		}
	}

	@Override
	public final void onGestureBegin() {
		if (null != instantRunRedirect && PatchProxy.proxy(this, instantRunRedirect, "1", void.class).isSupported) {
			return;
		}
		// Only the first gesture callback after showCard animates: begin plays card_large_t2s, end
		// plays card_large_s2t. Both clear showPending, so later gestures only refresh the bubble
		// state.
		if (showPending) {
			Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.card_large_t2s);
			startAnimation(anim);
			anim.setAnimationListener(new FunFactAnimationListener(this, 0));
		}
		showPending = false;
		refreshBubbleState();
	}

	@Override
	public final void onGestureEnd() {
		if (null != instantRunRedirect && PatchProxy.proxy(this, instantRunRedirect, "4", void.class).isSupported) {
			return;
		}
		if (showPending) {
			Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.card_large_s2t);
			startAnimation(anim);
			anim.setAnimationListener(new FunFactAnimationListener(this, 0));
		}
		showPending = false;
		refreshBubbleState();
	}

	public final void showCard(final EmeraldEyesFunFactItem item, boolean playEntryAnim) {
		if (null != instantRunRedirect && PatchProxy.proxy(new Object[]{item, playEntryAnim, EmeraldEyesFunFactItem.class, boolean.class, void.class}, this, instantRunRedirect, "3").isSupported) {
			return;
		}
        this.item = item;
		showPending = true;
		// The card is hidden whenever it is filled; making it visible is left to other code, and
		// the override below blocks VISIBLE while collided.
		setVisibility(View.INVISIBLE);

        CardInfoPB cardInfo = item.getCardInfo();
        if (cardInfo != null && !TextUtils.isEmpty(cardInfo.bgImage)) {
            // Escaped slashes are turned back into plain ones, e.g. "a\/b.png" becomes "a/b.png".
            String bgImageUrl = cardInfo.bgImage.replaceAll("\\\\/", "/");
            if (SkinHelper.isLightSkin()) {
                // With the light skin the light image replaces the dark one; if lightBgImage is
                // empty the URL becomes "" even though bgImage was set. card_large_bg is passed as
                // the placeholder.
                bgImageUrl = TextUtils.isEmpty(cardInfo.lightBgImage) ? "" : cardInfo.lightBgImage.replaceAll("\\\\/", "/");
            }
            LogCatLog.d("FunFactStarNewLargeView", "updateBgImageView, cardInfo.bgImage=" + cardInfo.bgImage + ", cardInfo.lightBgImage=" + cardInfo.lightBgImage);
            ImageUtils.loadImage(bgImageUrl, ContextCompat.getDrawable(getContext(), R.drawable.card_large_bg), bgImageView, null);
        } else {
            LogCatLog.w("FunFactStarNewLargeView", "updateBgImageView, cardInfo is null or bgImage is empty");
        }
        if (playEntryAnim) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.card_large_entry);
            // Default entry duration is 500 ms; a positive midRatio is read as seconds, so 0.8
            // gives 800 ms. A missing animTimes or a zero or negative ratio keeps 500.
            long animDuration = 500;
            if (animTimes != null && !(animTimes.midRatio <= 0)) {
                animDuration = (long) (animTimes.midRatio * 1000);
            }
            anim.setDuration(animDuration);
            startAnimation(anim);
            anim.setAnimationListener(new FunFactAnimationListener(this, 1));
        }
		// Both columns are filled after any entry animation has started, from the same item.
		iconContainer.setContent(item);
		contentContainer.setContent(item);

        // The sub-icon still obeys subIconEnabled, so a disabled icon stays hidden even when the
        // item has a URL.
        setSubIcon(item.getSubIcon());

		setBubbleShow(false);

		bindBubbleItem(item);

        // The exposure record carries the item's tracking parameters plus is_large set to "1".
        Torch.forView(this)
                .setBizCode("explore")
                .setSpm("a4435.b101915.c372488.d472818_4")
                .addExtParam(item.getTrackParams())
                .addExtParam("is_large", "1")
                .setLogEventListener(new ClientTimestampEventListener(0))
                .addManualSpm(true) // 设置为外部的调用需要手动打印
                .bind();
	}

    public final void setSubIcon(String subIconUrl) {
        if (null != instantRunRedirect && PatchProxy.proxy(subIconUrl, this, instantRunRedirect, "9", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("FunFactStarNewLargeView", "setSubIcon, subIconUrl=" + subIconUrl + ", enabled=" + subIconEnabled);
        if (subIconView == null) {
            LogCatLog.w("FunFactStarNewLargeView", "setSubIcon, mSubIconView is null");
            return;
        }
        // A disabled icon or an empty or null URL hides the icon and skips loading.
        if (!subIconEnabled || TextUtils.isEmpty(subIconUrl)) {
            subIconView.setVisibility(View.GONE);
            return;
        }
        subIconView.setVisibility(VISIBLE);
        // Alpha goes to 0 before loading, and any running fade is cancelled with its listener
        // cleared. Repeated calls therefore restart the 900 ms fade from transparent instead of
        // stacking fades.
        subIconView.setAlpha(0f);
        ImageUtils.loadImage(subIconUrl, null, subIconView, null);
        subIconView.animate().setListener(null).cancel();
        subIconView.animate().alpha(1f).setDuration(900).setInterpolator(new DecelerateInterpolator()).start();
    }

	/**
	 * animTimes is read only by showCard with playEntryAnim true, so it must be set before that
	 * call to change the entry duration.
	 */
	public void setAnimationTimes(NewKnowledgeAnimTimes newKnowledgeAnimTimes) {
		if (null != instantRunRedirect && PatchProxy.proxy(newKnowledgeAnimTimes, this, instantRunRedirect, "5", NewKnowledgeAnimTimes.class, void.class).isSupported) {
			return;
		}
		animTimes = newKnowledgeAnimTimes;
	}

    /**
     * 设置回调函数.
     */
	public void setCallback(LargeCardCallback callback) {
		if (null != instantRunRedirect && PatchProxy.proxy(callback, this, instantRunRedirect, "6", LargeCardCallback.class, void.class).isSupported) {
			return;
		}
        // The callback goes only to the icon column; the content column gets none here.
        this.iconContainer.setCallback(callback);
    }

    /**
     * 设置被碰撞.
     */
	@Override
	public void setCollided(boolean collide) {
		if (null != instantRunRedirect && PatchProxy.proxy(Boolean.valueOf(collide), this, instantRunRedirect, "7", boolean.class, void.class).isSupported) {
			return;
		}
		LogCatLog.d("FunFactStarNewLargeView", "setCollided, collided=" + collide);
		// Setting true hides a visible card at once. Setting false does not show it again; the
		// caller must call setVisibility(VISIBLE) afterwards.
		collided = collide;
		if (collide && getVisibility() == VISIBLE) {
			setVisibility(INVISIBLE);
		}
	}

	@Override
	public void setOnTouchListener(OnTouchListener l) {
		if (null != instantRunRedirect && PatchProxy.proxy(l, this, instantRunRedirect, "8", OnTouchListener.class, void.class).isSupported) {
			return;
		}
		// Only DragClickListener instances are accepted, wrapped in a delegate with the item
		// current at this moment. Any other listener, or null, clears the touch listener.
		super.setOnTouchListener(l instanceof DragClickListener ? new OnBubbleDelegateTouchListener(this, item, (DragClickListener) l) : null);
	}

    /**
     * 设置副图标是否可见.
     */
    public void setSubIconVisible(boolean subIconEnabled) {
        if (null != instantRunRedirect && PatchProxy.proxy(Boolean.valueOf(subIconEnabled), this, instantRunRedirect, "10", boolean.class, void.class).isSupported) {
            return;
        }
        // Enabling only records the flag; the icon reappears on the next setSubIcon with a
        // non-empty URL. Disabling also cancels any fade and hides it.
        this.subIconEnabled = subIconEnabled;
        if (!subIconEnabled && subIconView != null) {
            subIconView.animate().setListener(null).cancel();
            subIconView.setVisibility(View.GONE);
        }
    }

    @Override
	public void setVisibility(int visibility) {
		if (null != instantRunRedirect && PatchProxy.proxy(Integer.valueOf(visibility), this, instantRunRedirect, "11", int.class, void.class).isSupported) {
			return;
		}
		LogCatLog.d("FunFactStarNewLargeView", "--->setVisibility : " + visibility);
		// Only VISIBLE is dropped while collided. INVISIBLE and GONE always pass through, so
		// hiding in showCard and setCollided still works.
		if (collided && visibility == VISIBLE) {
			LogCatLog.d("FunFactStarNewLargeView", "setVisibility, but already collided");
			return;
		}
		LogCatLog.d("FunFactStarNewLargeView", "setVisibility, visibility=" + visibility);
		super.setVisibility(visibility);
	}

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface LargeCardAnimationListener {
		void onAnimationEnd();
	}

}
