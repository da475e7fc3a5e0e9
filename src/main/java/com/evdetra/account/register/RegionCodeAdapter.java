/*
 * Feeds a list view from a list of RegionInfo and builds each item in code rather than from a
 * layout. An item is a vertical LinearLayout holding a letter header, then a horizontal row with
 * the name on the left and the number on the right. Taps on the row go to the listener set by
 * setOnItemClickListener.
 */
package com.evdetra.account.register;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.antui.tokens.ColorToken;
import com.evdetra.account.util.LoginColorTokenUtil;

import java.util.List;

/** Rows of the region code list: the index letter above the first region of its group, then name and code (the code carries its "+", as the sign-in's "+86" does). */
public class RegionCodeAdapter extends BaseAdapter {
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private final Context context;
    private final List<RegionInfo> regionInfos;
    OnItemClickListener onItemClickListener;

    public RegionCodeAdapter(Context context, List<RegionInfo> regionInfos) {
        this.context = context;
        this.regionInfos = regionInfos;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView and getItem are then never asked for a position.
        return regionInfos == null ? 0 : regionInfos.size();
    }

    @Override
    public RegionInfo getItem(int position) {
        return regionInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a LinearLayout. Its children are then found by
        // index, so newItem must keep the letter first and then the row holding the name and the
        // number.
        LinearLayout item = convertView instanceof LinearLayout ? (LinearLayout) convertView : newItem();
        RegionInfo info = getItem(position);
        TextView letter = (TextView) item.getChildAt(0);
        LinearLayout row = (LinearLayout) item.getChildAt(1);
        // Visibility is set on every bind because a recycled item keeps the state of its last row.
        letter.setVisibility(info.isDisplayLetter ? View.VISIBLE : View.GONE);
        letter.setText(info.mCharacter);
        ((TextView) row.getChildAt(0)).setText(info.mRegionName);
        ((TextView) row.getChildAt(1)).setText(info.mRegionNumber);
        // A new listener with the current position replaces the one left from the row's previous
        // use.
        row.setOnClickListener(new RegionCodeAdapter$1(this, position));
        return item;
    }

    private LinearLayout newItem() {
        int padding = dp(16);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        TextView letter = new TextView(context);
        letter.setTextColor(LoginColorTokenUtil.getToken(context, ColorToken.COLOR_TEXT_ASSIST));
        letter.setPadding(padding, dp(8), padding, dp(4));
        item.addView(letter);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(padding, dp(12), padding, dp(12));
        TextView name = new TextView(context);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        name.setTextColor(LoginColorTokenUtil.getToken(context, ColorToken.COLOR_TEXT_PRIMARY));
        // A width of 0 with weight 1 makes the name fill the rest of the line and pushes the
        // number to the right edge.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView number = new TextView(context);
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        number.setTextColor(LoginColorTokenUtil.getToken(context, ColorToken.COLOR_TEXT_PRIMARY));
        row.addView(number);
        item.addView(row);
        return item;
    }

    /**
     * Converts dp to pixels for the current screen, and the cast truncates: 12 dp at density 2.625
     * gives 31.5, which becomes 31.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
