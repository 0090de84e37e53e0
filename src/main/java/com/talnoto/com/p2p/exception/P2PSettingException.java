/*
 * Checked exception that carries an int result code, read back through getResult.
 */
package com.talnoto.com.p2p.exception;

public class P2PSettingException extends Exception {

    private int result;

    public P2PSettingException(int result){
        this.result = result;
    }

    public int getResult(){
        return result;
    }

}
