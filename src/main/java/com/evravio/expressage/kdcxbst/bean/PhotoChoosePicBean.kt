/*
 * Wraps one picture's url, which may be null, for Glide to load.
 */
package com.evravio.expressage.kdcxbst.bean

class PhotoChoosePicBean(val url: String?)
