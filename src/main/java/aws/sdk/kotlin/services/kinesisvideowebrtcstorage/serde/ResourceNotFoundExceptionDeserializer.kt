/*
 * Turns an HTTP error response into a ResourceNotFoundException by filling a fresh builder from
 * the raw body, when there is one, with deserializeResourceNotFoundExceptionError, then building
 * it.
 */
package aws.sdk.kotlin.services.kinesisvideowebrtcstorage.serde

import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.ResourceNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ResourceNotFoundExceptionDeserializer : HttpDeserializer.NonStreaming<ResourceNotFoundException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ResourceNotFoundException {
        val builder = ResourceNotFoundException.Builder()

        // A body with no message field leaves message unset instead of failing.
        payload?.let { deserializeResourceNotFoundExceptionError(builder, it) }
        // With a null payload nothing is parsed and the exception is built with no message;
        // context and call are never read.
        return builder.build()
    }
}
