/*
 * Encodes a join-as-viewer request as a JSON object with up to two string members, channelArn and
 * clientId. Field descriptors are created on each call and tie each Kotlin property to its JSON
 * key; serializeStruct writes the object, and toByteArray returns the encoded bytes for the
 * request body.
 */
package aws.sdk.kotlin.services.kinesisvideowebrtcstorage.serde

import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.JoinStorageSessionAsViewerRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeJoinStorageSessionAsViewerOperationBody(context: ExecutionContext, input: JoinStorageSessionAsViewerRequest): ByteArray {
    val serializer = JsonSerializer()
    val CHANNELARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("channelArn"))
    val CLIENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientId"))
    // Both fields must be registered on the object descriptor for serializeStruct to write them
    // under these names.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANNELARN_DESCRIPTOR)
        field(CLIENTID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are left out rather than written as JSON null; for example, a set
        // channelArn and a null clientId yield an object whose only key is channelArn.
        input.channelArn?.let { field(CHANNELARN_DESCRIPTOR, it) }
        input.clientId?.let { field(CLIENTID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
