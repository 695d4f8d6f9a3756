// Stand-in for com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType (the image
// slider library is not served here): the indicator animation the app names. The stand-in's indicator does not animate.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    /**
     * Only THIN_WORM here; the library's enum has more types.
     */
    THIN_WORM
}
