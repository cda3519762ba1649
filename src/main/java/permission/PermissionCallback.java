package permission;

/** The answer to a PermissionRequester request. */
public interface PermissionCallback {
    /** Called once per request: true when every asked permission is held. */
    void onResult(boolean granted);

    /** Called after onResult(false) when a permission was denied for good ("don't ask again"). */
    void onDenied();
}
