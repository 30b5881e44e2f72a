// Stand-in for RiseNumberTextView of the RiseNumberLib library (gitonway); the app's own view.RiseNumberTextView does the counting.
package com.gitonway.lee.risenumberlib.lib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A TextView that counts up from 0 to the number given to withNumber once start() is called.
 */
public class RiseNumberTextView extends com.rentelor.empclient.view.RiseNumberTextView {

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView withNumber(float number) {
        setEndNumber(number);
        return this;
    }
}
