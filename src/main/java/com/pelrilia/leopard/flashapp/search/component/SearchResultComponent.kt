/*
 * UI component that hosts the search results and exposes SearchResultService. When its view is
 * created, it builds a one-page ViewPager holding a FlashAppSearchFragment and starts hidden.
 * show() reveals the results and hides the activity's default panel. It then hides the suggest,
 * editor-pick and hot-rank services found in the search scene and passes the query to the
 * fragment. hide() reverses the visibility and shows editor-pick and hot-rank again. If the
 * context is not a FragmentActivity, no fragment is created and show() sends no query.
 */
package com.pelrilia.leopard.flashApp.search.component

import android.app.Activity
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.support.v4.widget.NestedScrollView
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.flashApp.search.fragment.FlashAppSearchFragment
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass
import android.support.v4.app.FragmentPagerAdapter

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SearchResultComponent : UIComponent(), SearchResultService {

    private var logger: Logger =
        ServiceLoader.findGlobalService(Logger::class)
            .tag("SearchResultComponent")

    /**
     * Set in onViewCreated; until then it is null, and an adapter assignment on it would do
     * nothing.
     */
    private var viewPager: ViewPager? = null;

    /**
     * Stays null when the context is not a FragmentActivity. show() then still switches
     * visibility, but search() is skipped.
     */
    private var searchFragment: FlashAppSearchFragment? = null;

    override fun layoutResource(): Int {
        return R.layout.biz_cmp_search_result
    }

    /**
     * Registers this component under SearchResultService so other components can reach it through
     * ServiceLoader.
     */
    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(SearchResultService::class)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        viewPager = view.findViewById(R.id.vp_result)
        // Results start GONE until show() runs. hide() uses INVISIBLE instead, so after the first
        // show/hide cycle the view keeps its layout space.
        view.visibility = View.GONE

        initPager()
    }

    private fun initPager() {
        val activity = componentContext.context as? FragmentActivity
        if (activity == null) {
            logger.error("initPager, activity is null")
            return
        }

        searchFragment = FlashAppSearchFragment()
        // The fragment list and the title list are index-aligned: page 0 is the fragment and "闪应用"
        // is its tab title. Adding a page means adding to both lists.
        val searchResultFragmentLsit = listOf<FlashAppSearchFragment>(searchFragment!!)
        val pagerNameList = listOf<String>("闪应用")

        // getItem returns the pre-built instance rather than a new one, so show() can call
        // search() on that same fragment.
        viewPager?.adapter = object : FragmentPagerAdapter(activity.supportFragmentManager) {
            override fun getItem(pos: Int): FlashAppSearchFragment {
                return searchResultFragmentLsit[pos]
            }

            override fun getCount(): Int = searchResultFragmentLsit.size

            override fun getPageTitle(position: Int): String {
                return pagerNameList[position]
            }
        }
    }

    /**
     * Scene key for every findService lookup in this class. The suggest, editor-pick and hot-rank
     * services are only found when registered under this scene.
     */
    val scene: String
        get() = ComponentScene.SCENE_SEARCH.scene

    /**
     * 显示
     */
    override fun show(query: String, sortKey: String?) {
        // sortKey is only logged here; the fragment receives just the query.
        logger.info("show, query=${query}, sortKey=${sortKey}")
        view?.visibility = View.VISIBLE

        val mAct = componentContext.context as? Activity
        if (mAct != null) {
            // The default panel is looked up through the Activity rather than this component's
            // view. A missing view or a non-Activity context leaves it untouched.
            mAct.findViewById<NestedScrollView>(R.id.ll_default_panel)?.visibility = View.GONE
        }

        // 关掉搜索联想、编辑精选、搜索热榜
        val searchSuggestService = ServiceLoader.findService(SearchSuggestService::class, scene)
        // Each lookup may return null when that component is absent from the scene; the ?. call
        // then skips it.
        searchSuggestService?.hide()
        val searchRecommendService = ServiceLoader.findService(SearchEditorPickService::class, scene)
        searchRecommendService?.hide()
        val searchHotRankService = ServiceLoader.findService(SearchHotRankService::class, scene)
        searchHotRankService?.hide()

        // 请求数据
        searchFragment?.search(query)
    }

    /**
     * 隐藏
     */
    override fun hide() {
        logger.info("hide")

        view?.visibility = View.INVISIBLE

        val mAct = componentContext.context as? Activity
        if (mAct != null) {
            mAct.findViewById<NestedScrollView>(R.id.ll_default_panel)?.visibility = View.VISIBLE
        }

        // 可能是空的
        val searchRecommendService = ServiceLoader.findService(SearchEditorPickService::class, scene)
        // Only editor-pick and hot-rank are shown again; the suggest service hidden in show() is
        // not restored here.
        searchRecommendService?.show()
        val searchHotRankService = ServiceLoader.findService(SearchHotRankService::class, scene)
        searchHotRankService?.show()
    }
}
