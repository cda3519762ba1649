/*
 * Presenter for SpecialDeepActivity that keeps a reference to the activity and a mutable list of
 * title nodes for it.
 */
package app.deep;

import java.util.List;
import node.ListNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.fentalix.universal.safe.ui.special.deep.SpecialDeepActivity;

import java.util.ArrayList;

import mvp.BasePresenter;

/** Holds the category title nodes that SpecialDeepActivity shows. */
public final class SpecialDeepPresenter extends BasePresenter {
    public final SpecialDeepActivity activity;
    /**
     * The list reference is final; callers change its contents, not the list itself.
     */
    public final ArrayList<ListNode> nodes = new ArrayList<>();

    public SpecialDeepPresenter(SpecialDeepActivity activity) {
        super(2);
        this.activity = activity;
    }
}
