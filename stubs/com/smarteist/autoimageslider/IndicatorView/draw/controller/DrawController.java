// Stand-in for com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController (the image slider
// library is not served here): only the callback for a tap on an indicator dot.
package com.smarteist.autoimageslider.IndicatorView.draw.controller;

public class DrawController {

    public interface ClickListener {
        void onIndicatorClicked(int position);
    }
}
