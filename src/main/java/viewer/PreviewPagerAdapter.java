/*
 * Binds each CleanItem to the item_preview_page layout, with load-more support. The item's type
 * picks the mode: 1 and 5 are sound, 2 is video, and anything else is a still image loaded by
 * Glide. Tapping play hands the file to the shared MediaPlayerHolder, so only one page plays at a
 * time, and the end-of-playback listener brings the play button back.
 */
package viewer;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fentalix.universal.safe.R;
import com.google.android.exoplayer2.Player;

import app.model.CleanItem;

/**
 * One full-screen page per file: pictures and videos show the file (a video plays on its page
 * when tapped), audio and voice files show their icon and play as sound.
 */
public final class PreviewPagerAdapter extends BaseQuickAdapter<CleanItem, BaseViewHolder> implements LoadMoreModule {
    public PreviewPagerAdapter() {
        // null data starts the adapter with no pages; items are added later.
        super(R.layout.item_preview_page, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, CleanItem item) {
        ImageView image = holder.getView(R.id.preview_page_img);
        TextureView texture = holder.getView(R.id.preview_page_video);
        ImageView play = holder.getView(R.id.preview_page_play);
        boolean sound = item.type == 1 || item.type == 5;
        boolean video = item.type == 2;
        // Page views are recycled, so every visibility is reset on each bind rather than left from
        // the previous item.
        image.setVisibility(View.VISIBLE);
        texture.setVisibility(video ? View.VISIBLE : View.GONE);
        if (sound) {
            image.setImageResource(item.iconRes);
        } else {
            // Videos also load through Glide, which shows a frame of the file as the still image
            // until play is tapped.
            Glide.with(getContext()).load(item.absolutePath).fitCenter().into(image);
        }
        play.setVisibility(sound || video ? View.VISIBLE : View.GONE);
        play.setOnClickListener(v -> {
            play.setVisibility(View.GONE);
            if (video) {
                // The still image is hidden for video so the TextureView's frames can be seen.
                image.setVisibility(View.GONE);
            }
            MediaPlayerHolder.getInstance().play(getContext(), item.absolutePath, video ? texture : null, new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    // Only the ended state restores the button; a video's still image stays hidden
                    // until the page is bound again.
                    if (state == Player.STATE_ENDED) {
                        play.setVisibility(View.VISIBLE);
                    }
                }
            });
        });
    }
}
