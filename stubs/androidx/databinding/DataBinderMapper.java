// Stand-in for the androidx data-binding runtime: DataBinderMapper, what turns an inflated layout
// of a module into its binding class and a view tag back into a layout id.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** The binding for the layout rooted at view, or null when the layout is not this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The same for a layout with a merge root, whose top views are given. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout id of a root tag such as "layout/name_0", or 0. */
    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** The mappers of the libraries this module uses. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
