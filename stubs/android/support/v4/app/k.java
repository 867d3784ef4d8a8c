package android.support.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for the shrunk build's name of the support Fragment: the published Fragment under the
 * short members the app calls, with its lifecycle callbacks routed to the short ones the app's
 * fragments override.
 */
public class k extends Fragment {

    public final void f(Bundle args) {
        setArguments(args);
    }

    public final Bundle i() {
        return getArguments();
    }

    public final FragmentActivity j() {
        return getActivity();
    }

    public final Resources k() {
        return getResources();
    }

    public final FragmentManager l() {
        return getChildFragmentManager();
    }

    public final boolean m() {
        return isAdded();
    }

    public final boolean n() {
        return isDetached();
    }

    public final LayoutInflater p() {
        return getLayoutInflater();
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public final void a(Intent intent) {
        startActivity(intent);
    }

    public final void b(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    /** The fragment's view: fragments override this or createView. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return createView(inflater, container);
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    public void a(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(view, savedInstanceState);
    }

    public void a(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        q();
    }

    public void q() {
    }

    @Override
    public void onPause() {
        super.onPause();
        r();
    }

    public void r() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        s();
    }

    public void s() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        c();
    }

    public void c() {
    }
}
