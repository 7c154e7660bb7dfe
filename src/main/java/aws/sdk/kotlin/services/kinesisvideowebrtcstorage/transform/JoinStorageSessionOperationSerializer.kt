/*
 * Builds the HTTP request for JoinStorageSession as a POST to a fixed path. The request fields
 * travel only in a JSON body produced by serializeJoinStorageSessionOperationBody. A JSON
 * Content-Type is added unless the builder already has one.
 */
package aws.sdk.kotlin.services.kinesisvideowebrtcstorage.transform

import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.JoinStorageSessionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class JoinStorageSessionOperationSerializer : HttpSerialize<JoinStorageSessionRequest> {
    override suspend fun serialize(context: ExecutionContext, input: JoinStorageSessionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path holds no request values because the channel ARN is sent in the body.
            path = "/joinStorageSession"
        }
        val payload = serializeJoinStorageSessionOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already set on the builder unchanged.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
