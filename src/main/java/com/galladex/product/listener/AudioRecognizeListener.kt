/*
 * Delivers recognized text with its voice id, per segment or slice.
 */
package com.galladex.product.listener

interface AudioRecognizeListener{

    fun onSegmentSuccess(text: String, voiceId: String)
    fun onSliceSuccess(text: String, voiceId: String)

}
