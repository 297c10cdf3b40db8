/*
 * Uploads one file and reports to the view with codes 99 and 100, passing the server's data string
 * on unparsed.
 */
package com.eldedex.building.presenter;

import com.eldedex.building.request.ParamEncoder;

public class UploadApi extends BaseApi {
    private com.eldedex.building.ui.ResultListener view;

    public int successCode = 99;
    public int errorCode = 100;

    public UploadApi(com.eldedex.building.ui.ResultListener view) {
        this.view = view;
    }

    /**
     * fileType goes to uploadPicCall unchanged; its value is not checked here.
     */
    public void uploadPic(int fileType, String filePath) {
        // The file at filePath goes into the request as the "file" part that ParamEncoder builds.
        service.uploadPicCall(fileType, ParamEncoder.createFilePart(filePath)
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
