/*
 * Drives one operation's serializer and deserializer by hand, with no network. The arguments
 * choose the operation, the answer status and the request fields, and standard input gives the
 * answer body. runOperation prints the request that serialization built. It then feeds the status
 * and body through httpCall into the deserializer, and prints either the response class or the
 * service error that was thrown.
 */
package example

import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.JoinStorageSessionAsViewerRequest
import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.JoinStorageSessionRequest
import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.KinesisVideoWebRtcStorageException
import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.serde.JoinStorageSessionAsViewerOperationDeserializer
import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.serde.JoinStorageSessionAsViewerOperationSerializer
import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.serde.JoinStorageSessionOperationDeserializer
import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.serde.JoinStorageSessionOperationSerializer
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/** The runtime's part: the call that the service answered with [status] and [payload]. */
fun httpCall(status: Int, payload: ByteArray?): HttpCall =
    HttpCall(HttpResponse(HttpStatusCode(status), Headers(), HttpBody.fromBytes(payload)))

/** Serializes [input], prints the request, then deserializes the answer and prints what it gave. */
fun <I, O : Any> runOperation(serializer: HttpSerializer.NonStreaming<I>, deserializer: HttpDeserializer.NonStreaming<O>, input: I, status: Int, payload: ByteArray?) {
    val context = ExecutionContext()
    val request = serializer.serialize(context, input)
    println("${request.method} ${request.url.path.encoded}")
    request.headers.entries.forEach { (name, value) -> println("$name: $value") }
    // Only a body of raw bytes is decoded as UTF-8 text; any other kind of body prints (no body).
    println((request.body as? HttpBody.Bytes)?.bytes?.decodeToString() ?: "(no body)")
    // Only KinesisVideoWebRtcStorageException and its subclasses are caught; any other throwable
    // from deserialization ends the program.
    try {
        // The same bytes serve as the response body and as the payload argument, so a deserializer
        // may read either one.
        val response = deserializer.deserialize(context, httpCall(status, payload), payload)
        println("response: ${response::class.simpleName}")
    } catch (e: KinesisVideoWebRtcStorageException) {
        println("exception: ${e::class.simpleName}: ${e.message} (error code ${e.errorCode}, HTTP status ${e.statusCode})")
    }
}

/** Arguments: joinStorageSession|joinStorageSessionAsViewer STATUS CHANNEL_ARN [CLIENT_ID]; the response body comes on standard input. */
fun main(args: Array<String>) {
    // args[1] must be an integer, or toInt throws NumberFormatException before anything is
    // printed.
    val status = args[1].toInt()
    // Empty standard input becomes null, the same form the tests use for an answer with no body.
    val payload = System.`in`.readBytes().takeIf { it.isNotEmpty() }
    // args[0] names the operation. The viewer branch also reads args[3] as the client id, and any
    // other name throws IllegalStateException through error.
    when (args[0]) {
        "joinStorageSession" -> runOperation(JoinStorageSessionOperationSerializer(), JoinStorageSessionOperationDeserializer(),
            JoinStorageSessionRequest.Builder().apply { channelArn = args[2] }.build(), status, payload)
        "joinStorageSessionAsViewer" -> runOperation(JoinStorageSessionAsViewerOperationSerializer(), JoinStorageSessionAsViewerOperationDeserializer(),
            JoinStorageSessionAsViewerRequest.Builder().apply { channelArn = args[2]; clientId = args[3] }.build(), status, payload)
        else -> error("unknown operation ${args[0]}; use joinStorageSession or joinStorageSessionAsViewer")
    }
}
