/*
 * Shows a horizontal strip of presets that snaps one item into the middle and enlarges whichever
 * item is nearest the centre. The FrameLayout hosts a RecyclerView with a horizontal linear layout
 * manager, a spacing decoration and a snap helper attached by hand in the constructor. `onMeasure`
 * pads both sides so the first and last items can also reach the centre. Three update methods
 * share `selectedPosition`, `centeredPosition` and `isDragging`. `updateCenteredPosition` rescales
 * the children and gives haptic feedback when the centred item changes outside a drag,
 * `updateSelectedPosition` records the snapped item, and `updateArrowVisibility` shows the arrow,
 * and with it the video, only on the snapped holder.
 */
package com.alipay.android.phone.lens.emerald.widgets.imagination;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.alipay.android.phone.lens.emerald.widgets.recycler.FixLinearLayoutManager;
import com.alipay.android.phone.lens.emerald.widgets.recycler.LinearSnapHelper;
import com.alipay.android.phone.lens.emerald.widgets.recycler.RecyclerViewV2711;
import com.alipay.android.phone.lens.obfuscated.TypewriterCallbackAdapter;
import com.alipay.android.phone.lens.obfuscated.SnapScrollListener;
import com.alipay.android.phone.lens.obfuscated.PageScrollListener;
import com.alipay.android.phone.lens.obfuscated.PresetSwitchTask;
import com.alipay.android.phone.lens.obfuscated.PresetSwitcherChildListener;
import com.alipay.android.phone.lens.obfuscated.SpaceItemDecoration;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.pelrilia.leopard.api.ILeopardInputService;
import com.pelrilia.leopard.api.callback.LeopardLensCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class ImaginationPresetSwitcher extends FrameLayout {
    // Class-init marker the obfuscated pieces read (value unused).
    public static final int DEFAULT_VALUE = 0;
    public RecyclerViewV2711 recyclerView;
    public FixLinearLayoutManager layoutManager;
    public ImaginationPresetAdapter adapter;
    /**
     * -1 equals RecyclerView.NO_POSITION and means nothing has been selected yet; `setData` resets
     * it to that value.
     */
    public int selectedPosition = -1;
    /**
     * While this is -1, a change of centred item is recorded without haptic feedback, so the first
     * centring after `setData` is silent.
     */
    public int centeredPosition = -1;
    /**
     * Cleared by `updateSelectedPosition`; while true, centre changes update `centeredPosition`
     * but give no haptic feedback.
     */
    public boolean isDragging = false;
    public OnPresetSelectedListener presetSelectedListener;
    /**
     * Together with `itemSpacing`, this sets the step between item centres over which the scale
     * effect fades out.
     */
    public int itemWidth;
    public int itemSpacing;
    public LinearSnapHelper snapHelper;

    public ImaginationPresetSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Item width, spacing and vertical padding come from dimension resources; the width also
        // sets the side padding computed in `onMeasure`.
        itemWidth = getResources().getDimensionPixelSize(698614089);
        itemSpacing = getResources().getDimensionPixelSize(698614083);
        int paddingVertical = getResources().getDimensionPixelSize(698614082);
        recyclerView = new RecyclerViewV2711(getContext());
        // Clipping is turned off so that items scaled up to 1.08x and shifted sideways can draw
        // into the padding and past their slots.
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        // Horizontal padding starts at 0 and is replaced in `onMeasure` once the width is known.
        recyclerView.setPadding(0, paddingVertical, 0, paddingVertical);
        addView(recyclerView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        layoutManager = new FixLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ImaginationPresetAdapter();
        adapter.presetClickListener = new TypewriterCallbackAdapter(11, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(itemSpacing));
        snapHelper = new LinearSnapHelper();
        // 将 snapHelper 绑定到 recyclerView
        RecyclerView attachedView = snapHelper.recyclerView;
        // The snap helper is attached inline: nothing happens if it is already on this view,
        // otherwise its scroll and fling listeners come off any previous view before being added
        // here.
        if (attachedView != recyclerView) {
            SnapScrollListener scrollListener = snapHelper.flingHelper;
            if (attachedView != null) {
                attachedView.removeOnScrollListener(scrollListener);
                snapHelper.recyclerView.setOnFlingListener((RecyclerViewV2711.OnFlingListener) null);
            }
            snapHelper.recyclerView = recyclerView;
            if (recyclerView.getSnapFlingListener() != null) {
                // This throws if the view already has a fling listener, because the snap helper
                // must be that listener.
                throw new IllegalStateException("An instance of OnFlingListener already set.");
            }
            snapHelper.recyclerView.addOnScrollListener(scrollListener);
            snapHelper.recyclerView.setOnFlingListener(snapHelper);
            // The snap helper's scroller uses a decelerating interpolator, so snap scrolls slow
            // down as they approach the target.
            snapHelper.scroller = new Scroller(snapHelper.recyclerView.getContext(), new DecelerateInterpolator());
            snapHelper.snapToTargetView();
        }
        recyclerView.addOnScrollListener(new PageScrollListener(this, 1));
        recyclerView.addOnChildAttachStateChangeListener(new PresetSwitcherChildListener(this));
    }

    /**
     * Scales a child between 1.0 at one item step from centre and 1.08 at the exact centre, and
     * pushes off-centre children outward. For example, with a width of 1080 the centre is 540;
     * with itemWidth 200 and spacing 20 the step is 220. A child centred at 650 is 110 away, so
     * ratio is 0.5 and scale is 1.04. The maximum shift is 200*0.08/2 = 8, so this child moves +4
     * px to the right.
     */
    public final void applyItemTransform(View child) {
        // 计算 item 的中心位置
        int width = recyclerView.getWidth();
        // Before the first layout the width is 0 and no centre exists, so the child is left
        // untransformed.
        if (width <= 0) {
            return;
        }
        int parentCenter = width / 2;
        int childCenter = (child.getLeft() + child.getRight()) / 2;
        int factor = itemWidth + itemSpacing;
        // This guards the division below; with zero or negative sizes no transform is applied.
        if (factor <= 0) {
            return;
        }
        float ratio = 1 - ((float) Math.abs(childCenter - parentCenter) / factor);
        // Children more than one step from the centre stay at scale 1.0 with the full outward
        // shift.
        if (ratio < 0) {
            ratio = 0;
        }

        // scale：从 1.0 到 1.08f
        final float oldMinScale = 1.0f;
        final float oldMaxScale = 1.08f;
        final float newScale = oldMinScale + (oldMaxScale - oldMinScale) * ratio;
        child.setPivotX(child.getWidth() / 2f);
        child.setPivotY(child.getHeight() / 2f);
        child.setScaleX(newScale);
        child.setScaleY(newScale);

        // translate：向远离中间的方向平移
        final float maxTranslation = itemWidth * (oldMaxScale - oldMinScale) / 2; // 按比例算的位移，居中需要除以2
        // The shift shrinks to 0 at the centre and grows to half the extra width a fully enlarged
        // item gains, so neighbours move away from the enlarged item.
        float translationX = maxTranslation * (1 - ratio);
        boolean left = childCenter < parentCenter;
        float finalTranslationX = left ? -translationX : translationX;
        child.setTranslationX(finalTranslationX);
    }

    /**
     * Asks the input service's lens callback for a click-level haptic on this view; if the service
     * or the callback is absent it logs a warning and does nothing.
     */
    public final void performHapticFeedback() {
        ILeopardInputService service = ComponentService.get(ILeopardInputService.class);
        if (service == null) {
            LogCatLog.w("ImaginationPresetSwitcher", "hapticFeedback, service is null");
            return;
        }
        LeopardLensCallback lensCallback = service.getLensCallback();
        if (lensCallback == null) {
            LogCatLog.w("ImaginationPresetSwitcher", "hapticFeedback, callback is null");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("PARAM_HAPTIC_VIEW", ImaginationPresetSwitcher.this);
        params.put("PARAM_HAPTIC_LEVEL", "CONST_HAPTIC_LEVEL_CLICK");
        lensCallback.notifyLensEvent(1044745, params);
    }

    /**
     * Clears `isDragging` first, then stores the adapter position of the view the snap helper
     * reports. The stored value stays unchanged when there is no snap view, when the position is
     * NO_POSITION or out of the adapter's range, or when it is already stored.
     */
    public final void updateSelectedPosition() {
        isDragging = false;
        // 根据吸附的 View 更新选中位置
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView != null) {
            int position = layoutManager.getPosition(snapView);
            // 过滤无效位置
            if (position != RecyclerView.NO_POSITION && position != selectedPosition) {
                if (position >= 0 && position < adapter.getItemCount()) {
                    selectedPosition = position;
                }
            }
        }
    }

    /**
     * For every attached preset holder, marks only the snapped child as arrow-visible;
     * `setArrowVisible` then starts video on that holder and stops it on the others. Holders of
     * other types are skipped.
     */
    public final void updateArrowVisibility() {
        View snapView = snapHelper.findSnapView(layoutManager);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
            if (viewHolder instanceof ImaginationPresetViewHolder) {
                boolean snapped = child == snapView;
                ((ImaginationPresetViewHolder) viewHolder).setArrowVisible(snapped);
            }
        }
    }

    /**
     * Transforms every attached child and finds the one whose centre is nearest the strip's
     * centre. The strict `<` keeps the earlier child on a tie. For example, at width 1080,
     * children centred at 430 and 650 are both 110 away, so the one at 430 wins.
     */
    public final void updateCenteredPosition() {
        int width = recyclerView.getWidth();
        int parentCenter = width / 2;
        int smallestDistance = Integer.MAX_VALUE;
        View centeredChild = null;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            applyItemTransform(child);
            // At zero width each child still passes through `applyItemTransform`, which returns
            // early, but no child is chosen.
            if (width <= 0) {
                continue;
            }
            int childCenter = (child.getLeft() + child.getRight()) / 2;
            int distance = Math.abs(childCenter - parentCenter);
            if (distance < smallestDistance) {
                smallestDistance = distance;
                centeredChild = child;
            }
        }
        if (centeredChild != null) {
            int position = recyclerView.getChildAdapterPosition(centeredChild);
            if (position != RecyclerView.NO_POSITION && position != centeredPosition) {
                int previousPosition = centeredPosition;
                centeredPosition = position;
                // Haptic feedback fires only when a previous centre existed and no drag is in
                // progress, so the first centring and in-drag changes stay silent.
                boolean trigger = previousPosition != RecyclerView.NO_POSITION && !isDragging;
                if (trigger) {
                    performHapticFeedback();
                }
            }
        }
    }

    /**
     * Replaces the adapter's list in place and refreshes it. Both positions are reset to
     * NO_POSITION, so the next centring and snap are treated as fresh. The follow-up task is
     * posted so that it runs later from the view's message queue instead of inside this call.
     */
    public void setData(List<ImaginationPreset> data) {
        ArrayList<ImaginationPreset> presets = adapter.presets;
        presets.clear();
        presets.addAll(data);
        adapter.notifyDataSetChanged();
        selectedPosition = RecyclerView.NO_POSITION;
        centeredPosition = RecyclerView.NO_POSITION;

        post(new PresetSwitchTask(this, 0));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Releases the players of the holders still attached as children; holders already detached are
     * not visited here.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (viewHolder instanceof ImaginationPresetViewHolder) {
                ((ImaginationPresetViewHolder) viewHolder).release();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Side padding is set to half the space left beside one item, so the first and last items
        // can snap to the centre. For example, a width of 1080 and an item width of 200 give 440
        // on each side. The padding is clamped to 0 when the item is wider than the view.
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        // UNSPECIFIED specs carry no usable width, so the padding is left as it is.
        if (specMode != MeasureSpec.UNSPECIFIED && specWidth > 0 && itemWidth > 0) {
            int paddingSize = (specWidth - itemWidth) / 2;
            paddingSize = Math.max(0, paddingSize);
            // Padding is set only when it changes, because setPadding requests another layout.
            if (recyclerView.getPaddingLeft() != paddingSize || recyclerView.getPaddingRight() != paddingSize) {
                recyclerView.setPadding(
                        paddingSize,
                        recyclerView.getPaddingTop(),
                        paddingSize,
                        recyclerView.getPaddingBottom()
                );
            }
        }
        // The parent measures after the padding update, so the RecyclerView is measured with the
        // new padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // After every size change a task is posted to run once the new size is in place.
        post(new PresetSwitchTask(this, 1));
    }

    public void setOnPresetSelectedListener(OnPresetSelectedListener listener) {
        this.presetSelectedListener = listener;
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface OnPresetSelectedListener {
    }
}
