package com.galladex.product.mine.bean;

/**
 * The data of a RealNameMsgBean reply; no screen reads a field of it.
 */
public class RealNameBean {
}
