/*
 * Maps AreaInfo entities to the AREA_INFO SQLite table for greenDAO: it creates and drops the
 * table, binds entity fields into prepared statements, reads cursor rows back into entities, and
 * manages the Long _id key. Column order is shared by createTable, Properties, the bind methods
 * and the read methods, with _id at 0 through isOpen at 5. Cursor reads use that position plus a
 * caller offset, while statement bindings are 1-based, so each column binds at its position plus
 * one. After an insert, the generated row id is written back into the entity's _id.
 */
package com.eldedex.building.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 数据库 DAO (Data Access Object) 访问对象
 * 每一个实体类 Entity 都有一个自己的 Dao
 */
public class AreaInfoDao extends AbstractDao<AreaInfo, Long> {

    /**
     * Same name as the quoted table name used in the create and drop SQL; both must change
     * together.
     */
    public static final String TABLENAME = "AREA_INFO";

    /**
     * Properties of entity AreaInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position and must match the cursor offsets and
         * bind indexes below; only _id is flagged as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "id");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property ProvinceId = new Property(3, String.class, "provinceId", false, "provinceId");
        public final static Property CityId = new Property(4, String.class, "cityId", false, "cityId");
        /**
         * Primitive boolean stored in an INTEGER NOT NULL column as 0 or 1, so it can never be
         * null.
         */
        public final static Property IsOpen = new Property(5, boolean.class, "isOpen", false, "isOpen");
    }


    public AreaInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used by DaoSession, which passes itself so the DAO is tied to that session.
     */
    public AreaInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * @param db          SQLite database
     * @param ifNotExists 不存在则创建
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running the statement against an existing table does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AREA_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"id\" TEXT," + // 1: Id
                "\"name\" TEXT," + // 2: name
                "\"provinceId\" TEXT," + // 3: provinceId
                "\"cityId\" TEXT," + // 4: cityId
                "\"isOpen\" INTEGER NOT NULL );"); // 5: isOpen
    }

    /**
     * @param db         SQLiteDatabase
     * @param ifExists   仅在表存在时删除
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a missing table does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AREA_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AreaInfo entity) {
        // The statement is reused between rows and null fields are skipped below, so clearing
        // first makes every skipped slot SQL NULL rather than the previous row's value.
        stmt.clearBindings();

        Long _id = entity.get_id();
        // A null _id is left unbound, so the AUTOINCREMENT primary key gets a new value on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindString(4, provinceId);
        }
        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(5, cityId);
        }
        // isOpen is always bound as 1 or 0, which satisfies the NOT NULL column.
        stmt.bindLong(6, entity.getIsOpen() ? 1l : 0l);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AreaInfo entity) {
        // Same binding as the DatabaseStatement variant; the two must stay identical or rows would
        // differ depending on which statement type greenDAO uses.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindString(4, provinceId);
        }
        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(5, cityId);
        }
        stmt.bindLong(6, entity.getIsOpen() ? 1l : 0l);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; the offset lets the block start
        // after other columns in a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public AreaInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow AreaInfo's constructor order; isOpen is read as a short, and any
        // nonzero value becomes true.
        AreaInfo entity = new AreaInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ProvinceId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CityId
                cursor.getShort(offset + 5) != 0 // IsOpen
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AreaInfo entity, int offset) {
        // Overwrites an existing entity in place using the same column mapping as the constructing
        // readEntity.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProvinceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCityId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsOpen(cursor.getShort(offset + 5) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(AreaInfo entity, long rowId) {
        // The SQLite row id becomes the key, e.g. an insert returning 7 sets _id to 7 and returns
        // 7.
        entity.set_id(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(AreaInfo entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AreaInfo entity) {
        // Unlike getKey, this reads the entity directly, so it needs a non-null entity.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to refresh existing entity objects from cursor rows.
        return true;
    }

}
