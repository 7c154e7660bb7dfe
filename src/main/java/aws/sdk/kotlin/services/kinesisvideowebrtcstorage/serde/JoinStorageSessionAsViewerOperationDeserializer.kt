/*
 * Turns a join-as-viewer HTTP call into a response object. A non-success status goes to
 * throwJoinStorageSessionAsViewerError, which throws, so a response is built only for successful
 * calls.
 */
package aws.sdk.kotlin.services.kinesisvideowebrtcstorage.serde

import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.JoinStorageSessionAsViewerResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class JoinStorageSessionAsViewerOperationDeserializer : HttpDeserializer.NonStreaming<JoinStorageSessionAsViewerResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): JoinStorageSessionAsViewerResponse {
        // The error helper's return type is Nothing, so control never comes back from it; this
        // check is what keeps error bodies from reaching the builder below.
        if (!call.response.status.isSuccess()) throwJoinStorageSessionAsViewerError(context, call, payload)

        val builder = JoinStorageSessionAsViewerResponse.Builder()
        // The success body is never read, so the response is built only from defaults that
        // correctErrors fills in.
        builder.correctErrors()
        return builder.build()
    }

}
