/*
 * An open ViewModel that adds nothing, for subclasses to extend.
 */
package unnamed

import androidx.lifecycle.ViewModel

open class BasePresenter : ViewModel()
