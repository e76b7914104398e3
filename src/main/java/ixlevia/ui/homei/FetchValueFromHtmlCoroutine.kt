/*
 * Downloads a page, takes the text of the element with id linkfordata and passes it to the
 * callback on the main thread; any thrown failure passes null instead.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jsoup.Jsoup

internal class FetchValueFromHtmlCoroutine(
    private val html: String,
    private val callback: (String?) -> Unit
) {

    suspend operator fun invoke() {
        try {
            val client = OkHttpClient()
            val request = Request.Builder().url(html).build()
            // execute is synchronous and blocks the calling thread, so invoke should run on a
            // background dispatcher.
            val response = client.newCall(request).execute()
            val body = response.body?.string()
            // An empty or missing body, or a page without that element, yields null without
            // reaching the catch block.
            val value = body?.takeIf { it.isNotEmpty() }?.let { htmlContent ->
                val doc = Jsoup.parse(htmlContent)
                val target = doc.getElementById("linkfordata")
                val text = target?.text()
                text
            }
            withContext(Dispatchers.Main) {
                FetchHtmlValueContinuation(value, callback).run()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                FetchHtmlNullContinuation(callback).run()
            }
        }
    }
}
