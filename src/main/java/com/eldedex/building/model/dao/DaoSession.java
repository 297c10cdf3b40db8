/*
 * Holds the single AreaInfoDao for one database connection and registers it so generic session
 * calls keyed by AreaInfo.class reach it. The constructor clones the shared AreaInfoDao config,
 * gives the clone its own identity scope, and builds the DAO on it.
 */
package com.eldedex.building.model.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDao 的 Dao 管理器，可获取当前所管理的表的所有 Dao
 *
 * 注：每当需要获取 Dao 时，我们使用 DaoSession 获取对应的 Dao 来进行操作
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig areaInfoDaoConfig;

    private final AreaInfoDao areaInfoDao;

    public DaoSession(Database database, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(database);
        // Cloning gives this session its own cached entities; the map must contain
        // AreaInfoDao.class, or get returns null and the clone call throws.
        areaInfoDaoConfig = daoConfigMap.get(AreaInfoDao.class).clone();
        areaInfoDaoConfig.initIdentityScope(type);
        areaInfoDao = new AreaInfoDao(areaInfoDaoConfig, this);
        // Registration lets insert, loadAll, queryRaw and the other generic session methods used
        // by AreaInfoDaoUtil find this DAO.
        registerDao(AreaInfo.class, areaInfoDao);
    }

    /**
     * 清空缓存
     */
    public void clear() {
        // Drops cached entities, so later loads read fresh rows from the database.
        areaInfoDaoConfig.clearIdentityScope();
    }

    /**
     * 获取 AreaInfo 的 Dao
     * @return - AreaInfoDao
     */
    public AreaInfoDao getAreaInfoDao() {
        return areaInfoDao;
    }
}
