/*
 * Exposes one custom permission name as a string constant for code to reference.
 */
package com.rentelor.empclient.activity;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.rentelor.empclient.activity.permission.JPUSH_MESSAGE";
  }
}
