/*
 * Decides when to pop up a survey on the search results page and drives showing, hiding and
 * clearing it. The constructor reads a survey code and a list of trigger conditions. It hooks a
 * vertical-scroll listener and a one-second ticking timer to the same list, and both feed
 * checkCondition. start resets the counters, stores the current search arguments and starts the
 * timer. The first condition whose keys all hold calls show, which asks RapidSurveyService for the
 * survey and keeps any float view it returns. Fragment pause, resume and destroy callbacks hide,
 * re-show or reset through the shared fields.
 */
package com.alipay.android.phone.businesscommon.globalsearch.tools;

import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.businesscommon.globalsearch.SessionManager;
import com.alipay.android.phone.businesscommon.globalsearch.TaskManager;
import com.alipay.android.phone.businesscommon.globalsearch.base.SearchFragment;
import com.alipay.android.phone.globalsearch.config.ServerConfig;
import com.alipay.android.phone.globalsearch.model.SearchReqArgs;
import com.alipay.android.phone.globalsearch.util.LogUtils;
import com.alipay.android.phone.globalsearch.util.SearchUtils;
import com.alipay.mobile.columbus.ColumbusService;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rapidsurvey.RapidSurveyCallback;
import com.alipay.mobile.rapidsurvey.RapidSurveyResult;
import com.alipay.mobile.rapidsurvey.RapidSurveyService;

import java.util.HashMap;
import java.util.Map;

