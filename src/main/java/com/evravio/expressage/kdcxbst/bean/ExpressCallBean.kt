/*
 * One row of the courier phone list: a logo, a name and a number to dial.
 */
package com.evravio.expressage.kdcxbst.bean

data class ExpressCallBean(val logo: String, val name: String, val phoneNumber: String)
