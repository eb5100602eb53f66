package com.talnevel.dgj.entity.response

/**
 * Every field is a non-null String, including score and scoreDate; none are parsed here.
 */
data class IntegralDetailResponse(
    val orgId: String,//机构ＩＤ
    val score: String,//变更积分
    val accountType: String,//账户类型
    val scoreType: String,//变更类型
    val scoreDate: String,//生效日期
    val dataStatus: String,//流水状态
    val createTime: String,//创建时间
    val remark: String,//备注
    val scoreDescribe: String,//积分描述
    val scoreString: String//展示积分

)
