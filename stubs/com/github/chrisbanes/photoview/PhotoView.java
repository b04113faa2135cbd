// Stand-in for PhotoView 2.x (not served by the registry): the served PhotoView 1.2.4 view (pinch
// and double-tap zoom) under the 2.x class name.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
