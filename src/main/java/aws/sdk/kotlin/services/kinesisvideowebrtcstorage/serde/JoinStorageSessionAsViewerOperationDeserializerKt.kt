/*
 * Converts a failed join-as-viewer response into a thrown exception. The payload bytes are
 * attached to a copy of the response, and the restJson1 error code is read from the headers and
 * body. A matching per-error deserializer then builds a typed exception. Every path ends in a
 * throw, and each exception first gets error metadata from the wrapped response.
 */
package aws.sdk.kotlin.services.kinesisvideowebrtcstorage.serde

import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.KinesisVideoWebRtcStorageException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal fun throwJoinStorageSessionAsViewerError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload arrives as a separate argument, so it is attached to a copy of the response, and
    // wrappedCall hands that copy to the per-error deserializers.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error envelope itself cannot be parsed, a generic service exception is thrown
        // with the parse failure as its cause and null error details.
        val e = KinesisVideoWebRtcStorageException("Failed to parse response as 'restJson1' error", ex)
        e.setAseErrorMetadata(wrappedCall.response, null)
        throw e
    }

    // Codes are compared as exact strings; a code not listed here, including a null one, matches
    // no branch and falls through to the generic exception.
    when (errorDetails.code) {
        "ClientLimitExceededException" -> {
            val ex = ClientLimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
            ex.setAseErrorMetadata(wrappedResponse, errorDetails)
            throw ex
        }
        "InvalidArgumentException" -> {
            val ex = InvalidArgumentExceptionDeserializer().deserialize(context, wrappedCall, payload)
            ex.setAseErrorMetadata(wrappedResponse, errorDetails)
            throw ex
        }

        "AccessDeniedException" -> {
            val ex = AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
            ex.setAseErrorMetadata(wrappedResponse, errorDetails)
            throw ex
        }
        "ResourceNotFoundException" -> {
            val ex = ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
            ex.setAseErrorMetadata(wrappedResponse, errorDetails)
            throw ex
        }
    }
    
    // For example, a code of ThrottlingException matches no branch, so it ends up here as a plain
    // service exception carrying only the server's message.
    val ex = KinesisVideoWebRtcStorageException(errorDetails.message)
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}
