/*
 * Checks the serializers and deserializers of both join operations against calls built by
 * httpCall. Request tests compare the method, path, content-type header and exact JSON body text.
 * Response tests check that a 2xx answer with no body yields the response type, and that error
 * bodies become typed or base service exceptions. Every error case goes through fail, which
 * returns the thrown exception for further checks.
 */
package aws.sdk.kotlin.services.kinesisvideowebrtcstorage.serde

import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.AccessDeniedException
import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.ClientLimitExceededException
import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.InvalidArgumentException
import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.JoinStorageSessionAsViewerRequest
import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.JoinStorageSessionAsViewerResponse
import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.JoinStorageSessionRequest
import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.JoinStorageSessionResponse
import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.KinesisVideoWebRtcStorageException
import aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model.ResourceNotFoundException
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import example.httpCall
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertNotNull

/**
 * A sample channel ARN; it must pass through serialization unchanged, because the body checks
 * compare exact text.
 */
private const val ARN = "arn:aws:kinesisvideo:us-west-2:123456789012:channel/demo/1"

class JoinStorageSessionSerdeTest {
    private val context = ExecutionContext()
    /**
     * Order matters here: index 0 is the JoinStorageSession deserializer and index 1 the viewer
     * one, and the response tests pick them by position.
     */
    private val deserializers = listOf(JoinStorageSessionOperationDeserializer(), JoinStorageSessionAsViewerOperationDeserializer())

    /**
     * The cast is unconditional, so a request whose body is not raw bytes fails with
     * ClassCastException instead of giving empty text.
     */
    private fun HttpRequestBuilder.bodyText() = (body as HttpBody.Bytes).bytes.decodeToString()

    /**
     * Sends the same UTF-8 bytes as the call body and as the payload. It passes only if a
     * KinesisVideoWebRtcStorageException or a subclass is thrown, and returns that exception.
     */
    private fun fail(deserializer: HttpDeserializer.NonStreaming<*>, status: Int, body: String): KinesisVideoWebRtcStorageException =
        assertFailsWith<KinesisVideoWebRtcStorageException> { deserializer.deserialize(context, httpCall(status, body.encodeToByteArray()), body.encodeToByteArray()) }

    @Test
    fun joinStorageSessionRequest() {
        val request = JoinStorageSessionOperationSerializer().serialize(context, JoinStorageSessionRequest.Builder().apply { channelArn = ARN }.build())
        assertEquals(HttpMethod.POST, request.method)
        assertEquals("/joinStorageSession", request.url.path.encoded)
        // The header is looked up in lower case here and as Content-Type in the viewer test; both
        // match only because Headers lookups ignore case.
        assertEquals("application/json", request.headers["content-type"])
        // This is an exact text comparison, so field order and the absence of spaces are part of
        // what is checked.
        assertEquals("""{"channelArn":"$ARN"}""", request.bodyText())
    }

    @Test
    fun joinStorageSessionAsViewerRequest() {
        val input = JoinStorageSessionAsViewerRequest.Builder().apply { channelArn = ARN; clientId = "viewer-1" }.build()
        val request = JoinStorageSessionAsViewerOperationSerializer().serialize(context, input)
        assertEquals(HttpMethod.POST, request.method)
        assertEquals("/joinStorageSessionAsViewer", request.url.path.encoded)
        assertEquals("application/json", request.headers["Content-Type"])
        assertEquals("""{"channelArn":"$ARN","clientId":"viewer-1"}""", request.bodyText())
    }

    @Test
    fun nullRequestFieldsAreLeftOut() {
        val viewer = JoinStorageSessionAsViewerRequest.Builder().apply { channelArn = ARN }.build()
        // A null clientId is left out rather than written as JSON null, and a request with no
        // fields still gives {}.
        assertEquals("""{"channelArn":"$ARN"}""", JoinStorageSessionAsViewerOperationSerializer().serialize(context, viewer).bodyText())
        val empty = JoinStorageSessionRequest.Builder().build()
        assertEquals("{}", JoinStorageSessionOperationSerializer().serialize(context, empty).bodyText())
    }

    @Test
    fun joinStorageSessionResponse() {
        // A 200 answer with a null payload must parse as success; the viewer test below does the
        // same with 204.
        assertIs<JoinStorageSessionResponse>(JoinStorageSessionOperationDeserializer().deserialize(context, httpCall(200, null), null))
        // The class here follows __type in the body; the table test below shows one status, 400,
        // giving all four classes.
        assertIs<ResourceNotFoundException>(fail(deserializers[0], 404, """{"__type":"ResourceNotFoundException"}"""))
    }

    @Test
    fun joinStorageSessionAsViewerResponse() {
        assertIs<JoinStorageSessionAsViewerResponse>(JoinStorageSessionAsViewerOperationDeserializer().deserialize(context, httpCall(204, null), null))
        assertIs<ResourceNotFoundException>(fail(deserializers[1], 404, """{"__type":"ResourceNotFoundException"}"""))
    }

    @Test
    fun eachErrorCodeGivesItsTypedExceptionWithMessageAndMetadata() {
        // Maps each wire code to its expected class; every pair is tried against both
        // deserializers, making eight cases.
        val codes = mapOf(
            "AccessDeniedException" to AccessDeniedException::class,
            "ClientLimitExceededException" to ClientLimitExceededException::class,
            "InvalidArgumentException" to InvalidArgumentException::class,
            "ResourceNotFoundException" to ResourceNotFoundException::class,
        )
        for (deserializer in deserializers) for ((code, type) in codes) {
            // The unknown other field comes before message to show that it is skipped without
            // losing the message.
            val e = fail(deserializer, 400, """{"__type":"$code","other":1,"message":"because $code"}""")
            // Compares the exact class, so falling back to the base exception fails here even
            // though fail accepts it.
            assertEquals(type, e::class, "$code from ${deserializer::class.simpleName}")
            assertEquals("because $code", e.message)
            // The error code must be the __type text itself, and the status must be the 400 that
            // was sent.
            assertEquals(code, e.errorCode)
            assertEquals(400, e.statusCode)
        }
    }

    @Test
    fun unknownCodeGivesTheBaseExceptionWithTheBodyMessage() {
        for (deserializer in deserializers) {
            // An unrecognized code still gives the base exception, carrying the body's message and
            // the code as written.
            val e = fail(deserializer, 500, """{"__type":"InternalFailure","message":"try later"}""")
            assertEquals(KinesisVideoWebRtcStorageException::class, e::class)
            assertEquals("try later", e.message)
            assertEquals("InternalFailure", e.errorCode)
        }
    }

    @Test
    fun bodyThatIsNotJsonGivesTheBaseExceptionWithItsCause() {
        for (deserializer in deserializers) {
            // oops is not JSON. The base exception must carry a fixed message and the parser
            // failure as its cause, and the status is still recorded; errorCode is not checked.
            val e = fail(deserializer, 500, "oops")
            assertEquals(KinesisVideoWebRtcStorageException::class, e::class)
            assertEquals("Failed to parse response as 'restJson1' error", e.message)
            assertNotNull(e.cause)
            assertEquals(500, e.statusCode)
        }
    }
}
