/*
 * Which ends of the list may load; BOTH and BOTTOM enable load-more.
 */
package com.quaviro.pulltorefresh.recycler.mode;

public enum Mode {
    NONE, BOTH, TOP, BOTTOM;
}
