package aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model

import aws.smithy.kotlin.runtime.ServiceException

/** The base of every exception that the service answers with. */
public open class KinesisVideoWebRtcStorageException(message: String?, cause: Throwable?) : ServiceException(message, cause) {
    public constructor(message: String?) : this(message, null)
}
