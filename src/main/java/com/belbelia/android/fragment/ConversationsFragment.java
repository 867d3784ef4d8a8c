/*
 * Shows the user's conversations in one list and, in a panel that slides up from the bottom, the
 * project's reachable referents to start a new conversation with. onCreateView runs live Realm
 * queries for both lists, wires them to adapters and listener objects, and posts a delayed network
 * load; loadData then requests conversations and users through callback objects. Those helper
 * classes act on package-visible fields and methods such as notifyConversationsChanged,
 * openConversation, loadReferents and toggleSlidePanel. toggleSlidePanel ignores calls while
 * isAnimating is true, and pendingRefresh carries a trackScreen call made before the fragment was
 * added into onCreateView.
 */
package com.belbelia.android.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.belbelia.android.activity.ConversationDetailActivity;
import com.belbelia.android.activity.HomeActivity;
import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.databinding.RecyclerToolbarBinding;
import com.belbelia.android.model.realm.v2.Conversation;
import com.belbelia.android.model.realm.v2.ProjectReferent;
import com.belbelia.android.project.ContactsAdapter;
import com.belbelia.android.project.ConversationsAdapter;
import com.belbelia.android.ui.BaseFragment;
import com.belbelia.android.ui.ThemeColors;
import com.belbelia.android.util.ViewEffects;

import fr.verrecchia.belbelia.android.R;

import io.realm.RealmResults;
import io.realm.Sort;

public final class ConversationsFragment extends BaseFragment
{
    /**
     * ProjectReferent rows of the current project whose user is not flagged unreachable; a live
     * result that feeds the sliding panel's adapter.
     */
    RealmResults<ProjectReferent> referents;
    /**
     * Every stored conversation, most recent last message first; its change listener lets the list
     * follow Realm writes.
     */
    RealmResults<Conversation>    conversations;
    RecyclerToolbarBinding     binding;
    private LinearLayoutManager referentsLayoutManager;
    private LinearLayoutManager conversationsLayoutManager;

    /**
     * Set by trackScreen when the fragment is not yet added, then consumed once in onCreateView.
     */
    private boolean pendingRefresh  = false;
    /**
     * Package-visible, so other classes in this package can read or reset it; toggleSlidePanel
     * returns at once while it is true.
     */
    boolean         isAnimating     = false;
    HomeActivity    activity;
    /**
     * Held only when the activity allows this fragment in onCreateOptionsMenu; until then
     * updateMenu does nothing.
     */
    private Menu    menu;

    private ContactsAdapter      referentsAdapter;
    ConversationsAdapter conversationsAdapter;

    @Override
    public final String getScreenName()
    {
        return "/chats";
    }

    /**
     * Clearing first lets onCreateOptionsMenu and onInitViews both call this without stacking
     * duplicate "new conversation" items; the single item is always shown as a white icon.
     */
    private void updateMenu()
    {
        if (menu == null)
        {
            return;
        }

        menu.clear();

        MenuItem item = menu.add(R.string.conversations_new_conversation);

        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setIcon(ViewEffects.createIconView(activity, R.string.font_write, android.R.color.white, R.dimen.home_icon_font_size));

        item.setOnMenuItemClickListener(new MenuItemClickListener(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_conversations, group, false);

        // A missing user or project is only logged; execution continues.
        if (getCurrentUser() == null || getCurrentProject() == null)
        {
            Log.e("ClientApp", "No user or project...");
        }

        activity = (HomeActivity) getActivity();
        activity.setSupportActionBar(binding.toolbar);

        activity.setTitle(R.string.chatvc_title);
        setHasOptionsMenu(true);

        // The project is matched by its integer id, and "user.unreachable" follows the referent's
        // user link.
        referents = realm.where(ProjectReferent.class).equalTo("project", Integer.valueOf(getCurrentProject().getId())).equalTo("user.unreachable", Boolean.FALSE).findAll();

        // Sorting on lastMessage.postedAt descending puts the newest conversation at position 0,
        // the order openConversation indexes into.
        conversations = realm.where(Conversation.class).findAllSorted("lastMessage.postedAt", Sort.DESCENDING);
        conversations.addChangeListener(new ConversationsChangeListener(this));

        conversationsLayoutManager = new LinearLayoutManager(activity);
        // contactRecycler holds the conversation list, despite its name.
        binding.contactRecycler.setLayoutManager(conversationsLayoutManager);

        conversationsAdapter = new ConversationsAdapter(activity, getCurrentUser(), conversations, new ConversationsAdapterListener(this));
        binding.contactRecycler.setAdapter(conversationsAdapter);

        binding.swipeRefresh.setColorSchemeColors(new int[]{ThemeColors.colorPrimary});
        binding.swipeRefresh.setOnRefreshListener(new RefreshListener(this));

        referentsLayoutManager = new LinearLayoutManager(activity);
        // conversationsRecycler is the sliding panel and holds the referents.
        binding.conversationsRecycler.setLayoutManager(referentsLayoutManager);

        referentsAdapter = new ContactsAdapter(activity, referents, new ReferentSelectedListener(this));
        binding.conversationsRecycler.setAdapter(referentsAdapter);

        binding.newConversationBackground.setOnClickListener(new NewConversationClickListener(this));

        // Replays a trackScreen call that arrived before the fragment was added.
        if (pendingRefresh)
        {
            pendingRefresh = false;
            trackScreen();
        }

        // The network load starts one second after the view is created, through
        // DelayedLoadRunnable.
        new Handler().postDelayed(new DelayedLoadRunnable(this), 1000);

        return binding.getRoot();
    }

    /**
     * Both requests are enqueued independently, so their callbacks can arrive in either order.
     */
    final void loadData()
    {
        ConversationsCallback cb = new ConversationsCallback(this);
        BelbeLiaApi.getService(getActivity(), true).getConversations().enqueue(cb);

        UsersCallback ucb = new UsersCallback(this);
        BelbeLiaApi.getService(getActivity(), true).getUsers().enqueue(ucb);
    }

    final void toggleSlidePanel()
    {
        if(isAnimating)
        {
            return;
        }

        isAnimating = true;

        // The screen height in pixels serves as the offset that puts the panel fully below the
        // visible area, e.g. 1920 for a 1920-pixel-high display.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        ViewPropertyAnimator anim;

        // GONE means the panel is closed, so this branch opens it; otherwise it is closed.
        if (binding.conversationsRecycler.getVisibility() == View.GONE)
        {
            // The background starts transparent so it fades in rather than appearing at full
            // opacity.
            binding.newConversationBackground.setAlpha(0f);
            binding.newConversationBackground.setVisibility(View.VISIBLE);

            binding.conversationsRecycler.setTranslationY(metrics.heightPixels);
            binding.conversationsRecycler.setVisibility(View.VISIBLE);

            anim = binding.conversationsRecycler.animate().translationY(0).setDuration(300).setInterpolator(new DecelerateInterpolator());
            anim.setListener(new SlideInListener(this)).start();

            // anim is reassigned to the background fade, whose duration and start are applied
            // after the branch for both cases.
            anim = binding.newConversationBackground.animate().alpha(1);
        }
        else
        {
            anim = binding.conversationsRecycler.animate().translationY(metrics.heightPixels).setDuration(300).setInterpolator(new AccelerateInterpolator());
            anim.setListener(new SlideOutListener(this)).start();

            anim = binding.newConversationBackground.animate().alpha(0);
        }

        // The 300 ms background fade matches the panel slide.
        anim.setDuration(300).start();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);

        if (activity != null && activity.isAllowed(this))
        {
            this.menu = menu;
            updateMenu();
        }
    }

