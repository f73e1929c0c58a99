/*
 * Posts runnables to a handler bound to the main looper, so they run on the UI thread.
 */
package com.galladex.product.utils

import android.os.Handler
import android.os.Looper

object ThreadUtil {
    val handler: Handler = Handler(Looper.getMainLooper())
    fun runOnMainThread(runnable: Runnable) {
        handler.post(runnable)
    }
}
