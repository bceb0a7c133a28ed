package rpc;

/**
 * Told the outcome of an XML-RPC call: its result, or the error that ended it.
 */
public interface Callback {
    void handleResult(Object result);

    void handleError(Exception error);
}
