/*
 * Base presenter with a fixed kind number and an optional raw item list; createAdapter returns
 * null here and is overridden by list presenters.
 */
package mvp;

import java.util.List;

/**
 * The presenter that every screen creates; holds the list that list models hand to their adapter.
 */
public class BasePresenter {
    public final int kind;
    public List items;

    public BasePresenter(int kind) {
        this.kind = kind;
    }

    public BasePresenter(List items) {
        // Presenters built from a list always get kind 2.
        this(2);
        this.items = items;
    }

    /** The adapter a list presenter builds over its items; plain presenters have none. */
    public adapter.ItemAdapter createAdapter() {
        return null;
    }
}
