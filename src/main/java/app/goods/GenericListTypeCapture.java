package app.goods;

public final class GenericListTypeCapture extends l1.h_2 {
    /**
     * Identical to GenericTypeCapture: passes 2 to the superclass, nothing else.
     */
    public GenericListTypeCapture() {
        super(2);
    }
}
