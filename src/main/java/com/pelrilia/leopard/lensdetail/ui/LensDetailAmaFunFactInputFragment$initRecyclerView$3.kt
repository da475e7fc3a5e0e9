/*
 * Scroll listener that collapses or expands the fragment's mAppBarLayout according to how far the
 * list moved. onScrolled adds each dy to the totalDy counter, or zeroes it while
 * fragment.needInterruptScroll is set. onScrollStateChanged reads the counter when scrolling
 * becomes idle or settling. The counter is a Ref.IntRef passed in, so its holder sees the same
 * value.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.support.v7.widget.RecyclerView

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

import kotlin.jvm.internal.Ref

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class `LensDetailAmaFunFactInputFragment$initRecyclerView$3`(
  ref: Ref.IntRef,
  fragment: LensDetailAmaFunFactInputFragment
) : RecyclerView.OnScrollListener() {
  @JvmField
  val totalDy: Ref.IntRef

  @JvmField
  val fragment: LensDetailAmaFunFactInputFragment

  init {
    val redirect: ChangeQuickRedirect? = changeQuickRedirect
    val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(ref, fragment)) else null
    if (code != null) {
      // totalDy and fragment are vals, so both branches must assign them. With constructor code,
      // their values come from its stored fields 0 and 1.
      totalDy = code.getFieldValue(0) as Ref.IntRef
      this.fragment = code.getFieldValue(1) as LensDetailAmaFunFactInputFragment
      code.afterSuper(this)
    } else {
      totalDy = ref
      this.fragment = fragment
    }
  }

  override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
    val redirect: ChangeQuickRedirect? = changeQuickRedirect
    if (redirect != null) {
      // The array holds the arguments first, then their classes in the same order, then the return
      // type: recyclerView at 0, newState at 1, their classes at 2 and 3, and Void.TYPE at 4.
      val os = arrayOfNulls<Any>(5)
      os[0] = recyclerView
      os[2] = RecyclerView::class.java
      os[1] = newState
      os[3] = Int::class.javaPrimitiveType
      os[4] = Void.TYPE
      if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
        return
      }
    }
    super.onScrollStateChanged(recyclerView, newState)
    // States 0 and 2 are RecyclerView's idle and settling states. A total of 10 collapses the bar.
    // A total of -8 expands it only if the list cannot scroll further up. Totals from -3 to 3
    // change nothing.
    if (newState == 0 || newState == 2) {
      val element = totalDy.element
      if (element > 3) {
        val appBarLayout = fragment.mAppBarLayout
        if (appBarLayout != null) {
          appBarLayout.setExpanded(false, true)
        }
      } else if (element < -3) {
        if (!recyclerView!!.canScrollVertically(-1)) {
          val appBarLayout = fragment.mAppBarLayout
          if (appBarLayout != null) {
            appBarLayout.setExpanded(true, true)
          }
        }
      }
      // The counter is reset only on idle, so movement during settling keeps adding to it until
      // the list stops.
      if (newState == 0) {
        totalDy.element = 0
      }
    }
  }

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    val redirect: ChangeQuickRedirect? = changeQuickRedirect
    if (redirect != null) {
      val os = arrayOfNulls<Any>(7)
      os[0] = recyclerView
      os[3] = RecyclerView::class.java
      os[1] = dx
      os[4] = Int::class.javaPrimitiveType
      os[2] = dy
      os[5] = Int::class.javaPrimitiveType
      os[6] = Void.TYPE
      if (PatchProxy.proxy(os, this, redirect, "2").isSupported) {
        return
      }
    }
    if (fragment.needInterruptScroll) {
      totalDy.element = 0
      return
    }
    totalDy.element += dy
  }

  companion object {
    // Hot-patch hook; when set, calls may be redirected to a patch.
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
