/*
 * Callback pair that reports an asynchronous result or error, tagged by an integer type.
 */
package com.eldedex.building.ui;

public interface ResultListener {
	void onResult(int type, Object data);
	void onError(int type, String errMsg);
}
