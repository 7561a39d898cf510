/*
 * Stand-in for androidx.fragment's Fragment, which no registry here serves: only the members this
 * app calls. The FragmentManager stand-in gives it its activity and puts its view into the
 * container; results of its startActivityForResult come back to its onActivityResult.
 */
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class Fragment {

    private AppCompatActivity activity;
    private View view;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public final AppCompatActivity getActivity() {
        return activity;
    }

    public View getView() {
        return view;
    }

    public final String getString(int resId) {
        return activity.getString(resId);
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        activity.getSupportFragmentManager().startActivityForResult(this, intent, requestCode);
    }

    void attach(AppCompatActivity activity, ViewGroup container) {
        this.activity = activity;
        view = onCreateView(activity.getLayoutInflater(), container, null);
        if (view != null) {
            container.addView(view);
        }
        onActivityCreated(null);
    }
}
