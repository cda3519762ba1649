package selmevio.preview;

import java.util.ArrayList;

import mvp.BasePresenter;

public final class SelmeVioViewModel extends BasePresenter {

    public final SelmeVioView state;
    /**
     * Tab titles. The size of this list sets the pager's page count.
     */
    public final ArrayList<String> items = new ArrayList<>();

    public SelmeVioViewModel(SelmeVioView selmeVioState) {
        super(2);
        this.state = selmeVioState;
    }

}
