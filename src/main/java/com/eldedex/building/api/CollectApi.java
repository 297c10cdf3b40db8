/*
 * Stores the view and defines success and error codes 0x01 to 0x08 for list, detail, add and
 * delete; the class itself sends no request.
 */
package com.eldedex.building.api;

import com.eldedex.building.presenter.BaseApi;

public class CollectApi extends BaseApi {
    private com.eldedex.building.ui.ResultListener view;
    public int listSuccessCode = 0x01;
    public int listErrorCode =  0x02;

    public int detailSuccessCode = 0x03;
    public int detailErrorCode =  0x04;


    public int addSuccessCode = 0x05;
    public int addErrorCode =  0x06;

    public int deleteSuccessCode = 0x07;
    public int deleteErrorCode =  0x08;

    public CollectApi(com.eldedex.building.ui.ResultListener view) {
        this.view = view;
    }
}
