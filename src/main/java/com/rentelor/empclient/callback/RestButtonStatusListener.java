/*
 * Receives one boolean per rest button, used to update those buttons' states.
 */
package com.rentelor.empclient.callback;

import java.util.List;

public interface RestButtonStatusListener {
    /**
     * 更新休息按钮状态
     * @param buttonStatusList
     */
    void updateRestBtnStatus(List<Boolean> buttonStatusList);
}
