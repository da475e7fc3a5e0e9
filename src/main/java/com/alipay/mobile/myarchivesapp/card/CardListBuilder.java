/*
 * Turns lists of feed-card records and template records into CSCardInstance objects through a
 * DataProcessor tagged "MyArchives". The screen width is fixed once in the constructor from a
 * config switch. buildCards passes the full width and buildCardsWithPadding passes a reduced
 * width. Both call buildCardsWithWidth, which wraps the records and hands them to the processor
 * with column allocation on.
 */
package com.alipay.mobile.myarchivesapp.card;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alipay.certifyprod.biz.archive.service.gw.result.ArchiveSingleCardFeedRespVOPB;
import com.alipay.certifyprod.biz.archive.service.gw.result.AtomicTemplateInfoPB;
import com.alipay.mobile.alipassapp.alkb.flex.datadriver.DataProcessor;
import com.alipay.mobile.alipassapp.alkb.flex.datadriver.ICardModel;
import com.alipay.mobile.alipassapp.alkb.flex.datadriver.ITemplateInfo;
import com.alipay.mobile.antcardsdk.api.CSJSApiListener;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.common.compat.DisplayMetricsCompat;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.myarchivesapp.config.ArchiveConfig;
import com.alipay.mobile.myarchivesapp.utils.DisplayUtils2;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class CardListBuilder {

    private DataProcessor processor;
    private int screenWidth;



    /**
     * Stays 0 until the first padded build and then becomes 12; nothing else here sets it.
     */
    private int gridColumns;




    public CardListBuilder(CSJSApiListener apiListener) {
        this.processor = new DataProcessor(apiListener, "MyArchives");



        //突定场景下取真实的屏幕宽度
        boolean isMyArchivesRevertWidth = "true".equalsIgnoreCase(ArchiveConfig.getConfigValue("MYARCHIVES_REVERT_SCREEN_WIDTH_NEW"));
        // When the config value equals "true" in any letter case, the width comes from the default
        // display's metrics through WindowManager; otherwise it is the first value of the compat
        // helper's width-height pair.
        if(isMyArchivesRevertWidth){
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) LauncherApplicationAgent.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(dm);
            screenWidth  = dm.widthPixels;
        }else{
            //采用通用接口屏幕的宽度
            screenWidth = DisplayMetricsCompat.getScreenWidthAndHeight(LauncherApplicationAgent.getInstance().getApplicationContext()).first;
        }
    }




    /**
     * Uses the full stored screen width.
     */
    public List<CSCardInstance> buildCards(List<ArchiveSingleCardFeedRespVOPB> feeds, List<AtomicTemplateInfoPB> atomicTemplates, boolean retry) {
        return buildCardsWithWidth(true, feeds, atomicTemplates, screenWidth, retry);
    }

    public List<CSCardInstance> buildCardsWithPadding(List<ArchiveSingleCardFeedRespVOPB> feeds, List<AtomicTemplateInfoPB> atomicTemplates, boolean retry) {
        // Lazily defaults the column count to 12 on the first padded call.
        if (gridColumns == 0) {
            gridColumns = 12;
        }
        // gridColumns * 2 dp is converted by dipToPx and subtracted; for example, with 12 columns,
        // a 1080 px screen and dipToPx(24) returning 72, the card width is 1008.
        int cardWidth = screenWidth - DisplayUtils2.dipToPx(gridColumns * 2);
        return buildCardsWithWidth(true, feeds, atomicTemplates, cardWidth, retry);
    }

    public List<CSCardInstance> buildCardsWithWidth(Boolean isNeedAllocatorColumnWidth, List<ArchiveSingleCardFeedRespVOPB> feeds, List<AtomicTemplateInfoPB> atomicTemplates, int cardWidth, boolean retry) {
        // If either list is null or empty, an empty list is returned without calling the
        // processor, so feeds with no templates produce no cards.
        if (feeds == null || feeds.isEmpty() || atomicTemplates == null || atomicTemplates.isEmpty()) {
            return new ArrayList<CSCardInstance>();
        }

        List<ICardModel> cardWrappers = new ArrayList<ICardModel>();
        for (ArchiveSingleCardFeedRespVOPB card : feeds) {
            cardWrappers.add(new ArchiveCardModel(card));
        }

        List<ITemplateInfo> atomicTemplateWrappers = new ArrayList<ITemplateInfo>();
        for (AtomicTemplateInfoPB atomicTemplate : atomicTemplates) {
            // Each wrapper parses its template's ext while it is built here.
            atomicTemplateWrappers.add(new AtomicTemplateInfoWrapper(atomicTemplate));
        }
        // The third argument is passed as null; the width and the column-allocation flag are
        // passed through unchanged.
        return processor.process(cardWrappers, atomicTemplateWrappers, null, cardWidth, isNeedAllocatorColumnWidth, retry);
    }




}
