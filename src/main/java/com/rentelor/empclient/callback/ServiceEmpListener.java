package com.rentelor.empclient.callback;

import com.rentelor.empclient.bean.ServiceEmp;

/**
 * 服务设计师回调
 */
public interface ServiceEmpListener {
    /**
     * 展示详细设计师信息对话框
     *
     * @param serviceEmp
     */
    void onClickShowDialog(ServiceEmp serviceEmp);

    /**
     * 点击切换状态
     *
     * @param position
     * @param serviceEmp
     */
    void onClickChangeStatus(int position, ServiceEmp serviceEmp);
}
