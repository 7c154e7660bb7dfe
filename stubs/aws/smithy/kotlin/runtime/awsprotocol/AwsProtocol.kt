// Stand-in for the smithy runtime, written from the calls this library makes; not the runtime itself.
package aws.smithy.kotlin.runtime.awsprotocol

import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpResponse

/** The error code and message that a protocol's error deserializer read. */
public class ErrorDetails(public val code: String?, public val message: String?)

/** The same response, with [payload] as its body. */
public fun HttpResponse.withPayload(payload: ByteArray?): HttpResponse = copy(body = HttpBody.fromBytes(payload))

public fun ServiceException.setAseErrorMetadata(response: HttpResponse, details: ErrorDetails?) {
    errorCode = details?.code
    errorMessage = details?.message
    statusCode = response.status.value
    requestId = response.headers["x-amzn-requestid"]
}
