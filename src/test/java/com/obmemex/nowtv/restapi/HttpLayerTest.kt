/*
 * Tests the app's HTTP layer through HttpModule's own OkHttp client and Retrofit. A final
 * interceptor answers every call in place of a server and records each request in seen. The
 * BaseUrlName header picks the base URL that the relative path resolves against, and the header
 * interceptor supplies User-Agent. The response body and HTTP status are mapped into HttpApiResult
 * variants. A separate test, run under MyApp, reads ApiException messages.
 */
package com.obmemex.nowtv.restapi

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obmemex.nowtv.MyApp
import com.obmemex.nowtv.restapi.exception.ApiException
import com.obmemex.nowtv.restapi.response.HttpApiResult
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.http.GET
import retrofit2.http.Header

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpLayerTest {

    class Item {
        var name: String = ""
    }

    interface Api {
        @GET("01/items")
        suspend fun items(@Header("BaseUrlName") baseUrlName: String): HttpApiResult<Item>
    }

    /**
     * Collects every request that reaches the answering interceptor; each test that calls api once
     * expects exactly one entry.
     */
    private val seen = mutableListOf<Request>()

    /** The module's Retrofit over the module's client; the last interceptor plays the server. */
    private fun api(code: Int, body: String): Api {
        val module = HttpModule()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val headers = HeaderInterceptor().apply { userAgent = "App-Test" }
        // addInterceptor appends after the client's own application interceptors, so the added
        // interceptor sees the request as they rewrote it. It answers without proceeding, so no
        // connection is made.
        val client = module.provideProxyOkHttpClient(
            module.provideHttpCache(context), module.provideInterceptor("network-level"), headers, ""
        ).newBuilder().addInterceptor { chain ->
            seen += chain.request()
            // Response.Builder refuses to build without a request, a protocol and a message, so
            // all three are set even though only the code and body matter here.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("-")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        return module.provideRetrofit(client).create(Api::class.java)
    }

    @Test
    fun baseUrlNameChoosesTheHostAndASuccessBodyBecomesSuccess() = runBlocking {
        val result = api(200, """{"responseCode":"SUCCESS","result":{"name":"Pilot"}}""")
            .items("http://127.0.0.1:8080/catalog/")

        // The header's URL ends in a slash, so "01/items" is appended after catalog/ instead of
        // replacing it.
        assertEquals("http://127.0.0.1:8080/catalog/01/items", seen.single().url.toString())
        assertEquals("App-Test", seen.single().header("User-Agent"))
        assertEquals("Pilot", (result as HttpApiResult.Success).value.name)
    }

    @Test
    fun aFailedResponseCodeOrHttpStatusBecomesApiErrorAndMissingDataUnknownError() = runBlocking {
        val notLogin = api(200, """{"responseCode":"NOT_LOGIN"}""").items("http://127.0.0.1:8080/")
        // A 200 response whose responseCode is not SUCCESS still becomes ApiError, and it carries
        // the HTTP code 200.
        assertEquals(200, (notLogin as HttpApiResult.ApiError).code)

        val serverError = api(500, "{}").items("http://127.0.0.1:8080/")
        assertEquals(500, (serverError as HttpApiResult.ApiError).code)

        val noData = api(200, """{"responseCode":"SUCCESS"}""").items("http://127.0.0.1:8080/")
        // SUCCESS with no result field is neither Success nor ApiError; the class comparison
        // checks for the exact variant.
        assertEquals(HttpApiResult.UnknownError::class, noData::class)
    }

    @Test
    @Config(application = MyApp::class)
    fun anErrorCodesMessageIsTheTextOfItsOwnString() {
        // MyApp hands ApiException its context; each code's case reads the error_ string of its own name
        assertEquals("Incorrect PIN. Please try again.", ApiException("WRONG_PIN", "").message)
        assertEquals("Your watchlist is full. Remove some titles to add new ones.", ApiException("WATCHLIST_FULL", "").message)
        assertEquals("Your permission to watch this title has expired.", ApiException("PERMIT_EXPIRED", "").message)
    }
}
