/*
 * Builds the HTTP request for the join-as-viewer operation: a POST to a fixed path whose JSON body
 * comes from serializeJoinStorageSessionAsViewerOperationBody. No query string or custom headers
 * are set, so every request field travels in the body.
 */
package aws.sdk.kotlin.services.kinesisvideowebrtcstorage.serde

import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.JoinStorageSessionAsViewerRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class JoinStorageSessionAsViewerOperationSerializer : HttpSerializer.NonStreaming<JoinStorageSessionAsViewerRequest> {
    override fun serialize(context: ExecutionContext, input: JoinStorageSessionAsViewerRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/joinStorageSessionAsViewer"
        val payload = serializeJoinStorageSessionAsViewerOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // The JSON Content-Type is added only when a body exists, and setMissing keeps any
        // Content-Type already placed on the builder.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}
