/*
 * A service error for denied access; its message is taken from Builder.message once, when build()
 * constructs it.
 */
package aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model

public class AccessDeniedException private constructor(builder: Builder) : KinesisVideoWebRtcStorageException(builder.message) {
    public class Builder {
        public var message: String? = null

        public fun build(): AccessDeniedException = AccessDeniedException(this)
    }
}
