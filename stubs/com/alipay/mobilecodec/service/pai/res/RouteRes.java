// Stand-in for the code-routing RPC result model (mobilecodec server API, not in the tree): the answer to a
// scanned code's route query. Callers only pass it on; no member is read. See README.stubs.md.
package com.alipay.mobilecodec.service.pai.res;

import java.io.Serializable;

public class RouteRes implements Serializable {
}
