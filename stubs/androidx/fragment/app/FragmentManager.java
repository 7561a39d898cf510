/*
 * Stand-in for androidx.fragment's FragmentManager, which no registry here serves: a committed
 * replace puts the new fragment's view in place of whatever its container held, at once.
 */
package androidx.fragment.app;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class FragmentManager {

    private final AppCompatActivity activity;
    private Fragment resultFragment;

    public FragmentManager(AppCompatActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void replace(int containerViewId, Fragment fragment) {
        ViewGroup container = activity.findViewById(containerViewId);
        container.removeAllViews();
        fragment.attach(activity, container);
    }

    void startActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        resultFragment = fragment;
        activity.startActivityForResult(intent, requestCode);
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultFragment != null) {
            resultFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
