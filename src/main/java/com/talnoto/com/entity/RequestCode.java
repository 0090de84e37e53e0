/*
 * Integer request codes for phone pickers (contacts, camera, album, crop), result codes, and plain
 * counters from 0 to 4.
 */
package com.talnoto.com.entity;

public class RequestCode {

    /**手机通讯录*/
    public static final int PHONE_CONTACTS = 10;

    /**手机拍照*/
    public static final int PHONE_CAMERA = 11;
    /**手机相册选择照片*/
    public static final int PHONE_ALBUM = 12;
    /**手机裁剪剪切*/
    public static final int PHONE_CUT_OUT = 13;
    
    
    /*##################结果码###################################*/
    
    /**结果正确*/
    public static final int RESULT_OK = -1;
    /**结果错误*/
    public static final int RESULT_FAIL  = -2;


    /**
     * Each constant simply equals its own number; RESULT_OK here matches Android's
     * Activity.RESULT_OK value of -1.
     */
    public static final  int CODE_ZERO=0;
    public static final  int CODE_ONE=1;
    public static final  int CODE_TWO=2;
    public static final  int CODE_THREE=3;
    public static final  int CODE_FOUR=4;
}
