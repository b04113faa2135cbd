// Stand-in for Banner 1.4 (not served by the registry): a loader whose pages are ImageViews.
package com.youth.banner.loader;

import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
}
