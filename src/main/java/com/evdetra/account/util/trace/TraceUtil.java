/*
 * Records timing and outcome traces for account RPC calls and an authorization step. Each method
 * takes a TimeConsumingTrace that the caller has already created. It writes the value of
 * getTimeConsuming into param2 and an outcome code into param3, and for bind, unbind and login it
 * also writes the request's type into param1, then commits. Most operations come as a pair of
 * overloads, one taking the result object and one taking the RpcException, so a caller can report
 * from either branch of its try/catch. Any Exception raised while filling or committing the trace
 * is logged under TAG instead of reaching the caller.
 */
package com.evdetra.account.util.trace;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.req.LogonInfoBindReqPB;
import com.alipay.cognicore.biz.service.rpc.account.req.LogonInfoUnbindReqPB;
import com.alipay.cognicore.biz.service.rpc.account.req.UnifyLoginReqPB;
import com.alipay.cognicore.biz.service.rpc.account.result.AlipayLogonInfoChangeResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.IdentifyCodeResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LoginResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LogonInfoBindResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LogonInfoQueryResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LogonInfoUnbindResultPB;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.util.trace.model.TimeConsumingTrace;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class TraceUtil {
    /**
     * Tag for every error log written by the catch blocks below.
     */
    private static final String TAG = "TraceUtil";

    /**
     * Success path: param3 holds the result's resultCode as text, so a resultCode of 1000 becomes
     * "1000". A null result throws before commit, so no record is sent and only the error is
     * logged.
     */
    public static void traceSmartAssistantChangeAlipay(TimeConsumingTrace trace, AlipayLogonInfoChangeResultPB result) {
        try {
            trace.setParam2(String.valueOf(trace.getTimeConsuming()));
            trace.setParam3(String.valueOf(result.resultCode));
            trace.commit();
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, e);
        }
    }

    /**
     * Failure path: the RpcException's getCode goes into the same param3 slot the success overload
     * uses, so one field carries the outcome either way.
     */
    public static void traceSmartAssistantChangeAlipay(TimeConsumingTrace trace, RpcException e) {
        try {
            trace.setParam2(String.valueOf(trace.getTimeConsuming()));
            trace.setParam3(String.valueOf(e.getCode()));
            trace.commit();
        } catch (Exception ex) {
            SmartAssistantUserLog.e(TAG, ex);
        }
    }

    /**
     * Same sequence as the change overload: elapsed time first, then resultCode, then commit.
     */
    public static void traceSmartAssistantQueryLogon(TimeConsumingTrace trace, LogonInfoQueryResultPB result) {
        try {
            trace.setParam2(String.valueOf(trace.getTimeConsuming()));
            trace.setParam3(String.valueOf(result.resultCode));
            trace.commit();
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, e);
        }
    }

    /**
     * Logs the exception code in place of a server resultCode. The trace is committed only if
     * every setter before it succeeds.
     */
    public static void traceSmartAssistantQueryLogon(TimeConsumingTrace trace, RpcException e) {
        try {
            trace.setParam2(String.valueOf(trace.getTimeConsuming()));
            trace.setParam3(String.valueOf(e.getCode()));
            trace.commit();
        } catch (Exception ex) {
            SmartAssistantUserLog.e(TAG, ex);
        }
    }

    /**
     * Because commit comes after every setter, a failure in any of them skips commit for this
     * trace and logs the error instead.
     */
    public static void traceSmartAssistantSendIdentifyCode(TimeConsumingTrace trace, IdentifyCodeResultPB result) {
        try {
            trace.setParam2(String.valueOf(trace.getTimeConsuming()));
            trace.setParam3(String.valueOf(result.resultCode));
            trace.commit();
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, e);
        }
    }

    /**
     * Exception counterpart for the identify-code call, storing getCode in param3.
     */
    public static void traceSmartAssistantSendIdentifyCode(TimeConsumingTrace trace, RpcException e) {
        try {
            trace.setParam2(String.valueOf(trace.getTimeConsuming()));
            trace.setParam3(String.valueOf(e.getCode()));
            trace.commit();
        } catch (Exception ex) {
            SmartAssistantUserLog.e(TAG, ex);
        }
    }

    /**
     * param1 is set from request.logonType before anything else. A null request therefore throws
     * first, so the trace gets no parameters and is not committed.
     */
    public static void traceSmartAssistantBindLogon(TimeConsumingTrace trace, LogonInfoBindReqPB request, LogonInfoBindResultPB result) {
        try {
            trace.setParam1(request.logonType);
            trace.setParam2(String.valueOf(trace.getTimeConsuming()));
            trace.setParam3(String.valueOf(result.resultCode));
            trace.commit();
        } catch (Exception ex) {
            SmartAssistantUserLog.e(TAG, ex);
        }
    }

    /**
     * Mirrors the bind success overload, with the RpcException code in param3 instead of
     * resultCode.
     */
    public static void traceSmartAssistantBindLogon(TimeConsumingTrace trace, LogonInfoBindReqPB request, RpcException e) {
        try {
            trace.setParam1(request.logonType);
            trace.setParam2(String.valueOf(trace.getTimeConsuming()));
            trace.setParam3(String.valueOf(e.getCode()));
            trace.commit();
        } catch (Exception ex) {
            SmartAssistantUserLog.e(TAG, ex);
        }
    }

    /**
     * Unbind takes its param1 from LogonInfoUnbindReqPB.logonType, which is a different request
     * type from the bind overloads.
     */
    public static void traceSmartAssistantUnBindLogon(TimeConsumingTrace trace, LogonInfoUnbindReqPB request, LogonInfoUnbindResultPB result) {
        try {
            trace.setParam1(request.logonType);
            trace.setParam2(String.valueOf(trace.getTimeConsuming()));
            trace.setParam3(String.valueOf(result.resultCode));
            trace.commit();
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, e);
        }
    }

    /**
     * Failure counterpart for unbind, keeping the same param1 and param2 layout.
     */
    public static void traceSmartAssistantUnBindLogon(TimeConsumingTrace trace, LogonInfoUnbindReqPB request, RpcException e) {
        try {
            trace.setParam1(request.logonType);
            trace.setParam2(String.valueOf(trace.getTimeConsuming()));
            trace.setParam3(String.valueOf(e.getCode()));
            trace.commit();
        } catch (Exception ex) {
            SmartAssistantUserLog.e(TAG, ex);
        }
    }

    /**
     * Reads loginType from the request, not logonType as the bind and unbind methods do.
     */
    public static void traceSmartAssistantUnifyLogin(TimeConsumingTrace trace, UnifyLoginReqPB request, LoginResultPB result) {
        try {
            trace.setParam1(request.loginType);
            trace.setParam2(String.valueOf(trace.getTimeConsuming()));
            trace.setParam3(String.valueOf(result.resultCode));
            trace.commit();
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, e);
        }
    }

    /**
     * Exception counterpart for unified login, with getCode in param3.
     */
    public static void traceSmartAssistantUnifyLogin(TimeConsumingTrace trace, UnifyLoginReqPB request, RpcException e) {
        try {
            trace.setParam1(request.loginType);
            trace.setParam2(String.valueOf(trace.getTimeConsuming()));
            trace.setParam3(String.valueOf(e.getCode()));
            trace.commit();
        } catch (Exception ex) {
            SmartAssistantUserLog.e(TAG, ex);
        }
    }

    /**
     * Here param3 holds the authStatus int, so 2 becomes "2". The code string is added as an extra
     * parameter under the key "authStatus", set before commit so it goes out in the same record.
     */
    public static void traceSmartAssistantAlipayAuth(TimeConsumingTrace trace, int authStatus, String code) {
        try {
            trace.setParam2(String.valueOf(trace.getTimeConsuming()));
            trace.setParam3(String.valueOf(authStatus));
            trace.addExtParam("authStatus", code);
            trace.commit();
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, e);
        }
    }

    /**
     * Same as the three-argument overload but adds no extra parameter, for callers that have no
     * code string.
     */
    public static void traceSmartAssistantAlipayAuth(TimeConsumingTrace trace, int authStatus) {
        try {
            trace.setParam2(String.valueOf(trace.getTimeConsuming()));
            trace.setParam3(String.valueOf(authStatus));
            trace.commit();
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, e);
        }
    }
}
