// Stand-in for the smithy runtime, written from the calls this library makes; not the runtime itself.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod

public class HttpRequestBuilder {
    public lateinit var method: HttpMethod
    public val url: Url = Url()
    public var body: HttpBody = HttpBody.Empty
    public val headers: Headers = Headers()

    public class Url {
        public val path: Path = Path()
    }

    public class Path {
        public var encoded: String = ""
    }
}
