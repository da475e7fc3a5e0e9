/*
 * Holds the paged grid that IntSpecialPageManager builds. pageData keeps one item list per page,
 * and showList joins those pages in order. rows and tabs hold each page's row count and title,
 * while maxRow times column is the cell count of each page. The lists are CopyOnWriteArrayList, so
 * an iteration walks a snapshot while other code adds to them.
 */
package com.alipay.android.phone.home.homegrid.pagegrid;

import android.text.TextUtils;

import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class PagerModel {
    public List<BaseGridItemModel> showList = new CopyOnWriteArrayList<>();

    public List<List<BaseGridItemModel>> pageData = new CopyOnWriteArrayList<>();

    public List<Integer> rows = new CopyOnWriteArrayList<>();

    public int curPage;

    public int maxRow;

    public int column;

    public List<TabInfo> tabs = new CopyOnWriteArrayList<>();

    public PagerModel() {
    }

    public PagerModel(int column) {
        this.column = column;
    }

    /**
     * Counts every page as maxRow full rows; for example, maxRow 3, column 4 and 2 pages give 24
     * cells.
     */
    public int getItemCount() {
        return maxRow * column * getPageCount();
    }

    public int getPageCount() {
        return pageData.size();
    }

    public int getPageSize(int position) {
        if (position < pageData.size()) {
            return pageData.get(position).size();
        }
        return 0;
    }

    /**
     * Returns an empty string for a page that has no tab.
     */
    public String getStageCode(int pageIndex) {
        if (pageIndex < tabs.size()) {
            return tabs.get(pageIndex).stageCode;
        }
        return "";
    }

    /**
     * Matches appId against page 0 only; an empty appId or a model with no pages gives false.
     */
    public boolean isInFirstPage(String appId) {
        if (pageData.isEmpty() || TextUtils.isEmpty(appId)) {
            return false;
        }
        List<BaseGridItemModel> firstPageData = pageData.get(0);
        if (firstPageData != null) {
            for (BaseGridItemModel itemModel : firstPageData) {
                if (TextUtils.equals(appId, itemModel.appId)) {
                    return true;
                }
            }
        }
        return false;
    }

}
