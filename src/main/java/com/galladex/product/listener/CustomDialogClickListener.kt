/*
 * Single callback for a click on one dialog item.
 */
package com.galladex.product.listener

interface CustomDialogClickListener {
    fun onSingleItemClick()
}
