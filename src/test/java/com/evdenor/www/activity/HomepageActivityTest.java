/*
 * Checks the app's launcher entries and its home screen without the catalogue server. The test
 * resolves the launcher activities through the package manager and starts them from those intents.
 * It then checks the home buttons' pictures and the screens that the buttons open. It also checks
 * that a missing active network shows the failure dialog as soon as home starts.
 */
package com.evdenor.www.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * No qualifiers are set, so Robolectric's default English configuration applies; the 0-suffix
 * drawable checks below depend on it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomepageActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The activities that the launcher starts, as the host resolves them from the manifest. */
    private List<Intent> launcherIntents() {
        // The query is limited to this package, and an explicit intent is built for each result.
        // Each copy keeps the MAIN action and the LAUNCHER category, so the activity starts as the
        // launcher would start it.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<Intent> intents = new ArrayList<>();
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0)) {
            intents.add(new Intent(main).setComponent(
                    new ComponentName(info.activityInfo.packageName, info.activityInfo.name)));
        }
        return intents;
    }

    @Test
    public void launcherStartsHomeWhoseButtonsOpenBothCataloguesAndSearch() {
        List<Intent> intents = launcherIntents();
        // Exactly two entries are expected, with home first and search second, in the order that
        // the package manager returns.
        assertEquals(2, intents.size());
        assertEquals(HomepageActivity.class.getName(), intents.get(0).getComponent().getClassName());
        assertEquals(SearchActivity.class.getName(), intents.get(1).getComponent().getClassName());

        HomepageActivity home = Robolectric.buildActivity(HomepageActivity.class, intents.get(0)).setup().get();
        Button mounting = home.findViewById(R.id.mountingClassify);
        Button machine = home.findViewById(R.id.machineClassify);
        // An English device gets the pictures with the 0 suffix.
        assertEquals(R.drawable.home_mounting0, shadowOf(mounting.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.home_mechinetype0, shadowOf(machine.getBackground()).getCreatedFromResId());
        // getNextStartedActivity removes the intent that it returns, so the second read sees only
        // the machine button's intent.
        mounting.performClick();
        assertEquals(MountingClassity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        machine.performClick();
        assertEquals(MachineSearchListActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // With the network up, starting home shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intents.get(1)).setup().get();
        assertNotNull(search.findViewById(R.id.searchEdtContent));
    }

    @Test
    public void noActiveNetworkShowsTheFailureDialog() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the home screen's connectivity check find no network, so
        // setup alone must raise the dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(HomepageActivity.class, launcherIntents().get(0)).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The message is read from the platform's message view and must equal
        // home_networkFailContent_tip.
        assertEquals(app.getString(R.string.home_networkFailContent_tip),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
