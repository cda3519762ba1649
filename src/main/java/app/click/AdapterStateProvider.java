package app.click;

/**
 * Exposes the adapter state to callers that hold only this interface.
 */
public interface AdapterStateProvider {
    w1.a_2 getAdapterState();
}
