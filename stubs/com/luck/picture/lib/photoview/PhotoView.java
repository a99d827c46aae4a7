// Stand-in for PictureSelector v2's bundled PhotoView (JitPack only): the same zoomable ImageView,
// taken from the served uk.co.senab PhotoView.
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
