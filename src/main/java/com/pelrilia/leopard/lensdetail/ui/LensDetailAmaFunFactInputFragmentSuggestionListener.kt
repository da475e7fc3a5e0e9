/*
 * Handles the AMA suggest list response event for a LensDetailAmaFunFactInputFragment by reading
 * and writing that fragment's state directly. An empty list clears and hides the fragment's
 * suggestion view. A non-empty list is first cached in LensDetailManager under the fragment's
 * cacheKey. The view is then created, and a session and query check decides whether to show it.
 * The first time the list is shown, the view and the RecyclerView's bottom padding are resized,
 * and hasAddAmaSuggestionView stops that from happening again.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.text.TextUtils
import android.view.View
import com.alipay.android.phone.scancode.apibundle.event.AmaSuggestListResponseEvent
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem
import com.alipay.mobile.beehive.eventbus.IEventSubscriber
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.lensdetail.util.LensDetailManager
import com.pelrilia.leopard.lensdetail.util.ListUtil
import com.pelrilia.leopard.lensdetail.util.dp

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LensDetailAmaFunFactInputFragmentSuggestionListener(private val fragment: LensDetailAmaFunFactInputFragment) : IEventSubscriber {
    override fun onEvent(eventName: String?, eventData: Any?) {
        if (eventName == fragment.EVENT_AMA_SUGGEST_LIST_RESPONSE) {
            // The cast is unchecked, so any other payload sent under this event name throws
            // ClassCastException.
            val amaSuggestListResponseEvent = eventData as AmaSuggestListResponseEvent
            val chatSessionId = amaSuggestListResponseEvent.chatSessionId
            val chatQueryId = amaSuggestListResponseEvent.chatQueryId
            var amaFunFactEntry = false
            // This is true only when the event is marked for the AMA entry and the page type
            // counts as AMA; such entry responses bypass the session and query match further down.
            if (amaSuggestListResponseEvent.isForAmaEntry && LensDetailManager.isAmaByPageType(
                    fragment.pageType
                )
            ) {
                amaFunFactEntry = true
            }
            val suggestList = amaSuggestListResponseEvent.suggestList
            // A null or empty list is logged, then the view is cleared and hidden; nothing is
            // cached in this case.
            if (ListUtil.isEmpty(suggestList)) {
                fragment.logger.error(
                    "EVENT_AMA_SUGGEST_LIST_RESPONSE data is null or empty, chatSessionId=${amaSuggestListResponseEvent.chatSessionId}" +
                            ", chatQueryId=${amaSuggestListResponseEvent.chatQueryId}" +
                            ", isForAmaEntry=${amaSuggestListResponseEvent.isForAmaEntry}" +
                            ", suggestList.size=${amaSuggestListResponseEvent.suggestList?.size}"
                )

                fragment.amaSuggestionView?.let {
                    it.clearSuggestListViews()
                }

                fragment.amaSuggestionView?.let {
                    it.hideSuggestListViews()
                }
            } else {
                val emeraldEyesFunFactItems =
                    if (suggestList != null) ArrayList(suggestList) else ArrayList<EmeraldEyesFunFactItem>()
                fragment.logger.error(
                    "EVENT_AMA_SUGGEST_LIST_RESPONSE, chatSessionId=${amaSuggestListResponseEvent.chatSessionId}" +
                            ", chatQueryId=${amaSuggestListResponseEvent.chatQueryId}" +
                            ", isForAmaEntry=${amaSuggestListResponseEvent.isForAmaEntry}" +
                            ", suggestList.size=${amaSuggestListResponseEvent.suggestList?.size}"
                )
                // Caching happens before the context check, so the event is stored even when the
                // fragment has no context and nothing is shown.
                LensDetailManager.addAmaFunfactEvent(fragment.cacheKey, amaSuggestListResponseEvent)
                if (fragment.context == null) {
                    fragment.logger.error("onEvent:context is null ")
                    return
                }
                fragment.createAmaSuggestionView(amaFunFactEntry)
                // A non-entry response is shown only if both its session id and its query id equal
                // the fragment's current ones. For example, a response for an older query returns
                // here after the view has been created but before any data is set.
                if (!amaFunFactEntry && (!TextUtils.equals(
                        fragment.mChatSessionId, chatSessionId
                    ) || !TextUtils.equals(
                        fragment.mLatestFinishedChatQueryId, chatQueryId
                    ))
                ) {
                    fragment.logger.error(
                        "onAddInputPanelTopView showDetailsSuggestList fail mChatSessionId=${fragment.mChatSessionId} " +
                                "chatSessionId=$chatSessionId mLatestFinishedChatQueryId=${fragment.mLatestFinishedChatQueryId} " +
                                "chatQueryId=$chatQueryId"
                    )
                    return
                }

                // On first display only, the view is set to 52dp high and the list's bottom
                // padding becomes dp(40)+dp(56)+dp(52), the dp conversion of 148.
                if (!fragment.hasAddAmaSuggestionView) {
                    fragment.amaSuggestionView?.visibility = View.VISIBLE
                    fragment.amaSuggestionView?.let {
                        it.layoutParams?.let {
                            it.height = dp(52)
                        }
                    }

                    val paddingBottom = dp(40) + dp(56) + dp(52)
                    fragment.mRecyclerView!!.setPadding(
                        fragment.mRecyclerView!!.paddingLeft,
                        fragment.mRecyclerView!!.paddingTop,
                        fragment.mRecyclerView!!.paddingRight,
                        paddingBottom
                    )
                }

                // The !! on mRequestParams throws if the request parameters are not yet set; the
                // same applies to mRecyclerView above.
                fragment.amaSuggestionView?.setData(
                    fragment.mCurrentFunFactItem, fragment.mCurrentFunFactItem?.chatSessionId, fragment.mRequestParams!!.intentType
                )
                fragment.amaSuggestionView?.showDetailsSuggestList(emeraldEyesFunFactItems, fragment.mMidColor)
                fragment.logger.error("onAddInputPanelTopView showDetailsSuggestList hasAddAmaSuggestionView=${fragment.hasAddAmaSuggestionView}")
                // This is set only after the list is shown, so later responses skip the resize and
                // padding block.
                fragment.hasAddAmaSuggestionView = true
            }
        }
    }
}
