/*
 * Serves two roles, chosen by the constructor. As a read-only DAO job it loads the app entities
 * for a list of app ids and returns them in the order of a list of AppStageInfo. As an
 * AuthorizeCallback it launches an App once authorization settles. Because target and payload hold
 * different types per role, a method of the other role fails its cast with ClassCastException.
 */
package com.alipay.wallet.openplatform.obfuscated.app;

import android.os.Bundle;

import com.alipay.mobile.framework.service.ext.openplatform.ServiceHelper;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.app.AppStageInfo;
import com.alipay.mobile.framework.service.ext.openplatform.domain.AppEntity;
import com.alipay.mobile.framework.service.ext.openplatform.persist.AppDbHelper;
import com.alipay.mobile.framework.service.ext.openplatform.persist.DaoExcutor;
import com.alipay.mobile.framework.service.ext.openplatform.service.AuthorizeCallback;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NoArgQueryTask implements AuthorizeCallback, DaoExcutor {

    /**
     * The App or the list of AppStageInfo, depending on the constructor used.
     */
    public Object target;
    /**
     * The launch Bundle or the list of app ids, depending on the constructor used.
     */
    public Object payload;
    public NoArgQueryTask(App app, Bundle bundle) {
        this.target = app;
        this.payload = bundle;
    }

    public NoArgQueryTask(ArrayList<String> payload, List<AppStageInfo> target) {
        this.payload = payload;
        this.target = target;
    }

    @Override
    public boolean isWriteOperation() {
        return false;
    }

    @Override
    public Object excute(AppDbHelper appDbHelper) throws SQLException {
        // Rows are fetched by the ids in payload, but the output order follows target. For
        // example, target B, A with both rows found yields [B, A].
        List<?> appEntities = appDbHelper.getAppEntityDao().queryBuilder().where().in("appId", (List) this.payload).query();
        if (appEntities == null) {
            return new ArrayList<AppEntity>();
        }
        // Keyed by app id, so if the query returns several rows with one id, the last one wins.
        HashMap hashMap = new HashMap();
        for (Object obj : appEntities) {
            hashMap.put(((AppEntity) obj).getAppId(), obj);
        }
        ArrayList arrayList = new ArrayList();
        // Stage entries whose id has no row are skipped; an id listed twice in target adds the
        // same entity twice.
        for (AppStageInfo appStageInfo : (List<AppStageInfo>) this.target) {
            AppEntity entity = (AppEntity) hashMap.get(appStageInfo.appId);
            if (entity != null) {
                arrayList.add(entity);
            }
        }
        return arrayList;
    }

    @Override // com.alipay.mobile.framework.service.ext.openplatform.service.AuthorizeCallback
    public void onAuthSuccess(String userId, String authCode) {
        ((App) this.target).launchAppWithAuthCode(userId, authCode, (Bundle) this.payload);
    }

    @Override // com.alipay.mobile.framework.service.ext.openplatform.service.AuthorizeCallback
    public void onNotNeedAuth() {
        App app = (App) this.target;
        // Launches at once, with no auth code, when the app check passes or the user is logged in;
        // otherwise it defers to AuthLaunchRunnable on the app's executor, which authenticates
        // first.
        if (app.isAlipayApp()) {
            app.launchAppWithAuthCode(null, null, (Bundle) this.payload);
        } else if (ServiceHelper.authService().isLogin()) {
            app.launchAppWithAuthCode(null, null, (Bundle) this.payload);
        } else {
            App.getExecutor(app).execute(new AuthLaunchRunnable(this));
        }
    }

    /**
     * A failed authorization still launches the app, just without a user id or auth code.
     */
    @Override // com.alipay.mobile.framework.service.ext.openplatform.service.AuthorizeCallback
    public void onAuthFailed() {
        ((App) this.target).launchAppWithAuthCode(null, null, (Bundle) this.payload);
    }

    /**
     * Cancelling does nothing, so the app is not launched.
     */
    @Override // com.alipay.mobile.framework.service.ext.openplatform.service.AuthorizeCallback
    public void onUserCancel() {
    }

}
