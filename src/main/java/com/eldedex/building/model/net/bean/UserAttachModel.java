/*
 * Empty type used as the element of attachment lists; JSON objects parsed into it keep no values.
 */
package com.eldedex.building.model.net.bean;

public class UserAttachModel {
}
