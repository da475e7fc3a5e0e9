/*
 * Makes the fragment its own LifecycleOwner by driving a private IJKLifecycleRegistry from its
 * callbacks. onCreate, onStart, onStop and onDestroy each call super first and then post the
 * matching event. The visibility hooks post ON_RESUME and ON_PAUSE, while onViewCreated and
 * onDestroyView only log. Each framework override checks the runtime class: a subclass instance
 * runs the private body directly, and any other instance goes through the DexAOPEntry proxy. The
 * public __*_stub methods run the same private bodies.
 */
package com.pelrilia.aijk.android.ijkbiz.api.widget.fragment

import android.os.Bundle
import android.view.View
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onCreate_androidosBundle_stub
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onDestroyView__stub
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onDestroy__stub
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onStart__stub
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onStop__stub
import com.alipay.dexaop.stub.android.support.v4.app.`Fragment_onViewCreated_androidviewView$androidosBundle_stub`
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.aijk.android.ijkbiz.api.util.debugLog
import com.pelrilia.aijk.android.ijkbiz.api.widget.lifecycle.IJKLifecycleRegistry
import androidx.lifecycle.Lifecycle as k
import androidx.lifecycle.LifecycleOwner as r

@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
public abstract class IJKBaseLifecycleFragment : IJKBaseFragment(), 
    r,
    Fragment_onCreate_androidosBundle_stub,
    Fragment_onDestroyView__stub,
    Fragment_onDestroy__stub,
    Fragment_onStart__stub,
    Fragment_onStop__stub,
    `Fragment_onViewCreated_androidviewView$androidosBundle_stub` {
    /**
     * Built during construction with the fragment as owner, so getLifecycle already returns it
     * before onCreate; androidx starts it in INITIALIZED.
     */
    private var mLifecycleRegistry: IJKLifecycleRegistry = IJKLifecycleRegistry(this) // 初始化


    public override fun __onViewCreated_stub(view: View?, savedInstanceState: Bundle?) {
        __onViewCreated_stub_private(view, savedInstanceState)
    }



        // 生命周期回调
        override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
            // this::class.java is the runtime class, so every subclass instance takes this branch.
            if (this::class.java != IJKBaseLifecycleFragment::class.java) {
                __onViewCreated_stub_private(view, savedInstanceState)
            } else {
                DexAOPEntry.android_support_v4_app_Fragment_onViewCreated_proxy(IJKBaseLifecycleFragment::class.java, this, view, savedInstanceState)
            }
        }


    private fun __onViewCreated_stub_private(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        debugLog(TAG, "lifecycle: onViewCreated, this: $this")
    }
    
    /**
     * Replaces the fragment's own lifecycle; because this is an IJKLifecycleRegistry, the
     * lifecycleScope extension returns its cached scope instead of building a new one on each
     * read.
     */
    override fun getLifecycle(): k = mLifecycleRegistry

    override fun onFragmentInvisible() {
        super.onFragmentInvisible()
        debugLog(TAG, "lifecycle: onFragmentInvisible, this: $this")
        // ON_PAUSE lowers the registry to STARTED, so observers stay started while hidden until
        // onStop posts ON_STOP.
        mLifecycleRegistry.handleLifecycleEvent(k.a_2.ON_PAUSE) // 页面不可见
    }


        override fun onFragmentVisible() {
            super.onFragmentVisible()
            debugLog(TAG, "lifecycle: onFragmentVisible, this: $this")
            // Resumed state follows visibility, not the fragment's onResume; handleLifecycleEvent
            // moves the registry to RESUMED and syncs observers up to it.
            mLifecycleRegistry.handleLifecycleEvent(k.a_2.ON_RESUME) // 页面恢复，注意这里是onResume
        }


        override fun __onCreate_stub(savedInstanceState: Bundle?) {
            __onCreate_stub_private(savedInstanceState)
        }


        override fun onCreate(savedInstanceState: Bundle?) {
            if (this::class.java != IJKBaseLifecycleFragment::class.java) {
                __onCreate_stub_private(savedInstanceState)
            } else {
                DexAOPEntry.android_support_v4_app_Fragment_onCreate_proxy(IJKBaseLifecycleFragment::class.java, this, savedInstanceState)
            }
        }


    private fun __onCreate_stub_private(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posted after super.onCreate, so observers get ON_CREATE only once the base fragment's
        // onCreate has finished.
        mLifecycleRegistry.handleLifecycleEvent(k.a_2.ON_CREATE) // 页面创建
    }
    
    public override fun __onDestroyView_stub() {
        __onDestroyView_stub_private()
    }


    override fun onDestroyView() {
        if (this::class.java != IJKBaseLifecycleFragment::class.java) {
            __onDestroyView_stub_private()
        } else {
            DexAOPEntry.android_support_v4_app_Fragment_onDestroyView_proxy(IJKBaseLifecycleFragment::class.java, this)
        }
    }


    /**
     * Posts no event: tearing down the view leaves the registry state unchanged until onStop or
     * onDestroy.
     */
    private fun __onDestroyView_stub_private() {
        super.onDestroyView()
        debugLog(TAG, "lifecycle: onDestroyView, this: $this")
    }

    public override fun __onDestroy_stub() {
        __onDestroy_stub_private()
    }


    override fun onDestroy() {
        if (this::class.java != IJKBaseLifecycleFragment::class.java) {
            __onDestroy_stub_private()
        } else {
            DexAOPEntry.android_support_v4_app_Fragment_onDestroy_proxy(IJKBaseLifecycleFragment::class.java, this)
        }
    }


    private fun __onDestroy_stub_private() {
        super.onDestroy()
        // Posted after super.onDestroy, so it is the last event observers get from this fragment.
        mLifecycleRegistry.handleLifecycleEvent(k.a_2.ON_DESTROY) // 页面销毁
    }

    override fun __onStart_stub() {
        __onStart_stub_private()
    }


    override fun onStart() {
        if (this::class.java != IJKBaseLifecycleFragment::class.java) {
            __onStart_stub_private()
        } else {
            DexAOPEntry.android_support_v4_app_Fragment_onStart_proxy(IJKBaseLifecycleFragment::class.java, this)
        }
    }


    private fun __onStart_stub_private() {
        super.onStart()
        debugLog(TAG, "lifecycle: onStart, this: $this")
        mLifecycleRegistry.handleLifecycleEvent(k.a_2.ON_START)
    }

    public override fun __onStop_stub() {
        __onStop_stub_private()
    }

    override fun onStop() {
        if (this::class.java != IJKBaseLifecycleFragment::class.java) {
            __onStop_stub_private()
        } else {
            DexAOPEntry.android_support_v4_app_Fragment_onStop_proxy(IJKBaseLifecycleFragment::class.java, this)
        }
    }


    private fun __onStop_stub_private() {
        super.onStop()
        debugLog(TAG, "lifecycle: onStop, this: $this")
        // If the fragment is still visible (RESUMED), lowering to CREATED makes the registry send
        // observers ON_PAUSE first and then ON_STOP.
        mLifecycleRegistry.handleLifecycleEvent(k.a_2.ON_STOP) // 页面结束
    }

}
