package com.eldedex.building.presenter;

import com.eldedex.building.request.ParamEncoder;

/**
 * Reports results to the view as successCode 99 or errorCode 100.
 */
public class PageLoader extends BaseApi {
    private com.eldedex.building.ui.ResultListener view;

    public int successCode = 99;
    public int errorCode = 100;

    public PageLoader(com.eldedex.building.ui.ResultListener view) {
        this.view = view;
    }

    public void loadPage(int pageIndex, String venue) {
        // The venue is passed through ParamEncoder before it goes into the request.
        service.uploadPicCall(pageIndex, ParamEncoder.encode(venue)
        ).enqueue(new ResponseCallback(new ResultListener() {
            @Override
            public void onSuccess(String data) {
                view.onResult(successCode, data);
            }

            @Override
            public void onError(String msg) {
                view.onError(errorCode, msg);
            }
        }));
    }
}
