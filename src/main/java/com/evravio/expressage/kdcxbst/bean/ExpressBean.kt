package com.evravio.expressage.kdcxbst.bean

/** The express API's answer: status 0 with a result, or a non-zero status and message. */
data class ExpressBean(val status: Int = 0, val msg: String? = null, val result: Result? = null)

/** deliverystatus: 1 in transit, 2 out for delivery, 3 signed, 4 failed. */
data class Result(
    val number: String? = null,
    val type: String? = null,
    val typename: String? = null,
    val logo: String? = null,
    val list: List<Trace>? = null,
    val deliverystatus: Int = 0,
    val issign: Int = 0
)

/** One step of a shipment's route, newest first in Result.list. */
data class Trace(val time: String? = null, val status: String? = null)
