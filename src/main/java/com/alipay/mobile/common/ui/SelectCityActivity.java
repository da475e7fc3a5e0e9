/*
 * Shows the city picker fragment over the whole content area and passes the launching intent's
 * extras to it as its arguments.
 */
package com.alipay.mobile.common.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.alipay.mobile.beehive.cityselect.ui.SelectCityFragment;

/** The city picker page: hosts SelectCityFragment with the intent's extras as its arguments. */
public class SelectCityActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on a fresh create. After a recreate, the fragment manager
        // restores the earlier fragment, and adding another would stack a second picker on top of
        // it.
        if (savedInstanceState == null) {
            SelectCityFragment fragment = new SelectCityFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
