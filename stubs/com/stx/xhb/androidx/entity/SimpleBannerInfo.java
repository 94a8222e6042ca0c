// Stand-in for XBanner's SimpleBannerInfo (the XBanner library is not served by Maven Central).
package com.stx.xhb.androidx.entity;

/**
 * A banner item: the image the banner shows.
 */
public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();
}
