/*
 * Plain data holder for an enterprise profile: name, type, avatar, area, contact details, business
 * text, and two image lists for the license and the samples. Fields are public and set directly.
 * Because the object is Serializable, the whole thing can go through Java serialization, including
 * the nested attachment lists, whose entries each hold a title and an image source.
 */
package com.eldedex.building.model;

import java.io.Serializable;
import java.util.List;

public class AddEnterpriseInfo implements Serializable {
    public String enterpriseName;
    //企业类型
    public String enterpriseTypes;
    //企业头像
    public String enterpriseAvatar;
    //所在省份
    public String areaProvince;
    //城市
    public String areaCity;
    //区域
    public String areaDistrict;
    /**
     * Free-text address, held apart from the three area fields above.
     */
    public String addressDetail;
    //联系人姓名
    public String linkMenName;
    //联系人电话
    public String linkPhoneNum;
    //联系电话
    public String linkTelNum;
    //主营业务
    public String mainBusiness;
    //企业介绍
    public String enterpriseIntroduce;
    //营业执照
    public List<AttachListForBookBean> attachListForBook;
    //样品
    public List<AttachListForBookBean> attachListForDemo;

    /**
     * Lists every field in declaration order; null strings print as null, and each list prints
     * through the nested type's toString.
     */
    @Override
    public String toString() {
        return "AddEnterpriseInfo{" +
                ", enterpriseName='" + enterpriseName + '\'' +
                ", enterpriseTypes='" + enterpriseTypes + '\'' +
                ", enterpriseAvatar='" + enterpriseAvatar + '\'' +
                ", areaProvince='" + areaProvince + '\'' +
                ", areaCity='" + areaCity + '\'' +
                ", areaDistrict='" + areaDistrict + '\'' +
                ", addressDetail='" + addressDetail + '\'' +
                ", linkMenName='" + linkMenName + '\'' +
                ", linkPhoneNum='" + linkPhoneNum + '\'' +
                ", linkTelNum='" + linkTelNum + '\'' +
                ", mainBusiness='" + mainBusiness + '\'' +
                ", enterpriseIntroduce='" + enterpriseIntroduce + '\'' +
                ", attachListForBook=" + attachListForBook +
                ", attachListForDemo=" + attachListForDemo +
                '}';
    }

    /**
     * Used for both the license list and the sample list; Serializable like the outer object.
     */
    public static class AttachListForBookBean implements Serializable {
        public String showTitle;
        public String imageSrc;

        /**
         * Prints both fields; the outer toString relies on this for readable list output.
         */
        @Override
        public String toString() {
            return "AttachListForBookBean{" +
                    "showTitle='" + showTitle + '\'' +
                    ", imageSrc='" + imageSrc + '\'' +
                    '}';
        }
    }
}
