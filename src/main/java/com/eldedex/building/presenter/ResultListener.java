/*
 * BaseApi.ResponseCallback reports each call through one of these: the data string or an error
 * message.
 */
package com.eldedex.building.presenter;

public interface ResultListener {
    public void onSuccess(String data);

    public void onError(String msg);
}
