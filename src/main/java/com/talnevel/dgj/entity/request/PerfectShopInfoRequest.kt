/*
 * Holds a shop's phone, name and four address levels, all non-null strings.
 */
package com.talnevel.dgj.entity.request

data class PerfectShopInfoRequest(
        val phoneNumber:String,
        val merName:String,
        val province:String,//省
        val city:String,//市
        val county:String,//区
        val town:String//镇
)
