package com.alipay.android.phone.home.data.model;

import com.alipay.android.phone.home.homeTopFour.KingKongModel;

import java.util.List;

/**
 * The top-four ("king kong") entries of the home head as built from their space info, with the space
 * code they came from.
 */
public class HeadKingKongModel {
    public List<KingKongModel> kingKongModels;
    public String spaceCode;
    public boolean forceRefresh;

    public HeadKingKongModel(List<KingKongModel> kingKongModels, String spaceCode, boolean forceRefresh) {
        this.kingKongModels = kingKongModels;
        this.spaceCode = spaceCode;
        this.forceRefresh = forceRefresh;
    }
}
