/*
 * Routes app start. For one package name it applies the stored promoter's colour to the theme; it
 * then opens the home screen when Realm holds both a user and a project, otherwise onboarding, and
 * finishes itself.
 */
package com.belbelia.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.belbelia.android.model.realm.v2.Project;
import com.belbelia.android.model.realm.v2.Promoter;
import com.belbelia.android.model.realm.v2.User;
import com.belbelia.android.ui.BaseActivity;
import com.belbelia.android.ui.ThemeColors;

import io.realm.Realm;

public class LauncherActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getPackageName().equals("fr.belbelia.belbelia.android")) {
            Promoter promoter = realm.where(Promoter.class).findFirst();
            if (promoter != null) {
                // Color.parseColor throws IllegalArgumentException on a colour string it cannot
                // parse.
                ThemeColors.setColors(Color.parseColor(promoter.getColor()));
            }
        }


        // A separate default Realm instance, hiding the inherited field, is opened here and closed
        // before startActivity.
        Realm realm = Realm.getDefaultInstance();

        User user = realm.where(User.class).findFirst();
        Project selectedProject = realm.where(Project.class).findFirst();

        Intent i;
        if (user != null && selectedProject != null) {
            i = new Intent(this, HomeActivity.class);
        } else {
            i = new Intent(this, OnboardingActivity.class);
            // Only the onboarding path carries the intent_clean flag.
            i.putExtra("intent_clean", true);
        }
        realm.close();

        startActivity(i);
        // Finishing removes the launcher from the back stack.
        finish();
    }
}
