package com.ali.user.mobile.service;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.evdetra.account.register.RegMixRes;

/** Account server's registration facade: the country/region dial codes a phone number may use. */
public interface UserRegisterService {
    @OperationType("alipay.user.register.countryCodeRes")
    RegMixRes countryCodeRes();
}
