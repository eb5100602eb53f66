/*
 * The enum name, lowercased without regard to locale, plus .html is appended to the base with no
 * separator.
 */
package app.webbridge

import com.talnevel.dgj.ui.webview.H5PageType
import config.ApiUrls

/**
 * H5 页面地址：网页根地址下，每种页面一个页面文件
 */
object WebUrls {
    fun getUrl(h5PageType: H5PageType): String = ApiUrls.getWebBaseUrl() + h5PageType.name.lowercase() + ".html"
}
