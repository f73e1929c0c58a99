/*
 * Click callbacks for the three share targets: WX, QQ and local.
 */
package com.galladex.product.listener

interface ShareClickListener{

    fun shareWXClickListener()

    fun shareQQClickListener()

    fun shareLocalClickListener()

}
