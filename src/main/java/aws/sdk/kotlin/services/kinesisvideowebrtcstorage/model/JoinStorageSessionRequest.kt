/*
 * Immutable join input whose channelArn is copied from the Builder at build(); it is not checked
 * and may be null.
 */
package aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model

public class JoinStorageSessionRequest private constructor(builder: Builder) {
    public val channelArn: String? = builder.channelArn

    public class Builder {
        public var channelArn: String? = null

        public fun build(): JoinStorageSessionRequest = JoinStorageSessionRequest(this)
    }
}
