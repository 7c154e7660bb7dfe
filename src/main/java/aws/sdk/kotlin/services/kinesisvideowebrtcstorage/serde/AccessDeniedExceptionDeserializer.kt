/*
 * Builds an AccessDeniedException from the payload bytes of an error answer; the context and call
 * are never read.
 */
package aws.sdk.kotlin.services.kinesisvideowebrtcstorage.serde

import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.AccessDeniedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class AccessDeniedExceptionDeserializer : HttpDeserializer.NonStreaming<AccessDeniedException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): AccessDeniedException {
        val builder = AccessDeniedException.Builder()

        // A body with no message field leaves message unset instead of failing.
        payload?.let { deserializeAccessDeniedExceptionError(builder, it) }
        // A null payload, as for an answer with no body, gives an exception whose message is null.
        return builder.build()
    }
}
