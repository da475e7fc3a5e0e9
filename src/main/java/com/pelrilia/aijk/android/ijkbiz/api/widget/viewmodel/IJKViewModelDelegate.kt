/*
 * Read-only property delegate that gets one view model for a lifecycle owner when it is
 * constructed and returns that same instance on every read. The constructor asks
 * IJKViewModelFactory.bindViewModel for the instance of the given class tied to the owner;
 * getValue ignores the receiver and the property and returns the stored instance.
 */
package com.pelrilia.aijk.android.ijkbiz.api.widget.viewmodel

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import androidx.lifecycle.LifecycleOwner as r

/**
 * @param T 受限于[r]，IJKViewModelDelegate将自动绑定其生命周期
 * @param lifecycleOwner [T] 实例
 * @param viewModelClass 目标代理的[R] ViewModel泛型类型文件
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-aijk-android-ijkbiz",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-aijk-android-ijkbiz"
)
class IJKViewModelDelegate<T : r, out R : IJKBaseViewModel>
    @Throws(IllegalAccessException::class, InstantiationException::class)
    constructor(lifecycleOwner: T, viewModelClass: Class<R>) : ReadOnlyProperty<T, R> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Assigned once in the constructor and never replaced, so all reads share one instance for the
     * delegate's whole lifetime.
     */
    private lateinit var mViewModel: R

    init {
        val redirectTarget = changeQuickRedirect
        val code: ConstructorCode? = if (redirectTarget != null) {
            PatchProxy.proxy(redirectTarget, "0", arrayOf<Any?>(lifecycleOwner, viewModelClass))
        } else {
            null
        }
        if (code != null) {
            code.afterSuper(this)
        } else {
            // Any IllegalAccessException or InstantiationException from this call leaves the
            // constructor, as its @Throws declaration states.
            mViewModel = IJKViewModelFactory.bindViewModel(viewModelClass, lifecycleOwner)
        }
    }

    override operator fun getValue(thisRef: T, property: KProperty<*>): R {
        val redirectTarget = changeQuickRedirect
        if (redirectTarget != null) {
            val proxy = PatchProxy.proxy(
                arrayOf<Any?>(thisRef, property, r::class.java, KProperty::class.java, IJKBaseViewModel::class.java),
                this, redirectTarget, "1"
            )
            if (proxy.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return proxy.result as R
            }
        }
        // thisRef is not compared with the constructor's owner, so a read through another owner
        // still returns the first owner's model.
        return mViewModel
    }
}
