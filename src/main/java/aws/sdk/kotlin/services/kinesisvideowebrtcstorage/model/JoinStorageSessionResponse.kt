package aws.sdk.kotlin.services.kinesisvideowebrtcstorage.model

/** The operation's output carries no fields. */
public class JoinStorageSessionResponse private constructor(builder: Builder) {
    public class Builder {
        public fun build(): JoinStorageSessionResponse = JoinStorageSessionResponse(this)

        /** Fills required fields that the body left unset; this output has none. */
        internal fun correctErrors(): Builder = this
    }
}
