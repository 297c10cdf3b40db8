package com.eldedex.building.service;

import java.io.Serializable;

/**
 * Common base of the response beans; Serializable, so a bean can travel in an Intent extra.
 */
public class BaseInfo implements Serializable {
}
