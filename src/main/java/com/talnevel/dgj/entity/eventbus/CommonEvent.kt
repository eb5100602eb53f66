/*
 * Event with an EventCode; msg and obj default to null, and @JvmOverloads gives Java callers
 * shorter constructors.
 */
package com.talnevel.dgj.entity.eventbus

import com.talnevel.dgj.constant.EventCode

data class CommonEvent @JvmOverloads constructor(
        val code: EventCode,
        val msg: String? = null,
        val obj: Any? = null
)
