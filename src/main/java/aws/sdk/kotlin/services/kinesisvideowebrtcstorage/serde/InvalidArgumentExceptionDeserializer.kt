/*
 * Builds an InvalidArgumentException from the payload bytes of an error answer; neither context
 * nor call is used.
 */
package aws.sdk.kotlin.services.kinesisvideowebrtcstorage.serde

import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.InvalidArgumentException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidArgumentExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidArgumentException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidArgumentException {
        val builder = InvalidArgumentException.Builder()

        // A body with no message field leaves message unset instead of failing.
        payload?.let { deserializeInvalidArgumentExceptionError(builder, it) }
        // A null payload skips parsing entirely, so the exception's message stays null.
        return builder.build()
    }
}
