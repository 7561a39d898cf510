/*
 * Stand-in for androidx.fragment's FragmentTransaction, which no registry here serves: one replace,
 * carried out when it is committed.
 */
package androidx.fragment.app;

public class FragmentTransaction {

    private final FragmentManager manager;
    private int containerViewId;
    private Fragment fragment;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        this.containerViewId = containerViewId;
        this.fragment = fragment;
        return this;
    }

    public int commit() {
        manager.replace(containerViewId, fragment);
        return 0;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }
}
