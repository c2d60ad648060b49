/*
 * Tests the app detail page, opened through AppDetailActivityIntentBuilder with a package name.
 * Its RecyclerView shows a header row at 0 with icon, name, package, version and two buttons, then
 * a Common row, Open in market at 2 and Export APK at 3. Tests click these rows and check the
 * intents that get started, the latest dialog and the snackbar text.
 */
package com.sc.installedapps.ui;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.sc.installedapps.PhoneTestBase;
import com.sc.installedapps.R;
import com.sc.installedapps.utils.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppDetailActivityTest extends PhoneTestBase {

    private static final String PACKAGE = "com.example.a";

    /**
     * The intent carries only the package name, and start idles the main looper after setup so the
     * page has loaded before any row is read.
     */
    private AppDetailActivity open(String packageName) {
        return start(AppDetailActivity.class, new AppDetailActivityIntentBuilder(packageName).build(app));
    }

    /**
     * Child index matches row order here only because the list has not been scrolled.
     */
    private static View row(AppDetailActivity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Finds the snackbar's text view by its design-library id anywhere under the window's decor
     * view.
     */
    private static String snackbar(AppDetailActivity activity) {
        return text(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text);
    }

    /**
     * Installs the app with its APK path set to source and clicks Export APK. It then checks that
     * a ProgressDialog is showing until the main looper is idled and closed afterwards, and
     * returns the snackbar message.
     */
    private String exportWithSource(File source) {
        install(PACKAGE, "Alpha", 1000L).applicationInfo.sourceDir = source.getAbsolutePath();
        AppDetailActivity activity = open(PACKAGE);
        row(activity, 3).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The copy's result reaches the page on the main looper, so the dialog stays open until
        // this idle runs.
        idle();
        assertFalse(progress.isShowing());
        return snackbar(activity);
    }

    @Test
    public void detailPageShowsTheAppAndOpensItItsSettingsAndGoesBack() throws Exception {
        install(PACKAGE, "Alpha", 1000L);
        // Giving the package a MAIN/LAUNCHER activity gives the Open button something to start.
        ComponentName launcher = new ComponentName(PACKAGE, PACKAGE + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        AppDetailActivity activity = open(PACKAGE);

        assertEquals("Alpha", activity.getSupportActionBar().getTitle());
        View header = row(activity, 0);
        assertNotNull(((ImageView) header.findViewById(R.id.imgv_icon)).getDrawable());
        assertEquals("Alpha", text(header, R.id.tv_appname));
        assertEquals(PACKAGE, text(header, R.id.tv_package));
        // The version text joins versionName and versionCode as install() set them: "1.2" and 12
        // give "Version 1.2 (12)".
        assertEquals("Version 1.2 (12)", text(header, R.id.tv_version));
        assertEquals("Common", text(row(activity, 1), R.id.tv_title));
        assertEquals("Open in market", text(row(activity, 2), R.id.tv_title));
        assertEquals("Export APK", text(row(activity, 3), R.id.tv_title));
        assertNotNull(((ImageView) row(activity, 3).findViewById(R.id.imgv_icon)).getDrawable());

        // The button starts the activity straight away, so the next started intent can be read
        // without idling.
        header.findViewById(R.id.btn_open_app).performClick();
        assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());

        header.findViewById(R.id.btn_goto_setting).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The settings intent names the app through a package: URI on the details-settings action.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(Uri.parse("package:" + PACKAGE), settings.getData());

        // The action-bar home item finishes the page.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openInMarketOffersEachMarketAppAndStartsTheChosenOne() {
        install(PACKAGE, "Alpha", 1000L);
        install("com.example.market", "Market", 1000L);
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.example.market";
        market.activityInfo.name = "com.example.market.Details";
        market.activityInfo.applicationInfo = new ApplicationInfo();
        market.activityInfo.applicationInfo.packageName = "com.example.market";
        Uri details = Uri.parse("market://details?id=" + PACKAGE);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, details), market);
        AppDetailActivity activity = open(PACKAGE);

        row(activity, 2).performClick();
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        MaterialSimpleListAdapter choices = (MaterialSimpleListAdapter) dialog.getRecyclerView().getAdapter();
        assertEquals(1, choices.getItemCount());
        assertEquals("Market", choices.getItem(0).getContent().toString());
        assertNotNull(choices.getItem(0).getIcon());

        // Clicking the entry starts that app's activity directly, with the details URI as data.
        dialog.getRecyclerView().getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.market", "com.example.market.Details"), started.getComponent());
        assertEquals(details, started.getData());
    }

    @Test
    public void exportCopiesTheApkIntoDownloadsAndTellsWhere() throws Exception {
        File source = File.createTempFile("base", ".apk");
        Files.write(source.toPath(), new byte[]{1, 2, 3, 4});

        String message = exportWithSource(source);

        // The exported file is named package-versionName-versionCode.apk inside
        // AppUtils.getOutputFolder(), here com.example.a-1.2-12.apk.
        File target = new File(AppUtils.getOutputFolder(), PACKAGE + "-1.2-12.apk");
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(target.toPath()));
        assertEquals("APK exported to " + target.getAbsolutePath(), message);
    }

    @Test
    public void failuresShowTheirOwnMessages() throws Exception {
        // A package without a launcher activity cannot be opened.
        install(PACKAGE, "Alpha", 1000L);
        AppDetailActivity activity = open(PACKAGE);
        // The package is installed without any launcher activity, so the Open button shows a
        // snackbar instead of starting anything.
        row(activity, 0).findViewById(R.id.btn_open_app).performClick();
        idle();
        assertEquals("This app can't be opened", snackbar(activity));

        // No market app.
        row(activity, 2).performClick();
        // With no app answering the market URI, Open in market shows a tips dialog with an OK
        // button instead of a chooser.
        idle();
        MaterialDialog tips = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("No market app was found on this phone.", tips.getContentView().getText().toString());
        assertEquals("OK", tips.getActionButton(DialogAction.POSITIVE).getText().toString());

        // An unknown package closes the page.
        assertTrue(open("com.example.missing").isFinishing());
    }

    @Test
    public void exportOfAMissingSourceOrAFailedCopyShowsWhy() throws Exception {
        // The test never creates this path in the temp folder, which gives the
        // missing-or-unreadable message.
        File missing = new File(System.getProperty("java.io.tmpdir"), "no-such.apk");
        assertEquals("Export failed: the APK file doesn't exist or can't be read.", exportWithSource(missing));

        File source = File.createTempFile("base", ".apk");
        // A directory sitting where the target APK would go lets the source be found but makes the
        // copy fail, which gives the second message.
        assertTrue(new File(AppUtils.getOutputFolder(), PACKAGE + "-1.2-12.apk").mkdirs());
        assertEquals("Export failed: the APK couldn't be copied.", exportWithSource(source));
    }
}
