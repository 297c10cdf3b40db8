/*
 * Downloads the province, city and county tree and writes it into the local area store through
 * AreaInfoDaoUtil. isAreaEmpty checks whether any province rows exist, so a caller can decide
 * whether syncArea is needed. syncArea flattens the nested response into one AreaInfo row per
 * place, linking cities to provinces and counties to cities by id.
 */
package com.eldedex.building.presenter;

import com.eldedex.building.model.AreaBean;
import com.eldedex.building.model.dao.AreaInfo;
import com.eldedex.building.model.dao.AreaInfoDaoUtil;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.util.LogUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

public class AreaSyncPresenter {
    private AreaInfoDaoUtil areaDao;

    public AreaSyncPresenter() {
        areaDao = AreaInfoDaoUtil.getInstance();
    }

    public boolean isAreaEmpty() {
        // getProvinceList is called twice; a null result and an empty one both count as empty.
        return areaDao.getProvinceList() == null || areaDao.getProvinceList().isEmpty();
    }

    /**
     * The response is handled on whichever scheduler the network observable emits on. A failed
     * request, or an exception in handleResponse, is logged as a failed sync.
     */
    public void syncArea() {
        // The first consumer receives each emitted item as Object and casts it to ResponseInfo;
        // the second receives errors.
        NetworkClient.getInstance().getAreaInfoTypeJson().subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleResponse((ResponseInfo) o);
            }


            public void handleResponse( ResponseInfo info) throws Exception {
                String msg;
                // Only the state "success" leads to inserts; any other state just logs a failure
                // message.
                if (info.state.equals("success")) {
                    List<AreaBean> provinces = info.getListData(AreaBean[].class);
                    if (provinces == null || provinces.isEmpty()) {
                        msg = "同步数据为空";
                    } else {
                        for (AreaBean province : provinces) {
                            // Province rows get only id and name; no parent id is set on them.
                            AreaInfo provinceDb = new AreaInfo();
                            provinceDb.setId(province.getId());
                            provinceDb.setName(province.getName());
                            //省份表插入
                            areaDao.insert(provinceDb);
                            List<AreaBean.SonListBean> sonList = province.getSonList();
                            for (AreaBean.SonListBean city : sonList) {
                                AreaInfo cityDb = new AreaInfo();
                                cityDb.setId(city.getId());
                                cityDb.setName(city.getName());
                                // Only cities carry the isOpen flag; province and county rows
                                // leave it unset.
                                cityDb.setIsOpen(city.isIsOpen());
                                // Inserts run parent first: a province with 2 cities of 3 counties
                                // each writes 1 + 2 + 6 = 9 rows.
                                cityDb.setProvinceId(province.getId());
                                //添加城市表插入
                                areaDao.insert(cityDb);
                                List<AreaBean.SonListBean.GrandSonListBean> grandSonList = city.getGrandSonList();
                                for (AreaBean.SonListBean.GrandSonListBean county : grandSonList) {
                                    AreaInfo countyDb = new AreaInfo();
                                    countyDb.setId(county.getId());
                                    countyDb.setName(county.getName());
                                    countyDb.setCityId(city.getId());
                                    //添加地区表插入
                                    areaDao.insert(countyDb);
                                }
                            }
                        }
                        msg = "同步完成";
                    }
                } else {
                    msg = "同步失败";
                }
                // Empty data, completion and failure are all logged through logError, each with a
                // different message.
                LogUtil.logError(msg);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.logError("同步失败");
            }
        });
    }
}
