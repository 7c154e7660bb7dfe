/*
 * Builds the HTTP request for join-storage-session: a POST to a fixed path with a JSON body
 * produced by serializeJoinStorageSessionOperationBody. The builder is returned unsent, for the
 * caller to complete.
 */
package aws.sdk.kotlin.services.kinesisvideowebrtcstorage.serde

import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.JoinStorageSessionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class JoinStorageSessionOperationSerializer : HttpSerializer.NonStreaming<JoinStorageSessionRequest> {
    override fun serialize(context: ExecutionContext, input: JoinStorageSessionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The path is assigned as already encoded, so it is used exactly as written.
        builder.url.path.encoded = "/joinStorageSession"
        val payload = serializeJoinStorageSessionOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // The Content-Type is set only for a non-empty body, and never overwrites a value that is
        // already present.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}
