/*
 * A list row for a multi-type adapter: getItemType returns the type given, and each getter returns
 * whichever payload was passed, with null for the other.
 */
package item

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.talnevel.dgj.entity.response.DayBookItemResponse
import com.talnevel.dgj.entity.response.DayBookMonthResponse

/**
 * One row of the day book list: type 1 is an entry (itemResponse), type 2 a month summary (monthResponse).
 */
class DayBookMultipleItem(
        val type: Int,
        val itemResponse: DayBookItemResponse? = null,
        val monthResponse: DayBookMonthResponse? = null
) : MultiItemEntity {

    /**
     * Each secondary constructor fills one payload and leaves the other null; the type is never
     * checked against the payload given.
     */
    constructor(type: Int, itemResponse: DayBookItemResponse?) : this(type, itemResponse, null)

    constructor(type: Int, monthResponse: DayBookMonthResponse?) : this(type, null, monthResponse)

    override fun getItemType(): Int = type

    fun getDayBookItem(): DayBookItemResponse? = itemResponse

    fun getDayBookMonth(): DayBookMonthResponse? = monthResponse
}
