/*
 * Holds two counters and a list of entries, each a DataListBean. Accessors only copy values, so
 * the counts are not computed from the list and may differ from its size.
 */
package com.eldedex.building.model;

import java.util.List;

public class AttentionInfo {

    private int dataCount1, dataCount2;
    private List<DataListBean> dataList;

    public int getDataCount1() {
        return dataCount1;
    }

    public void setDataCount1(int dataCount1) {
        this.dataCount1 = dataCount1;
    }

    public int getDataCount2() {
        return dataCount2;
    }

    public void setDataCount2(int dataCount2) {
        this.dataCount2 = dataCount2;
    }

    /**
     * Returns the held list itself, and null until set.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * One entry: DataType and AuthenStatus are plain ints and CollectEnterpriseInfoId is a string
     * id; none of their values are checked here.
     */
    public static class DataListBean {
        private int DataType;
        private String CollectEnterpriseInfoId;
        private String DataName;
        /**
         * CollectCount is stored as given; nothing in this class changes it.
         */
        private int CollectCount;
        private String CategoryName;
        /**
         * The getter for this boolean is named isIsBothCollect, so the full field name follows the
         * is prefix.
         */
        private boolean IsBothCollect;
        private int AuthenStatus;

        public int getDataType() {
            return DataType;
        }

        public void setDataType(int DataType) {
            this.DataType = DataType;
        }

        public String getCollectEnterpriseInfoId() {
            return CollectEnterpriseInfoId;
        }

        public void setCollectEnterpriseInfoId(String CollectEnterpriseInfoId) {
            this.CollectEnterpriseInfoId = CollectEnterpriseInfoId;
        }

        public String getDataName() {
            return DataName;
        }

        public void setDataName(String DataName) {
            this.DataName = DataName;
        }

        public int getCollectCount() {
            return CollectCount;
        }

        public void setCollectCount(int CollectCount) {
            this.CollectCount = CollectCount;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String CategoryName) {
            this.CategoryName = CategoryName;
        }

        public boolean isIsBothCollect() {
            return IsBothCollect;
        }

        public void setIsBothCollect(boolean IsBothCollect) {
            this.IsBothCollect = IsBothCollect;
        }

        public int getAuthenStatus() {
            return AuthenStatus;
        }

        public void setAuthenStatus(int AuthenStatus) {
            this.AuthenStatus = AuthenStatus;
        }
    }
}
