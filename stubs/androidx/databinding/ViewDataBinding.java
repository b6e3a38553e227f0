// Stand-in for the androidx data-binding runtime: ViewDataBinding, the base of every generated
// binding class. It finds the layout's views, keeps the observed fields registered so a change
// marks them dirty, and runs executeBindings on the main thread when something is dirty.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;

public abstract class ViewDataBinding extends BaseObservable {
    /**
     * Key of the keyed view tag that holds the binding of a layout's root view. View.setTag(int,
     * Object) refuses keys of the framework package (0x01); package 0x02 belongs to nothing here.
     */
    private static final int BINDING_TAG = 0x02000001;

    private final View mRoot;
    /** The listener of each local field, indexed by the local field id. */
    private final FieldListener[] mLocalFieldObservers;
    private final Handler mUIThreadHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        // This runs even while the root view is detached. androidx waits until the root is
        // attached again before binding.
        executePendingBindings();
    };
    /** Runs the bindings held back while the lifecycle owner was not started. */
    private final LifecycleEventObserver mOnStartListener = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            executePendingBindings();
        }
    };
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    /** The binding of the layout that includes this one; it rebinds for both. */
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFieldObservers = new FieldListener[localFieldCount];
    }

    @NonNull
    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, @Nullable Object value);

    /** Marks what depends on local field localFieldId dirty; true when a rebind is needed. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Schedules executePendingBindings on the main thread, once however often it is asked. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // This is a main-looper Handler post. androidx schedules the rebind with a Choreographer
        // frame callback on newer API levels.
        mUIThreadHandler.post(mRebindRunnable);
    }

    /** Writes everything dirty into the views now. */
    public void executePendingBindings() {
        if (mContainingBinding == null) {
            executeBindingsInternal();
        } else {
            mContainingBinding.executePendingBindings();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        // Unlike androidx, no OnRebindCallback is asked first, so nothing can cancel or observe
        // this pass.
        mIsExecutingPendingBindings = true;
        executeBindings();
        mIsExecutingPendingBindings = false;
    }

    /** Runs the pending bindings of an included layout within this binding's pass. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /** Binds only while the owner is started, and observes the LiveData fields with it. */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (FieldListener listener : mLocalFieldObservers) {
            if (listener != null) {
                listener.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, (Object) observable);
    }

    protected boolean updateRegistration(int localFieldId, ObservableList observable) {
        return updateRegistration(localFieldId, (Object) observable);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        return updateRegistration(localFieldId, (Object) observable);
    }

    /** Moves the listener of the local field to the new object; false when it is the same one. */
    private boolean updateRegistration(int localFieldId, Object observable) {
        FieldListener listener = mLocalFieldObservers[localFieldId];
        if (listener == null ? observable == null : listener.mTarget == observable) {
            return false;
        }
        if (listener != null) {
            listener.unregister();
        }
        mLocalFieldObservers[localFieldId] = observable == null ? null : new FieldListener(this, localFieldId, observable);
        return true;
    }

    /** Ties the root view to this binding, so the views of an outer layout are not mapped twice. */
    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG, this);
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Collects the layout's views into an array of numBindings slots: the root by its
     * "layout/NAME_0" tag at 0, views tagged "binding_N" at N, views whose id is in viewsWithIds at
     * the mapped slot, and for each include the binding of the included layout.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (view.getTag(BINDING_TAG) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            index = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        } else if (tag != null && tag.startsWith("binding_")) {
            index = Integer.parseInt(tag.substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() > 0) {
            int idIndex = viewsWithIds.get(view.getId(), -1);
            if (idIndex >= 0 && bindings[idIndex] == null) {
                bindings[idIndex] = view;
            }
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        // The includes of a tagged view are its children whose tag names an included layout.
        String[] includedLayouts = index >= 0 && includes != null ? includes.layouts[index] : null;
        int minInclude = 0;
        ViewGroup viewGroup = (ViewGroup) view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            int includeIndex = includedLayouts == null ? -1 : findInclude(child.getTag(), includedLayouts, minInclude);
            if (includeIndex >= 0) {
                minInclude = includeIndex + 1;
                // One child per include. androidx also binds an include whose layout has a merge
                // root, spanning several children, through the View[] overload.
                bindings[includes.indexes[index][includeIndex]] =
                        DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][includeIndex]);
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** The position in layouts, from min on, of the layout named by a root tag "layout.../NAME_0", or -1. */
    private static int findInclude(Object tag, String[] layouts, int min) {
        if (!(tag instanceof String)) {
            return -1;
        }
        String childTag = (String) tag;
        int slash = childTag.indexOf('/');
        if (!childTag.startsWith("layout") || !childTag.endsWith("_0") || slash < 0) {
            return -1;
        }
        String name = childTag.substring(slash + 1, childTag.length() - 2);
        for (int i = min; i < layouts.length; i++) {
            if (name.equals(layouts[i])) {
                return i;
            }
        }
        return -1;
    }

    /** Which layouts each tagged view includes, and the slots and layout ids of their bindings. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /**
     * Listens to the object of one local field and hands its changes to onFieldChange. It holds
     * the binding weakly, so an object that outlives the screen does not keep it, and stops
     * listening once the binding is gone.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static final class FieldListener implements Observer<Object> {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;
        final Object mTarget;
        private LifecycleOwner mOwner;
        /** LiveData hands its current value to a new observer; the setter already marked it dirty. */
        private boolean mRegistering;
        private final Observable.OnPropertyChangedCallback mPropertyCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed(propertyId);
            }
        };
        private final ObservableList.OnListChangedCallback mListCallback = new ObservableList.OnListChangedCallback() {
            @Override
            public void onChanged(ObservableList sender) {
                changed(0);
            }

            @Override
            public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                changed(0);
            }

            @Override
            public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                changed(0);
            }

            @Override
            public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
                changed(0);
            }

            @Override
            public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                changed(0);
            }
        };

        FieldListener(ViewDataBinding binding, int localFieldId, Object target) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
            mTarget = target;
            if (target instanceof Observable) {
                ((Observable) target).addOnPropertyChangedCallback(mPropertyCallback);
            } else if (target instanceof ObservableList) {
                ((ObservableList) target).addOnListChangedCallback(mListCallback);
            } else {
                setLifecycleOwner(binding.mLifecycleOwner);
            }
        }

        /** LiveData is observed only with a lifecycle owner. */
        void setLifecycleOwner(LifecycleOwner owner) {
            if (!(mTarget instanceof LiveData)) {
                return;
            }
            LiveData<Object> liveData = (LiveData<Object>) mTarget;
            if (mOwner != null) {
                liveData.removeObserver(this);
            }
            mOwner = owner;
            if (owner != null) {
                mRegistering = true;
                liveData.observe(owner, this);
                mRegistering = false;
            }
        }

        void unregister() {
            if (mTarget instanceof Observable) {
                ((Observable) mTarget).removeOnPropertyChangedCallback(mPropertyCallback);
            } else if (mTarget instanceof ObservableList) {
                ((ObservableList) mTarget).removeOnListChangedCallback(mListCallback);
            } else {
                setLifecycleOwner(null);
            }
        }

        @Override
        public void onChanged(Object value) {
            if (!mRegistering) {
                changed(0);
            }
        }

        private void changed(int fieldId) {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                unregister();
            } else if (binding.onFieldChange(mLocalFieldId, mTarget, fieldId)) {
                binding.requestRebind();
            }
        }
    }
}
