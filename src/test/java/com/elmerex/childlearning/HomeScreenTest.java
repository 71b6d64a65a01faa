/*
 * Checks the app's home screen, opened online and settled before every test. Its grid tiles must
 * start the screens listed in TILES in order, and each of those must survive its first four
 * seconds. Further tests check the exit question on back, the navigation drawer opened by its
 * toolbar icon, by an edge drag and through its four items, the network-lost dialog, and the
 * interstitial gate's count of calls. Started intents are read back from the shadow one at a time,
 * so each tap must be followed by its own getNextStartedActivity.
 */
package com.elmerex.childlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home screen: its tiles, the screens they open, the exit question and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Listed in the grid's tile order; index i must match the screen that tile i starts.
     */
    static final Class<?>[] TILES = {BanglaHome.class, ArbiHome.class, EnglishHome.class, GonitHome.class,
            DrawingActivity.class, Manobdeho.class, PoshuPakhiHome.class, ShakSobjirNam.class, KhabarerNam.class,
            PoshuPakhirDak.class, PorikkhaHome.class, MojarGolpo.class, HomeAA.class, SadharonGan.class};
    Activity home;

    @Before
    public void openHome() throws Exception {
        AppHost.networkUp();
        // The network is brought up first, so home opens online before each test.
        home = AppHost.launchAndSettle(15000, new java.util.ArrayList<>());
    }

    /** Each tile opens its screen, and each of those screens opens and runs its first seconds. */
    @Test
    public void everyTileOpensItsScreen() throws Exception {
        GridView grid = home.findViewById(R.id.maingrid);
        for (int i = 0; i < TILES.length; i++) {
            AppHost.tapItem(grid, i);
            // Each call takes the next started intent, so there is exactly one per tap.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertNotNull("tile " + i, next);
            assertEquals("tile " + i, TILES[i].getName(), next.getComponent().getClassName());
            Activity screen = AppHost.start(next);
            // Screens are not closed between tiles; each must still not be finishing after 4 s.
            AppHost.run(4000);
            AppHost.shoot(screen, "tile-" + TILES[i].getSimpleName());
            assertFalse(TILES[i].getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        // Back does not close home directly: dbtn2 dismisses the question and keeps home, dbtn1
        // finishes it.
        home.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        AppHost.shoot(home, "MainActivity-exit");
        AppHost.tap(ask.findViewById(R.id.dbtn2));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dbtn1));
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerOpensFromTheToolbarIconAndBySwipe() throws Exception {
        androidx.drawerlayout.widget.DrawerLayout drawerLayout = home.findViewById(R.id.drawerlayout);
        androidx.appcompat.widget.Toolbar toolbar = home.findViewById(R.id.toolbar);
        View icon = null;
        // The toolbar's ImageButton child is taken as the drawer icon; if there are several, the
        // last one found is used.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                icon = toolbar.getChildAt(i);
            }
        }
        assertNotNull(icon);
        AppHost.tap(icon);
        AppHost.frames(home, 1000);
        assertTrue(drawerLayout.isDrawerOpen(android.view.Gravity.START));

        drawerLayout.closeDrawers();
        AppHost.frames(home, 1000);
        assertFalse(drawerLayout.isDrawerOpen(android.view.Gravity.START));
        // A finger drags from the left edge 300 dp to the right.
        float dp = home.getResources().getDisplayMetrics().density;
        long t = android.os.SystemClock.uptimeMillis();
        // The drag starts 2 dp from the left edge, where the drawer listens for edge drags.
        drawerLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 2 * dp, 200 * dp, 0));
        // Fifteen moves of 20 dp each, with 32 ms of frames between them, give a drag slow enough
        // to be followed. Every event keeps the same down time t.
        for (int x = 20; x <= 300; x += 20) {
            AppHost.frames(home, 32);
            drawerLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x * dp, 200 * dp, 0));
        }
        drawerLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 300 * dp, 200 * dp, 0));
        AppHost.frames(home, 1000);
        assertTrue(drawerLayout.isDrawerOpen(android.view.Gravity.START));
    }

    /** Each of the drawer's four items, tapped in the open drawer, opens what it names. */
    @Test
    public void drawerItemsOpenAboutPolicyShareAndStore() throws Exception {
        openDrawerAndTap("আমাদের সম্পর্কে");
        assertEquals(AboutUs.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        openDrawerAndTap("গোপনীয়তা নীতি");
        // The privacy item opens a view whose data is the link from the app's strings.
        assertEquals(home.getString(R.string.privacy_policy_link), shadowOf(home).getNextStartedActivity().getDataString());
        openDrawerAndTap("শেয়ার করুন");
        // Share goes through a chooser intent rather than opening a single app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        openDrawerAndTap("আরও অ্যাপ");
        // The store item's URL must end with the developer page query.
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("developer?id=Elmerex"));
    }

    private void openDrawerAndTap(String item) throws Exception {
        ((androidx.drawerlayout.widget.DrawerLayout) home.findViewById(R.id.drawerlayout)).openDrawer(android.view.Gravity.START);
        AppHost.frames(home, 1000);
        AppHost.shoot(home, "MainActivity-drawer");
        // Items are found by their shown text inside the navigation view.
        AppHost.tapText(home.findViewById(R.id.navigationview), item);
        AppHost.frames(home, 1000);
    }

    @Test
    public void networkLossShowsTheDialogUntilTheNetworkReturns() throws Exception {
        // Here the network dialog is closed through dbtn1.
        AppHost.checkNetworkLostDialog(home, R.id.dbtn1);
    }

    /** Consent runs through the stand-in and the ads SDK starts; the third tap asks for an ad, none fills. */
    @Test
    public void consentStartsAdsAndTheInterstitialGateCountsTaps() throws Exception {
        assertTrue(MainActivity.isMobileAdsInitializeCalled.get());
        // The count is reset, because opening home may already have changed it.
        MainActivity.adReqCount = 0;
        MainActivity.showAdmobAd(home);
        MainActivity.showAdmobAd(home);
        // Two calls take the count from 0 to 2.
        assertEquals(2, MainActivity.adReqCount);
        // On the third call, with the count at 2, an ad is requested; the 100 ms run lets the
        // request fail to fill.
        MainActivity.showAdmobAd(home);
        AppHost.run(100);
        // No ad filled, so the count stays and the next tap asks again.
        assertEquals(2, MainActivity.adReqCount);
    }
}
