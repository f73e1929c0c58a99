/*
 * Reports the written file on success, or a bare failure without detail.
 */
package com.galladex.product.listener

import java.io.File

/**
 * Description:写入txt文件成功失败回调、
 */
interface WriteStringToFileListener{

    fun WriteToFileSuccess(file: File)
    fun WriteToFileFailure()
}
