/*
 * One page of the onboarding flow, built from an index passed through newInstance. onCreateView
 * derives resource names from the index to load a GIF, a title and a subtitle, and records the
 * screen width for parallax. setParallaxOffset shifts both texts during a swipe. setPageActive
 * rewinds and fades in the GIF or fades it out. Both rely on onCreateView having run, because they
 * use binding and gifDrawable.
 */
package com.belbelia.android.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belbelia.android.databinding.OnboardingPageBinding;
import com.belbelia.android.ui.BaseFragment;

import fr.verrecchia.belbelia.android.R;

import pl.droidsonroids.gif.GifDrawable;

public final class OnboardingPageFragment extends BaseFragment
{
    private OnboardingPageBinding binding;
    private GifDrawable           gifDrawable;
    /**
     * The texts move by 0.4 of the swipe offset.
     */
    private float                 parallax = 0.4f;
    /**
     * Set in onCreateView from the display's width in pixels.
     */
    private int                   screenWidth;

    public static OnboardingPageFragment newInstance(int index)
    {
        OnboardingPageFragment fragment = new OnboardingPageFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_page, group, false);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        try
        {
            // A missing index gives -1, which turns into 0 in the resource names below.
            int index = getArguments().getInt("index", -1);

            // Names are 1-based: index 0 gives "OnboardingPage1ImageName". That string resource's
            // value is the drawable name looked up next.
            String gifIdentifierKey = "OnboardingPage" + (index + 1) + "ImageName";
            int gifIdentifier = getResources().getIdentifier(gifIdentifierKey, "string", getActivity().getPackageName());
            // getString throws when gifIdentifier is 0 because no such string exists, and the
            // catch below handles it.
            int drawableId = getResources().getIdentifier(getString(gifIdentifier), "drawable", getActivity().getPackageName());

            // An id of 0 means no drawable has that name, so the page keeps its layout without
            // texts or GIF.
            if (drawableId != 0)
            {
                String titleKey = "onboardingvc_page" + (index + 1) + "_title";
                int titleId = getResources().getIdentifier(titleKey, "string", getActivity().getPackageName());

                String subtitleKey = "onboardingvc_page" + (index + 1) + "_subtitle";
                int subtitleId = getResources().getIdentifier(subtitleKey, "string", getActivity().getPackageName());

                gifDrawable = new GifDrawable(getResources(), drawableId);

                binding.title.setText(titleId);
                binding.subtitle.setText(subtitleId);

                // Only the first page fades its GIF view in here; other pages wait for
                // setPageActive(true).
                if (index == 0)
                {
                    binding.gif.animate().alpha(1).setDuration(300).start();
                }

                binding.gif.setImageDrawable(gifDrawable);
                gifDrawable.reset();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return binding.getRoot();
    }

    /**
     * E.g. width 1080 and offset 200 give (1080 - 200) * 0.4 = 352 when increasing, and -200 * 0.4
     * = -80 otherwise; title and subtitle shift together.
     */
    public final void setParallaxOffset(int offset, boolean increase)
    {
        if (binding.subtitle != null && binding.title != null)
        {
            float move = (increase ? (screenWidth - offset) : -offset) * parallax;
            binding.subtitle.setTranslationX(move);
            binding.title.setTranslationX(move);
        }
    }

    /**
     * Does nothing when no GIF was loaded. Activation re-sets the drawable, restarts it from its
     * first frame and fades it in over 300 ms.
     */
    public final void setPageActive(boolean active)
    {
        if (gifDrawable != null)
        {
            if (active)
            {
                binding.gif.setImageDrawable(gifDrawable);
                gifDrawable.reset();
                gifDrawable.start();
                binding.gif.animate().alpha(1).setDuration(300).start();
            }
            else
            {
                binding.gif.animate().alpha(0).setDuration(300).start();
            }
        }
    }
}
