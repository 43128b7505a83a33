// Stand-in for the image cropper library's view type: only its guideline modes are used here.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines {
        /**
         * Library also has OFF and ON_TOUCH.
         */
        ON
    }
}
