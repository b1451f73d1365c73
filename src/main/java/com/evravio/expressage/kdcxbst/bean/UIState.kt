/*
 * Generic screen state that carries either an error flag or the loaded data.
 */
package com.evravio.expressage.kdcxbst.bean

data class UIState<T>(val onError: Boolean = false, val data: T? = null)