/**
 * 问卷弹出条件管理
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class QuestionManager implements SearchFragment.LifecycleCallback {

    private static final String TAG = "QuestionManager";

    String questionCode; // 问卷code
    /**
     * Each element is a JSON object that may hold screenPage, duration and didScroll keys; one
     * matching element is enough to show the survey.
     */
    private JSONArray conditions; // 问卷弹出条件

    /**
     * Net vertical offset since the last reset: upward scrolls add a negative dy, so this is
     * position rather than total distance travelled.
     */
    int scrollY = 0; // 已滚动距离
    /**
     * Incremented once per timer tick, so it counts roughly the seconds since start.
     */
    int timeSecond = 0; // 计时累计时长（秒）s
    boolean hasScroll = false; // 是否有滚动
    SearchFragment fragment; // 依赖的bizFragment
    private CountDownTimer countDownTimer; // 计时器
    /**
     * Set before the survey request is sent, so later scrolls and ticks stop re-triggering it;
     * cleared only by reset.
     */
    private boolean questionShown = false; // 问卷已展示
    /**
     * Filled only by a survey callback with code 101 for this questionCode; reset clears it.
     */
    View floatView; // 问卷浮层

    private View frameView; // 滚动容器(内容scrollHeight >
    // contianerHeight时会触发)
    private SearchReqArgs searchReqArgs;

    public QuestionManager(JSONObject paramsJSON, final SearchFragment fragment,
            RecyclerView frameView) {
        this.fragment = fragment;
        // Any failure here, including a null paramsJSON, leaves the code empty; a missing key can
        // leave it null, and valid2show rejects both.
        try {
            questionCode = paramsJSON.getString("questionCode");
        } catch (Exception ignore) {
            questionCode = "";
        }
        try {
            conditions = paramsJSON.getJSONArray("condition");
        } catch (Exception ignore) {
            conditions = null;
        }

        this.frameView = frameView;

        LogUtils.i(TAG, "init by questionCode:" + questionCode);

        // Only vertical movement counts; horizontal dx is ignored.
        frameView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dx, indiates the horizontal movement; dy indiate the vertical
                // movement;
                if (dy > 0 || dy < 0) {
                    scrollY += dy;
                    hasScroll = true;
                    checkCondition();
                }
            }
        });

        // A duration of Long.MAX_VALUE means onFinish is never reached in practice, so the timer
        // ticks every 1000 ms until cancelled.
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeSecond++;
                checkCondition();
            }

            @Override
            public void onFinish() {
            }
        };

        // Registering here lets fragment pause, resume and destroy drive hide, show and reset.
        fragment.addLifecycleCallback(this);
    }

    /**
     * Clears any earlier survey before taking the new search; the timer only starts if every
     * valid2show check passes.
     */
    public void start(SearchReqArgs searchReqArgs) {
        reset();

        this.searchReqArgs = searchReqArgs;
        if (!valid2show()) {
            return;
        }

        LogUtils.i(TAG, "start check by questionCode:" + questionCode);
        countDownTimer.start();
    }

    public void reset() {
        countDownTimer.cancel();
        scrollY = 0;
        timeSecond = 0;
        hasScroll = false;

        searchReqArgs = null;
        floatView = null;
        // Removal runs only if a survey was shown, and must come before questionShown is cleared
        // below.
        if (fragment != null && fragment.getActivity() != null && questionShown) {
            ColumbusService.getInstance().removeInviteViewFromActivity(fragment.getActivity());
        }
        questionShown = false;
    }

    public final void checkCondition() {
        // When a check fails, for example after the activity has gone, the timer is stopped so
        // ticks do not keep arriving.
        if (!valid2show()) {
            countDownTimer.cancel();
            return;
        }

        if (questionShown) {
            return;
        }

        int scrollHeight = frameView.getHeight();
        // Before layout the height is 0; skipping then avoids a division by zero.
        if (scrollHeight > 0) {
            int screenPage = scrollY / scrollHeight;

            // Example: scrollY 2500 and height 1000 give screenPage 2; with {screenPage:2,
            // duration:10} and timeSecond 8, the page test counts but the duration test skips the
            // element.
            for (int i = 0; i < conditions.size(); i++) {
                JSONObject condition = conditions.getJSONObject(i);
                int count = 0; // 条件中当前满足的项数

                if (condition.containsKey("screenPage")) {
                    if (screenPage < condition.getIntValue("screenPage")) {
                        continue; // 屏数未达到目标值
                    }
                    count++;
                }
                if (condition.containsKey("duration")) {
                    if (timeSecond < condition.getLongValue("duration")) {
                        continue; // 时长未达到目标值
                    }
                    count++;
                }

                // A didScroll value of false always counts as met; only true requires a recorded
                // scroll.
                if (condition.containsKey("didScroll")) {
                    if (condition.getBooleanValue("didScroll") && !hasScroll) {
                        continue; // 没有滑动过
                    }
                    count++;
                }

                // Count is non-zero only if some key was present and every present key held; an
                // element with none of the three keys never matches.
                if (count > 0) {
                    LogUtils.i(TAG, "match condition:" + condition.toJSONString());
                    show();
                    return;
                }
            }
        }
    }

    public void show() {
        if (!valid2show()) {
            LogUtils.i(TAG, "show not valid");
            return;
        }
        countDownTimer.cancel();

        LogUtils.i(TAG, "show by questionCode:" + questionCode);

        // 已展示但浮层不存在时，重新请求问卷
        if (questionShown) {
            // A float view kept from an earlier request is just made visible again, with no new
            // request.
            if (floatView != null) {
                floatView.setVisibility(View.VISIBLE);
                LogUtils.i(TAG, "float view exists, set visible");
                return;
            }
        }
        // Set before the request, so it stays true even if the service lookup below fails.
        questionShown = true;

        int scrollHeight = frameView.getHeight();
        int screenPage = 0;
        if (scrollHeight > 0)
            screenPage = scrollY / scrollHeight;

        // The search and session ids go under both snake_case and camelCase keys with the same
        // values.
        Map<String, String> userInfo = new HashMap<>();
        userInfo.put("search_id", searchReqArgs.searchId);
        userInfo.put("session_id", SessionManager.getSessionId());
        userInfo.put("searchId", searchReqArgs.searchId);
        userInfo.put("sessionId", SessionManager.getSessionId());
        userInfo.put("query", searchReqArgs.getQuery());
        userInfo.put("screenPage", String.valueOf(screenPage));

        // ServerConfig chooses between calling the survey service on the calling thread or on a
        // TaskManager thread.
        if (!ServerConfig.isRapidSurveyServiceWorkThread()) {
            RapidSurveyService rapidSurveyService = SearchUtils
                    .findService(RapidSurveyService.class);
            if (rapidSurveyService == null) {
                return;
            }

            rapidSurveyService.requestQuestionIgnoreFatigue(questionCode, fragment.getActivity(),
                    userInfo, true, new RapidSurveyCallback() {
                        @Override
                        public void onResult(RapidSurveyResult result) {
                            if (result == null) {
                                return;
                            }
                            // 101: 问卷已展示，结果中带有浮层
                            if (result.code == 101 && TextUtils.equals(result.surveyId, questionCode)) {
                                floatView = result.floatView;
                            }
                            LogUtils.i(TAG, "show call back with code:" + result.code + ", floatView:"
                                    + (floatView == null ? "null" : floatView.toString()));
                        }
                    });
        } else {
            // Same request as above, wrapped so that any exception on the worker thread is logged
            // instead of thrown.
            TaskManager.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        RapidSurveyService rapidSurveyService = SearchUtils
                                .findService(RapidSurveyService.class);
                        if (rapidSurveyService == null) {
                            return;
                        }
                        rapidSurveyService.requestQuestionIgnoreFatigue(questionCode,
                                fragment.getActivity(), userInfo, true, new RapidSurveyCallback() {
                                    @Override
                                    public void onResult(RapidSurveyResult result) {
                                        if (result == null) {
                                            return;
                                        }
                                        // 101: 问卷已展示，结果中带有浮层
                                        if (result.code == 101
                                                && TextUtils.equals(result.surveyId, questionCode)) {
                                            floatView = result.floatView;
                                        }
                                        LogUtils.i(TAG, "show call back with code:" + result.code
                                                + ", floatView:"
                                                + (floatView == null ? "null" : floatView.toString()));
                                    }
                                });
                    } catch (Exception e) {
                        LogUtils.e(TAG, e.toString());
                    }
                }
            });
        }
    }

    public void hide() {
        LogUtils.i(TAG, "hide");
        // Nothing to hide unless a survey was requested and the manager is still valid.
        if (!valid2show() || !questionShown) {
            return;
        }

        // An existing float view is kept but made invisible so resume can restore it; without one,
        // the invite view is removed from the activity.
        if (floatView != null) {
            LogUtils.i(TAG, "float view exists, set invisible");
            floatView.setVisibility(View.INVISIBLE);
        } else {
            LogUtils.i(TAG, "float view not exists, remove from activity");
            ColumbusService.getInstance().removeInviteViewFromActivity(fragment.getActivity());
        }
    }

    public final boolean valid2show() {
        // Every piece show needs must be present: a non-empty code, at least one condition, search
        // args set by start, an attached activity and the scroll container.
        return !TextUtils.isEmpty(questionCode) && conditions != null && conditions.size() > 0
                && searchReqArgs != null && fragment != null && fragment.getActivity() != null
                && frameView != null;
    }

    @Override
    public void onViewCreated(SearchFragment fragment) {
    }

    @Override
    public void onPageResume(SearchFragment fragment) {
        // Shows the kept float view again, or sends a new request if no float view came back.
        if (questionShown) {
            show();
        }
    }

    @Override
    public void onPagePause(SearchFragment fragment) {
        hide();
    }

    @Override
    public void onDestroy(SearchFragment fragment) {
        reset();
    }
}
