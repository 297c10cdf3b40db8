/*
 * Declares the server's HTTP endpoints for Retrofit, which builds the implementation in
 * NetworkClient. Most methods return an RxJava Observable that sends its request when subscribed,
 * while the Call variants are executed by their callers. The Gson converter decodes responses,
 * mostly into ResponseInfo, with VersionUpdateInfo and the raw ResponseBody as exceptions.
 * Depending on each method's annotations, request data travels as a query map, a JSON body built
 * from a Map, form fields, or multipart parts.
 */
package com.eldedex.building.service;

import android.support.v4.util.ArrayMap;

import com.eldedex.building.model.VersionUpdateInfo;
import com.eldedex.building.model.net.ResponseInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Relative paths such as this one are appended to the base URL, which Retrofit requires to end
     * with a slash.
     */
    @GET("App/GetAdShowForCooperation")
    Observable<ResponseInfo> getAdShowForCooperation();

    @GET("App/GetAppIndexData")
    Observable<ResponseInfo> getAppIndexData();

    /**
     * A leading slash makes Retrofit resolve the path from the host root, dropping any path
     * segments of the base URL; the same holds for queryEnterpriseList.
     */
    @GET("/App/GetEnterpriseTemplateList")
    Observable<ResponseInfo> getEnterpriseTemplateList();

    @FormUrlEncoded
    @POST
    Observable<ResponseInfo> updateCount(@Url String url, @Field("tempId") String itemId, @Field("dataType") int dataType);

    /**
     * The map is serialized to a JSON object by the Gson converter; postToUrl, postCollect and
     * postPublish share this shape and differ only in the caller-supplied URL.
     */
    @POST
    Observable<ResponseInfo> postToUrl(@Url String url, @Body Map<String, Object> params);

    @POST
    Observable<ResponseInfo> postCollect(@Url String url, @Body Map<String, Object> params);

    @POST
    Observable<ResponseInfo> postPublish(@Url String url, @Body Map<String, Object> params);

    /**
     * Each map entry becomes a query parameter using the value's toString; Retrofit rejects a null
     * key or value.
     */
    @GET("App/GetCurrentUserEnterpriseList")
    Observable<ResponseInfo> getCurrentUserEnterpriseList(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("App/DelEnterpriseInfo")
    Observable<ResponseInfo> deleteEnterprise(@Field("enterpriseId") String enterpriseId);

    @GET("App/GetCurrentUserPublishList")
    Observable<ResponseInfo> getCurrentUserPublishList(@QueryMap Map<String, Object> params);

    @GET("App/GetCurrentUserCollectList")
    Observable<ResponseInfo> getCurrentUserCollectList(@QueryMap Map<String, Object> params);

    @GET("App/GetCurrentUserSkillMenInfo")
    Observable<ResponseInfo> getCurrentUserSkillMenInfo();

    @POST("App/EditSkillMenInfoForJsonParameter")
    Observable<ResponseInfo> editSkillMenInfo(@Body Map<String, Object> params);

    @GET("App/GetSkillMenInfoTypeJson")
    Observable<ResponseInfo> getSkillMenInfoTypeJson();

    //同步调用
    @GET("App/GetSkillMenInfoTypeJson")
    Call<ResponseInfo> getSkillMenInfoTypeJsonCall();

    @GET("App/GetNewsInfoTypeJson")
    Observable<ResponseInfo> getNewsInfoTypeJson();

    @GET("App/GetLastUserInfo")
    Observable<ResponseInfo> getLastUserInfo();

    @GET("App/GetEnterpriseInfoTypeJson")
    Observable<ResponseInfo> getEnterpriseInfoTypeJson();

    //同步调用
    @GET("App/GetEnterpriseInfoTypeJson")
    Call<ResponseInfo> getEnterpriseInfoTypeJsonCall();

    /**
     * FieldMap sends each entry as a form field, with the same null rule as QueryMap.
     */
    @FormUrlEncoded
    @POST("App/UpdateUserBaseInf")
    Observable<ResponseInfo> updateUserBaseInfo(@FieldMap Map<String, Object> params);

    @GET("Home/GetToken")
    Observable<ResponseInfo> getToken();

    @GET("App/GetAreaInfoTypeJson")
    Observable<ResponseInfo> getAreaInfoTypeJson();

    @Multipart
    @POST("Upload/UploadPicForApp")
    Observable<ResponseInfo> uploadPic(@Part("fileType") int fileType, @Part MultipartBody.Part file);

    //同步调用
    @Multipart
    @POST("Upload/UploadPicForApp")
    Call<ResponseInfo> uploadPicCall(@Part("fileType") int fileType, @Part MultipartBody.Part file);

    @GET("App/GetPublishInfoTypeJson")
    Observable<ResponseInfo> getPublishInfoTypeJson();

    @GET("App/GetCurrentUserChatList")
    Observable<ResponseInfo> getCurrentUserChatList(@QueryMap Map<String, Object> params);

    @POST("App/LeaveNewMessage")
    Observable<ResponseInfo> leaveNewMessage(@Body Map<String, Object> params);

    @GET("App/GetNewsList")
    Observable<ResponseInfo> getNewsList(@QueryMap ArrayMap<String, Object> params);

    @GET("App/GetNewsFirstPage")
    Observable<ResponseInfo> getNewsFirstPage(@QueryMap ArrayMap<String, Object> params);

    /**
     * Decoded straight into VersionUpdateInfo instead of the usual ResponseInfo wrapper.
     */
    @GET("App/GetLastVersionWithLink")
    Observable<VersionUpdateInfo> getLastVersionWithLink();

    @GET("App/GetNewsDetail")
    Observable<ResponseInfo> getNewsDetail(@Query("newsId") String newsId);

    @POST("App/QuerySkillMenListLimit")
    Observable<ResponseInfo> querySkillMenList(@Body Map<String, Object> params);

    @GET("App/GetEnterpriseInfo")
    Observable<ResponseInfo> getEnterpriseInfo(@Query("enterpriseId") String enterpriseId);

    @POST("/App/QueryEnterpriseListLimit")
    Observable<ResponseInfo> queryEnterpriseList(@Body Map<String, Object> params);

    @GET("App/GetPublishInfo")
    Observable<ResponseInfo> getPublishInfo(@Query("publishId") String publishId);

    @POST("App/QueryPublishListLimit")
    Observable<ResponseInfo> queryPublishList(@Body Map<String, Object> params);

    @FormUrlEncoded
    @POST("App/DelPublishInfo")
    Observable<ResponseInfo> deletePublishInfo(@Field("publishId") String publishId);

    @GET("App/GetRecommendPublishList")
    Observable<ResponseInfo> getRecommendPublishList(@QueryMap Map<String, Object> params);

    @GET("App/GetRelevantEnterpriseList")
    Observable<ResponseInfo> getRelevantEnterpriseList(@QueryMap Map<String, Object> params);

    /**
     * Posts a prebuilt RequestBody as is, so the caller chooses its content type; the form-field
     * variant below hits the same endpoint.
     */
    @POST("App/ChangeUserType")
    Call<ResponseInfo> changeUserTypeCall(@Body RequestBody requestBody);

    @FormUrlEncoded
    @POST("App/ChangeUserType")
    Observable<ResponseInfo> changeUserType(@Field("userType") int userType);

    @GET("App/GetUserCommentList")
    Observable<ResponseInfo> getUserCommentList(@QueryMap Map<String, Object> params);

    @GET("App/GetUserScanList")
    Observable<ResponseInfo> getUserScanList(@QueryMap Map<String, Object> params);

    @GET("App/GetUserScoreList")
    Observable<ResponseInfo> getUserScoreList(@QueryMap Map<String, Object> params);

    @GET("App/GetUserIndexData")
    Observable<ResponseInfo> getUserIndexData(@QueryMap Map<String, Object> params);

    @POST("App/UserRegAndLogin")
    Call<ResponseInfo> userRegAndLogin(@Body RequestBody requestBody);

    @GET("App/GetSkillMenInfo")
    Observable<ResponseInfo> getSkillMenInfo(@Query("skillMenInfoId") String skillMenInfoId);

    @GET("App/GetAppClassData")
    Observable<ResponseInfo> getAppClassData();

    @GET("App/GetMemberPrice")
    Observable<ResponseInfo> getMemberPrice();

    @GET("App/GetAppClassSonData")
    Observable<ResponseInfo> getAppClassSonData(@QueryMap Map<String, Object> params);

    @GET("App/GetAppClassMoreData")
    Observable<ResponseInfo> getAppClassMoreData(@QueryMap Map<String, Object> params);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    @POST("App/SendMsgCode")
    Call<ResponseInfo> sendMsgCode(@Body RequestBody requestBody);

    @POST("App/QueryChatDetailData")
    Observable<ResponseInfo> queryChatDetailData(@Body Map<String, Object> params);

}
