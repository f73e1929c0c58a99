package com.galladex.product.home.bean;

/**
 * The data of a TextVoiceMsgBean reply; no screen reads a field of it.
 */
public class TextVoiceBean {
}
