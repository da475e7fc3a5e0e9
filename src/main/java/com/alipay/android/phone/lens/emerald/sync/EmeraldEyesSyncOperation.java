/*
 * Keeps one shared set of long-link sync subscriptions for the Eyes page and fans messages for two
 * business names out to registered callbacks. register looks up the sync service on first use,
 * adds the callback to the list for its name, and hands the service a new EyesBizSyncReceiver,
 * which reads those lists back when messages arrive. unregister only edits the lists. close
 * empties them and unregisters both names from the service. destroy drops an id from the static
 * registry and, once the registry is empty, closes the shared instance and clears it.
 */
package com.alipay.android.phone.lens.emerald.sync;

import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.longlinkservice.ISyncCallback;
import com.alipay.mobile.rome.longlinkservice.LongLinkSyncService;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

/**
 * 主要用于Eyes页面接收订阅消息
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", BundleName = "multiplatform-phone-product_lens", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesSyncOperation {

	// 热修复补丁重定向，非空时由补丁接管方法实现
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Ids of current users of the shared instance. destroy closes sInstance only when the last id
	 * is removed. destroy passes a long, which is boxed to Long, so only Long entries can match
	 * it: an Integer 5 is not equal to Long 5.
	 */
	public static final CopyOnWriteArraySet sRegisteredIds = new CopyOnWriteArraySet();
	/**
	 * destroy reads and nulls this while holding the class lock, and volatile makes the null
	 * visible to other threads.
	 */
	public static volatile EmeraldEyesSyncOperation sInstance;

	/**
	 * Copy-on-write lists, so the receiver can iterate them while register or unregister change
	 * them.
	 */
	public CopyOnWriteArrayList eyesCallbacks;
	public CopyOnWriteArrayList otherCallbacks;
	public LongLinkSyncService longLinkSyncService;

	public EmeraldEyesSyncOperation() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "1");
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		// The lists are built only when no patch constructor took over.
		eyesCallbacks = new CopyOnWriteArrayList();
		otherCallbacks = new CopyOnWriteArrayList();
	}

	/**
	 * 销毁
	 */
	public static void destroy(long id) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(Long.valueOf(id), null, redirect, "3", long.class, void.class).isSupported) {
			return;
		}

		LogCatLog.d("EmeraldEyesSyncOperation", "destroy, id=" + id + ", size=" + sRegisteredIds.size());

		// Removing an id that is not present is harmless. The emptiness check below still runs, so
		// destroy on an empty registry closes any existing instance.
		sRegisteredIds.remove(id);

		synchronized (EmeraldEyesSyncOperation.class) {
			if (sRegisteredIds.isEmpty()) {
				LogCatLog.d("EmeraldEyesSyncOperation", "destroy, close sSyncOperation");
				if (sInstance != null) {
					sInstance.close();
					sInstance = null;
				}
			}
		}
	}

	/**
	 * 关闭
	 */
	public final void close() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}

		synchronized (this) {
			LogCatLog.d("EmeraldEyesSyncOperation", "close");

			eyesCallbacks.clear();
			otherCallbacks.clear();

			// Both names are unregistered whether or not each was registered. Nulling the field
			// makes the next register look the service up again.
			if (longLinkSyncService != null) {
				longLinkSyncService.unregisterBizCallback("EMERALD-EYES");
				longLinkSyncService.unregisterBizCallback("EMERALD-EYES-OTHER");

				longLinkSyncService = null;
			}
		}
	}

	/**
	 * 注册订阅消息接收回调
	 *
	 * @param bizName，订阅业务类型
	 * @param eyesSyncCallback，回调接口
	 */
	@SuppressWarnings({"unchecked"})
	public final void register(String bizName, EmeraldEyesSyncCallback eyesSyncCallback) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] args = new Object[]{bizName, eyesSyncCallback, String.class, EmeraldEyesSyncCallback.class, void.class};
			if (PatchProxy.proxy(args, this, redirect, "4").isSupported) {
				return;
			}
		}

		synchronized (this) {
			// The service is looked up lazily and kept until close. If the lookup returns null,
			// the callback is not stored and the call only logs.
			if (longLinkSyncService == null) {
				longLinkSyncService = (LongLinkSyncService) ServiceFactory.getService(LongLinkSyncService.class);
			}

			LogCatLog.d("EmeraldEyesSyncOperation", "register, bizName=" + bizName + ", callback=" + eyesSyncCallback);

			ISyncCallback syncCallback;
			if (longLinkSyncService != null) {
				// A null bizName makes this switch throw NullPointerException, and an unknown name
				// stores nothing.
				switch (bizName) {
					case "EMERALD-EYES":
						// Duplicates are kept, so a callback added twice is called twice per
						// payload.
						eyesCallbacks.add(eyesSyncCallback);
						// Every successful call creates and registers a new receiver, even for a
						// name that is already registered.
						syncCallback = new EyesBizSyncReceiver(this, bizName);
						longLinkSyncService.registerBizCallback("EMERALD-EYES", syncCallback);
						break;

					case "EMERALD-EYES-OTHER":
						otherCallbacks.add(eyesSyncCallback);
						syncCallback = new EyesBizSyncReceiver(this, bizName);
						longLinkSyncService.registerBizCallback("EMERALD-EYES-OTHER", syncCallback);
						break;

					default:
						LogCatLog.w("EmeraldEyesSyncOperation", "register, bizName is invalid");
						break;
				}
			} else {
				LogCatLog.w("EmeraldEyesSyncOperation", "register, mLongLinkSyncService is null");
			}
		}
	}

	/**
	 * 取消注册订阅消息接收回调
	 * @param bizName
	 * @param eyesSyncCallback
	 */
	@SuppressWarnings({"unchecked"})
	public final void unregister(String bizName, EmeraldEyesSyncCallback eyesSyncCallback) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] args = new Object[]{bizName, eyesSyncCallback, String.class, EmeraldEyesSyncCallback.class, void.class};
			if (PatchProxy.proxy(args, this, redirect, "5").isSupported) {
				return;
			}
		}

		synchronized (this) {
			LogCatLog.d("EmeraldEyesSyncOperation", "unregister, bizName=" + bizName + ", callback=" + eyesSyncCallback);
			// Only the list changes here: receivers given to the service stay registered until
			// close, and remove drops just the first equal callback.
			switch (bizName) {
				case "EMERALD-EYES":
					eyesCallbacks.remove(eyesSyncCallback);
					break;

				case "EMERALD-EYES-OTHER":
					otherCallbacks.remove(eyesSyncCallback);
					break;

				default:
					LogCatLog.w("EmeraldEyesSyncOperation", "unregister, bizName is invalid");
					break;
			}
		}
	}

	/**
	 * 订阅消息回调
	 */
	@MpaasClassInfo(ExportJarName = "unknown", Level = "product", BundleName = "multiplatform-phone-product_lens", Product = ":multiplatform-phone-product_lens")
	public interface EmeraldEyesSyncCallback {
		/**
		 * Called once per parsed payload object, with the name the message arrived under.
		 */
		void onReceiveMessage(String bizName, JSONObject pl);
	}

}
