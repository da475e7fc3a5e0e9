package com.evdetra.account.register;

import java.util.List;

/** The country/region codes under one index letter ("#" for the popular ones). */
public class CountryCodeRes {
    public String index;
    public List<CountryCodeInfo> countryCodeList;
}
