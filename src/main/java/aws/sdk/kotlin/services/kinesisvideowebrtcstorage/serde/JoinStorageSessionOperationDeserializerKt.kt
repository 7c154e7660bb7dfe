/*
 * Maps a failed join-storage-session response to a thrown exception. The error code is parsed from
 * the headers and the payload, then dispatched to the deserializer for that error shape. Unknown
 * codes become a generic service exception. Every exception, including the one for an unparsable
 * error body, gets error metadata before it is thrown.
 */
package aws.sdk.kotlin.services.kinesisvideowebrtcstorage.serde

import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.KinesisVideoWebRtcStorageException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal fun throwJoinStorageSessionError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The per-error deserializers read from the call, so the raw payload is reattached to a copied
    // response and wrapped into a copied call.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        // The original headers are passed alongside the payload, so a code can be found in either
        // place.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // Parse failures still surface as the service exception type, with the cause kept and no
        // error details, since none could be read.
        val e = KinesisVideoWebRtcStorageException("Failed to parse response as 'restJson1' error", ex)
        e.setAseErrorMetadata(wrappedCall.response, null)
        throw e
    }

    // Each known code gets its typed exception; the when has no else, so unmatched codes continue
    // past it.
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
    
    // The fallback keeps the parsed message and metadata, so callers can still inspect the
    // unrecognised code.
    val ex = KinesisVideoWebRtcStorageException(errorDetails.message)
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}
