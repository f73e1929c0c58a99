/*
 * Base for presenters: holds a non-null context and the view, and requires onDestroy.
 */
package com.galladex.product.presenter

import android.content.Context

import com.galladex.product.iview.IView

abstract class Presenter(context: Context?, view: IView) {

    protected var context: Context = context!!
    protected var view: IView = view

    abstract fun onDestroy()
}
