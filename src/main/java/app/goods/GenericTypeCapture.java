package app.goods;

public final class GenericTypeCapture extends l1.h_2 {
    /**
     * Only passes 2 to the superclass constructor; adds no state.
     */
    public GenericTypeCapture() {
        super(2);
    }
}
