/*
 * Declares, for other bundles, the add-to-home component whose implementation class the @Impl
 * annotation names. Results come back in several forms: as return values (booleans, int codes,
 * strings, a result enum), through AddHomeCompletion with the string codes of AddToHomeResultEnum,
 * through AddToHomeCallback with numeric codes, or through HomeAddCallback with the app list, a
 * FailReasonEnum or a cancel. Many operations are overloaded only by which of these forms they
 * report through.
 */
package com.alipay.mobile.openplatform.component.api;

import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.openplatform.biz.AddHomeCompletion;
import com.alipay.mobile.openplatform.biz.AddToHomeResultEnum;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;
import com.alipay.mobile.openplatform.biz.utils.AddToHomeCallback;
import com.alipay.mobile.openplatform.component.model.AddToHomeWithDialogCheckByFatigueResult;
import com.alipay.mobile.openplatform.component.model.ComponentEventInfo;
import com.alipay.mobile.openplatform.component.model.RemindAddToHomeDialogInfo;

import java.util.List;
import java.util.Map;

/** The add-to-home component: checks, adds and removes apps of the home grid and shows its dialogs. */
@Impl("com.alipay.android.phone.home.component.api.AddToHomeCPServiceImpl")
public interface AddToHomeCPService extends Component {
    /**
     * Overloaded by callback type: this form reports a string code, the AddToHomeCallback form a
     * numeric one.
     */
    void canAddToHomeRestricted(String appId, AddHomeCompletion completion);

    void addToHomeRestricted(String appId, AddHomeCompletion completion);

    void canAddToHomeRestricted(String appId, AddToHomeCallback callback);

    void addToHomeRestricted(String appId, AddToHomeCallback callback);

    void isAppInMyAppsRestricted(String appId, AddHomeCompletion completion);

    /**
     * Synchronous form returns the result enum directly; the overload below reports the same
     * removal through a completion.
     */
    AddToHomeResultEnum removeFromMyAppsForTinyAppWithAppId(String appId);

    void removeFromMyAppsForTinyAppWithAppId(String appId, AddHomeCompletion completion);

    void addAppIdByStartActivity(String appId, AddHomeCompletion completion);

    /**
     * No callback: the caller gets no result from this form.
     */
    void addAppIdByStartActivity(String appId);

    void addAppIdWithCallBack(String appId, HomeAddCallback callback);

    /**
     * Adds a canAddToAll flag to the callback form above.
     */
    void addAppIdWithCallBack(String appId, boolean canAddToAll, HomeAddCallback callback);

    /**
     * Market-page variant: the caller passes the whole mine list, a target index in it, whether
     * the add starts from mine, and whether stage fatigue is passed over.
     */
    void addAppIdInMarketCallBack(String appId, List<App> allMineApps, int targetIndex, boolean fromMine,
                                  boolean passStageFatigue, HomeAddCallback callback);

    boolean addAppId(String appId);

    /**
     * Same as addAppId plus a source string describing where the add came from.
     */
    boolean addAppId(String appId, String source);

    boolean removeAppWithAppId(String appId);

    /**
     * Returns an int code rather than a boolean, so callers can tell different outcomes apart; the
     * overload also takes an add-to-home type.
     */
    int canAddToHomeV2Detailed(String appId);

    int canAddToHomeV2Detailed(String appId, String addToHomeType);

    String getComponentContent(String appId);

    ComponentEventInfo getComponentContentByEventId(String appId, String eventId);

    void showAddToHomeDialog(String appId, String editSource, boolean isRestricted, AddToHomeCallback callback);

    void showRemindAddToHomeDialog(RemindAddToHomeDialogInfo info, AddToHomeCallback callback);

    /**
     * The three black-bar getters return long values per app id.
     */
    long getBlackBarClickInterval(String appId);

    long getBlackBarExposureInterval(String appId);

    long getBlackBarExposureTime(String appId);

    void updateAppGlobalFatigue(String appId, boolean result);

    /**
     * Combines the dialog and fatigue check in one call and returns its result as a model object.
     */
    AddToHomeWithDialogCheckByFatigueResult addToHomeWithDialogCheckByFatigue(String appId, String eventId);

    boolean canAddAppToHome(String appId);

    boolean canAddAppToHomeGrid(String appId);

    boolean isAppInHomeGrid(String appId);

    boolean isAppInHomeStage(String appId);

    /**
     * Returns a String, not a boolean like the other isApp checks.
     */
    String isAppInMyApps(String appId);

    boolean isAddToHomeTipsAvailable();

    boolean isAddToHomeComponentAvailable();



    /**
     * Exposes the completions held by the component, keyed by integer.
     */
    Map<Integer, AddHomeCompletion> getCallBack();

    void reportShowComponent(String type, String appId, String eventId);

    /**
     * Returns an app id for the given one, which may differ from the input.
     */
    String transformAppId(String appId);
}
