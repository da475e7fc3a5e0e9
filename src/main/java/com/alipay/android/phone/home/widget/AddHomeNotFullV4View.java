package com.alipay.android.phone.home.widget;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;

import com.alipay.android.phone.home.util.HomeRevisionUtils;

/**
 * The "not full" add-to-home view on fold screens: the same grid as V3, re-laid out with the grid
 * width of the new screen when the device folds or unfolds (registered while its dialog shows).
 */
public class AddHomeNotFullV4View extends AddHomeNotFullV3View {
    private final ComponentCallbacks configCallbacks = new ComponentCallbacks() {
        @Override
        public void onConfigurationChanged(@NonNull Configuration newConfig) {
            gridDisplayModel = HomeRevisionUtils.getGridDisplayModel(context);
            if (gridLayoutManager != null) {
                gridLayoutManager.setSpanCount(gridDisplayModel.getmGridWidth());
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onLowMemory() {
        }
    };

    public AddHomeNotFullV4View(@NonNull Context context) {
        super(context);
    }

    public void registerComponentCallbacks() {
        getContext().getApplicationContext().registerComponentCallbacks(configCallbacks);
    }

    public void unregisterComponentCallbacks() {
        getContext().getApplicationContext().unregisterComponentCallbacks(configCallbacks);
    }
}
