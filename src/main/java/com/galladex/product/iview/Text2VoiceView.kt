/*
 * Reports whether committing a chat history entry succeeded or failed.
 */
package com.galladex.product.iview

interface Text2VoiceView :IView{

    fun commitChatHistorySuccess()
    fun commitChatHistoryFailed(code: Int, message: String)
}
