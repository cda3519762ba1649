package presenter;

import java.util.List;

/**
 * The base presenter under the package half of the screens import it from.
 */
public class BasePresenter extends mvp.BasePresenter {

    public BasePresenter(int kind) {
        super(kind);
    }

    public BasePresenter(List items) {
        super(items);
    }
}
