package com.android.a;

import com.android.volley.VolleyError;

/**
 * Stand-in for Volley's VolleyError under its shrunk name.
 */
public class u extends VolleyError {
    public u(VolleyError cause) {
        super(cause);
    }
}
