/*
 * Rewrites a Retrofit call's request URL using reflection. It reads the call's private request
 * factory and argument array, fills the bracketed placeholders in the mock URL with the call's
 * query values, and writes the result into the factory's relativeUrl. It sits in the retrofit2
 * package so it can name ParameterHandler's nested types. Any reflection failure is printed, and
 * relativeUrl is left unchanged.
 */
package retrofit2

import java.lang.reflect.Field

/**
 * Overwrite Retrofit [Call] relative url with mock url, filling in query placeholders
 *
 * @param call the preparing retrofit call
 * @param mockUrl the full path to the mocking request
 * @return the [call] itself
 */
fun <R> mockUrl(call: Call<R>, mockUrl: String): Call<R> {
    val callClass: Class<*> = call.javaClass
    try {
        val requestBuilder = StringBuilder(mockUrl)
        val requestFactoryField: Field = callClass.getDeclaredField("requestFactory")
        requestFactoryField.isAccessible = true
        val requestFactory: Any? = requestFactoryField.get(call)
        val requestFactoryClass: Class<*> = requestFactory!!.javaClass
        val relativeUrlField: Field = requestFactoryClass.getDeclaredField("relativeUrl")
        relativeUrlField.isAccessible = true
        val parameterHandlersField: Field = requestFactoryClass.getDeclaredField("parameterHandlers")
        parameterHandlersField.isAccessible = true
        val parameterHandlers: Any? = parameterHandlersField.get(requestFactory)
        val args = callClass.getDeclaredField("args")
        args.isAccessible = true
        val argsArr = args.get(call) as Array<Any?>
        // Handlers line up with the arguments by position. The index therefore advances for every
        // handler, including null ones, so argsArr[index] stays paired with its handler.
        if (parameterHandlers is Array<*>) {
            var index = 0
            for (element in parameterHandlers) {
                if (element == null) {
                    ++index
                    continue
                }
                if (element is ParameterHandler.QueryMap<*>) {
                    val map = argsArr[index] as Map<*, *>
                    // Only the first occurrence of each [key] is replaced, and keys with no
                    // placeholder are skipped. For example, "/m?p=[page]" with {page=2} becomes
                    // "/m?p=2". A null map value is written as "null".
                    for ((key, value) in map.entries) {
                        val placeholder = "[$key]"
                        if (requestBuilder.contains(placeholder)) {
                            val start = requestBuilder.indexOf(placeholder)
                            requestBuilder.replace(start, start + placeholder.length, "$value")
                        }
                    }
                } else if (element is ParameterHandler.Query<*>) {

                    val nameField = element.javaClass.getDeclaredField("name")
                    nameField.isAccessible = true
                    // The query's name is read from the handler's private field. A null argument
                    // below becomes an empty string.
                    val key = nameField.get(element).toString()
                    val placeholder = "[$key]"
                    if (requestBuilder.contains(placeholder)) {
                        val start = requestBuilder.indexOf(placeholder)
                        requestBuilder.replace(start, start + placeholder.length, "${argsArr[index] ?: ""}")
                    }
                }
                ++index
            }
        }
        // The URL is written only after every substitution has finished.
        relativeUrlField.set(requestFactory, requestBuilder.toString())
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return call
}
