/*
 * Single callback for a save button click.
 */
package com.galladex.product.listener

interface CommonLanguageEditorListener{
    fun onSaveButtonClick()
}
