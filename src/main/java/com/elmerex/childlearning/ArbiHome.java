/*
 * Shows a four-tile menu of Arabic lessons, where each tile opens its own activity, and keeps a
 * banner ad and a blocking connectivity dialog in step with the network state. onCreate sets up
 * the grid adapter, registers a connectivity receiver and runs a first check. Each check either
 * closes the dialog and reloads the banner, or shows the dialog. A shared Handler holds a delayed
 * task, posted in onResume, that increments MainActivity.adReqCount. Tile clicks, back, pause,
 * restart and destroy all clear it, so the count grows only while the screen stays in front for
 * the full delay.
 */
package com.elmerex.childlearning;

import util.ColorResolver;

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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.a7;

/**
 * Window styling is applied again on focus gain and on resume, restart and pause, so the night
 * mode and immersive flags are restored after dialogs or other activities change them.
 */
public class ArbiHome extends AppCompatActivity {
    TextView catNameTextView;
    ImageView backButton;
    RelativeLayout buttonlay;
    RelativeLayout mainLayout;
    NetworkStatusReceiver networkStatusReceiver;
    AdView mAdView;
    GridView mainGrid;
     /**
      * Counts banner clicks for this activity instance only. Once it reaches 2, the banner is
      * hidden and stays hidden on every later load.
      */
     int BANNER_AD_CLICK_COUNT = 0;
    /**
     * Bound to the looper of the thread that builds the activity. The delayed task from
     * runHandaler is cancelled by each removeCallbacksAndMessages(null) call below.
     */
    final Handler handler = new Handler();
    /**
     * Static, so the reference outlives a single activity instance. onDestroy dismisses it and
     * sets it to null so that a later instance can build its own dialog.
     */
    public static Dialog alertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_home);
        mAdView = findViewById(R.id.adView);
        mainGrid=findViewById(R.id.mainGrid);

        // Kept hidden until onAdLoaded decides whether the click limit still allows showing it.
        mAdView.setVisibility(View.GONE);
        catNameTextView = findViewById(R.id.catNameTextView);
        backButton = findViewById(R.id.backButton);
        buttonlay = findViewById(R.id.buttonlay);
        mainLayout=findViewById(R.id.mainLayout);
        // Top padding equal to the status bar height moves the header content below the status bar
        // while its background still draws under it.
        buttonlay.setPadding(10, MainActivity.statusBarHeight,10,0);
        mainLayout.setBackgroundColor(Color.parseColor("#03000000"));
        buttonlay.setBackgroundColor(Color.parseColor("#0025FF"));
        catNameTextView.setText("আরবি");

        MyAdapter myAdapter=new MyAdapter();
        mainGrid.setAdapter(myAdapter);
        // Initialize NetworkStatusReceiver
        networkStatusReceiver = new NetworkStatusReceiver();
        // Register BroadcastReceiver to listen for connectivity changes
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registration here is paired with unregisterReceiver in onDestroy. Unregistering a
        // receiver that was never registered throws IllegalArgumentException, so the two calls
        // must stay balanced.
        registerReceiver(networkStatusReceiver, filter);

        // The first check runs at once, so the dialog and the banner reflect the current state
        // before any broadcast arrives.
        checkNetworkStatus();
        backButton.setOnClickListener(view -> {
            onBackPressed();
        });
    }
    /**
     * Fixed four-tile adapter. The grid reads only getCount and getView here, so items and ids are
     * placeholders.
     */
    public class MyAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses the recycled view when the grid passes one in, and inflates a new tile only
            // when it does not.
            if (view == null) {
                LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = li.inflate(R.layout.main_grid_view, viewGroup, false);
            }
            // Initialize the image view and text view
            ImageView imageView = view.findViewById(R.id.imageView1);
            RelativeLayout mainLink = view.findViewById(R.id.main_link);
            TextView textView = view.findViewById(R.id.textView2);
            // The animation is loaded on every bind, so recycled tiles replay it each time they
            // scroll back into view.
            Animation animation = AnimationUtils.loadAnimation(ArbiHome.this, R.anim.grid_item_anim);
            animation.setDuration(600); // Set the duration of the animation in milliseconds
            view.startAnimation(animation);

            // Every position from 0 to 3 sets its own label, image and click listener. A recycled
            // tile therefore never keeps the target of the position it showed before.
            if (i == 0) {
                textView.setText("আরবি হরফ");
                imageView.setImageResource(R.drawable.arabi_horof);

                mainLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                         // Cancels the pending adReqCount task before leaving. If the child
                         // activity opens 1 second into the delay, the count is not incremented
                         // for this visit.
                         handler.removeCallbacksAndMessages(null);
                        Intent intent = new Intent(ArbiHome.this, ArbiHorof.class);
                        startActivity(intent);
                    }
                });
            }

            if (i == 1) {
                textView.setText("আরবি ৭ দিনের নাম");
                imageView.setImageResource(R.drawable.arbi_sevendays);

                mainLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.removeCallbacksAndMessages(null);
                        Intent intent = new Intent(ArbiHome.this, ArabicSevendays.class);
                        startActivity(intent);
                    }
                });
            }

            if (i == 2) {
                textView.setText("আরবি ১২ মাসের নাম");
                imageView.setImageResource(R.drawable.arbi_12mas);

                mainLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.removeCallbacksAndMessages(null);
                        Intent intent = new Intent(ArbiHome.this, ArabicTwelveMonth.class);
                        startActivity(intent);
                    }
                });
            }

            if (i == 3) {
                textView.setText("আরবি ৬ ঋতুর নাম");
                imageView.setImageResource(R.drawable.arbi_6ritur);

                mainLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.removeCallbacksAndMessages(null);
                        Intent intent = new Intent(ArbiHome.this, ArabicSeasonName.class);
                        startActivity(intent);
                    }
                });
            }


            return view;
        }
    }
    /**
     * Each connectivity broadcast runs the full check again, so the dialog and the banner follow
     * network changes for as long as the receiver is registered.
     */
    private class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshNetworkStatus(ArbiHome.this);
        }
    }
    /**
     * Static entry point that just runs the instance check on the given activity.
     */
    public static void refreshNetworkStatus(ArbiHome mainActivity) {
        mainActivity.checkNetworkStatus();

    }
    /**
     * Decides connected or not, then either dismisses the dialog and loads a fresh banner or shows
     * the dialog. Repeated connected broadcasts reload the banner each time.
     */
    private void checkNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Check for Marshmallow and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                // Any one of Wi-Fi, cellular or Ethernet counts as connected. A network that has a
                // transport but no working internet still takes this branch.
                if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    // Device is connected
                    dismissNetworckLostDialog();
                    loadBannerAd();
                } else {
                    // Device is not connected
                    showNetworckLostDialog();
                }
            } else {
                // No active network
                showNetworckLostDialog();
            }
        } else {
            // Before API 23 the deprecated NetworkInfo is used, and it must report both connected
            // and available.
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
                dismissNetworckLostDialog();
                loadBannerAd();
            } else {
                // Device is not connected
                showNetworckLostDialog();
            }
        }
    }
    /**
     * From API 29 the system UiModeManager setting decides. Earlier versions read the night bits
     * of the current resource configuration.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            return (getResources().getConfiguration().uiMode &
                    Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
    }
    // Method to load the banner ad
    private void loadBannerAd() {
        // Each call sends a new request and replaces the listener. The click count is a field, so
        // it carries over: one click before a reload plus one after still hides the banner.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Applies the limit at load time, so a banner that reloads after two clicks comes
                // back hidden instead of visible.
                if (BANNER_AD_CLICK_COUNT >= 2) {
                    if (mAdView != null) {
                        mAdView.setVisibility(View.GONE);
                    }

                } else {
                    if (mAdView != null) {
                        mAdView.setVisibility(View.VISIBLE);
                    }

                }

            }//onAdLoaded

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdClosed() {
            }
            @Override
            public void onAdClicked() {
                // First click makes the count 1 and the banner stays visible. The second makes it
                // 2 and hides the banner at once.
                BANNER_AD_CLICK_COUNT++;
                if (BANNER_AD_CLICK_COUNT >= 2) {
                    if (mAdView != null) {
                        mAdView.setVisibility(View.GONE);
                    }
                }
            }
        });

    }
    /**
     * Schedules one increment of MainActivity.adReqCount after SplashScreen.activityTimmer
     * milliseconds. Any clear of the handler before then drops it.
     */
    private void runHandaler() {
        final Runnable checkAdRunnable = new Runnable() {
            public void run() {
                MainActivity.adReqCount++;
            }
        };
        // Called from onResume, and onPause clears the handler first, so repeated resume and pause
        // cycles leave at most one pending task.
        handler.postDelayed(checkAdRunnable, SplashScreen.activityTimmer);
    }
    /**
     * Light-mode styling: immersive sticky flags hide the navigation bar, and on API 21 and up its
     * color is set for when it reappears.
     */
    private void showSystemUI() {
        // Set navigation bar colors
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |  // Hide navigation
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ColorResolver.getColor(ArbiHome.this,R.color.whiteThree));
        }
    }
    private void showUi(){
        // Night mode is applied app-wide through AppCompatDelegate. Only the light branch also
        // colors the navigation bar.
        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.colorMainDarkMore));
            // Set navigation bar colors
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |  // Hide navigation
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.whiteSix));
            showSystemUI();

        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Immersive flags are dropped when focus leaves, for example to a dialog, so they are
            // applied again when focus returns.
            showUi();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The task is posted before the styling, so it starts timing as soon as the screen
        // resumes.
        runHandaler();
        showUi();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Clears any task still pending from before the stop, so onResume will post a fresh one.
        handler.removeCallbacksAndMessages(null);
        showUi();
    }
    @Override
    protected void onPause() {
        // Clearing before super.onPause ensures no increment fires once the screen starts leaving.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
        showUi();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Remove callbacks from handler
        handler.removeCallbacksAndMessages(null);
        // Unregister BroadcastReceiver
        unregisterReceiver(networkStatusReceiver);
        // The dialog is dismissed and its reference set to null here because the static field
        // would otherwise keep a dialog tied to this destroyed activity.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        // Releases the ad view's resources along with the activity.
        if (mAdView != null) {
            mAdView.destroy();
        }
    }
