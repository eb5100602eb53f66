package com.talnevel.dgj.entity.response

/**
 *
 * @Description:    邀请好友获取分享链接接口
 *
 */

data class InvitedShareResponse(val imgUrl: String?,
                                val linkUrl: String?,
                                var shareUrl: String?,
                                var isLoadImageSuccess: Boolean = true)
