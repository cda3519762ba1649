package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Linear root with an image and a WebView; getRoot() returns the root, which contains the WebView.
 */
public final class LinearImageWebBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;

    public final AppCompatImageView image;
    public final WebView webView;


    public LinearImageWebBinding(LinearLayoutCompat rootView,
                                  AppCompatImageView image,
                                  WebView webView
    ) {
        this.rootView = rootView;

        this.image = image;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }


}
