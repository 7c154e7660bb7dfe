/*
 * Turns a failed JoinStorageSession HTTP response into a thrown exception. The whole body is read
 * once and parsed as a restJson1 error to get a code and a message. The code then selects a
 * matching error deserializer, and any other code falls back to the service's base exception.
 * Either way, response metadata and error details are attached before the throw, so the function
 * never returns normally.
 */
package aws.sdk.kotlin.services.kinesisvideowebrtcstorage.transform

import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.KinesisVideoWebRtcStorageException
import aws.smithy.kotlin.runtime.awsprotocol.AwsErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal suspend fun throwJoinStorageSessionError(context: ExecutionContext, call: HttpCall): Nothing {
    // Reading consumes the body stream, so the bytes are kept and placed into a rewrapped response
    // that the per-code deserializers can read again.
    val responseBody = call.response.body.readAll()

    // wrapped response we pass to the individual error deserializers
    val wrappedResp = call.response.withPayload(responseBody)
    val wrappedCall = call.copy(response = wrappedResp)

    // A body that cannot be parsed as a restJson1 error still becomes a service exception, with
    // the parse failure as its cause and no error details attached.
    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, responseBody)
    } catch (ex: Exception) {
        val exception = KinesisVideoWebRtcStorageException("Failed to parse response as 'restJson1' error", ex)
        exception.setAseErrorMetadata(wrappedResp, null)
        throw exception
    }

    // Only these four codes get typed exceptions; any other code, such as an unrecognized one,
    // yields the base exception carrying the parsed message.
    val ex = when (errorDetails.code) {
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "ClientLimitExceededException" -> ClientLimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidArgumentException" -> InvalidArgumentExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)

        else -> KinesisVideoWebRtcStorageException(errorDetails.message)
    }

    // The cast requires the parsed details to be an AwsErrorDetails instance.
    ex.setAseErrorMetadata(wrappedResp, errorDetails as AwsErrorDetails)
    throw ex
}
