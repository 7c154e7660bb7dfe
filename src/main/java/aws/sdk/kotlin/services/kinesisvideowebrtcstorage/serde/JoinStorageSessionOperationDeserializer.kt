/*
 * Deserializes a join-storage-session HTTP call. Failures are rethrown as typed exceptions by
 * throwJoinStorageSessionError, and success produces a response without the payload ever being
 * read.
 */
package aws.sdk.kotlin.services.kinesisvideowebrtcstorage.serde

import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.JoinStorageSessionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class JoinStorageSessionOperationDeserializer : HttpDeserializer.NonStreaming<JoinStorageSessionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): JoinStorageSessionResponse {
        if (!call.response.status.isSuccess()) throwJoinStorageSessionError(context, call, payload)

        val builder = JoinStorageSessionResponse.Builder()
        // The success path ignores the payload entirely; the response comes only from the builder
        // after correctErrors.
        builder.correctErrors()
        return builder.build()
    }

}
