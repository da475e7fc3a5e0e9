/*
 * Sub-codes of a status change. Each code is just the constant's position in the declaration.
 */
package com.alipay.xui.request;

/** Detail of an XUI status change; getValue is the code reported as errorCode. */
public enum XUIStatusInfoSubCode {
    XUIStatusInfoSubCodeStart, XUIStatusInfoSubCodeSuccess, XUIStatusInfoSubCodeEnd, XUIStatusInfoSubCodeQueryText,
    XUIStatusInfoSubCodeQesponseText, XUIStatusInfoSubCodeRecordStart, XUIStatusInfoSubCodeRecordEnd,
    XUIStatusInfoSubCodeSpeechBegin, XUIStatusInfoSubCodeSpeechEnd, XUIStatusInfoSubCodeNoSpeech,
    XUIStatusInfoSubCodeTTSPREPARED, XUIStatusInfoSubCodePlayStart, XUIStatusInfoSubCodePlayPaused,
    XUIStatusInfoSubCodePlayEnd, XUIStatusInfoSubCodeErrorUnKnown, XUIStatusInfoSubCodeErrorTimeout,
    XUIStatusInfoSubCodeErrorGRPCNet, XUIStatusInfoSubCodeErrorAudioFailed, XUIStatusInfoSubCodeErrorAudioNotAuthorized,
    XUIStatusInfoSubCodeErrorToolsFailed;

    /**
     * The ordinal gives the code: XUIStatusInfoSubCodeStart is 0, XUIStatusInfoSubCodeErrorUnKnown
     * is 14 and XUIStatusInfoSubCodeErrorToolsFailed is 19. Inserting or reordering constants
     * changes every code after that point.
     */
    public int getValue() {
        return ordinal();
    }
}
