/*
 * Hosts one AUV2PopTipView bubble at a time and places it so its triangle points at an anchor.
 * Each of the three show methods first detaches and replaces the current tip. showTipViewAt places
 * the tip at once from an anchor view plus caller offsets. showTipViewAtGrid adds the tip hidden
 * and posts PositionTipRunnable to place it from a rect once it has been measured.
 * showTipViewAtKingKong lays the tip out at once and again through a posted ShowTipRunnable. Every
 * path aligns the tip to the left or right parent edge by the half the anchor starts in, then
 * measures the triangle margin from that edge.
 */
package com.alipay.android.phone.home.tip;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AURelativeLayout;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.antui.v2.pop.AUV2PopTipView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GridGuideTipContainer extends AURelativeLayout {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The tip currently added here; the posted runnables read this field when they run, not when
     * they are posted.
     */
    public AUV2PopTipView tipView;

    /**
     * anchor view
     */
    public View anchorView;

    /**
     * tip view, which will be shown on anchor view
     */
    public AUV2PopTipView pendingTipView;

    /**
     * direction flag last passed to showTipViewAtKingKong
     */
    public boolean anchorAbove;

    public GridGuideTipContainer(Context context) {
        super(context);
    }

    /**
     * lays out the tip of the given container next to the anchor view
     */
    public static void doLayoutTip(GridGuideTipContainer container, boolean above, View anchor) {
        if (null == patchRedirect || !PatchProxy.proxy(new Object[]{container, above, anchor,
                GridGuideTipContainer.class, boolean.class, View.class, void.class}, null,
                patchRedirect, "2").isSupported) {
            // Repeats layoutTip with the anchor and direction captured in ShowTipRunnable; tipView
            // is whatever this field holds at that moment.
            container.layoutTip(above, anchor);
        }
    }

    /**
     * positions the grid tip horizontally and the container vertically around the given rect,
     * then makes the container visible
     */
    public static void positionGridTip(GridGuideTipContainer container, Rect rect,
            AUV2PopTipView tip, int parentWidth, int margin, boolean above) {
        if (null == patchRedirect || !PatchProxy.proxy(new Object[]{container, rect, tip,
                parentWidth, margin, above, GridGuideTipContainer.class, Rect.class,
                AUV2PopTipView.class, int.class, int.class, boolean.class, void.class}, null,
                patchRedirect, "3").isSupported) {
            // margin is only a fallback, used when the centred margin works out to zero or less,
            // which happens when centring the tip on the anchor would push it past the parent
            // edge.
            int offset = margin;
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) tip.getLayoutParams();

            int anchorCenter = (rect.left + rect.right) / 2;
            if (rect.left < parentWidth / 2) {
                param.addRule(ALIGN_PARENT_LEFT);
                param.removeRule(ALIGN_PARENT_RIGHT);
                // Example: rect 30..130 gives anchorCenter 80; with a 200px tip this is 80 - 100 =
                // -20, so offset stays at margin (say 12) and the triangle sits 80 - 12 = 68px
                // into the tip, still over the anchor centre.
                int leftMargin = (anchorCenter - tip.getWidth() / 2);
                if (leftMargin > 0) {
                    offset = leftMargin;
                }
                param.leftMargin = offset;
                tip.setTriangleLeftMargin(anchorCenter - offset);
            } else {
                param.addRule(ALIGN_PARENT_RIGHT);
                param.removeRule(ALIGN_PARENT_LEFT);
                // Mirror of the left case from the right edge: parentWidth 1080 and anchorCenter
                // 900 give rightDistance 180; a 200px tip gives 180 - 100 = 80, so rightMargin is
                // 80 and the triangle sits 100px in from the tip's right edge.
                int rightDistance = parentWidth - anchorCenter;
                int rightMargin = (rightDistance - tip.getWidth() / 2);
                if (rightMargin > 0) {
                    offset = rightMargin;
                }
                param.rightMargin = offset;
                tip.setTriangleRightMargin(rightDistance - offset);
            }

            ViewGroup.MarginLayoutParams viewLayoutParam = (ViewGroup.MarginLayoutParams) container
                    .getLayoutParams();
            // The vertical offset moves the whole container, not the tip: above puts its top at
            // rect.bottom less dimension 855900240; otherwise its top sits tip.getMeasuredHeight()
            // above rect.top, plus that dimension.
            if (above) {
                viewLayoutParam.topMargin = rect.bottom
                        - container.getResources().getDimensionPixelSize(855900240);
            } else {
                viewLayoutParam.topMargin = rect.top - tip.getMeasuredHeight()
                        + container.getResources().getDimensionPixelSize(855900240);
            }
            // Visibility is only set here, so a container hidden by showTipViewAtGrid stays
            // INVISIBLE until this posted pass has placed it.
            container.setLayoutParams(viewLayoutParam);
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * layout tip view
     *
     * @param above  direction flag of the tip
     * @param anchor view the tip points at
     */
    public final void layoutTip(boolean above, View anchor) {
        if (null == patchRedirect || !PatchProxy.proxy(new Object[]{above, anchor, boolean.class,
                View.class, void.class}, this, patchRedirect, "1").isSupported) {
            // Creates WRAP_CONTENT params when the tip has none, so the rules and margins below
            // always have an object to write to.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) tipView
                    .getLayoutParams();
            if (null == param) {
                param = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                tipView.setLayoutParams(param);
            }
            // The opposite vertical rule is removed before the new one is added, so repeated calls
            // with changing direction never leave both top and bottom rules set.
            if (above) {
                param.removeRule(ALIGN_PARENT_BOTTOM);
                param.addRule(ALIGN_PARENT_TOP);
                tipView.setTriangleVisible(1);
            } else {
                param.removeRule(ALIGN_PARENT_TOP);
                param.addRule(ALIGN_PARENT_BOTTOM);
                tipView.setTriangleVisible(-1);
            }
            // The side test needs the anchor's parent measured; a width of 0 sends any anchor with
            // a non-negative left into the right-hand branch.
            int parentWidth = ((View) anchor.getParent()).getMeasuredWidth();
            int triMarginExt = getResources().getDimensionPixelSize(855900237);
            int marginExt = getResources().getDimensionPixelSize(855900239);
            int anchorLeft = anchor.getLeft();
            int anchorCenter = (anchor.getLeft() + anchor.getRight()) / 2;

            int tipWidth = tipView.getWidth();
            // An unmeasured tip reports 0, and 270dp is then taken as its width so the immediate
            // pass in showTipViewAtKingKong can still place the triangle.
            if (0 == tipWidth) {
                tipWidth = DensityUtil.dip2px(getContext(), 270.0f);
            }
            param.topMargin = marginExt;
            param.bottomMargin = marginExt;
            // Example with triMarginExt 10 and tipWidth 540: anchorCenter 300 exceeds halfWidth
            // 270, so leftMargin = 300 - 270 + 10 = 40 and the triangle offset is 270 - 10 = 260,
            // putting it at 40 + 260 = 300; anchorCenter 100 gives leftMargin 10 and offset 90,
            // which again sum to the centre.
            if (anchorLeft < parentWidth / 2) {
                param.addRule(ALIGN_PARENT_LEFT);
                param.removeRule(ALIGN_PARENT_RIGHT);
                int halfWidth = tipWidth / 2;
                if (anchorCenter > halfWidth) {
                    param.leftMargin = anchorCenter - halfWidth + triMarginExt;
                } else {
                    param.leftMargin = triMarginExt;
                }
                param.rightMargin = triMarginExt;

                int offsetLeft;
                if (anchorCenter > halfWidth) {
                    offsetLeft = halfWidth - triMarginExt;
                } else {
                    offsetLeft = anchorCenter - triMarginExt;
                }
                tipView.setTriangleLeftMargin(offsetLeft);
            } else {
                param.addRule(ALIGN_PARENT_RIGHT);
                param.removeRule(ALIGN_PARENT_LEFT);
                // Same arithmetic from the right edge: parentWidth 1080 and anchorCenter 900 give
                // offsetRight 180, below halfWidth 270, so rightMargin is triMarginExt (10) and
                // the triangle offset is 170, and 10 + 170 equals the anchor's distance from the
                // right edge.
                int offsetRight = parentWidth - anchorCenter;
                int margin;
                int halfWidth = tipWidth / 2;
                if (offsetRight > halfWidth) {
                    margin = offsetRight - halfWidth + triMarginExt;
                } else {
                    margin = triMarginExt;
                }
                param.leftMargin = triMarginExt;
                param.rightMargin = margin;

                int offset;
                if (offsetRight > halfWidth) {
                    offset = halfWidth - triMarginExt;
                } else {
                    offset = offsetRight - triMarginExt;
                }

                tipView.setTriangleRightMargin(offset);
            }

            tipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only when a tip is set and isShown reports it, which also needs every ancestor, this
     * container included, to be visible; a redirect result takes precedence.
     */
    public boolean isShowingTips() {
        if (null != patchRedirect) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "4", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return tipView != null && tipView.isShown();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (null == patchRedirect || !PatchProxy.proxy(newConfig, this, patchRedirect, "5",
                Configuration.class, void.class).isSupported) {
            super.onConfigurationChanged(newConfig);
            // Replays the last showTipViewAtKingKong arguments against the new anchor geometry;
            // the other show methods never update these fields.
            if (null != anchorView && null != pendingTipView) {
                showTipViewAtKingKong(anchorView, pendingTipView, anchorAbove);
            }
        }
    }

    public void showTipViewAt(View view, AUV2PopTipView tip, boolean displayAbove,
            int adjustTopDistance, int adjustLeftDistance) {
        if (null == patchRedirect || !PatchProxy.proxy(new Object[]{view, tip, displayAbove,
                adjustTopDistance, adjustLeftDistance, View.class, AUV2PopTipView.class,
                boolean.class, int.class, int.class, void.class}, this, patchRedirect,
                "6").isSupported) {
            // Detaching the old tip from whatever parent holds it, then clearing this container,
            // lets the new tip, or the same one again, be added without the already-has-parent
            // exception from addView.
            if (tipView != null) {
                if (tipView.getParent() != null) {
                    ((ViewGroup) tipView.getParent()).removeView(tipView);
                }
            }
            removeAllViews();
            tipView = tip;

            int parentWidth = ((View) view.getParent()).getMeasuredWidth();
            int viewHeight = view.getMeasuredHeight();

            int triMarginExt = getResources().getDimensionPixelSize(855900237);
            int marginExt = getResources().getDimensionPixelSize(855900239);

            ViewGroup.MarginLayoutParams viewLayoutParam = (ViewGroup.MarginLayoutParams) getLayoutParams();
            int tipViewHeight;
            // 气泡是向下时角标为宫格应用的底部
            if (displayAbove) {
                tipViewHeight = view.getBottom();
                viewLayoutParam.topMargin = adjustTopDistance + tipViewHeight
                        - getResources().getDimensionPixelSize(855900240);
            }
            // 气泡是向上时角标在宫格应用的顶部
            else {
                tipViewHeight = viewHeight;
                // In this direction the container top moves up from the anchor's top by the
                // anchor's own measured height, plus adjustTopDistance.
                viewLayoutParam.topMargin = adjustTopDistance + view.getTop() - tipViewHeight;
            }
            this.setLayoutParams(viewLayoutParam);
            int anchorLeft = view.getLeft();
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) tipView
                    .getLayoutParams();
            if (null == param) {
                param = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                tipView.setLayoutParams(param);
            }
            // Unlike layoutTip, the tip's side margins stay fixed at triMarginExt and the tip is
            // not shifted toward the anchor; only the triangle moves.
            param.setMargins(triMarginExt, marginExt, triMarginExt, marginExt);
            if (displayAbove) {
                param.removeRule(ALIGN_PARENT_BOTTOM);
                param.addRule(ALIGN_PARENT_TOP);
                tipView.setTriangleVisible(1);
            } else {
                param.removeRule(ALIGN_PARENT_TOP);
                param.addRule(ALIGN_PARENT_BOTTOM);
                tipView.setTriangleVisible(-1);
            }
            int anchorCenter = (view.getLeft() + view.getRight()) / 2;

            if (anchorLeft < parentWidth / 2) {
                param.addRule(ALIGN_PARENT_LEFT);
                param.removeRule(ALIGN_PARENT_RIGHT);
                // Example: anchor 100..200 and adjustLeftDistance 30 give a triangle offset of 150
                // - 30 = 120.
                int offsetLeft = anchorCenter - adjustLeftDistance;
                tipView.setTriangleLeftMargin(offsetLeft);
            } else {
                param.addRule(ALIGN_PARENT_RIGHT);
                param.removeRule(ALIGN_PARENT_LEFT);
                int offset = parentWidth - anchorCenter - adjustLeftDistance;
                tipView.setTriangleRightMargin(offset);
            }
            // The tip is placed at once with no posted pass, so the anchor and its parent must
            // already be measured for these values to hold.
            this.setVisibility(View.VISIBLE);
            this.addView(tipView);
        }
    }

    /**
     * 展示宫格应用相关的tips
     */
    public void showTipViewAtGrid(Rect view, AUV2PopTipView tip, boolean displayAbove) {
        if (null == patchRedirect || !PatchProxy.proxy(new Object[]{view, tip, displayAbove,
                Rect.class, AUV2PopTipView.class, boolean.class, void.class}, this,
                patchRedirect, "7").isSupported) {
            if (tipView != null) {
                if (tipView.getParent() != null) {
                    ((ViewGroup) tipView.getParent()).removeView(tipView);
                }
            }
            removeAllViews();
            tipView = tip;

            // The side test and the later margins use this container's parent width, not the
            // anchor's.
            int parentWidth = ((View) this.getParent()).getMeasuredWidth();
            int marginExt = getResources().getDimensionPixelSize(855900237);

            int anchorCenter = (view.left + view.right) / 2;
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) tipView
                    .getLayoutParams();
            // offset starts at dimension 855900237 and becomes positionGridTip's fallback margin.
            int offset = marginExt;
            // 气泡的自适应宽度
            if (null == param) {
                param = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // ALIGN_PARENT_TOP is added only to freshly created params; params the tip already
                // has keep their vertical rules.
                param.addRule(ALIGN_PARENT_TOP);
                tipView.setLayoutParams(param);
            }

            // 当锚点中线与父布局中线相差小于2像素且文案长度不超过8时，边距取父布局宽度的1/5
            if (Math.abs(anchorCenter - parentWidth / 2) < 2) {
                TextView tipTextView = tipView.getTipTextView();
                if (tipTextView != null && tipTextView.getText() != null
                        && tipTextView.getText().length() <= 8) {
                    offset = parentWidth / 5;
                }
            }

            if (displayAbove) {
                tipView.setTriangleVisible(1);
            } else {
                tipView.setTriangleVisible(-1);
            }

            // INVISIBLE rather than GONE, so the tip is still measured and laid out before
            // PositionTipRunnable reads its width and height.
            this.setVisibility(View.INVISIBLE);
            this.addView(tipView);

            GridGuideTipContainer$PositionTipRunnable positionTask = new GridGuideTipContainer$PositionTipRunnable(
                    this, view, parentWidth, offset, displayAbove);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(positionTask);
            // The rect, width and offset are fixed now, while the tip's size is read when the task
            // runs on this view's queue.
            this.post(positionTask);
        }
    }

    /**
     * shows the tip next to an anchor view in the king kong area
     *
     * @param anchor       anchor view
     * @param tip          view containing the guide text
     * @param displayAbove direction flag of the tip
     */
    public void showTipViewAtKingKong(View anchor, AUV2PopTipView tip, boolean displayAbove) {
        try {
            if (null == patchRedirect || !PatchProxy.proxy(new Object[]{anchor, tip, displayAbove,
                    View.class, AUV2PopTipView.class, boolean.class, void.class}, this,
                    patchRedirect, "8").isSupported) {
                // Stored before the null check, so a call with a null anchor or tip also stops the
                // replay in onConfigurationChanged.
                anchorView = anchor;
                pendingTipView = tip;
                anchorAbove = displayAbove;
                if (null != anchor && null != tip) {
                    if (tipView != null) {
                        if (tipView.getParent() != null) {
                            ((ViewGroup) tipView.getParent()).removeView(tipView);
                        }
                    }
                    removeAllViews();
                    tipView = tip;

                    this.addView(tip);

                    // The first pass runs immediately, possibly on the 270dp width fallback; the
                    // task posted on the anchor's parent repeats it from that parent's queue.
                    layoutTip(displayAbove, anchor);
                    ViewParent parent = anchor.getParent();
                    if (null != parent) {
                        GridGuideTipContainer$ShowTipRunnable showTask = new GridGuideTipContainer$ShowTipRunnable(
                                this, displayAbove, anchor);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(showTask);
                        ((View) parent).post(showTask);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, leaves the method unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
