/*
 * Copies the message field of a JSON error body into an AccessDeniedException.Builder. Each call
 * builds a one-field object descriptor, and registering the message descriptor there gives it the
 * index that the field loop compares against. The loop then walks the body's top-level fields
 * once.
 */
package aws.sdk.kotlin.services.kinesisvideowebrtcstorage.serde

import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.AccessDeniedException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeAccessDeniedExceptionError(
    builder: AccessDeniedException.Builder,
    payload: ByteArray,
) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Unknown fields are skipped, so extra server fields do not break parsing; null means
            // the object has ended.
            when (findNextFieldIndex()) {
                // Every match overwrites the message, so a repeated message key leaves the last
                // value. For {"__type":"AccessDeniedException","other":1,"message":"m"}, __type
                // and other are skipped and only "m" is stored.
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
