/*
 * Builds one shared OkHttp and Retrofit stack and exposes the ApiService endpoints as Observables.
 * The private constructor sets up timeouts, header handling and logging, then creates the
 * ApiService proxy. getInstance builds that once and returns it to every caller. Each public
 * method forwards its arguments to the matching ApiService call and passes the result through
 * ResponseTransformer.create(), so every wrapped endpoint gets the same post-processing. Nothing
 * is sent until a returned Observable is subscribed.
 */
package com.eldedex.building.service;

import android.support.v4.util.ArrayMap;

import com.eldedex.building.model.VersionUpdateInfo;
import com.eldedex.building.model.net.ResponseInfo;

import io.reactivex.Observable;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkClient {

    private static volatile NetworkClient instance;
    /**
     * Created once in the constructor and never replaced, so every wrapper uses the same client,
     * interceptors and base URL.
     */
    private ApiService apiService;
    private NetworkClient(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //添加http请求日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // HEADERS level logs request and response lines and headers, no bodies. As a network
        // interceptor it sees the request after HeaderInterceptor's changes; X-Token is redacted.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // Only the logged copy of X-Token is masked; the header is still sent on the request.
        loggingInterceptor.redactHeader("X-Token");
        // Connect and read each give up after 15 seconds, which reaches the subscriber as an
        // error; retryOnConnectionFailure lets OkHttp reconnect after some connection failures
        // first. Added with addInterceptor, HeaderInterceptor runs once per call even when OkHttp
        // follows redirects or retries.
        OkHttpClient okHttpClient = builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15,TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addNetworkInterceptor(loggingInterceptor)
                .addInterceptor(new HeaderInterceptor())
                .build();
        // The base URL comes from the building.server system property when set, else the fixed
        // default; it is read once here, so changing the property later does not affect the
        // existing client. Gson decodes bodies and the RxJava2 adapter turns each endpoint into an
        // Observable.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("building.server", "https://api.service.example/"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Retrofit parses each ApiService method's annotations when that method is first called,
        // so a bad declaration surfaces only on its first use, not here.
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Double-checked locking: the inner check stops two threads that both saw null from building
     * two clients. The field is volatile, so no thread sees a partly built client.
     */
    public static NetworkClient getInstance() {
        if (instance == null) {
            synchronized (NetworkClient.class){
                if(instance==null)
                    instance = new NetworkClient();
            }
        }
        return instance;
    }

    //公共模块
    public Observable<ResponseInfo> getCurrentUserEnterpriseList(Map<String, Object> params){
        // Like every wrapper below, this only builds the Observable; the HTTP request runs on each
        // subscription, so subscribing twice sends it twice.
        return apiService.getCurrentUserEnterpriseList(params)
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> getEnterpriseTemplateList(){
        return apiService.getEnterpriseTemplateList()
                .compose(ResponseTransformer.create());
    }

    /**
     * url replaces the base URL for this call, and params is sent as a JSON body.
     */
    public Observable<ResponseInfo> postToUrl(String url, Map<String, Object> params){
        return apiService.postToUrl(url, params)
                .compose(ResponseTransformer.create());
    }

    /**
     * enterpriseId is sent as a form field, not in the URL.
     */
    public Observable<ResponseInfo> deleteEnterprise(String enterpriseId){
        return apiService.deleteEnterprise(enterpriseId)
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> getEnterpriseInfo(String enterpriseId){
        // enterpriseId becomes a query parameter, which Retrofit omits when null.
        return apiService.getEnterpriseInfo(enterpriseId)
                .compose(ResponseTransformer.create());
    }

    /**
     * Its path starts with a slash, so it resolves from the server root rather than under the base
     * URL's path.
     */
    public Observable<ResponseInfo> queryEnterpriseList(Map<String, Object> params){
        return apiService.queryEnterpriseList(params)
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> postCollect(String url, Map<String, Object> params){
        return apiService.postCollect(url, params)
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> getEnterpriseInfoTypeJson(){
        return apiService.getEnterpriseInfoTypeJson()
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> getAppIndexData(){
        return apiService.getAppIndexData()
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> getAdShowForCooperation(){
        return apiService.getAdShowForCooperation()
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> getNewsInfoTypeJson(){
        return apiService.getNewsInfoTypeJson()
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> getNewsList(ArrayMap<String, Object> params){
        // Takes an ArrayMap because the ApiService method is declared with that type; entries
        // become query parameters.
        return apiService.getNewsList(params)
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> getNewsFirstPage(ArrayMap<String, Object> params){
        return apiService.getNewsFirstPage(params)
                .compose(ResponseTransformer.create());
    }

    /**
     * ResponseInfo, VersionUpdateInfo and ResponseBody Observables all go through the same
     * create() call, so it is generic over the element type.
     */
    public Observable<VersionUpdateInfo> getLastVersionWithLink(){
        return apiService.getLastVersionWithLink()
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> getNewsDetail(String newsId){
        return apiService.getNewsDetail(newsId)
                .compose(ResponseTransformer.create());
    }

    //技工
    public Observable<ResponseInfo> getCurrentUserSkillMenInfo(){
        return apiService.getCurrentUserSkillMenInfo()
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> getSkillMenInfoTypeJson(){
        return apiService.getSkillMenInfoTypeJson()
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> querySkillMenList(Map<String, Object> params){
        return apiService.querySkillMenList(params)
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> editSkillMenInfo(Map<String, Object> params){
        return apiService.editSkillMenInfo(params)
                .compose(ResponseTransformer.create());
    }

    /**
     * The id goes in the URL as the skillMenInfoId query parameter.
     */
    public Observable<ResponseInfo> getSkillMenInfo(String skillMenInfoId){
        return apiService.getSkillMenInfo(skillMenInfoId)
                .compose(ResponseTransformer.create());
    }

    /**
     * Sends itemId (as the tempId field) and dataType as form fields to the given url, which
     * overrides the base URL.
     */
    public Observable<ResponseInfo> updateCount(String url, String itemId, int dataType){
        return apiService.updateCount(url, itemId, dataType)
                .compose(ResponseTransformer.create());
    }

    //用户中心消息模块
    public Observable<ResponseInfo> getCurrentUserCollectList(Map<String, Object> params){
        return apiService.getCurrentUserCollectList(params)
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> leaveNewMessage(Map<String, Object> params){
        return apiService.leaveNewMessage(params)
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> getCurrentUserChatList(Map<String, Object> params){
        return apiService.getCurrentUserChatList(params)
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> queryChatDetailData(Map<String, Object> params){
        return apiService.queryChatDetailData(params)
                .compose(ResponseTransformer.create());
    }

    //用户信息中心
    public Observable<ResponseInfo> getLastUserInfo(){
        return apiService.getLastUserInfo()
                .compose(ResponseTransformer.create());
    }

    /**
     * params are sent as form fields, not as JSON, unlike editSkillMenInfo.
     */
    public Observable<ResponseInfo> updateUserBaseInfo(Map<String, Object> params){
        return apiService.updateUserBaseInfo(params)
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> getToken(){
        return apiService.getToken()
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> getAreaInfoTypeJson(){
        return apiService.getAreaInfoTypeJson()
                .compose(ResponseTransformer.create());
    }

    /**
     * The file at filePath is read only when OkHttp writes the request body after subscription, so
     * a missing or unreadable file fails then, through onError, not here.
     */
    public Observable<ResponseInfo> uploadPic(int fileType, String filePath){
        File file = new File(filePath);
        // The part's media type is multipart/form-data whatever the file's real type is.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Sent under the form name "file" with the bare file name, e.g. /sdcard/img/a.jpg is sent
        // as a.jpg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        return apiService.uploadPic(fileType, body)
                .compose(ResponseTransformer.create());
    }

    /**
     * Same JSON-body shape as postToUrl; the url argument decides the endpoint.
     */
    public Observable<ResponseInfo> postPublish(String url, Map<String, Object> params){
        return apiService.postPublish(url, params)
                .compose(ResponseTransformer.create());
    }

    //信息发布
    public Observable<ResponseInfo> getPublishInfo(String publishId){
        return apiService.getPublishInfo(publishId)
                .compose(ResponseTransformer.create());
    }

    /**
     * params is sent as a JSON body to a POST endpoint, unlike the GET list calls that put their
     * map in the query string.
     */
    public Observable<ResponseInfo> queryPublishList(Map<String, Object> params){
        return apiService.queryPublishList(params)
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> getPublishInfoTypeJson(){
        return apiService.getPublishInfoTypeJson()
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> getCurrentUserPublishList(Map<String, Object> params){
        return apiService.getCurrentUserPublishList(params)
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> deletePublishInfo(String publishId){
        return apiService.deletePublishInfo(publishId)
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> getRecommendPublishList(Map<String, Object> params){
        return apiService.getRecommendPublishList(params)
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> getRelevantEnterpriseList(Map<String, Object> params){
        return apiService.getRelevantEnterpriseList(params)
                .compose(ResponseTransformer.create());
    }

    //会员
    public Observable<ResponseInfo> getUserCommentList(Map<String, Object> params){
        return apiService.getUserCommentList(params)
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> getUserScanList(Map<String, Object> params){
        return apiService.getUserScanList(params)
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> getUserScoreList(Map<String, Object> params){
        return apiService.getUserScoreList(params)
                .compose(ResponseTransformer.create());
    }

    /**
     * userType goes as a form field; ApiService also has a Call-based variant of this endpoint
     * that takes a raw body.
     */
    public Observable<ResponseInfo> changeUserType(int userType){
        return apiService.changeUserType(userType)
                .compose(ResponseTransformer.create());
    }

    //下载文件
    public Observable<ResponseBody> downloadFile(String url){
        // Returns the raw streamed body, so the subscriber owns it and must read it fully or close
        // it to release the connection.
        return apiService.downloadFile(url)
                .compose(ResponseTransformer.create());
    }


    //首页
    public Observable<ResponseInfo> getUserIndexData(Map<String, Object> params){
        return apiService.getUserIndexData(params)
                .compose(ResponseTransformer.create());
    }

    public Observable<ResponseInfo> getAppClassData(){
        return apiService.getAppClassData()
                .compose(ResponseTransformer.create());
    }


    public Observable<ResponseInfo> getMemberPrice(){
        return apiService.getMemberPrice().compose(ResponseTransformer.create());
    }

    //App分类二级页面
    public Observable<ResponseInfo> getAppClassSonData(Map<String, Object> params){
        // Map entries become query parameters of the GET request.
        return apiService.getAppClassSonData(params)
                .compose(ResponseTransformer.create());
    }

    //App二级页面更多
    public Observable<ResponseInfo> getAppClassMoreData(Map<String, Object> params){
        return apiService.getAppClassMoreData(params)
                .compose(ResponseTransformer.create());
    }

}
