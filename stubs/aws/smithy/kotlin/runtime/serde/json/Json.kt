// Stand-in for the smithy runtime, written from the calls this library makes; not the runtime itself.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.FieldIterator
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** The name of a field on the wire. */
public class JsonSerialName(public val name: String)

/** Writes one flat JSON object. */
public class JsonSerializer : Serializer, StructSerializer {
    private val fields = LinkedHashMap<String, JsonElement>()

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer = this
    override fun field(descriptor: SdkFieldDescriptor, value: String) { fields[descriptor.serialName.name] = JsonPrimitive(value) }
    override fun endStruct() {}

    public fun toByteArray(): ByteArray = JsonObject(fields).toString().encodeToByteArray()
}

public class JsonDeserializer(payload: ByteArray) : Deserializer {
    private val element = Json.parseToJsonElement(payload.decodeToString())

    override fun beginStruct(descriptor: SdkObjectDescriptor): FieldIterator = object : FieldIterator {
        private val entries = element.jsonObject.entries.iterator()
        private var value: JsonElement? = null

        override fun findNextFieldIndex(): Int? {
            if (!entries.hasNext()) return null
            val (name, next) = entries.next()
            value = next
            return descriptor.fields.find { it.serialName.name == name }?.index ?: descriptor.fields.size
        }

        override fun deserializeString(): String = value!!.jsonPrimitive.content
        // Empty in this stub, because findNextFieldIndex has already taken the value; the
        // runtime's JSON reader skips past the value's tokens here.
        override fun skipValue() {}
    }
}
