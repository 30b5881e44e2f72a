/*
 * Delivers the list of chosen tags when the user confirms the selection.
 */
package com.rentelor.empclient.callback;

import com.rentelor.empclient.bean.Tag;

import java.util.List;

public interface TagSelectListener {
    void clickOK(List<Tag> tagList);
}
