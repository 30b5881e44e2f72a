package com.android.a;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Stand-in for Volley's Response under its shrunk name: b_2 is Response.Listener, a_2 is
 * Response.ErrorListener, so both go to Volley as they are.
 */
public class p {
    public interface b_2<T> extends Response.Listener<T> {
    }

    public interface a_2 extends Response.ErrorListener {
        void onErrorResponse(u error);

        @Override
        default void onErrorResponse(VolleyError error) {
            onErrorResponse(error instanceof u ? (u) error : new u(error));
        }
    }
}
