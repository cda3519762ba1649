/*
 * Holds the tab title list that both the pager's page count and the tab labels read by position.
 */
package selmevio.preview;

import java.util.ArrayList;

import mvp.BasePresenter;

public final class SelmeVioViewModel extends BasePresenter {

    public final SelmeVioView view;
    public final ArrayList<String> items = new ArrayList<>();

    public SelmeVioViewModel(SelmeVioView view) {
        super(2);
        this.view = view;
    }

}
