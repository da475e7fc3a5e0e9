/* Stand-in: the mini-app favorites bundle's favourite entry (that bundle is not in the tree). */
package com.alipay.mobile.aompfavorite.model;

import java.io.Serializable;

public class FavoriteModel implements Serializable {
    public String appId;
    public String thumbUrl;
}
