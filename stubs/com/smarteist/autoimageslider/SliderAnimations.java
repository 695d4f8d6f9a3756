// Stand-in for com.smarteist.autoimageslider.SliderAnimations (the image slider library is not served here):
// the page transformation the app names. The stand-in's slider changes pages without a transformation.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    /**
     * Only one value here; the library has many transformations.
     */
    CUBEINROTATIONTRANSFORMATION
}