// When finish activity
    @Override
    public void onBackPressed() {
        // finish() is called explicitly after the default back handling, and the pending task is
        // cleared so no count is added after leaving.
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        finish();
    }
    /**
     * Builds and shows the dialog only when the static reference is null. While the reference is
     * held, later lost-connection checks do nothing.
     */
    public void showNetworckLostDialog() {
        // Show the dialog only if it is not already showing
        if (alertDialog == null) {
            alertDialog = new Dialog(this);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Not cancelable, so back and outside touches leave it open. Only
            // dismissNetworckLostDialog or onDestroy removes it.
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.alart_dialog);
            // Find the views in the custom layout
            TextView messageTextView = alertDialog.findViewById(R.id.infoHeadingText);
            Button doneButton = alertDialog.findViewById(R.id.closeButton);
            Button cancelButton = alertDialog.findViewById(R.id.cancelButton);
            // The layout has two buttons; only the close button is used here, and the cancel
            // button is hidden.
            doneButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            // Set the text of the messageTextView
            messageTextView.setText(getString(R.string.shob_dik_dekhio_daw));
            // Set the background of the doneButton
            doneButton.setBackgroundColor(Color.parseColor("#A2003A"));
            doneButton.setText("আচ্ছা");
            // Handle Done button click: open the wireless settings
            doneButton.setOnClickListener(v -> {
                // Tapping starts the intent returned for these arguments, and the dialog stays
                // open until a later check finds a connection.
                Intent settingsIntent = a7.f(handler, null, Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(settingsIntent);
            });

            // Show the dialog
            alertDialog.show();
        }
    }
    /**
     * Dismiss any currently showing network error dialog.
     */
    public void dismissNetworckLostDialog() {
        // Acts only on a showing dialog. The reference is then set to null so that the next loss
        // builds a fresh dialog.
        if (alertDialog != null && alertDialog.isShowing()) {
            // cancel is followed by dismiss; a second dismiss on an already closed dialog has no
            // further effect.
            alertDialog.cancel();
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

}
