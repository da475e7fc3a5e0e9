package com.evdetra.account.register;

/** One country/region: name, dial code, domain and the rule (regex, length range) of its phone numbers. */
public class CountryCodeInfo {
    public String country;
    public String countryCode;
    public String domain;
    public String regular;
    public int minLen;
    public int maxLen;
}
