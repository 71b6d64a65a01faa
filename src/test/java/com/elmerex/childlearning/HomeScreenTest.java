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
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home screen: its tiles, the screens they open, the exit question and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    static final Class<?>[] TILES = {BanglaHome.class, ArbiHome.class, EnglishHome.class, GonitHome.class,
            DrawingActivity.class, Manobdeho.class, PoshuPakhiHome.class, ShakSobjirNam.class, KhabarerNam.class,
            PoshuPakhirDak.class, PorikkhaHome.class, MojarGolpo.class, HomeAA.class, SadharonGan.class};
    Activity home;

    @Before
    public void openHome() throws Exception {
        AppHost.networkUp();
        home = AppHost.launchAndSettle(15000, new java.util.ArrayList<>());
    }

    /** Each tile opens its screen, and each of those screens opens and runs its first seconds. */
    @Test
    public void everyTileOpensItsScreen() throws Exception {
        GridView grid = home.findViewById(R.id.maingrid);
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < TILES.length; i++) {
            View tile = adapter.getView(i, null, grid);
            tile.findViewById(R.id.rlayout).performClick();
            AppHost.run(100);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertNotNull("tile " + i, next);
            assertEquals("tile " + i, TILES[i].getName(), next.getComponent().getClassName());
            Activity screen = AppHost.start(next);
            AppHost.run(4000);
            assertFalse(TILES[i].getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        home.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.dbtn2).performClick();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dbtn1).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerOpensFromTheToolbarIconAndBySwipe() throws Exception {
        androidx.drawerlayout.widget.DrawerLayout drawerLayout = home.findViewById(R.id.drawerlayout);
        androidx.appcompat.widget.Toolbar toolbar = home.findViewById(R.id.toolbar);
        View icon = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                icon = toolbar.getChildAt(i);
            }
        }
        assertNotNull(icon);
        icon.performClick();
        AppHost.frames(home, 1000);
        assertTrue(drawerLayout.isDrawerOpen(android.view.Gravity.START));

        drawerLayout.closeDrawers();
        AppHost.frames(home, 1000);
        assertFalse(drawerLayout.isDrawerOpen(android.view.Gravity.START));
        long t = android.os.SystemClock.uptimeMillis();
        drawerLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 2, 200, 0));
        for (int x = 20; x <= 300; x += 20) {
            AppHost.frames(home, 32);
            drawerLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        drawerLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 300, 200, 0));
        AppHost.frames(home, 1000);
        assertTrue(drawerLayout.isDrawerOpen(android.view.Gravity.START));
    }

    @Test
    public void drawerItemsOpenAboutPolicyShareAndStore() throws Exception {
        com.google.android.material.navigation.NavigationView drawer = home.findViewById(R.id.navigationview);
        drawer.getMenu().performIdentifierAction(R.id.openAboutUs, 0);
        assertEquals(AboutUs.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        drawer.getMenu().performIdentifierAction(R.id.drOpenPolicy, 0);
        assertEquals(home.getString(R.string.privacy_policy_link), shadowOf(home).getNextStartedActivity().getDataString());
        drawer.getMenu().performIdentifierAction(R.id.shareApp, 0);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        drawer.getMenu().performIdentifierAction(R.id.moreAppLink, 0);
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("developer?id=Elmerex"));
    }

    @Test
    public void networkLossShowsTheDialogUntilTheNetworkReturns() throws Exception {
        AppHost.checkNetworkLostDialog(home, R.id.dbtn1);
    }

    /** Consent runs through the stand-in and the ads SDK starts; the third tap asks for an ad, none fills. */
    @Test
    public void consentStartsAdsAndTheInterstitialGateCountsTaps() throws Exception {
        assertTrue(MainActivity.isMobileAdsInitializeCalled.get());
        MainActivity.adReqCount = 0;
        MainActivity.showAdmobAd(home);
        MainActivity.showAdmobAd(home);
        assertEquals(2, MainActivity.adReqCount);
        MainActivity.showAdmobAd(home);
        AppHost.run(100);
        // No ad filled, so the count stays and the next tap asks again.
        assertEquals(2, MainActivity.adReqCount);
    }
}
