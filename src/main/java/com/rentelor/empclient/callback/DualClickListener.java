/*
 * Callback for a view with two buttons, one method per button.
 */
package com.rentelor.empclient.callback;

public interface DualClickListener {
    /**
     * 点击第一个按钮
     */
    void click1();

    /**
     * 点击第二个按钮
     */
    void click2();
}
