// Stand-in for the smithy runtime, written from the calls this library makes; not the runtime itself.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

public object RestJsonErrorDeserializer {
    /** Reads the code from the X-Amzn-ErrorType header, else the body; throws on a body that is not a JSON object. */
    public fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        val body = if (payload == null || payload.isEmpty()) JsonObject(emptyMap()) else Json.parseToJsonElement(payload.decodeToString()).jsonObject
        fun read(vararg names: String) = names.firstNotNullOfOrNull { (body[it] as? JsonPrimitive)?.contentOrNull }
        // "namespace#Name:extra" names the error Name.
        val code = (headers["X-Amzn-ErrorType"] ?: read("code", "__type"))?.substringAfter('#')?.substringBefore(':')
        return ErrorDetails(code, read("message", "Message"))
    }
}
