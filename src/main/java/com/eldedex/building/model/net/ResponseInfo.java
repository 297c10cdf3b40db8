/*
 * Holds a server reply's state, message and raw data, turning the JSON string in data into objects
 * with a new Gson each time one is requested.
 */
package com.eldedex.building.model.net;

import com.google.gson.Gson;
import com.eldedex.building.util.LogUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 功能: 定义接口返回的数据基类
 */
public class ResponseInfo {

    //返回接口状态码
    public String state;
    //如果失败时的提示信息
    public String message;
    //实际返回的数据对象json字符串
    public String data;

    /**
     * 获取单独的数据对象
     */
    public <T> T getDataInfo(Class<T> clazz) {
        // Returns null when no data was sent instead of parsing.
        if (data == null) {
            return null;
        }
        LogUtil.logError("data=======" + data);
        return new Gson().fromJson(data, clazz);
    }

    /**
     * 获取列表类型的数据对象
     */
    public <T> List<T> getListData(Class<T[]> clazz) {
        if (data == null) {
            return null;
        }
        // Parses to an array class such as Foo[].class and wraps it with Arrays.asList, so the
        // list is fixed-size.
        return Arrays.asList(new Gson().fromJson(data, clazz));
    }

}
