/*
 * State of the picture-picking screen: a loading flag and the pictures found.
 */
package com.evravio.expressage.kdcxbst.bean

data class SelectPicState(
    val isLoading: Boolean = false,
    val picFiles: MutableList<PhotoChoosePicBean>? = null
)
