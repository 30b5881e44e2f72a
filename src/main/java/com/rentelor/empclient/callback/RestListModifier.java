/*
 * Receives rest dates grouped under string keys so the implementer can correct them.
 */
package com.rentelor.empclient.callback;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 修正日期列表
 */
public interface RestListModifier {
    void modifyRestList(Map<String, List<Date>> restListMap);
}
