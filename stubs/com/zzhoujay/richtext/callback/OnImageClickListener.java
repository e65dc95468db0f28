// Stand-in for the RichText library (not served): the callback for a tap on an image of the text.
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {

    /**
     * imageUrls holds every image of the text in order; position is the one tapped.
     */
    void imageClicked(List<String> imageUrls, int position);
}
