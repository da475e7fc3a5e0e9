/*
 * Lays out up to rows x columns image cells as a grid inside the padding. setImagesData trims or
 * adds ImageView children so their count is the smaller of the data size and the cell count, then
 * asks the adapter to draw each item into its cell. onMeasure gives every child the exact cell
 * size, and onLayout places child i at column i % columnCount and row i / columnCount. The adapter
 * must be set before setImagesData, because cells are filled only during that call.
 */
package com.alipay.android.phone.home.widget.compositeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Several small images in one square (a folder-like icon): rows x columns cells (2 x 2 unless
 * set), filled in order from the data list; the adapter loads each cell's image.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ImageCombinationView extends ViewGroup {
    private int rowCount = 2;
    private int columnCount = 2;
    private CombinationViewAdapter adapter;
    private List<?> data = new ArrayList<>();

    public ImageCombinationView(Context context) {
        this(context, null);
    }

    public ImageCombinationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRowCount(int rowCount) {
        // Clamped to at least 1 so the divisions in onMeasure and onLayout never divide by zero.
        this.rowCount = Math.max(1, rowCount);
        requestLayout();
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = Math.max(1, columnCount);
        requestLayout();
    }

    public void setAdapter(CombinationViewAdapter adapter) {
        this.adapter = adapter;
    }

    public void setImagesData(List<?> images) {
        data = images == null ? new ArrayList<>() : images;
        // Items beyond the grid are ignored: 7 images in a 2 x 2 grid give 4 cells.
        int count = Math.min(data.size(), rowCount * columnCount);
        // Removing from the end keeps the surviving cells at their indexes, so item i always lands
        // in child i.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            ImageView cell = new ImageView(getContext());
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(cell);
        }
        for (int i = 0; i < count; i++) {
            // With no adapter, cells keep whatever image they already had.
            if (adapter != null) {
                adapter.onDisplayImage(getContext(), (ImageView) getChildAt(i), data.get(i));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The padded width is split evenly: width 200 with padding 10 on each side and 2 columns
        // gives cellW 90.
        int cellW = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / columnCount;
        int cellH = (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / rowCount;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellH, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int w = getChildAt(i).getMeasuredWidth();
            int h = getChildAt(i).getMeasuredHeight();
            // For i = 3 with 2 columns, the cell lands in column 1, row 1.
            int left = getPaddingLeft() + (i % columnCount) * w;
            int top = getPaddingTop() + (i / columnCount) * h;
            getChildAt(i).layout(left, top, left + w, top + h);
        }
    }
}
