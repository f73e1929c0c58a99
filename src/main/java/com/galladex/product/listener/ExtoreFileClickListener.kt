/*
 * Separate click callbacks for choosing the txt or the Word item.
 */
package com.galladex.product.listener

interface ExtoreFileClickListener{
    fun onTxtItemClickListener()

    fun onWordItemClickListener()
}
