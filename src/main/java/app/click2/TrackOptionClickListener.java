package app.click2;

/**
 * Click on an option in the player's settings popup: selects the clicked option unless it
 * is already selected, then dismisses the popup.
 *
 * 播放器设置弹窗中选项的点击：未选中时选中该项，然后关闭弹窗。
 */
public final class TrackOptionClickListener implements android.view.View.OnClickListener {

    public final com.google.android.exoplayer2.ui.c_2.d_2 adapter;
    /**
     * Position of this option in the adapter's e array.
     */
    public final int index;

    public TrackOptionClickListener(com.google.android.exoplayer2.ui.c_2.d_2 adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(android.view.View v) {
        com.google.android.exoplayer2.ui.c_2.d_2 choiceAdapter = adapter;

        // Clicking the option whose index equals f skips the selection call. The popup is
        // dismissed either way.
        if (index != choiceAdapter.f) {
            // Select the clicked item (clicking selected again is a no-op)
            com.google.android.exoplayer2.ui.c_2.b(choiceAdapter.this$0, choiceAdapter.e[index]);
        }
        choiceAdapter.this$0.q0.dismiss();
    }
}
