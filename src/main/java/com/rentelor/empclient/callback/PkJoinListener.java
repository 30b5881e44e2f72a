/*
 * Single-method callback fired when the user chooses to join a PK.
 */
package com.rentelor.empclient.callback;

public interface PkJoinListener {
    /**
     * 参加PK
     */
    void JoinToPK();
}
