// Stand-in for youth Banner 1.x (com.youth.banner, not served): a tap on a banner page, numbered from 1.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
