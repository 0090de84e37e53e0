/*
 * Intent extra keys; sender and receiver must use the same constant.
 */
package com.talnoto.com.constants;

public class IntentExtra {

	public static final String DATA = "INTENT_EXTRA_DATA";

	public static final String RESULT_DATA = "RESULT_DATA";
	
}
