/*
 * Wraps the DaoManager's session with AreaInfo insert, update, delete and query helpers, including
 * a province, city and district lookup. One shared instance is created by init(context) and
 * returned by getInstance, which returns null until init has run. Write methods catch exceptions
 * and report them as a false flag, while query methods let exceptions through. Province rows are
 * those with both cityId and provinceId null; city rows are matched by provinceId and district
 * rows by cityId.
 */
package com.eldedex.building.model.dao;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库操作类
 */
public class AreaInfoDaoUtil {

    private static final String TAG = "AreaInfoDaoUtil";

    /**
     * Gets initialised with the context in the constructor before any session access.
     */
    private DaoManager mManager;

    public AreaInfoDaoUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    private static AreaInfoDaoUtil instance;

    public static AreaInfoDaoUtil getInstance() {
        return instance;
    }

    public static void init(Context context) {
        // Each call replaces the shared instance with a new wrapper.
        instance = new AreaInfoDaoUtil(context);
    }

    /**
     * 完成 AreaInfo 记录的插入
     */
    public boolean insert(AreaInfo areaInfo) {
        // insert returns the new row id, so -1 yields false; the entity's _id is also filled in by
        // the DAO.
        boolean flag = mManager.getDaoSession().getAreaInfoDao().insert(areaInfo) != -1;
        Log.i(TAG, "insert AreaInfo :" + flag + "-->" + areaInfo.toString());
        return flag;
    }

    /**
     * 在一个事务中插入多条数据
     */
    public boolean insertMulti(final List<AreaInfo> areaInfos) {
        boolean flag = false;
        try {
            // All inserts run in one transaction, so an exception rolls back every row and leaves
            // the flag false; insertOrReplace overwrites rows with the same primary key, and an
            // empty list commits nothing and returns true.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (AreaInfo areaInfo : areaInfos) {
                        mManager.getDaoSession().insertOrReplace(areaInfo);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 修改一条数据
     */
    public boolean update(AreaInfo areaInfo) {
        boolean flag = false;
        try {
            // Updates the row matched by the entity's _id.
            mManager.getDaoSession().update(areaInfo);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 删除单条记录
     */
    public boolean delete(AreaInfo areaInfo) {
        boolean flag = false;
        try {
            mManager.getDaoSession().delete(areaInfo);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 删除所有数据
     */
    public boolean deleteAll() {
        boolean flag = false;
        try {
            // Removes every AREA_INFO row in one call.
            mManager.getDaoSession().deleteAll(AreaInfo.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 查询所有记录
     */
    public List<AreaInfo> queryAll() {
        return mManager.getDaoSession().loadAll(AreaInfo.class);
    }

    /**
     * 根据主键id查询记录
     */
    public AreaInfo queryById(long key) {
        // Loads by the _id primary key and returns null when no row matches.
        return mManager.getDaoSession().load(AreaInfo.class, key);
    }

    /**
     * 使用native sql进行查询操作
     */
    public List<AreaInfo> queryByNativeSql(String sql, String[] conditions) {
        // sql is the text greenDAO appends after its own SELECT of this table, with ? placeholders
        // bound from conditions in order.
        return mManager.getDaoSession().queryRaw(AreaInfo.class, sql, conditions);
    }

    /**
     * 查询省级城市
     */
    public List<AreaInfo> getProvinceList() {
        QueryBuilder<AreaInfo> queryBuilder = getQueryBuilder();
        // Both ids null marks a province, so top-level rows are selected.
        queryBuilder.where(queryBuilder.and(AreaInfoDao.Properties.CityId.isNull(), AreaInfoDao.Properties.ProvinceId.isNull()));
        // forCurrentThread ties the built query to the calling thread.
        return queryBuilder.build().forCurrentThread().list();
    }

    /**
     * 查询市级城市
     */
    public List<AreaInfo> getCityList(String provinceId) {
        // A null or empty provinceId returns a new empty list without querying.
        if (TextUtils.isEmpty(provinceId)) {
            return new ArrayList<>();
        }
        QueryBuilder<AreaInfo> queryBuilder = getQueryBuilder();
        queryBuilder.where(AreaInfoDao.Properties.ProvinceId.eq(provinceId));
        return queryBuilder.build().forCurrentThread().list();
    }

    /**
     * 查询县级城市
     */
    public List<AreaInfo> getAreaList(String cityId) {
        // A null or empty cityId returns a new empty list without querying.
        if (TextUtils.isEmpty(cityId)) {
            return new ArrayList<>();
        }
        QueryBuilder<AreaInfo> queryBuilder = getQueryBuilder();
        queryBuilder.where(AreaInfoDao.Properties.CityId.eq(cityId));
        return queryBuilder.build().forCurrentThread().list();
    }


    /**
     * 使用queryBuilder进行查询
     */
    public List<AreaInfo> queryByQueryBuilder(long id) {
        // Matches the text column id, not the _id primary key.
        return getQueryBuilder()
                .where(AreaInfoDao.Properties.Id.eq(id))
                .list();
    }

    /**
     * 获取 AreaInfo 的查询构造器
     */
    private QueryBuilder<AreaInfo> getQueryBuilder() {
        // A new builder each call keeps where conditions from one query out of the next.
        return mManager.getDaoSession().queryBuilder(AreaInfo.class);
    }

}
