package com.belbelia.android.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belbelia.android.databinding.FrameLayoutBinding;
import com.belbelia.android.ui.BaseFragment;

import fr.verrecchia.belbelia.android.R;

import java.util.Stack;

/**
 * Hosts a stack of fragments, starting from the page matching the given index.
 */
public final class ContainerFragment extends BaseFragment {

    // Bindings

    private FrameLayoutBinding binding;

    // Others

    private Stack<BaseFragment> backStack = new Stack<>();
    /**
     * Set when trackScreen runs before onCreateView has put the root on the stack. onCreateView
     * replays it.
     */
    private boolean pendingTrackScreen = false;

    public static ContainerFragment newInstance(int index) {

        ContainerFragment containerFragment = new ContainerFragment();

        Bundle args = new Bundle();
        args.putInt("index", index);
        containerFragment.setArguments(args);

        return containerFragment;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();

        // Only the top fragment is forwarded. An empty stack forwards nothing.
        if (backStack.size() > 0) {
            backStack.lastElement().onInitViews();
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();

        if (backStack.size() > 0) {
            backStack.lastElement().onInitData();
        }
    }

    /**
     * Pops all the fragment in the backStack and replace with the first one keeping its state.
     * @return True if fragments were popped, false if the root was already displayed.
     */
    public boolean popToRoot() {
        // The root is never popped. With one or no fragment this returns false.
        if (backStack.size() > 1) {

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
            fragmentTransaction.remove(backStack.lastElement());
            // Reset before popping, while lastElement() is still the top fragment.
            backStack.lastElement().resetScreenTracking();

            // The top fragment was removed above; the ones between it and the root are removed with
            // it in the same transaction.
            backStack.pop();
            while (backStack.size() > 1) {
                fragmentTransaction.remove(backStack.pop());
            }

            // Reattach to save state

            fragmentTransaction.attach(backStack.lastElement());
            fragmentTransaction.commit();

            // Notify the fragment we changed a page

            backStack.lastElement().trackScreen();

            return true;
        }
        return false;
    }

    public BaseFragment getCurrentFragment() {
        if (backStack.size() > 0) {
            return backStack.lastElement();
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_container, container, false);

        BaseFragment firstPageFragment;
        // Any index other than 1, 2 or 3 falls back to the project page, as 0 does.
        switch (getArguments().getInt("index", 0)) {
            case 0:
            default:
                firstPageFragment = ProjectFragment.newInstance();
                break;
            case 1:
                firstPageFragment = new ConversationsFragment();
                firstPageFragment.setArguments(new Bundle());
                break;
            case 2:
                firstPageFragment = new PracticalFragment();
                firstPageFragment.setArguments(new Bundle());
                break;
            case 3:
                firstPageFragment = new YouFragment();
                firstPageFragment.setArguments(new Bundle());
                break;
        }
        // From here on the stack always holds the root. The push and pop methods rely on this.
        backStack.add(firstPageFragment);

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, firstPageFragment);
        fragmentTransaction.commit();

        if (pendingTrackScreen) {
            pendingTrackScreen = false;
            firstPageFragment.trackScreen();
        }
        return binding.getRoot();
    }

    /**
     * Navigates to the given fragment, pushing it into the back stack for further back navigation.
     * Animates the changes.
     * @param fragment  The new {@link BaseFragment} to navigate to.
     */
    public void pushFragment(BaseFragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        fragmentTransaction.add(R.id.fragment_container, fragment);

        // Must run after onCreateView: on an empty stack lastElement() throws
        // NoSuchElementException.
        fragmentTransaction.detach(backStack.lastElement());

        fragmentTransaction.commit();
        // Pushed only after the transaction is built, so lastElement() above was still the
        // previous top.
        backStack.add(fragment);

        fragment.trackScreen();
    }

    public int getStackSize() {
        return backStack.size();
    }

    @Override
    public void trackScreen() {
        super.trackScreen();

        // Deferred until onCreateView fills the stack.
        if (backStack.size() == 0) {
            pendingTrackScreen = true;
            return;
        }

        backStack.lastElement().trackScreen();
    }

    /**
     * Pops the top level fragment and navigates to its lower level one.
     * @return  True if there is a navigation to perform, False else.
     */
    public boolean popFragment() {
        // The root is never popped; one fragment left returns false.
        if (backStack.size() > 1) {

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
            fragmentTransaction.remove(backStack.lastElement());
            // Reset before pop, while lastElement() is still the leaving fragment.
            backStack.lastElement().resetScreenTracking();
            backStack.pop();

            // Reattach to save state

            fragmentTransaction.attach(backStack.lastElement());
            fragmentTransaction.commit();

            // Notify the fragment we changed a page

            backStack.lastElement().trackScreen();

            return true;
        }
        return false;
    }
}
