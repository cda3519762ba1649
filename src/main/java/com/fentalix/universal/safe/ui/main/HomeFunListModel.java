/*
 * Presenter for a list of home function entries. The no-argument constructor passes 2 to
 * BasePresenter, the other constructor passes a given list, and createAdapter wraps the inherited
 * items in a FunItemAdapter.
 */
package com.fentalix.universal.safe.ui.main;

import adapter.FunItemAdapter;
import adapter.ItemAdapter;
import mvp.BasePresenter;

import java.util.List;

public final class HomeFunListModel extends BasePresenter {

    public HomeFunListModel() {
        super(2);
    }

    public HomeFunListModel(List list) {
        super(list);
    }

    @Override
    public ItemAdapter createAdapter() {
        // items is inherited from BasePresenter and is cast to a raw List for the adapter.
        return new FunItemAdapter((List) items);
    }
}
