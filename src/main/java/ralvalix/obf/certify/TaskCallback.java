/*
 * Reports that a certify business task completed, or that it failed with an error code and
 * message.
 */
package ralvalix.obf.certify;

import com.alipay.custweb.certify.CertifyBusinessTask;

public interface TaskCallback {

    void onComplete(CertifyBusinessTask task);

    void onFailure(int errorCode, String errorMsg, CertifyBusinessTask task) ;

}
