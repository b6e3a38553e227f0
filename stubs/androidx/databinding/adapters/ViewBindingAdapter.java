// Stand-in for the androidx data-binding adapters library: ViewBindingAdapter, what bindings call
// to set a view's background.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
