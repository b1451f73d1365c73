/*
 * Loads all images from PictureUtil on the IO dispatcher and exposes loading status and results
 * through a read-only state flow. Construction starts the first load, and each later call repeats
 * it. Success replaces picFiles and clears isLoading, while an exception only clears isLoading and
 * leaves any earlier list in place.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.evravio.expressage.kdcxbst.bean.SelectPicState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PictureModel : BasePresenter() {
    //将 MutableStateFlow 暴露为不可变的 StateFlow
    private val _picStateFlow = MutableStateFlow(SelectPicState())
    val picStateFlow = _picStateFlow.asStateFlow()

    init {
        getAllImages()
    }

    fun getAllImages() {
        viewModelScope.launch {
            // Set before the switch to IO, so observers see loading before the query starts.
            _picStateFlow.update{ it.copy(isLoading = true) }
            withContext(Dispatchers.IO) {
                try {
                    val images = PictureUtil.getAllImages()
                    _picStateFlow.update {
                        it.copy(
                            isLoading = false,
                            picFiles = images
                        )
                    }

                } catch (e: Exception) {
                    _picStateFlow.update{ it.copy(isLoading = false) }
                }
            }
        }
    }
}
