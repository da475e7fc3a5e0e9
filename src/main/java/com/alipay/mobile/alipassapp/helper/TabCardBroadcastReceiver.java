/*
 * Turns alipass broadcasts that carry a single passId or a passIdList into card feed updates:
 * local deletes, read marks, or full reloads through the data interface. A single delete picks its
 * strategy from the tab page's voucher page version. Grouped left_right feeds are regrouped in
 * place. up_down deletes are sent as a Delete task through the page's FlexDNS task deliver
 * service. Other feeds remove the card directly. After most local deletes, checkLoadMore posts
 * TabCardBroadcastReceiver$1, which pages in more data or reloads once the list runs short.
 * feedView and dataInterface come from the constructor; tabPageView is set later and may stay
 * null.
 */
package com.alipay.mobile.alipassapp.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.alipassapp.BaseTabPageView63;
import com.alipay.mobile.alipassapp.alkb.flex.datadriver.FetchDataInterface;
import com.alipay.mobile.alipassapp.alkb.flex.loadmore.FetchMoreDataInterface;
import com.alipay.mobile.alipassapp.alkb.flex.multitab.FlexTabCardFeedView;
import com.alipay.mobile.alipassapp.alkb.rpc.FeedDataSplitter;
import com.alipay.mobile.alipassapp.alkb.rpc.helper.VoucherTabPageLoadAdapter;
import com.alipay.mobile.alipassapp.biz.AlipassBizConfig;
import com.alipay.mobile.alipassapp.biz.resolver.ConfigResolver;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives alipass card broadcasts and updates the card feed of a tab page.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class TabCardBroadcastReceiver extends BroadcastReceiver{
    /**
     * Feed whose cards are looked up by passId, removed, updated and refreshed.
     */
    private FlexTabCardFeedView feedView;
    /**
     * Source used for full reloads; when it is also a FetchMoreDataInterface it drives paging in
     * checkLoadMore.
     */
    private FetchDataInterface dataInterface;
    /**
     * Optional page that supplies the load adapter, which decides the delete strategy, and the
     * task service used for up_down deletes.
     */
    private BaseTabPageView63 tabPageView;

    public TabCardBroadcastReceiver(FlexTabCardFeedView feedView, FetchDataInterface dataInterface) {
        this.feedView = feedView;
        this.dataInterface = dataInterface;
    }

    public void setTabPageView(BaseTabPageView63 tabPageView){
        this.tabPageView = tabPageView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A passId extra takes priority, so an intent with both passId and passIdList is handled
        // as a single-card action.
        if(intent==null){
            return;
        }
        if(intent.getExtras()!=null &&intent.getExtras().getString("passId")!=null){
            handleAction(intent,intent.getExtras().getString("passId"));
        }else if(intent.getExtras()!=null &&intent.getExtras().getStringArrayList("passIdList")!=null){
            handleBatchAction(intent,intent.getExtras().getStringArrayList("passIdList"));
        }
    }
    
    /**
     * The action must be non-empty, because each branch compares against intent.getAction()
     * directly. Actions that match no branch are ignored.
     */
    public void handleAction(Intent intent, String passId) {
        if (intent.getAction().equals("com.eg.android.AlipayGphone.alipass.action.DELETE")) {
            // A groupType of "card" routes the delete through deleteItemByConfig, which may do
            // nothing. Any other or missing groupType deletes the card right away.
            if(intent.getExtras()!= null && intent.getExtras().getString("groupType")!=null && TextUtils.equals(intent.getExtras().getString("groupType"), "card")){
                deleteItemByConfig(passId);
            }else{
                deleteFeedItem(passId);
            }
        } else if (intent.getAction().equals("com.eg.android.AlipayGphone.alipass.action.PRESENT")) {
            refreshData();
        } else if (intent.getAction().equals("com.eg.android.AlipayGphone.alipass.action.READ")) {
            markItemRead(passId);
        } else if (intent.getAction().equals("com.eg.android.AlipayGphone.alipass.action.NEWPRESENT")) {
            refreshData();
        } else if (intent.getAction().equals("com.eg.android.AlipayGphone.alipass.action.ACTION_SHARE_ING")) {
            refreshData();
        } else if(intent.getAction().equals("com.eg.android.AlipayGphone.alipass.action.ACTION_CANCEL_SHARE")) {
            refreshData();
        } else if (intent.getAction().equalsIgnoreCase("NEBULANOTIFY_ALIPASS_CARD_DELETE")){
        	deleteItemByConfig(passId);
        }
    }

    /**
     * DELETE_BATCH is the only batch action acted on.
     */
    public void handleBatchAction(Intent intent, List<String> passIdList) {
        if (intent.getAction().equals("com.eg.android.AlipayGphone.alipass.action.DELETE_BATCH")) {
            deleteFeedItems(passIdList);
        }
    }

    /**
     * Nothing happens unless the card is found in the feed. checkLoadMore runs after every delete
     * path here, including the task-based up_down path.
     */
    public void deleteFeedItem(String passId) {
        if (feedView != null) {
            CSCardInstance cardInstance = feedView.findItemByFeedId(passId);
            if (cardInstance != null) {
                // The left_right and up_down checks need tabPageView and a
                // VoucherTabPageLoadAdapter. Without them the card is simply removed.
                if(tabPageView!=null && tabPageView.getTabPageLoadAdapter() instanceof VoucherTabPageLoadAdapter && StringUtils.equals(((VoucherTabPageLoadAdapter)tabPageView.getTabPageLoadAdapter()).getVoucherPageVersion(),"left_right")){
                	deleteGroupedItem(passId);
                }else if(tabPageView!=null && tabPageView.getTabPageLoadAdapter() instanceof VoucherTabPageLoadAdapter && StringUtils.equals(((VoucherTabPageLoadAdapter)tabPageView.getTabPageLoadAdapter()).getVoucherPageVersion(),"up_down")){
                    deleteUpDownItem(passId);
                }else{
                    feedView.deleteItem(cardInstance);
                }
                checkLoadMore();
            }
        }
    }

    /**
     * With the downgrade switch set to "true", the batch is handled by a full reload, and
     * checkLoadMore is skipped.
     */
    public void deleteFeedItems(List<String> passIdList) {
        if (feedView != null) {
            if ("true".equalsIgnoreCase(ConfigResolver.getConfig("ALPPASS_DOWNGRADE_MUTI_DELETE_ACTION"))) {
                refreshData();
            } else {
                // Grouped voucher layouts reload instead of removing the list item by item.
                // checkLoadMore still runs after that reload request.
                if (tabPageView != null && tabPageView.getTabPageLoadAdapter() instanceof VoucherTabPageLoadAdapter && StringUtils.equals(((VoucherTabPageLoadAdapter) tabPageView.getTabPageLoadAdapter()).getVoucherPageVersion(), "left_right")) {
                    refreshData();
                } else if (tabPageView != null && tabPageView.getTabPageLoadAdapter() instanceof VoucherTabPageLoadAdapter && StringUtils.equals(((VoucherTabPageLoadAdapter) tabPageView.getTabPageLoadAdapter()).getVoucherPageVersion(), "up_down")) {
                    refreshData();
                } else {
                    feedView.deleteItemList(passIdList);
                }
                checkLoadMore();
            }
		}
    }

    /**
     * Works from the split data list. indexOf gives -1 when the card is not in that list, and the
     * value is sent as a string either way. Any failure, such as a null ext map, is logged and the
     * delete is dropped.
     */
    private void deleteUpDownItem(String passId) {
        try {
            List<CSCardInstance> cardDataList = feedView.getDataSource().getSplitData();

            CSCardInstance lastCard = feedView.findItemByFeedId(passId);
            int index = cardDataList.indexOf(lastCard);
            JSONObject params = new JSONObject();
            params.put("taskType", "Delete");
            params.put("index", String.valueOf(index));
            params.put("id",String.valueOf(lastCard.getExt().get("mrchGroupId")));
            tabPageView.getFlexDNSTaskDeliverService().deliverTaskTojSCPU(params);

        } catch (Exception e) {
            AlipassLogger.error("CardBroadcastReceiver", "voucherPolymerizationUPDownDelete", e);
        }
    }

    /**
     * Removes one card from a feed grouped by mrchGroupId. In that feed a group shows a head card
     * marked showMrchGroup, then hidden member cards, and ends with an expandCell whose voucherNum
     * counts the group. separateLine items divide the groups. The method patches neighbours so the
     * group still reads correctly.
     */
    private void deleteGroupedItem(String passId) {
    	try{
        	List<CSCardInstance> cardDataList = feedView.getDataSource().getSplitData();
        	CSCardInstance lastCard = feedView.findItemByFeedId(passId);
        	int index = cardDataList.indexOf(lastCard);
        	// A single remaining entry is handled by a full reload instead of local edits.
        	if(cardDataList.size() == 1){
        		dataInterface.refrshData(false);
        	}else if(index == cardDataList.size() -1){
        		//删除最后一个
        		index--;
        		// Example: in [X, separateLine, C], deleting C at index 2 checks index 1, finds
        		// the separator, and removes both.
        		if("separateLine".equals(((CSCardInstance) cardDataList.get(index)).getExt().get("bizId"))){
        			feedView.deleteItem(((CSCardInstance) cardDataList.get(index)));
        		}
        		feedView.deleteItem(lastCard);
        		feedView.refresh();
        	}else{
        		//不是最后一个时重组卡包逻辑
        		if(lastCard.getTemplateData().has("showMrchGroup")&&lastCard.getTemplateData().getBoolean("showMrchGroup")){
        			if("expandCell".equals(((CSCardInstance) cardDataList.get(index+1)).getExt().get("bizId"))){
        				refreshData();
        			}else if("separateLine".equals(((CSCardInstance) cardDataList.get(index+1)).getExt().get("bizId"))){
        				feedView.deleteItem(((CSCardInstance) cardDataList.get(index+1)));
        				feedView.deleteItem(lastCard);
                        feedView.refresh();
        			}else{
                        //遍历
                        String merchantId = String.valueOf(lastCard.getExt().get("mrchGroupId"));
                        // Scans forward for the expandCell that has the same mrchGroupId. The
                        // break stops the scan at the first match.
                        for(int i = index+1;i < cardDataList.size();i++){
                            CSCardInstance card = cardDataList.get(i);
                            if(TextUtils.equals(merchantId,String.valueOf(card.getExt().get("mrchGroupId"))) && "expandCell".equals(card.getExt().get("bizId"))){
                                // Example: head A, hidden B, expandCell with voucherNum 2.
                                // Deleting A unhides B and makes it the head, then removes A and
                                // the expandCell, because a single card needs no expander.
                                if(card.getTemplateData().has("voucherNum") && card.getTemplateData().getInt("voucherNum") == 2){
                                    // The config switch chooses between flagging visibility in ext
                                    // ("isHidden") and toggling it through changeItemShow.
                                    if(AlipassBizConfig.useExtHidden()){
                                        ((CSCardInstance) cardDataList.get(index+1)).getExt().put("isHidden", Boolean.toString(false));
                                    }else{
                                        ArrayList<Boolean> whetherShow = new ArrayList<Boolean>();
                                        whetherShow.add(false);
                                        feedView.changeItemShow(index+1, index+1, whetherShow);
                                    }
                                    
                                    org.json.JSONObject cardTemplateData = ((CSCardInstance) cardDataList.get(index+1)).getTemplateData();
                                    cardTemplateData.put("showMrchGroup", true);
                                    if(cardTemplateData.has("hidden") && cardTemplateData.optBoolean("hidden")){
                                        cardTemplateData.put("hidden",false);
                                    }
                                    feedView.updateCardData(cardDataList.get(index+1), cardTemplateData);
                                    //expandCell还有两张单Cell的话
                                    feedView.deleteItem(lastCard);
                                    feedView.deleteItem(card);
                                    feedView.refresh();
                                }else if(card.getTemplateData().has("voucherNum") && card.getTemplateData().getInt("voucherNum") > 2){	
                                    if(AlipassBizConfig.useExtHidden()){
                                        ((CSCardInstance) cardDataList.get(index+1)).getExt().put("isHidden", Boolean.toString(false));
                                    }else{
                                        ArrayList<Boolean> whetherShow = new ArrayList<Boolean>();
                                        whetherShow.add(false);
                                        feedView.changeItemShow(index+1, index+1, whetherShow);
                                    }
                                    
                                    org.json.JSONObject cardTemplateData = ((CSCardInstance) cardDataList.get(index+1)).getTemplateData();
                                    cardTemplateData.put("showMrchGroup", true);
                                    if(cardTemplateData.has("hidden") && cardTemplateData.optBoolean("hidden")){
                                        cardTemplateData.put("hidden",false);
                                    }
                                    cardTemplateData.put("collapseStyle", lastCard.getTemplateData().has("collapseStyle") ? lastCard.getTemplateData().get("collapseStyle") : false);
                                    feedView.updateCardData(cardDataList.get(index+1), cardTemplateData);
                                    //expandCell还有不止两张Cell的话
                                    if(card.getTemplateData().has("voucherNum")){
                                        org.json.JSONObject templateData = card.getTemplateData();
                                        templateData.put("voucherNum",card.getTemplateData().getInt("voucherNum")-1);
                                        feedView.updateCardData(card, templateData);
                                    }
                                    feedView.deleteItem(lastCard);
                                    feedView.refresh();
                                }
                                break;
                            }
                        }
        			}
        		}else{
        			//遍历
        			String merchantId = String.valueOf(lastCard.getExt().get("mrchGroupId"));
        			for(int i = index+1;i < cardDataList.size();i++){
        				CSCardInstance card = cardDataList.get(i);
        				if(TextUtils.equals(merchantId,String.valueOf(card.getExt().get("mrchGroupId"))) && "expandCell".equals(card.getExt().get("bizId"))){
        					// With two cards left, only the head at index-1 would remain. Its
        					// collapseStyle is cleared and the expandCell is removed along with
        					// the card.
        					if(card.getTemplateData().has("voucherNum") && card.getTemplateData().getInt("voucherNum") == 2){
        						org.json.JSONObject cardTemplateData = ((CSCardInstance) cardDataList.get(index-1)).getTemplateData();
        						cardTemplateData.put("collapseStyle", false);
        						feedView.updateCardData((CSCardInstance) cardDataList.get(index-1),cardTemplateData);
        						feedView.deleteItem(lastCard);
        						feedView.deleteItem(card);
        						feedView.refresh();
        					}else if(card.getTemplateData().has("voucherNum") && card.getTemplateData().getInt("voucherNum") > 2){
        						if(card.getTemplateData().has("voucherNum")){
        							org.json.JSONObject templateData = card.getTemplateData();
                                    templateData.put("voucherNum",card.getTemplateData().getInt("voucherNum")-1);
                                    feedView.updateCardData(card, templateData);
        						}
        						feedView.deleteItem(lastCard);
        						feedView.refresh();
        					}
        				}
        			}
        		}
        	}
        }catch(Exception e){
        	// Failures such as index+1 past the end or a missing JSON key are only logged. Edits
        	// made before the failure stay in the feed.
        	AlipassLogger.log("CardBroadcastReceiver","voucherPolymerizationDelete:"+e);
        }
    
    }

    /**
     * Runs only when the data interface supports paging and the feed has an adapter. lastIndex is
     * the adapter count minus one, taken after the deletion: 0 means one item is left, and -1
     * means none.
     */
    public void checkLoadMore() {
    	//是否需要加载下一页
        if(dataInterface instanceof FetchMoreDataInterface){
            if(feedView != null && feedView.getAdapter() != null){
                int lastIndex = feedView.getAdapter().getItemCount()-1;
                final boolean hasMore = ((FetchMoreDataInterface)dataInterface).hasMore();
                // hasMore and lastIndex are captured now. The comparison with the last completely
                // visible item happens later, when the view runs the posted task on its UI thread.
                feedView.post(new TabCardBroadcastReceiver$1(this, hasMore, lastIndex));
            }
        }
    }

    /**
     * Deletes only when the card-delete downgrade switch is "true" or the data interface is a
     * FeedDataSplitter. Otherwise the broadcast is ignored.
     */
    public void deleteItemByConfig(String passId) {
        if (TextUtils.equals("true",
                ConfigResolver.getConfig("ALPPASS_DOWNGRADE_CARD_DELETE_ACTION"))
                || dataInterface instanceof FeedDataSplitter) {
            deleteFeedItem(passId);
        }
    }

    /**
     * Sets "read" to true on the card's own template data object and hands it back to the feed.
     * feedView must be non-null here, because it is not checked.
     */
    public void markItemRead(String passId) {
        CSCardInstance cardInstance = feedView.findItemByFeedId(passId);
        if (cardInstance != null) {
            try {
                org.json.JSONObject mobileData = cardInstance.getTemplateData();
                mobileData.put("read", true);
                feedView.updateCardData(cardInstance, mobileData);

            } catch (Exception exp) {
                AlipassLogger.exception("CardBroadcastReceiver", exp);
            }
        }
    }
    
    private void refreshData() {
    	if(dataInterface!=null){
   		 // Reloads with the false flag in every case. With no data interface it does nothing.
   		 dataInterface.refrshData(false);
    	}
	}
    
    /**
     * Static hooks that let TabCardBroadcastReceiver$1 reach this receiver's private state and
     * refresh.
     */
    public static void refreshFromReceiver(TabCardBroadcastReceiver receiver){
        receiver.refreshData();
    }
    
    public static FlexTabCardFeedView getFeedView(TabCardBroadcastReceiver receiver){
    	return receiver.feedView;
    }
    
    public static FetchDataInterface getDataInterface(TabCardBroadcastReceiver receiver){
    	return receiver.dataInterface;
    }
}
