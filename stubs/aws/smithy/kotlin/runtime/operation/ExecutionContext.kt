// Stand-in for the smithy runtime, written from the calls this library makes; not the runtime itself.
package aws.smithy.kotlin.runtime.operation

/** The per-call context handed to every serializer and deserializer. */
public class ExecutionContext
