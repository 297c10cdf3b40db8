package com.eldedex.building.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldedex.building.model.net.bean.BuildingCategory;
import com.eldedex.building.presenter.BaseApi;
import com.eldedex.building.presenter.ResultListener;

import java.util.List;

/**
 * The code fields are public and mutable. Only the category pair 0x07/0x08 and the skill category
 * pair 0x09/0x0a are used in this class.
 */
public class CategoryApi extends BaseApi  {
    public com.eldedex.building.ui.ResultListener view;
    public int cacheCode = 0x01;
    public int tipCode = 0x02;
    public int listCode = 0x03;
    public int detailCode = 0x04;
    public int searchCode = 0x05;
    public int refreshCode = 0x06;

    public int categorySuccessCode = 0x07;
    public int categoryErrorCode = 0x08;

    public int skillCategorySuccessCode = 0x09;
    public int skillCategoryErrorCode =  0x0a;

    public int saveCode = 0x0b;
    public int deleteCode = 0x0c;
    public int updateCode = 0x0d;
    public int queryCode = 0x0e;
    public int countCode = 0x0f;
    public int statusCode = 0x10;

    public CategoryApi(com.eldedex.building.ui.ResultListener view) {
        this.view = view;
    }

    public void loadCategories() {
        service.getEnterpriseInfoTypeJsonCall().enqueue(new ResponseCallback(new ResultListener() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                // Both load methods parse the data as a list of BuildingCategory.
                List<BuildingCategory> categories =  gson.fromJson(data, new TypeToken<List<BuildingCategory>>(){}.getType());
                // An empty or null list produces no callback; a success that carried no data
                // reaches onError instead.
                if(categories != null && categories.size() > 0) {
                    view.onResult(categorySuccessCode, categories);
                }
            }

            @Override
            public void onError(String msg) {
                view.onError(categoryErrorCode, msg);
            }
        }));
    }

    /**
     * The same as loadCategories, but it loads the skilled-worker categories and reports with the
     * skill category codes.
     */
    public void loadSkillCategories() {
        service.getSkillMenInfoTypeJsonCall().enqueue(new ResponseCallback(new ResultListener() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                List<BuildingCategory> categories =  gson.fromJson(data, new TypeToken<List<BuildingCategory>>(){}.getType());
                if(categories != null && categories.size() > 0) {
                    view.onResult(skillCategorySuccessCode, categories);
                }
            }

            @Override
            public void onError(String msg) {
                view.onError(skillCategoryErrorCode, msg);
            }
        }));
    }
}
