/*
 * Encodes a JoinStorageSessionRequest as a JSON object whose only possible member is channelArn,
 * and returns the bytes for the request body.
 */
package aws.sdk.kotlin.services.kinesisvideowebrtcstorage.transform

import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.JoinStorageSessionRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeJoinStorageSessionOperationBody(context: ExecutionContext, input: JoinStorageSessionRequest): ByteArray {
    val serializer = JsonSerializer()
    // The field and object descriptors are rebuilt on every call and describe a single string
    // field named channelArn.
    val CHANNELARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("channelArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANNELARN_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null ARN is skipped, so the body becomes {} in that case; an ARN "abc" gives
        // {"channelArn":"abc"}.
        input.channelArn?.let { field(CHANNELARN_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
