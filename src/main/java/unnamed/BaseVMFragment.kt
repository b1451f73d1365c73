/*
 * Adds a lazily built view model and runs observeState after the base onViewCreated, so initView
 * and initListeners have already run before it subscribes.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel

abstract class BaseVMFragment<VM : ViewModel> : BaseFragment() {
    private val lazyViewModel: VM by lazy { initViewModel() }

    abstract fun initViewModel(): VM

    fun getViewModel(): VM = lazyViewModel

    /** Subscribes to the view model once the views exist. */
    abstract fun observeState()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeState()
    }
}
