package app.dispatch;

/**
 * Passes the stored boolean to i on each listener.
 */
public final class BooleanCallback implements m6.l_2.a_2 {
    public final boolean value;

    public BooleanCallback(boolean z) {
        this.value = z;
    }

    @Override
    public final void c(Object obj) {
        boolean z = this.value;
        ((com.google.android.exoplayer2.w_2.c_2) obj).i(z);
    }
}
