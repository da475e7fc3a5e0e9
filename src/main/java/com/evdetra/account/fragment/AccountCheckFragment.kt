/*
 * Shows an account screen whose text views are set up either for binding an Alipay account,
 * binding a phone, or changing a phone. onCreate reads the route type from the arguments.
 * onViewCreated wires the back button, looks up the views and applies the Alipay-bind texts first,
 * and the public init methods can later swap those texts in place. The route type is only logged
 * and does not pick the layout.
 */
package com.evdetra.account.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ali.user.mobile.log.SmartAssistantUserLog
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R
import com.pelrilia.leopard.middleware.api.account.AccountManagerService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
class AccountCheckFragment : Fragment() {

    private var tvAccountTitle: TextView? = null
    private var tvAccountDes: TextView? = null
    private var tvAccountPhone: TextView? = null
    private var tvAccountToLogin: TextView? = null
    /**
     * Stays null when the fragment has no arguments bundle; becomes an empty string when the
     * bundle lacks the "routeType" key.
     */
    var routeType: String? = null
    private var TAG = "LP_AccountCheckFragment"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            routeType = getString("routeType", "");
        }
        SmartAssistantUserLog.d(TAG, "routeType: $routeType")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.biz_fragment_account_phone, container, false)
    }

    override fun onResume() {
        super.onResume()
        SmartAssistantUserLog.d(TAG, "onResume: $routeType")
    }

    override fun onStart() {
        super.onStart()
        SmartAssistantUserLog.d(TAG, "onStart: $routeType")
    }

    override fun onStop() {
        super.onStop()
        SmartAssistantUserLog.d(TAG, "onStop: $routeType")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SmartAssistantUserLog.d(TAG, "onViewCreated: $routeType")
        // Back removes only this fragment, in its own transaction.
        view.findViewById<ImageView>(R.id.iv_input_back).setOnClickListener{
            val fragmentManager = fragmentManager
            val fragmentTransaction = fragmentManager!!.beginTransaction()
            fragmentTransaction.remove(this)
            fragmentTransaction.commit()
        }
        tvAccountTitle = view.findViewById(R.id.tv_account_phone_title)
        tvAccountDes = view.findViewById(R.id.tv_account_phone_des)
        tvAccountPhone = view.findViewById(R.id.tv_account_phone)
        tvAccountToLogin = view.findViewById(R.id.tv_phone_login)
        // The view lookups above must come first, or this call finds every view still null and
        // changes nothing.
        initBindAliPayView();
        // Tapping the login button only logs.
        tvAccountToLogin?.setOnClickListener{
            SmartAssistantUserLog.d(TAG, "to bind alipay: $routeType")
        }
    }

    /**
     * Safe calls skip the whole setText, including its getString argument, while a view is still
     * null, so calling any init method before onViewCreated only logs.
     */
    public fun initBindAliPayView(){
        SmartAssistantUserLog.d(TAG, "initBindAliPayView: $routeType")
        tvAccountTitle?.setText(getString(R.string.account_alipay_bind1))
        tvAccountDes?.setVisibility(View.VISIBLE)
        tvAccountDes?.setText(getString(R.string.account_alipay_bind_des))
        tvAccountPhone?.setVisibility(View.GONE)
        tvAccountToLogin?.setText(getString(R.string.account_phone_to_bind))
    }

    public fun initBindPhoneView() {
        SmartAssistantUserLog.d(TAG, "initBindPhoneView: $routeType")
        tvAccountTitle?.setText(getString(R.string.account_phone_bind))
        // The description is made visible but its text is not set, so it keeps whatever an earlier
        // init method wrote, such as the Alipay-bind description.
        tvAccountDes?.setVisibility(View.VISIBLE)
        tvAccountPhone?.setVisibility(View.GONE)
        tvAccountToLogin?.setText(getString(R.string.account_phone_to_bind))
    }

    public fun initChangePhoneView() {
        SmartAssistantUserLog.d(TAG, "initChangePhoneView: $routeType")
        tvAccountTitle?.setText(getString(R.string.account_phone_change))
        tvAccountDes?.setVisibility(View.GONE)
        // Masks the middle digits of the bound mobile number
        tvAccountPhone?.setText(AccountManagerService.getUserProfile().mobile?.run {
            // For "13812345678", the result is "138****5678". A number shorter than 11 characters
            // shows the bind-phone string instead, and a null mobile passes null to setText.
            if (length >= 11) {
                "${substring(0, 3)}****${substring(7)}"
            } else {
                getString(R.string.account_phone_bind)
            }
        })
        tvAccountToLogin?.setText(getString(R.string.account_phone_to_change))
    }
}
