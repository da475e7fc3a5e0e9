/*
 * The list in images and the index in currentPosition are the state that the pager adapter, the
 * index label and deleteCurrentImage all read. onCreate parses the JSON list, clamps the start
 * index and closes at once when no images remain; only after that are the buttons and the pager
 * wired. Any change to currentPosition has to be followed by onCurrentPositionChanged, or the
 * n/total label falls out of step.
 */
package com.pelrilia.leopard.picture;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.chat.ui.ImageInfo;
import com.pelrilia.leopard.feedback.FeedbackDelPicDialog;
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity;
import com.pelrilia.leopard.infra.log.api.Logger;
import com.pelrilia.leopard.picture.tasks.MultiPreviewActionClickListener;
import com.pelrilia.leopard.picture.tasks.MultiPreviewClickListener;
import com.pelrilia.leopard.spi.api.ServiceLoader;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;

/**
 * Pages through the images MultipleImagePreviewHelper.startPreview hands over (extras imageList as JSON,
 * currentPosition, needWatermark), one ImagePreviewFragment each, with a back button, the "n/total" index and a
 * delete button that asks first (FeedbackDelPicDialog) and removes the current image from the preview.
 */
public class MultipleImagePreviewActivity extends AppCompatActivity {
    private final Logger logger = ServiceLoader.INSTANCE.findGlobalService(
            JvmClassMappingKt.getKotlinClass(Logger.class), null).tag("MultipleImagePreviewActivity");
    private final List<ImageInfo> images = new ArrayList<>();
    private int currentPosition;
    private boolean needWatermark;
    private ViewPager viewPager;
    private TextView indexView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_image_preview);
        getWindow().setStatusBarColor(Color.BLACK);
        String json = getIntent().getStringExtra("imageList");
        if (!TextUtils.isEmpty(json)) {
            List<ImageInfo> list = JSON.parseObject(json, new ImageInfoListType());
            if (list != null) {
                images.addAll(list);
            }
        }
        // Clamps the requested start into 0..size-1: 7 with 3 images gives min(7,2)=2, and -3
        // gives 0. With no images, min gives -1 and max lifts it to 0, which is harmless because
        // the empty list finishes just below.
        currentPosition = Math.max(0, Math.min(getIntent().getIntExtra("currentPosition", 0), images.size() - 1));
        needWatermark = getIntent().getBooleanExtra("needWatermark", false);
        logger.info("onCreate size:" + images.size() + " position:" + currentPosition);
        // Runs after the clamp and the log, so an empty or unparsable list is still logged before
        // closing. In that case the views are never looked up, and viewPager and indexView stay
        // null.
        if (images.isEmpty()) {
            finish();
            return;
        }
        findViewById(R.id.iv_image_preview_back).setOnClickListener(new MultiPreviewClickListener(this));
        findViewById(R.id.iv_delete).setOnClickListener(new MultiPreviewActionClickListener(this));
        indexView = findViewById(R.id.tv_multi_image_preview);
        viewPager = findViewById(R.id.view_pager);
        // Each page is a new ImagePreviewFragment built from images.get(position) and the shared
        // needWatermark flag.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ImagePreviewFragment.Companion.newInstance(images.get(position), needWatermark);
            }

            @Override
            public int getCount() {
                return images.size();
            }

            // POSITION_NONE makes every notifyDataSetChanged drop and rebuild all pages. Without
            // it, images that shift down after a removal would keep showing the stale fragment at
            // their old index.
            @Override
            public int getItemPosition(Object object) {
                // Pages are rebuilt after a deletion.
                return PagerAdapter.POSITION_NONE;
            }
        });
        viewPager.addOnPageChangeListener(new InitViewPageChangeListener(this));
        // The false argument skips the scroll animation. The label is then set directly, because
        // selecting the page the pager already shows (position 0) fires no page-selected callback.
        viewPager.setCurrentItem(currentPosition, false);
        onCurrentPositionChanged();
    }

    /**
     * Only stores the index: the label changes only when onCurrentPositionChanged runs, and
     * deleteCurrentImage removes whatever index is stored here.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    public void onCurrentPositionChanged() {
        // Shows the 1-based index over the count, so position 0 of 3 reads 1/3.
        indexView.setText((currentPosition + 1) + "/" + images.size());
    }

    /** Removes the page on screen; the preview closes with the last one. */
    public void deleteCurrentImage() {
        logger.info("deleteCurrentImage position:" + currentPosition);
        images.remove(currentPosition);
        if (images.isEmpty()) {
            finish();
            return;
        }
        // Deleting the last page steps back one: at 2 of 3, the size becomes 2 and min(2,1)=1.
        // Deleting a middle page keeps the index, which now holds the next image.
        currentPosition = Math.min(currentPosition, images.size() - 1);
        // Comes before setCurrentItem so the pager has the new count before it is asked for a
        // position.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(currentPosition, false);
        onCurrentPositionChanged();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every close, including the empty-list finish in onCreate and the deletion of the
        // last image, so each of them fades out.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /** The back button. */
    public static void handleViewClick(MultipleImagePreviewActivity activity, View view) {
        activity.finish();
    }

    /** The delete button: confirm first. */
    public static void handleActionClick(MultipleImagePreviewActivity activity, View view) {
        FeedbackDelPicDialog dialog = new FeedbackDelPicDialog();
        dialog.setOnAgreeListener(new DeleteDialogAgreeListener(activity));
        dialog.show(activity);
    }
}
