package com.rentelor.empclient.callback;

import java.util.Date;

/**
 * Decides from the previous begin and end times whether a change may be committed.
 */
public interface CommitChangeChecker {
    /**
     * 是否可以提交（改变）
     *
     * @param oldBeginTime
     * @param oldEndTime
     * @return true:可以提交 false:不能提交
     */
    boolean canCommitChange(Date oldBeginTime, Date oldEndTime);
}
