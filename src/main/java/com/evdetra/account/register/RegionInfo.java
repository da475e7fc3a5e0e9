/*
 * Plain holder of one list row. copy makes a field-by-field copy, so changing the copy's flags or
 * numbers leaves the source row as it was.
 */
package com.evdetra.account.register;

/** One row of the country/region code list: name, dial code, domain, number rule and letter grouping. */
public class RegionInfo {
    public String mCharacter;
    public boolean isDisplayLetter;
    public boolean isStart;
    public boolean isEnd;
    public String mRegionName;
    public String mRegionNumber;
    public String mDomain;
    public String mRegularExpression;
    public int minLen;
    public int maxLen;

    /**
     * A null src throws a NullPointerException, because its fields are read at once.
     */
    public static RegionInfo copy(RegionInfo src) {
        RegionInfo r = new RegionInfo();
        r.mCharacter = src.mCharacter;
        r.isDisplayLetter = src.isDisplayLetter;
        r.isStart = src.isStart;
        r.isEnd = src.isEnd;
        r.mRegionName = src.mRegionName;
        r.mRegionNumber = src.mRegionNumber;
        r.mDomain = src.mDomain;
        r.mRegularExpression = src.mRegularExpression;
        r.minLen = src.minLen;
        r.maxLen = src.maxLen;
        return r;
    }
}
