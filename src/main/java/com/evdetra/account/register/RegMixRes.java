package com.evdetra.account.register;

import java.util.List;

/** Answer of the country/region code query: status (200 = ok), message and the codes grouped by letter. */
public class RegMixRes {
    public int resultStatus;
    public String memo;
    public List<CountryCodeRes> countryCodeResList;
}
