package android.support.v7.app;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

/**
 * Stands in for the shrunk build's name of AppCompatActivity, with the short members the app calls.
 */
public class i extends AppCompatActivity {

    public final ActionBar e() {
        return getSupportActionBar();
    }

    public final FragmentManager d() {
        return getSupportFragmentManager();
    }

    public final void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
