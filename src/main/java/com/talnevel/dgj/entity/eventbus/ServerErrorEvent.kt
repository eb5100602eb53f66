/*
 * Error event with an EventCode; msg and data default to null, and @JvmOverloads gives Java
 * callers shorter constructors.
 */
package com.talnevel.dgj.entity.eventbus

import com.talnevel.dgj.constant.EventCode

data class ServerErrorEvent @JvmOverloads constructor(
        val code: EventCode,
        val msg: String? = null,
        val data: Any? = null
)
