package com.evravio.expressage.kdcxbst.bean

/** A state tab of the parcel list: its name, how many saved results it holds, and whether it is chosen. */
data class ExpressStateBean(val name: String, var count: Int, var isSelect: Boolean)
