/*
 * Runs the home screen of a children's learning app: a navigation drawer, a scrolling notice line,
 * and a fixed 14-cell grid that opens topic screens, some of them only after passing an
 * interstitial ad gate. On creation it registers a connectivity receiver, and every connectivity
 * check either shows a blocking network dialog or dismisses it and fires a one-shot version check
 * and a one-shot notice fetch through a shared, lazily created Volley queue. Alongside this it
 * refreshes consent information, shows a consent form if one is required, and initialises the
 * Mobile Ads SDK once ads may be requested. The network dialog and the exit dialog use the same
 * layout, and each checks both fields so only one is built at a time. Lifecycle callbacks reapply
 * the night mode and system bar styling.
 */
package com.elmerex.childlearning;

import static android.content.ContentValues.TAG;

import util.ColorResolver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends AppCompatActivity {
    /**
     * Banner view; it is destroyed in onDestroy when it is non-null.
     */
    AdView mAdView;
    int BANNER_AD_CLICK_COUNT=0;
    GridView mainGrid;
    /**
     * Static, so it is shared by every instance: it holds a loaded interstitial until that ad is
     * dismissed, and null means the next eligible tap must load one.
     */
    private static InterstitialAd adAdmobInterstitialAd=null;
    /**
     * True while an interstitial load is in progress, so further eligible taps do not start
     * another load.
     */
    private static boolean adLoading=false;
    /**
     * Tap counter for the ad gate. showAdmobAd only loads or shows an ad once this has reached 2,
     * and it resets the counter to 1 after showing. Starting at 3 means the first eligible tap
     * goes straight to an ad. Trace: 3 gives an ad and sets 1, the next tap moves 1 to 2 with no
     * ad, and the tap after that shows an ad again.
     */
    public static int adReqCount=3;
    /**
     * Makes MobileAds.initialize run at most once per process, even though onCreate, the consent
     * callback and both ad-load outcomes all call initializeMobileAdsSdk.
     */
    public static final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private ConsentInformation consentInformation;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    NetworkStatusReceiver networkStatusReceiver;
    /**
     * Written once in onCreate from the platform dimension or its fallback; it is public static,
     * so other screens can read it.
     */
    public static int statusBarHeight;
    /**
     * Marquee notice line; showNotification fills it with the server's text.
     */
    TextView textView;
    /**
     * One-shot flags: repeated connectivity broadcasts do not resend the version or notice
     * request. They are per instance, so a recreated activity fetches again.
     */
    boolean isVersionControlCalled=false;
    boolean isNotificationShowCalled=false;
    /**
     * Exit confirmation dialog. It is reset to null when the user picks the second button, so the
     * next back press builds a fresh dialog.
     */
    Dialog alertDialogB;
    /**
     * Inner, non-static class so it can call the activity's checkNetworkStatus. It is registered
     * for CONNECTIVITY_ACTION in onCreate.
     */
    public class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetworkStatus();
        }

    }
    /**
     * Decides whether the device is online and reacts to it. Going online dismisses the network
     * dialog and starts both server requests; their flags mean only the first online result
     * actually sends them.
     */
    private void checkNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // On API 23 and above, online means there is an active network whose capabilities include
        // Wi-Fi, cellular or Ethernet transport. A missing network, missing capabilities or any
        // other transport shows the dialog.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        dismissNetworckLostDialog();
                        verSionControl();
                        showNotification();
                    } else {
                        showNetworckLostDialog();
                    }
                } else {
                    showNetworckLostDialog();
                }
            } else {
                showNetworckLostDialog();
            }
        } else {
            // Handle network state check for older Android versions
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // Before API 23 the deprecated NetworkInfo must report the network as both connected
            // and available.
            if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
                dismissNetworckLostDialog();
                verSionControl();
                showNotification();
            } else {
                showNetworckLostDialog();
            }
        }
    }

    /**
     * getAndSet returns the previous value atomically, so only the first caller ever sees false
     * and goes on to initialise.
     */
    public static void initializeMobileAdsSdk(Context context) {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        initAdmobAd(context);
    }

    private static void initAdmobAd(Context context){
        // The completion listener is empty. Ad loads in showAdmobAd do not wait for initialisation
        // to finish.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {@Override public void onInitializationComplete(InitializationStatus initializationStatus) {}});
    }

    /**
     * Static field for the network-lost dialog, shared across instances. onDestroy dismisses and
     * clears it so it does not outlive the activity's window.
     */
    public static Dialog alertDialog;

    DrawerLayout drawerLayout;
    MaterialToolbar materialToolbar;
    NavigationView navigationView;

    /**
     * On API 29 and above this reads the system UiModeManager setting, where only MODE_NIGHT_YES
     * counts as dark (auto or custom do not). Earlier versions read the night bits of the current
     * resource configuration.
     */
    private boolean isDarkModeEnabled() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
        }
    }


    /**
     * Shows the consent form only when the SDK says one is required. The callback runs when the
     * form closes, or at once when no form is needed. loadAndShowError is null on success.
     */
    private void requestConsentForm() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                this,
                loadAndShowError -> {
                    if (loadAndShowError != null) {
                        // Consent gathering failed.
                        Log.w("FadeMove", loadAndShowError.getErrorCode() + ": " + loadAndShowError.getMessage());
                    }
                    // Checked even after a failure, so ads still initialise when consent from an
                    // earlier session already allows them.
                    if (consentInformation.canRequestAds()) {
                        initializeMobileAdsSdk(this);
                    }
                }
        );
    }

    /**
     * Tries the market: URI first. If no app handles it, ActivityNotFoundException falls back to
     * the web store page for the same package.
     */
    private void redirectToPlayStore(String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException exception) {
            // If Play Store is not available, open the web version
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            startActivity(intent);
        }
    }

    /**
     * Interstitial gate used by grid cells. The context must be an Activity, because it is cast
     * for show(). Below 2 the counter only increments. At 2 or more, a cached ad is shown at once;
     * otherwise one load starts and the ad is shown as soon as it arrives.
     */
    public static void showAdmobAd(Context mcontext){
        if(adReqCount<2)
            adReqCount++;
        else{
            if(MainActivity.adAdmobInterstitialAd==null){
                // A load is already in flight: this tap is ignored and does not count toward the
                // gate.
                if(adLoading) return;
                adLoading=true;
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(mcontext, mcontext.getString(R.string.ad_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        adLoading=false;
                        // The ad is cached before it is shown, and the dismiss callback clears it.
                        // A shown ad is therefore never reused, and the next gated tap loads a new
                        // one.
                        MainActivity.adAdmobInterstitialAd = interstitialAd;
                        if (adAdmobInterstitialAd != null) {
                            adAdmobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    MainActivity.adReqCount=1;
                                    MainActivity.adAdmobInterstitialAd = null;
                                }
                            });
                            // Resetting to 1 means the next eligible tap only moves the counter to
                            // 2, so an ad appears on every second eligible tap.
                            MainActivity.adReqCount=1;
                            adAdmobInterstitialAd.show((Activity) mcontext);
                        } else {
                            initializeMobileAdsSdk(mcontext);
                            Log.d("TAG", "The AdMob interstitial ad wasn't ready yet.");
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        adLoading=false;
                        adAdmobInterstitialAd = null;
                        // Initialises the SDK if consent handling has not done so yet; if it
                        // already has, this returns immediately.
                        initializeMobileAdsSdk(mcontext);
                    }
                });
            }else {
                // Cached ad path. Its dismiss callback, set when it loaded, clears the cache
                // afterwards.
                adReqCount=1;
                adAdmobInterstitialAd.show((Activity)mcontext);
            }


        }
    }

    /**
     * Light-mode styling: stable layout with sticky immersive flags, and the status and navigation
     * bars painted in app_color through ColorResolver.
     */
    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setNavigationBarColor(ColorResolver.getColor(MainActivity.this, R.color.app_color));
        getWindow().setStatusBarColor(ColorResolver.getColor(MainActivity.this, R.color.app_color));
    }

    /**
     * Keeps the AppCompat default night mode in line with the system setting and paints the window
     * background to match. Only the light branch recolours the system bars. setDefaultNightMode
     * may recreate activities when the mode actually changes.
     */
    private void showUi() {
        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.black));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.white));
            showSystemUI();
        }
    }

    /**
     * Update prompt with a single button. Because setCancelable(false) stops back or outside taps
     * from closing it, the user must open the store, and that also finishes this activity.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("\u0986\u09aa\u09a1\u09c7\u099f \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7");
        builder.setCancelable(false);
        builder.setMessage("\u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u0985\u09cd\u09af\u09be\u09aa \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09a4\u09c7 \u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u09aa\u09cd\u09b2\u09c7\u09b7\u09cd\u099f\u09cb\u09b0 \u09a5\u09c7\u0995\u09c7 \u0985\u09cd\u09af\u09be\u09aa\u099f\u09bf \u0986\u09aa\u09a1\u09c7\u099f \u0995\u09b0\u09c7 \u09a8\u09be\u0993\u0964");

        builder.setPositiveButton("\u0986\u09aa\u09a1\u09c7\u099f", (dialog, which) -> {

            // Redirect to Play Store for app update
            redirectToPlayStore(getPackageName());
            finish();
        });

        // This local variable shadows the static alertDialog field, so the network and back-press
        // checks never see the update dialog.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * super is never called, so back never closes the activity directly. It only opens the exit
     * dialog, and only when neither that dialog nor the network dialog exists.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        if(alertDialogB==null && alertDialog==null){
            alertDialogB = new Dialog(MainActivity.this);
            // A transparent window background lets the rounded shape of the dialog_s layout show
            // without the default frame.
            alertDialogB.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialogB.setCancelable(false);
            alertDialogB.setContentView(R.layout.dialog_s);
            TextView textView=alertDialogB.findViewById(R.id.dtitle);
            Button btn1=alertDialogB.findViewById(R.id.dbtn1);
            Button btn2=alertDialogB.findViewById(R.id.dbtn2);
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            textView.setText("\u09a4\u09c1\u09ae\u09bf \u0995\u09bf \u0985\u09cd\u09af\u09be\u09aa \u09a5\u09c7\u0995\u09c7 \u09ac\u09c7\u09b0 \u09b9\u09a4\u09c7 \u099a\u09be\u0993 ?");
            btn1.setBackgroundColor(Color.parseColor("#FF0000"));
            btn2.setBackgroundColor(Color.parseColor("#09E802"));
            btn1.setText("\u09b9\u09cd\u09af\u09be\u0981");
            btn2.setText("\u09a8\u09be");
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finishAffinity closes this activity and the activities below it in the task
                    // that share its affinity.
                    alertDialogB.cancel();
                    alertDialogB.dismiss();
                    finishAffinity();
                }
            });
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the field is what lets a later back press build a new dialog.
                    // Without it, back would do nothing for the rest of the activity's life.
                    if (alertDialogB != null && alertDialogB.isShowing()) {
                        alertDialogB.cancel();
                        alertDialogB.dismiss();
                        alertDialogB=null;
                    }

                }
            });

            alertDialogB.show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawerlayout);
        materialToolbar = findViewById(R.id.toolbar);
        navigationView = findViewById(R.id.navigationview);
        mainGrid = findViewById(R.id.maingrid);
        textView = findViewById(R.id.slideText);
        // This local variable shadows the static field until it is copied across below.
        int statusBarHeight = 0;

        statusBarHeight = getStatusBarHeight();

        // If the height was not found, use a fallback based on API level
        if (statusBarHeight <= 0) {
            // getStatusBarHeight returns 0 when the platform dimension is missing or the lookup
            // fails. In that case a fixed pixel value is used, chosen by API level.
            statusBarHeight = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ? 80 : 35;
        }
        MainActivity.statusBarHeight=statusBarHeight;

        textView.setMarqueeRepeatLimit(-2);
        textView.setHorizontallyScrolling(true);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee only scrolls while the view is selected, and it needs single-line, horizontal
        // scrolling and the MARQUEE ellipsize set together.
        textView.setSelected(true);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(MainActivity.this, drawerLayout, materialToolbar,R.string.open_drawer,R.string.close_drawer);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Puts the drawer icon on the toolbar; the toggle opens the drawer when it is tapped.
        actionBarDrawerToggle.syncState();

        // A null tint list makes the drawer show each menu icon in its own colours instead of a
        // uniform tint.
        navigationView.setItemIconTintList(null);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each handled item starts an activity or intent and then closes the drawer.
                // Returning false means the tapped item is not shown as checked.
                if (item.getItemId() == R.id.openAboutUs) {

                    Intent intent=new Intent(MainActivity.this, AboutUs.class);
                    startActivity(intent);
                    drawerLayout.closeDrawers();
                } else if (item.getItemId() == R.id.drOpenPolicy) {
                    // The privacy policy link comes from a string resource and is opened in
                    // whatever handles ACTION_VIEW for that URL.
                    String url=getString(R.string.privacy_policy_link);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    drawerLayout.closeDrawers();

                }else if (item.getItemId() == R.id.shareApp) {
                    // Plain-text share whose body includes the web store link for this package,
                    // sent through a chooser.
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "\u0986\u09aa\u09a8\u09be\u09b0 \u09ac\u09be\u099a\u09cd\u099a\u09be\u0995\u09c7 \u09ae\u099c\u09be\u09df \u09ae\u099c\u09be\u09df \u09b2\u09c7\u0996\u09be\u09aa\u09dc\u09be\u09df \u0986\u0997\u09cd\u09b0\u09b9\u09c0 \u0995\u09b0\u09a4\u09c7 \u099a\u09be\u0987\u09b2\u09c7 \u098f\u0987 \u0985\u09cd\u09af\u09be\u09aa \u09aa\u09cd\u09b2\u09c7\u09b7\u09cd\u099f\u09cb\u09b0 \u09a5\u09c7\u0995\u09c7 \u0987\u09a8\u09b7\u09cd\u099f\u09b2 \u0995\u09b0\u09c7 \u09a8\u09bf\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7\u09a8 \u0964\n" +
                            "\n"+
                            "https://play.google.com/store/apps/details?id=" + getPackageName()+
                            "\n\n"+"\u0987\u09a8\u09b7\u09cd\u099f\u09b2 \u0995\u09b0\u09a4\u09c7 \u0989\u09aa\u09b0\u09c7\u09b0 \u09b2\u09bf\u0982\u0995\u09c7 \u0995\u09cd\u09b2\u09bf\u0995 \u0995\u09b0\u09c1\u09a8 \u0964";
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share In"));
                    drawerLayout.closeDrawers();
                }else if(item.getItemId() == R.id.moreAppLink) {
                    String devId = getString(R.string.publisher_id);
                    // The publisher id is URI-encoded before it is appended, so characters such as
                    // spaces cannot break the developer page query.
                    String url = "https://play.google.com/store/apps/developer?id=" +
                            Uri.encode(devId);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                    drawerLayout.closeDrawers();
                }
                return false;
            }
        });

        MyAdapter myAdapter = new MyAdapter();
        mainGrid.setAdapter(myAdapter);

        // Initialize and register the BroadcastReceiver
        networkStatusReceiver = new NetworkStatusReceiver();
        // Dynamic registration for connectivity changes; every delivery runs checkNetworkStatus
        // again.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkStatusReceiver, intentFilter);

        // Direct first check so the screen does not depend on a broadcast arriving. The one-shot
        // flags stop this and the receiver from sending duplicate requests.
        checkNetworkStatus();

        // Set tag for under age of consent. false means users are not under age
        // of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        // The consent info update is asynchronous. On success it moves on to the form, and a
        // failure is only logged.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                (ConsentInformation.OnConsentInfoUpdateSuccessListener) () -> {
                    requestConsentForm();
                },
                (ConsentInformation.OnConsentInfoUpdateFailureListener) requestConsentError -> {
                    // Handle the error.
                    Log.w("FadeMove", requestConsentError.getErrorCode() + ": " + requestConsentError.getMessage());
                });

        // Initialize the Mobile Ads SDK right away if ads can already be requested
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk(MainActivity.this);
        }
    }


    /**
     * Dismisses the static network dialog so it is not left attached to a destroyed window. It
     * also stops and drops the shared request queue so a later getRequestQueue builds a new one.
     */
    @Override
    public void onDestroy() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(networkStatusReceiver);
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    /**
     * Night mode and bar styling are reapplied in pause, restart and resume, and again whenever
     * the window regains focus.
     */
    @Override
    public void onPause() {
        super.onPause();
        showUi();
    }
    @Override
    public void onRestart() {
        super.onRestart();
        showUi();
    }
    @Override
    public void onResume() {
        super.onResume();
        showUi();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns after a dialog or another window closes, so the immersive flags are
        // applied again at that point.
        if (hasFocus) {
            showUi();
        }
    }


    /**
     * Looks up the platform's status_bar_height dimension by name. It returns 0 when the id is not
     * found or the lookup throws, and onCreate treats that as missing.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            @SuppressLint("DiscouragedApi") int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }


    /**
     * Blocking offline dialog. It cannot be cancelled, and only its first button is visible. That
     * button opens wireless settings but leaves the dialog up. The dialog goes away only when a
     * later check finds a network and calls dismissNetworckLostDialog.
     */
    public void showNetworckLostDialog(){
        if(alertDialog==null && alertDialogB==null){
            alertDialog = new Dialog(MainActivity.this);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.dialog_s);
            TextView textView=alertDialog.findViewById(R.id.dtitle);
            Button btn1=alertDialog.findViewById(R.id.dbtn1);
            Button btn2=alertDialog.findViewById(R.id.dbtn2);
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.GONE);
            textView.setText(getString(R.string.err_toast_3));
            btn1.setBackgroundColor(Color.parseColor("#A2003A"));
            btn1.setText("\u0986\u099a\u09cd\u099b\u09be");
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            });

            alertDialog.show();
        }
    }
    /**
     * Acts only on a dialog that is showing. Resetting the field to null lets the next loss of
     * network build a new dialog.
     */
    public void dismissNetworckLostDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
            alertDialog.dismiss();
            alertDialog=null;
        }
    }

    /**
     * Fixed adapter with 14 cells whose labels, icons and targets come from the position. getItem
     * and getItemId carry no data.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 14;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View mView;
            // Recycled views are reused. Every branch sets text, icon and a new click listener, so
            // a reused cell never keeps another position's target.
            if (convertView == null){
                LayoutInflater layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                mView = layoutInflater.inflate(R.layout.single_justify_item,parent,false);
            }else {
                mView = convertView;
            }
            ImageView imageView = mView.findViewById(R.id.ico);
            RelativeLayout relativeLayout = mView.findViewById(R.id.rlayout);
            TextView textView = mView.findViewById(R.id.txt);
            // The slide-in animation is loaded and started on every bind, with its duration forced
            // to 600 ms, so cells scrolled back into view animate again.
            Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_in_left_anim);
            animation.setDuration(600);
            mView.startAnimation(animation);
            // Positions 4, 5, 7, 8, 9, 11 and 13 pass through showAdmobAd before launching.
            // Positions 0 to 3, 6, 10 and 12 launch directly.
            if (position == 0) {
                textView.setText("\u09ac\u09be\u0982\u09b2\u09be");
                imageView.setImageResource(R.drawable.ic_banglaico);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MainActivity.this, BanglaHome.class);
                        startActivity(intent);
                    }
                });
            } else if (position == 1) {
                textView.setText("\u0986\u09b0\u09ac\u09bf");
                imageView.setImageResource(R.drawable.ic_arabii);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MainActivity.this, ArbiHome.class);
                        startActivity(intent);
                    }
                });
            } else if (position == 2) {
                textView.setText("\u0987\u0982\u09b0\u09c7\u099c\u09c0");
                imageView.setImageResource(R.drawable.ic_englishico);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MainActivity.this, EnglishHome.class);
                        startActivity(intent);
                    }
                });
            } else if (position == 3) {
                textView.setText("\u0997\u09a3\u09bf\u09a4");
                imageView.setImageResource(R.drawable.ic_math);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MainActivity.this, GonitHome.class);
                        startActivity(intent);
                    }
                });
            } else if (position == 4) {
                textView.setText("\u099a\u09b2\u09cb \u0986\u0981\u0995\u09bf");
                imageView.setImageResource(R.drawable.ic_drawingmain);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The gate does not block the launch. When no ad is cached, the load is
                        // asynchronous and the target screen starts straight away.
                        showAdmobAd(MainActivity.this);
                        Intent intent = new Intent(MainActivity.this, DrawingActivity.class);
                        startActivity(intent);
                    }
                });
            } else if (position == 5) {
                textView.setText("\u09ae\u09be\u09a8\u09ac\u09a6\u09c7\u09b9");
                imageView.setImageResource(R.drawable.ic_humanbodymain);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showAdmobAd(MainActivity.this);
                        Intent intent = new Intent(MainActivity.this, Manobdeho.class);
                        startActivity(intent);
                    }
                });
            } else if (position == 6) {
                textView.setText("\u09aa\u09b6\u09c1 \u09aa\u09be\u0996\u09bf \u09ab\u09c1\u09b2 \u0993 \u09ab\u09b2\u09c7\u09b0 \u09a8\u09be\u09ae");
                imageView.setImageResource(R.drawable.ic_animalicon);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MainActivity.this, PoshuPakhiHome.class);
                        startActivity(intent);
                    }
                });
            } else if (position == 7) {
                textView.setText("\u09b6\u09be\u0995\u09b8\u09ac\u099c\u09bf\u09b0 \u09a8\u09be\u09ae");
                imageView.setImageResource(R.drawable.ic_views);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showAdmobAd(MainActivity.this);
                        Intent intent = new Intent(MainActivity.this, ShakSobjirNam.class);
                        startActivity(intent);
                    }
                });
            } else if (position == 8) {
                textView.setText("\u0996\u09be\u09ac\u09be\u09b0\u09c7\u09b0 \u09a8\u09be\u09ae");
                imageView.setImageResource(R.drawable.like);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showAdmobAd(MainActivity.this);
                        Intent intent = new Intent(MainActivity.this, KhabarerNam.class);
                        startActivity(intent);
                    }
                });
            } else if (position == 9) {
                textView.setText("\u09aa\u09b6\u09c1 \u09aa\u09be\u0996\u09bf\u09b0 \u09a1\u09be\u0995");
                imageView.setImageResource(R.drawable.microphone_icon);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showAdmobAd(MainActivity.this);
                        Intent intent = new Intent(MainActivity.this, PoshuPakhirDak.class);
                        startActivity(intent);
                    }
                });
            } else if (position == 10) {
                textView.setText("\u09aa\u09b0\u09c0\u0995\u09cd\u09b7\u09be");
                imageView.setImageResource(R.drawable.ic_examicon);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MainActivity.this, PorikkhaHome.class);
                        startActivity(intent);
                    }
                });
            } else if (position == 11) {
                textView.setText("\u09ae\u099c\u09be\u09b0 \u0997\u09b2\u09cd\u09aa");
                imageView.setImageResource(R.drawable.ic_mojargolpo);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showAdmobAd(MainActivity.this);
                        Intent intent = new Intent(MainActivity.this, MojarGolpo.class);
                        startActivity(intent);
                    }
                });
            }else if (position == 12) {
                textView.setText("\u09ad\u09bf\u09a1\u09bf\u0993 \u09a6\u09c7\u0996\u09c7\n\u09b6\u09bf\u0996\u09bf");
                imageView.setImageResource(R.drawable.ic_videoicon);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MainActivity.this, HomeAA.class);
                        startActivity(intent);
                    }
                });
            }else if (position == 13) {
                textView.setText("\u09b8\u09be\u09a7\u09be\u09b0\u09a3 \u099c\u09cd\u099e\u09be\u09a8");
                imageView.setImageResource(R.drawable.ic_general);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showAdmobAd(MainActivity.this);
                        Intent intent = new Intent(MainActivity.this, SadharonGan.class);
                        startActivity(intent);
                    }
                });
            }

            return mView;
        }
    }

    /**
     * One lazily created queue serves both server requests. It is built from the application
     * context, and onDestroy stops it.
     */
    private RequestQueue requestQueue;

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Posts a Pkey form field to the versionControl endpoint under the order_base_url resource.
     * The trimmed response is parsed as an int, and the update dialog opens only when that value
     * exceeds 21. For example, "22\n" gives 22 and the dialog, "21" gives nothing, and "abc" is
     * logged as a NumberFormatException.
     */
    private void verSionControl(){
        if(!isVersionControlCalled){
            isVersionControlCalled=true;
            String serverLink=getString(R.string.order_base_url)+"child_learning/versionControl.php";
            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, serverLink, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        if (response != null) {
                            int currentVersion=Integer.parseInt(response.trim());
                            if((21)<(currentVersion)){
                                showUpdateDialog();
                            }
                        }
                    } catch (NumberFormatException e) {
                        // Handle the exception if the response is not a valid integer
                        Log.e(TAG, "NumberFormatException while parsing version: " + e.getMessage());
                    } catch (Exception e) {
                        // Handle other exceptions that might occur
                        Log.e(TAG, "Unexpected error: " + e.getMessage());
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d(TAG, "onErrorResponse: "+error);
                }
            }){
                @Override
                public Map<String, String> getParams() {
                    // For a POST, Volley sends the map from getParams as the form-encoded request
                    // body.
                    Map<String,String> hashMap=new HashMap<>();
                    hashMap.put("Pkey", "YOUR_PKEY");
                    return hashMap;
                }
            };
            // 5000 ms timeout, Volley's default retry count, and a backoff multiplier of 1.0, so
            // every retry also waits 5 seconds.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0F));
            getRequestQueue().add(stringRequest);
        }
    }

    /**
     * Fetches the notice text once per instance. Pkey goes in the query string, and the request
     * uses Volley's default retry policy. Errors are only logged, and the marquee keeps its
     * existing text.
     */
    public void showNotification(){
        if(!isNotificationShowCalled){
            isNotificationShowCalled=true;
            String serverLink=getString(R.string.order_base_url)+"child_learning/noticeTxt.php?Pkey=YOUR_PKEY";
            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, serverLink, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // TextUtils.isEmpty also returns true for null, so an empty or missing body
                    // leaves the text unchanged.
                    if (response != null && !TextUtils.isEmpty(response)) {
                        // The run of leading spaces puts a blank stretch before the message as the
                        // marquee scrolls.
                        String rspns="                                                                     "+response;
                        textView.setText(rspns);
                    }

                }

            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("FadeMove", "onErrorResponse: "+error);
                }
            });

            getRequestQueue().add(stringRequest);
        }
    }
}
