/*
 * Inflates a layout, or sets it as an activity's content, and hands the new views to the shared
 * DataBinderMapper to get the generated binding. When views are attached into a container, the
 * child count is taken before inflation so that only the children added afterwards are bound; one
 * new child is bound alone, any other count as an array. Calls without a component use the static
 * default.
 */
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Static entry points that inflate a layout and pass the resulting views to DataBinderMapper. b is the default
 * component and starts as null.
 */
public class e {
    private static DataBinderMapper a = new DataBinderMapper();
    private static DataBindingComponent b = null;

    public static DataBindingComponent a() {
        return b;
    }

    public static <T extends ViewDataBinding> T a(LayoutInflater layoutInflater,
                                        int layoutId, ViewGroup container, boolean attachToRoot) {
        return a(layoutInflater, layoutId, container, attachToRoot, b);
    }

    public static <T extends ViewDataBinding> T a(LayoutInflater layoutInflater,
            int layoutId, ViewGroup container, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Only when inflating with attachment into a container are the results read back from the
        // container's children; otherwise inflate returns the inflated layout's own root, which is
        // bound directly.
        boolean useChildren = container != null && attachToRoot;
        int childrenAdded = 0;
        if (useChildren) {
            // Taken before inflating: with 3 existing children and a one-view layout the count
            // becomes 4, and the private overload binds 4 - 3 = 1 view, the last child.
            childrenAdded = container.getChildCount();
        }
        View root = layoutInflater.inflate(layoutId, container, attachToRoot);
        if (useChildren) {
            return a(bindingComponent, container, childrenAdded, layoutId);
        } else {
            return a(bindingComponent, root, layoutId);
        }
    }

    static <T extends ViewDataBinding> T a(DataBindingComponent bindingComponent, View[] viewTrees, int layoutId) {
        // The cast is unchecked, so a T that does not match the layout's binding class fails only
        // where the caller uses the result.
        return (T) a.getDataBinder(bindingComponent, viewTrees, layoutId);
    }

    static <T extends ViewDataBinding> T a(DataBindingComponent component, View viewRoot, int layoutId) {
        return (T) a.getDataBinder(component, viewRoot, layoutId);
    }

    public static <T extends ViewDataBinding> T a(Activity activity, int layoutId) {
        return a(activity, layoutId, b);
    }

    public static <T extends ViewDataBinding> T a(Activity activity, int layoutId, DataBindingComponent bindingComponent) {
        activity.setContentView(layoutId);
        // setContentView places the layout inside the window's content frame, so its children are
        // read from index 0.
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return a(bindingComponent, root, 0, layoutId);
    }

    private static <T extends ViewDataBinding> T a(DataBindingComponent bindingComponent, ViewGroup container, int childrenStartIndex,
            int layoutId) {
        final int childrenAdded = container.getChildCount() - childrenStartIndex;
        final ViewDataBinding result;
        if (childrenAdded == 1) {
            result = a(bindingComponent, container.getChildAt(container.getChildCount() - 1), layoutId);
        } else {
            // With zero or several new children an array is built, and DataBinderMapper returns null for it.
            View[] children = new View[childrenAdded];
            for (int i = 0; i < childrenAdded; i++) {
                children[i] = container.getChildAt(i + childrenStartIndex);
            }
            result = a(bindingComponent, children, layoutId);
        }
        return (T) result;
    }
}
