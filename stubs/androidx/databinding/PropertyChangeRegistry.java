// Stand-in for the androidx data-binding runtime: PropertyChangeRegistry, the list of property
// listeners a BaseObservable notifies.
package androidx.databinding;

/**
 * Unlike androidx, this class has no notifyChange method.
 */
public class PropertyChangeRegistry extends CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> {
    private static final CallbackRegistry.NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void> NOTIFIER =
            new CallbackRegistry.NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void>() {
        @Override
        public void onNotifyCallback(Observable.OnPropertyChangedCallback callback, Observable sender, int fieldId, Void unused) {
            callback.onPropertyChanged(sender, fieldId);
        }
    };

    public PropertyChangeRegistry() {
        super(NOTIFIER);
    }
}
