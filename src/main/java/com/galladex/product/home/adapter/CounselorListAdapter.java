package com.galladex.product.home.adapter;

/**
 * The interpreter home's former list adapter: the screen now lists its records through
 * ChatRecordAdapter and only clears this one.
 */
public class CounselorListAdapter {
}
