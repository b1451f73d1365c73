/*
 * initViewModel builds the view model on the first getViewModel call, and later calls reuse it.
 */
package com.evravio.expressage.kdcxbst.common.base

import androidx.lifecycle.ViewModel

abstract class BaseVMActivity<VM : ViewModel> : BaseActivity() {
    private val lazyViewModel: VM by lazy { initViewModel() }

    abstract fun initViewModel(): VM

    fun getViewModel(): VM = lazyViewModel
}
