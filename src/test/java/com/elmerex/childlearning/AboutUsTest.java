/*
 * Drives the About us screen under Robolectric through AppHost. One test starts it with the
 * network up, taps each row, and checks the intent that the tap starts; it ends by checking that
 * back finishes the screen. A second test hands the shown screen to
 * AppHost.checkNetworkLostDialog, which drops the network and restores it. Each tap is read right
 * away because getNextStartedActivity takes the oldest unread intent.
 */
package com.elmerex.childlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About us, reached from the home screen's drawer: each row opens what it names, back returns. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {
    @Test
    public void rowsDialMailOpenPagesAndGoBack() throws Exception {
        AppHost.networkUp();
        Activity about = AppHost.start(new Intent(AppHost.app(), AboutUs.class));
        // Runs the main looper in five 100 ms steps so the screen settles before it is saved.
        AppHost.run(500);
        AppHost.shoot(about, "AboutUs");

        AppHost.tap(about.findViewById(R.id.layPhoneNumber));
        // Each tap is followed by exactly one read. A row that starts no activity, or two, would
        // shift every later assertion.
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + about.getString(R.string.number), dial.getDataString());
        // The phone has a mail app.
        android.content.pm.ResolveInfo mail = new android.content.pm.ResolveInfo();
        mail.activityInfo = new android.content.pm.ActivityInfo();
        mail.activityInfo.packageName = "mail.app";
        mail.activityInfo.name = "mail.app.Compose";
        // Registers the mail entry for this exact mailto intent, so that a package manager query
        // for it finds a handler.
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO,
                android.net.Uri.parse("mailto:" + about.getString(R.string.emailAdress))), mail);
        AppHost.tap(about.findViewById(R.id.layEmailAdress));
        assertEquals("mailto:" + about.getString(R.string.emailAdress), shadowOf(about).getNextStartedActivity().getDataString());
        AppHost.tap(about.findViewById(R.id.textTermsAndPolicies));
        assertEquals(about.getString(R.string.termsAndPoliciesUrl), shadowOf(about).getNextStartedActivity().getDataString());
        AppHost.tap(about.findViewById(R.id.layrateUs));
        // Checks only that the package name appears in the data, not the full address.
        assertTrue(shadowOf(about).getNextStartedActivity().getDataString().contains(about.getPackageName()));
        AppHost.tap(about.findViewById(R.id.layMoreApp));
        // The drawer's আরও অ্যাপ opens the same developer's page.
        assertTrue(shadowOf(about).getNextStartedActivity().getDataString().endsWith("developer?id=Elmerex"));
        AppHost.tap(about.findViewById(R.id.backButton));
        // Back must finish the screen rather than start another activity.
        assertTrue(about.isFinishing());
    }

    @Test
    public void networkLossShowsTheDialogUntilTheNetworkReturns() throws Exception {
        AppHost.networkUp();
        Activity about = AppHost.start(new Intent(AppHost.app(), AboutUs.class));
        // button1 is the dialog button that checkNetworkLostDialog taps and expects to open the
        // wireless settings.
        AppHost.checkNetworkLostDialog(about, R.id.button1);
    }
}
