// Stand-in for Banner 1.4 (not served by the registry): a page tap.
package com.youth.banner.listener;

public interface OnBannerClickListener {

    void OnBannerClick(int position);
}
