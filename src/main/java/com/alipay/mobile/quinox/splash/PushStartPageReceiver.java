/*
 * Relays one push command. When the transfer action arrives, it sends a notify command broadcast,
 * with a fixed body and unique flag, to this app's own package. The receiving context is kept in a
 * field so the posted Runnable can use it.
 */
package com.alipay.mobile.quinox.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 类描述：推送服务控制启动页面的广播接收器
 */
@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class PushStartPageReceiver extends BroadcastReceiver {
	/**
	 * Set before the Runnable is posted and read when the Runnable runs.
	 */
	Context mContext;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		if(action.equals("com.alipay.mobile.push.CMD_TRANSFERD")) {

			this.mContext = context;
			//com.alipay.mobile.push.CMD_TRANSFERD
			LogCatLog.d("PushStartPageReceiver","PushStartPageReceiver com.alipay.mobile.push.CMD_TRANSFERD");
			LogCatLog.d("PushStartPageReceiver","PushStartPageReceiver com.alipay.mobile.push.CMD_TRANSFERD  ext="+intent.getStringExtra("push_ext"));

			// A Handler built without a looper uses the current thread's looper, so even with zero
			// delay the broadcast goes out only after onReceive returns.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					Intent intent = new Intent("com.alipay.mobile.command.NOTIFY");
					intent.putExtra("BODY", "NOTIFY_RECEIVER=com.eg.android.AlipayGphone&TYPE=datatunnel");
					intent.putExtra("NOTIFICATION_UNIQUE_FLAG","100101"+"_1_20150318");
					// Limiting the intent to this app's package keeps the broadcast inside the
					// app.
					intent.setPackage(mContext.getPackageName());
					mContext.sendBroadcast(intent);
					LogCatLog.d("PushStartPageReceiver","PushStartPageReceiver com.alipay.mobile.push.CMD_TRANSFERD  sendBroadcast!!");
				}
			},0);
		}
	}

	public final void processCMD(String cmd, String ext) {
		JSONArray jsonArr = JSON.parseArray(ext);
		for (int i = 0; i < jsonArr.size(); i++) {
		}

	}
}
