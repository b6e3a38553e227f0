// Stand-in for the androidx data-binding runtime: ListChangeRegistry, the list of listeners an
// ObservableArrayList tells which range of items changed, was inserted or was removed.
package androidx.databinding;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ListChangeRegistry extends CallbackRegistry<ObservableList.OnListChangedCallback, ObservableList, int[]> {
    private static final int CHANGED = 1;
    private static final int INSERTED = 2;
    private static final int REMOVED = 3;

    /** The argument is {start, count} of the range. */
    private static final CallbackRegistry.NotifierCallback<ObservableList.OnListChangedCallback, ObservableList, int[]> NOTIFIER =
            new CallbackRegistry.NotifierCallback<ObservableList.OnListChangedCallback, ObservableList, int[]>() {
        @Override
        public void onNotifyCallback(ObservableList.OnListChangedCallback callback, ObservableList sender, int type, int[] range) {
            if (type == CHANGED) {
                callback.onItemRangeChanged(sender, range[0], range[1]);
            } else if (type == INSERTED) {
                callback.onItemRangeInserted(sender, range[0], range[1]);
            } else {
                // Every other type is taken as a removal. androidx also has move and whole-list
                // change notices.
                callback.onItemRangeRemoved(sender, range[0], range[1]);
            }
        }
    };

    public ListChangeRegistry() {
        super(NOTIFIER);
    }

    public void notifyChanged(ObservableList list, int start, int count) {
        notifyCallbacks(list, CHANGED, new int[] {start, count});
    }

    public void notifyInserted(ObservableList list, int start, int count) {
        notifyCallbacks(list, INSERTED, new int[] {start, count});
    }

    public void notifyRemoved(ObservableList list, int start, int count) {
        notifyCallbacks(list, REMOVED, new int[] {start, count});
    }
}
