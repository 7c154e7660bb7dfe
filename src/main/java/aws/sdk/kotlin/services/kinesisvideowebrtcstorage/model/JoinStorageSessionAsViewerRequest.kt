/*
 * Immutable viewer join input: build() copies channelArn and clientId from the Builder, so later
 * builder changes never reach a built request, and either value may be null.
 */
package aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model

public class JoinStorageSessionAsViewerRequest private constructor(builder: Builder) {
    public val channelArn: String? = builder.channelArn
    public val clientId: String? = builder.clientId

    public class Builder {
        public var channelArn: String? = null
        public var clientId: String? = null

        public fun build(): JoinStorageSessionAsViewerRequest = JoinStorageSessionAsViewerRequest(this)
    }
}
