package app.dispatch;

/**
 * Passes the stored int and boolean unchanged to l0 on each listener.
 */
public final class IntBooleanCallback implements m6.l_2.a_2 {
    public final int value;
    public final boolean flag;

    public IntBooleanCallback(int i, boolean z) {
        this.value = i;
        this.flag = z;
    }

    @Override
    public final void c(Object obj) {
        ((com.google.android.exoplayer2.w_2.c_2) obj).l0(this.value, this.flag);
    }
}
