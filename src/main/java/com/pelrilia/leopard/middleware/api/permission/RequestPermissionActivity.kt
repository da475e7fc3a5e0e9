/*
 * Hosts a system permission request inside an activity opened without transition animation. On a
 * fresh start it passes the intent's permission, entrance and showCustomDialog extras, plus a
 * destroy listener, to LeopardPermissionManager; when that listener fires, the activity finishes
 * itself on the UI thread. When recreated from saved state, it finishes at once rather than
 * requesting again.
 */
package com.pelrilia.leopard.middleware.api.permission

import android.os.Bundle

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.app.ui.BaseActivity
import com.pelrilia.leopard.middleware.api.util.MwLogUtil

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration")
class RequestPermissionActivity: BaseActivity() {

    companion object {
        const val TAG = "RequestPermissionActivity"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing 0 for both animations suppresses the enter transition.
        overridePendingTransition(0,0)
        MwLogUtil.d(TAG,"${TAG}权限请求类onCreate")
        if(savedInstanceState == null){
            val permission = intent.getStringExtra("permission")
            val entrance = intent.getStringExtra("entrance")
            val showCustomDialog = intent.getBooleanExtra("showCustomDialog",false)
            LeopardPermissionManager.showSystemPermissionDialog(this,permission,object :OnDestroyListener{
                override fun onActivityDestroy() {
                    this@RequestPermissionActivity.runOnUiThread {
                        this@RequestPermissionActivity.toFinish()
                        return@runOnUiThread
                    }
                }
            },entrance,showCustomDialog)
        }else{
            MwLogUtil.d(TAG,"${TAG}权限请求类重建")
            toFinish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MwLogUtil.d(TAG,"${TAG}权限请求类 onDestroy")
    }

    fun toFinish(){
        // Skips finish when already finishing or destroyed, so a late listener call does nothing.
        if (!this.isFinishing && !this.isDestroyed) {
            MwLogUtil.d(TAG,"${TAG}权限请求类 主动调起销毁")
            finish()
        }
    }

}
