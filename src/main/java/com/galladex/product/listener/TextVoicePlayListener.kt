/*
 * Signals when text voice playback starts and when it stops.
 */
package com.galladex.product.listener

interface TextVoicePlayListener{

    fun onPlayStart()

    fun onPlayStop()

}
