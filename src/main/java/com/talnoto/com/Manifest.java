/*
 * Holds the app's own permission name strings for the JPush and MiPush message channels.
 */
package com.talnoto.com;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.talnoto.com.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.talnoto.com.permission.MIPUSH_RECEIVE";
  }
}
