// Stand-in for the smithy runtime, written from the calls this library makes; not the runtime itself.
package aws.smithy.kotlin.runtime

/** An error that a service answered with, and the metadata that setAseErrorMetadata records. */
public open class ServiceException(message: String?, cause: Throwable?) : RuntimeException(message, cause) {
    public var errorCode: String? = null
    public var errorMessage: String? = null
    public var statusCode: Int? = null
    public var requestId: String? = null
}
