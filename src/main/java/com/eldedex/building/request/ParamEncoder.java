package com.eldedex.building.request;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the "file" part of an upload, the same way NetworkClient.uploadPic does.
 */
public class ParamEncoder {

    public static MultipartBody.Part createFilePart(String filePath) {
        File file = new File(filePath);
        // The whole file is the body, sent as multipart/form-data whatever the image type is.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The server reads the part named "file". The local file name is sent as it is.
        return MultipartBody.Part.createFormData("file", file.getName(), requestFile);
    }
}
