/*
 * Callback that hands the implementer one JSON string.
 */
package com.talnoto.com.entity;

public interface OperCallBack {
    void RequestCallBack(String jsonRequest);
}