    @Override
    public final void onInitViews()
    {
        updateMenu();

        // The refresh indicator is shown before loadData's requests start.
        binding.swipeRefresh.setRefreshing(true);

        loadData();
    }

    @Override
    public final void onInitData()
    {
        // Stays -1 when nothing matches, and also when pendingConversationId is not a number or the
        // lookup throws.
        int position = -1;

        try
        {
            // Any exception here is swallowed.
            position = conversationsAdapter.findPositionById(Integer.valueOf(HomeActivity.pendingConversationId));
        }
        catch (Exception e) {}

        // On a match the list scrolls to the conversation, opens it, and clears the pending id so
        // a later call does not open it again.
        if (position != -1)
        {
            binding.contactRecycler.scrollToPosition(position);
            openConversation(position);
            HomeActivity.pendingConversationId = "";
        }
    }

    /**
     * position indexes the live conversations result in its newest-first order; request code 110
     * is also used when a conversation is opened after creation.
     */
    void openConversation(int position)
    {
        Conversation conversation = conversations.get(position);
        Intent i = new Intent(activity, ConversationDetailActivity.class);
        i.putExtra("id", conversation.getId());
        activity.startActivityForResult(i, 110);

        new Handler().postDelayed(new BadgeRefreshRunnable(this), 500);
    }

    // Counts conversations whose last message came from someone else and is still unread
    void updateUnreadCount()
    {
        int unreadCount = 0;
        // Comparing with the saved count means preferences and badge are written only on change,
        // e.g. saved 2 and counted 3 writes 3 and updates the badge.
        int savedCount = preferences.getInt("sp_message_notifications", 0);

        for (Conversation conversation : conversations)
        {
            // Conversations without a last message, or whose last message the current user sent,
            // are not counted.
            if (conversation.getLastMessage() != null && conversation.getLastMessage().getSender() != getCurrentUser().getId()
                    && conversation.getLastMessage().getReadAt() == null)
            {
                unreadCount++;
            }
        }

        if (savedCount != unreadCount)
        {
            preferences.edit().putInt("sp_message_notifications", unreadCount).apply();
            activity.updateBadge(unreadCount, 1);
        }
    }

    void notifyConversationsChanged()
    {
        conversationsAdapter.notifyDataSetChanged();
    }

    void loadReferents()
    {
        ReferentsCallback cb = new ReferentsCallback(this);
        BelbeLiaApi.getService(getActivity(), true).getReferents(getCurrentProject().getId()).enqueue(cb);
    }

    /**
     * Returns true when the panel is already closed; otherwise it starts closing the panel and
     * returns false.
     */
    public final boolean onBackPressed()
    {
        if (binding.conversationsRecycler.getVisibility() == View.GONE)
        {
            return true;
        }

        toggleSlidePanel();

        return false;
    }

    @Override
    public final void trackScreen()
    {
        super.trackScreen();

        // When isAdded() is false, the call is deferred and onCreateView replays it through
        // pendingRefresh.
        if (!isAdded())
        {
            pendingRefresh = true;
            return;
        }

        // Each tracked display reattaches this fragment's toolbar, requests the options menu again
        // and fades the conversation list in.
        activity.setSupportActionBar(binding.toolbar);
        setHasOptionsMenu(true);

        Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        binding.contactRecycler.startAnimation(a);
    }
}
