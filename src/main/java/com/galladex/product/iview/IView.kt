package com.galladex.product.iview

/**
 * The screen side of a Presenter; each screen's view interface adds its callbacks.
 */
interface IView
