/*
 * Builds a ClientLimitExceededException from the payload bytes of an error answer, ignoring both
 * the execution context and the call.
 */
package aws.sdk.kotlin.services.kinesisvideowebrtcstorage.serde

import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.ClientLimitExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ClientLimitExceededExceptionDeserializer : HttpDeserializer.NonStreaming<ClientLimitExceededException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ClientLimitExceededException {
        val builder = ClientLimitExceededException.Builder()

        // A body with no message field leaves message unset instead of failing.
        payload?.let { deserializeClientLimitExceededExceptionError(builder, it) }
        // With a null payload nothing is parsed, and the returned exception has a null message.
        return builder.build()
    }
}
