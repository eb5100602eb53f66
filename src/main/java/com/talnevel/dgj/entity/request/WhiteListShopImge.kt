package com.talnevel.dgj.entity.request

/**
 * @param licencePic 营业执照照片
 * @param businessPic 营业执照人员照片
 * @param legalPicFront 身份证正面
 * @param legalPicBack 身份证背面
 * @param handPicFront 手持身份证照片
 * @param storePic 门店外景照片
 * @param placePicOne 注册地址照片1
 * @param placePicTwo 注册地址照片2
 */
data class WhiteListShopImge(
    val licencePic: String?,
    val businessPic: String?,
    val legalPicFront: String?,
    val legalPicBack: String?,
    val handPicFront: String?,
    val storePic: String?,
    val placePicOne: String?,
    val placePicTwo: String?
)
