/*
 * An immutable holder of nine nullable strings, one for each photo that the field comments name.
 * Nothing here checks the values, so callers must handle any photo being null.
 */
package com.talnevel.dgj.entity.response

data class WhiteListShopImge(
        /**
         * 营业执照照片 */
        val licencePic: String?,
        /**
         * 证书照片 */
        val businessPic: String?,
        /**
         * 法人身份证人像面 */
        val legalPicFront: String?,
        /**
         * 法人身份证国徽面 */
        val legalPicBack: String?,
        /**
         * 法人手持正面照 */
        val handPicFront: String?,
        /**
         * 法人手持反面照 */
        val handPicBack: String?,
        /**
         * 门脸照 */
        val storePic: String?,
        /**
         * 门口环境照1 */
        val placePicOne: String?,
        /**
         * 门口环境照2 */
        val placePicTwo: String?
)
