/*
 * Static helpers that arrange home-grid items into pages of rows by columns, by default 2 rows of
 * 5. transformAndFillEmptyData reorders a source list through getTransformIdx and pads it with
 * EmptyItemModel placeholders up to whole pages. While doing so it stamps each real item with its
 * source index and page. addMoreForOtherPage and pinMiniAndMoreToFirstPage edit a given list in
 * place, inserting more items on later pages or moving two specific items onto the first page.
 * Other helpers derive page indexes, row counts, interpolated row counts while paging and a cached
 * fold-mode switch.
 */
package com.alipay.android.phone.home.homegrid.pagegrid;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.data.model.EmptyItemModel;
import com.alipay.android.phone.home.data.model.MiniAppGridItemModel;
import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapter;
import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeOnLayoutCacheUtil;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.mobile.appstoreapp.usual.UsualVersion;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 网格页码工具类
 * 页码从0开始
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GridPagerUtils {
    public static final String TAG = "GridPagerUtils";

    /**
     * With these defaults getPageSize() returns 10, so every default page index is a division by
     * 10.
     */
    public static final int COLUMN = 5;
    public static final int ROW = 2;

    /**
     * 默认页大小
     */
    public static int getPageSize(){
        return getRow()*COLUMN;
    }

    /**
     * 自定义页大小
     * @param row
     * @param column
     * @return
     */
    public static int getPageSize(int row,int column){
        return row * column;
    }

    /**
     * 默认页大小下的页码
     */
    public static int getPageIndex(int index) {
        // Integer division, so index 23 falls on page 2 and indexes 0 to 9 on page 0.
        return index / getPageSize();
    }

    /**
     * 自定义页大小下的页码
     */
    public static int getPageIndex(int idx, int row, int column) {
        return idx / getPageSize(row, column);
    }

    public static int getRow() {
        return ROW;
    }

    /**
     * 根据数据返回行数
     */
    public static int getRowCount(List<?> data, int column){
        // A zero column would divide by zero, so it yields 0 rows like empty data; otherwise the
        // count rounds up, e.g. 7 items in 5 columns give 2 rows.
        if(data == null || data.isEmpty() || column == 0){
            return 0;
        }else
            return (int)Math.ceil(1.0 *data.size()/column);
    }

    /**
     * 根据行列返回行数
     * @param totalCount
     * @param colomn
     * @return
     */
    public static int getRowCount(int totalCount, int colomn) {
        // Unlike the list overload, the result is capped at getRow(): 3 items in 5 columns give 1
        // row, and 30 items still give 2.
        if (totalCount == 0) {
            return 0;
        } else if (totalCount <= colomn) {
            return 1;
        } else {
            return getRow();
        }
    }

    /**
     * Maps output position idx to the source index it should show, page by page: inside a page,
     * position p reads source row*(p%column)+p/column plus the page offset. With 5 columns and 2
     * rows, position 1 reads source 2, position 5 reads source 1 and position 12 reads source 14;
     * one column or fewer, or non-positive rows, leave idx unchanged.
     */
    public static int getTransformIdx(int idx,int column,int row){
        if(column > 1  && row >0){
            int pageSize = column * row;
            int pageNum = idx % pageSize;
            int pageIndex = idx / pageSize;
            return row * (pageNum % column) + pageNum / column + pageIndex * pageSize;
        }
        return idx;
    }

    /**
     * 返回总数据，填充空item
     * @param srcList
     * @return
     */
    public static List<BaseGridItemModel> fillEmptyData(List<BaseGridItemModel> srcList,int allRow) {
        if(srcList == null) {
            return null;
        }
        // allRow is used as the target item count; a list already reaching it is returned as the
        // same instance, otherwise a padded copy, e.g. 7 items and allRow 10 get 3 placeholders.
        int fillCount = allRow - srcList.size();
        if(fillCount <= 0){
            return srcList;
        }

        List<BaseGridItemModel> destList = new ArrayList<>(srcList);
        for(int i=0;i<fillCount;i++){
            destList.add(new EmptyItemModel());
        }
        HomeLoggerUtils.debug(TAG,"fillEmptyData srcList:"+srcList.size()+" destList:"+destList.size());
        return destList;
    }

    @NonNull
    public static List<BaseGridItemModel> transformAndFillEmptyData(List<BaseGridItemModel> srcList, int column, int row) {
        // Null input gives a fresh empty list, keeping the @NonNull promise.
        List<BaseGridItemModel> destList = new ArrayList<>();
        if(srcList == null) {
            return destList;
        }

        // Zero rows or columns skip the transform and hand back the caller's own list, not a copy.
        if(column == 0 || row == 0){
            return srcList;
        }

        try {
            int size = srcList.size();
            int traverseCount = column * row;
            // Below one page traverseCount stays at one full page; above it, it rounds up to whole
            // pages, e.g. 13 items in a 5 by 2 grid give 20 positions, 7 of them empty.
            if(size >= traverseCount){
                if(size % traverseCount != 0){
                    //size不为traverseCount的整数倍，补齐到下一个整数倍
                    traverseCount*=(size/traverseCount+1);
                }else {
                    //size本身为traverseCount的整数倍
                    traverseCount = size;
                }
            }
            for (int i = 0; i < traverseCount; i++) {
                //获取转换的index
                int transformIdx = getTransformIdx(i, column, row);
                // Positions that map past the source end become placeholders, which keeps every
                // page complete.
                if(transformIdx < 0 || transformIdx >= size){
                    //填充空model
                    destList.add(new EmptyItemModel());
                }else {
                    // The source objects themselves get their source index and page number, so
                    // these changes are visible through the caller's list as well.
                    BaseGridItemModel itemModel = srcList.get(transformIdx);
                    HomeLoggerUtils.debug(TAG,"transformAndFillEmptyData:" + transformIdx + " itemModel:" + itemModel + " srcList:"+srcList.size()+" traverseCount:"+traverseCount);
                    //排序前的坐标
                    itemModel.setTransformPosition(transformIdx);
                    //页码
                    itemModel.pageNum = getPageIndex(transformIdx, column, row);
                    destList.add(itemModel);
                }
            }
        }catch (Exception e){
            // Any exception ends the loop and the partly built list is returned as it stands.
            HomeLoggerUtils.error(TAG,e);
        }

        HomeLoggerUtils.debug(TAG,"transformAndFillEmptyData srcList:"+srcList.size()+" destList:"+destList.size());
        return destList;
    }

    /**
     * 根据滑动偏移获取当前显示行数
     * @param rows
     * @param offset
     * @return
     */
    public static float getCurRows(List<Integer> rows, float offset) {
        if (rows == null || rows.isEmpty()) {
            return 0;
        }

        //当前页
        int curPage = Math.min((int)offset, rows.size() - 1);
        //页内偏移
        float curPageOffset=offset-curPage;
        // offset counts pages as a float; the page is clamped to the last one and the fraction to
        // 1, so offsets past the end settle on the last page's rows.
        curPageOffset = Math.min(curPageOffset, 1);
        int curPageRows = rows.get(curPage);
        //固定行数
        if (curPageOffset == 0) {
            return curPageRows;
        //动态切换行数
        } else {
            //下一页
            int nextPage = curPage + 1;
            // Interpolates linearly toward the next page, e.g. rows [2,1] and offset 0.4 give
            // 2+(1-2)*0.4 = 1.6; the clamped next index makes the last page interpolate with
            // itself.
            int nextPageRows = rows.get(Math.min(nextPage, rows.size() -1));

            return curPageRows + (nextPageRows - curPageRows) * curPageOffset;
        }
    }

    /**
     * 是否显示指示器
     * @param itemCount
     * @return
     */
    public static boolean shouldShowIndicator(int itemCount) {

        // True only when items exceed one default page: 11 items give 1.1 and show it, 10 give
        // exactly 1 and do not.
        return (itemCount * 1.0f) / getPageSize() > 1;
    }

    public static void addMoreForOtherPage(List<BaseGridItemModel> destList, Context context, int column){
        // When this config switch returns true the list is left untouched.
        if (HomeConfig.homeGridV2PinMoreRb()) {
            HomeLoggerUtils.debug(TAG, "addMoreForOtherPage rollback");
            return;
        }
        int pageSize = getRow() * column;
        if (destList == null || destList.isEmpty() || destList.size() <= pageSize) {
            return;
        }

        // Each later page holds pageSize-1 regular items plus one more item, hence the divisor;
        // with 5 columns and 25 items, 15/9 rounds up to 2 extra pages.
        int otherPages = (int)Math.ceil((1.0f * (destList.size() - pageSize)) / (pageSize - 1));
        for (int i = 0; i < otherPages; i++) {
            BaseGridItemModel baseGridItemModel = new BaseGridItemModel(HomeGridRecyclerAdapter.createMoreItem(context));
            baseGridItemModel.viewType = 2;
            baseGridItemModel.pageNum = i + 1;
            if (i == otherPages - 1) {
                destList.add(baseGridItemModel);
            } else {
                // Pages other than the last get the item in their last slot; inserting in
                // ascending order shifts the later items by one before the next slot is computed.
                // With 25 items the first goes to index 19 and the second is appended at index 26.
                destList.add(pageSize * (i + 2) - 1, baseGridItemModel);
            }
        }

        HomeLoggerUtils.debug(TAG, "addMoreForOtherPage completed");
    }

    public static void pinMiniAndMoreToFirstPage(List<BaseGridItemModel> destList) {
        int pageSize = getPageSize();
        // A list that fits in one default page of 10 is left as it is.
        if (destList == null || destList.isEmpty() || destList.size() <= pageSize) {
            HomeLoggerUtils.debug(TAG, "pinMiniAndMoreToFirstPage only one page");
            return;
        }

        // Slot 0 takes an item matched as a mini app, slot 1 the item with the fixed more appId;
        // scanning stops once both are set.
        BaseGridItemModel[] smallProgramAndMore = new BaseGridItemModel[2];
        Iterator<BaseGridItemModel> it = destList.iterator();
        while (it.hasNext()) {
            BaseGridItemModel item = it.next();
            if (item == null) {
                continue;
            }
            if (item instanceof MiniAppGridItemModel || "2018072560844004".equals(item.appId)) {
                //小程序中心pin到第一页第9个;
                smallProgramAndMore[0] = item;
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the scan.
                it.remove();
            }
            if ("20000081".equals(item.appId)) {
                //更多pin到第一页第10个;
                smallProgramAndMore[1] = item;
                it.remove();
            }
            if (smallProgramAndMore[0] != null && smallProgramAndMore[1] != null) {
                break;
            }
        }

        if (smallProgramAndMore[0] != null) {
            // Inserting the mini item at 8 before the more item at 9 leaves them adjacent, in that
            // order, on the first page.
            destList.add(8, smallProgramAndMore[0]);
        }
        if (smallProgramAndMore[1] != null) {
            destList.add(9, smallProgramAndMore[1]);
        }

        HomeLoggerUtils.debug(TAG, "pinMiniAndMoreToFirstPage completed miniApp:" + smallProgramAndMore[0]);
    }

    /**
     * 判断最后一页是否存在空图标
     * @param destList
     * @param pageCount
     * @return
     */
    public static boolean lastPageHasEmpty(List<BaseGridItemModel> destList, int pageCount){
        // Lists shorter than getRow()*pageCount report no empty slot.
        if (destList == null || destList.size() < getRow() * pageCount) {
            return false;
        }

        // The checked index is size - 2*pageCount + 1, e.g. 20 items with pageCount 5 check index
        // 11.
        int lastFirstIdx = destList.size() - pageCount * 2 + 1;
        return isEmptyModel(destList, lastFirstIdx);
    }

    public static boolean isEmptyModel(@NonNull List<BaseGridItemModel> its, int pos){
        // Out-of-range positions return false instead of throwing.
        if (its.size() <= pos || pos <= -1) {
            return false;
        }

        return its.get(pos) instanceof EmptyItemModel;
    }

    /**
     * 折叠栏位开关
     * @return
     */
    public static boolean isFoldGridEnable(){

        //拿到缓存
        Boolean cache = HomeOnLayoutCacheUtil.getInstance().getCached("key_cache_fold_grid_enable", Boolean.class);

        // The first computed value is cached under this key, so later calls return it without
        // rechecking style, fold mode or version.
        if (cache != null) {
            HomeLoggerUtils.debug(TAG, "isFoldGridEnable switchCache:" + cache);
            return cache;
        }

        // All three conditions must hold: grid style 6, the fold revision flag and usual version
        // Version2.
        boolean isFoldEnable = AppManagerUtils.getHomeGridStyle() == 6
                && HomeRevisionUtils.isGridFoldMode()
                && HomeLogReplayHelper.getUsualVersion2() == UsualVersion.Version2;
        HomeLoggerUtils.debug(TAG,"isFoldGridEnable:" + isFoldEnable);
        //存入缓存
        HomeOnLayoutCacheUtil.getInstance().putCached("key_cache_fold_grid_enable", isFoldEnable);

        return isFoldEnable;
    }
}
