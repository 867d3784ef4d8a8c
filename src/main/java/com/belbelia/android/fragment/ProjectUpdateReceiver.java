/*
 * On each project-update broadcast, shows the timeline content again and reruns loadTimeline,
 * which fetches only when the cached timeline is stale.
 */
package com.belbelia.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ProjectUpdateReceiver extends BroadcastReceiver {

    private ProjectFragment outer;

    ProjectUpdateReceiver(ProjectFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        outer.adapter.showContent();
        outer.loadTimeline();
    }
}
