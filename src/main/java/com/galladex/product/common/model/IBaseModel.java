package com.galladex.product.common.model;

/**
 * model基类接口
 */
public interface IBaseModel {
}
