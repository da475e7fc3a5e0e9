// Stand-in for the ASL (agent secure link) SDK's checked error.
package com.alipay.asl;

public class ASLException extends Exception {
    public ASLException(String message) {
        super(message);
    }
}
