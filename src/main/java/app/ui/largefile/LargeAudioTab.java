/*
 * A BasePresenter that adds nothing of its own, built with 2.
 */
package app.ui.largefile;

import mvp.BasePresenter;

public final class LargeAudioTab extends BasePresenter {

    public LargeAudioTab() {
        super(2);
    }

}
