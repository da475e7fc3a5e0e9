/*
 * Shows a titled screen whose list view displays a fixed set of eight drilling case names, one
 * text row per name. onCreate inflates the layout, looks up the views and fills caseList, then
 * setAdapter binds an adapter that reads caseList on every call, so the list must be filled before
 * binding.
 */
package com.alipay.multiplatform.phone.drilling.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.commonui.widget.APTitleBar;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.multiplatform.phone.drilling.biz.R;

import java.util.ArrayList;
import java.util.Arrays;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-drilling", BundleName = "multiplatform-phone-drilling")
public class DrillingMainActivity extends BaseActivity {
    
    public APTitleBar title_bar;
    public ListView caseListView;
    public LinearLayout caseInfoList;
    /**
     * Raw list of case name strings; the adapter turns each entry into row text with
     * String.valueOf.
     */
    public ArrayList caseList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LoggerFactory.getTraceLogger().info("Drilling#DrillingMainActivity", "onCreate");
        
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.drilling_main);
        title_bar = (APTitleBar)findViewById(R.id.title_bar);
        title_bar.setTitleText("Drilling");
        
        caseListView = (ListView)findViewById(R.id.caseListView);
        caseInfoList = (LinearLayout)findViewById(R.id.caseInfoView);
        caseList = new ArrayList<>(Arrays.asList("StandaloneLoader_Init",
                                                    "load_Standalone3Library",
                                                    "load_Standalone2Library_WithAbsPath",
                                                    "getStandaloneInfo",
                                                    "getStandalone2Info",
                                                    "getStandalone3Info",
                                                    "getStandalone4Info",
                                                    "start_ktactivity"));

        // Runs last because the adapter reads caseListView and caseList, both assigned above.
        setAdapter();
    }

    public final void setAdapter() {
        // The adapter holds no copy of the data; getCount and getItem read caseList directly, so
        // positions 0 to 7 map to the eight names in insertion order.
        caseListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return caseList.size();
            }

            @Override
            public Object getItem(int position) {
                return caseList.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position doubles as the row id, so an id stays tied to a name only while the
                // list order does not change.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuse the recycled row when possible
                TextView itemView = convertView instanceof TextView
                        ? (TextView) convertView
                        : new TextView(DrillingMainActivity.this);
                itemView.setText(String.valueOf(getItem(position)));
                return itemView;
            }
        });
    }
}
