/*
 * Shows the Bangla category screen as a grid of eight tiles, each opening a lesson activity, with
 * a banner ad and a connectivity watch. onCreate wires the views and the adapter, registers a
 * receiver for connectivity broadcasts and runs a first check. Each check either loads the banner
 * and dismisses the offline dialog, or shows that dialog. The static alertDialog is the state that
 * the show and dismiss methods share. The Handler posts a delayed increment of
 * MainActivity.adReqCount on each resume, and tile taps, the dialog button, back, pause, restart
 * and destroy all clear it first, so the increment happens only if the delay runs out before any
 * of those.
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
import android.view.Window;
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

public class BanglaHome extends AppCompatActivity {

    AdView mAdView;
    /**
     * Counts banner clicks for this activity instance, starting at zero on each creation; once it
     * reaches 2, the banner is hidden on that click and on any later successful load.
     */
    int BANNER_AD_CLICK_COUNT = 0;
    GridView mainGrid;
    RelativeLayout mainLayout;
    TextView catNameTextView;
    RelativeLayout buttonlay;
    ImageView backButton;

    /**
     * Static, so it is shared by every BanglaHome instance; showNetworckLostDialog builds a dialog
     * only while this is null, and dismissNetworckLostDialog and onDestroy reset it so a later
     * loss builds a fresh one.
     */
    public static Dialog alertDialog;
    NetworkStatusReceiver networkStatusReceiver;

    /**
     * Used only for the delayed ad-counter runnable; every removeCallbacksAndMessages(null) on it
     * cancels that pending increment.
     */
    final android.os.Handler handler = new android.os.Handler();
    /**
     * On M and later, the active network counts as online only if its capabilities report Wi-Fi,
     * cellular or Ethernet transport; a null network, null capabilities or another transport
     * counts as offline. Earlier versions require NetworkInfo to be both connected and available.
     * Online requests a new banner ad on every call, so each connectivity broadcast that finds a
     * network triggers another load.
     */
    private void checkNetworkStatus() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // For Android 6.0 (Marshmallow) and higher
            Network activeNetwork = connectivityManager.getActiveNetwork();

            if (activeNetwork != null) {
                NetworkCapabilities networkCapabilities =
                        connectivityManager.getNetworkCapabilities(activeNetwork);

                if (networkCapabilities != null &&
                        (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    // Internet connection available
                    loadBannerAd();
                    dismissNetworckLostDialog();
                } else {
                    showNetworckLostDialog();
                }
            } else {
                showNetworckLostDialog();
            }
        } else {
            // For Android versions lower than 6.0 (Marshmallow)
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                loadBannerAd();
                dismissNetworckLostDialog();
            } else {
                showNetworckLostDialog();
            }
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so checks run on each
     * CONNECTIVITY_ACTION broadcast received between the two.
     */
    public class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Check the network status
            refreshNetworkStatus(BanglaHome.this);
        }
    }

    /**
     * Passes through to the private check so the inner receiver can call it with the outer
     * instance.
     */
    public static void refreshNetworkStatus(BanglaHome activity) {
        activity.checkNetworkStatus();
    }

    /**
     * On Q and later only MODE_NIGHT_YES from UiModeManager returns true, so auto or custom night
     * modes give false; below Q the night bits of the configuration's uiMode decide. A null
     * UiModeManager also gives false.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            if (uiModeManager != null) {
                return uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
            }
        } else {
            // For pre-Q devices, check the system configuration
            return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
        }
        return false;
    }

    /**
     * The banner starts GONE in onCreate, so it appears only after onAdLoaded while fewer than 2
     * clicks are counted. Example: first click makes the count 1 and it stays visible; the second
     * makes it 2 and hides it, and later reloads from connectivity changes keep it hidden.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (BANNER_AD_CLICK_COUNT >= 2) {
                    if (mAdView != null) {
                        mAdView.setVisibility(View.GONE);
                    }
                } else {

                    if (mAdView != null) {
                        mAdView.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {
                BANNER_AD_CLICK_COUNT++;
                if (BANNER_AD_CLICK_COUNT >= 2) {
                    if (mAdView != null) {
                        mAdView.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onAdClosed() {

            }
        });

    }

    private void runHandaler() {
        // Increments the shared ad request counter after the activity timer elapses
        Runnable runnable = new Runnable() {
            public void run() {
                MainActivity.adReqCount++;

            }

        };
        // The delay is SplashScreen.activityTimmer in milliseconds; onPause removes the runnable,
        // so leaving the screen before the delay ends cancels this increment.
        handler.postDelayed(runnable, SplashScreen.activityTimmer);
    }

    private void showSystemUI() {
        // Immersive sticky layout with the navigation bar hidden
        getWindow().getDecorView().setSystemUiVisibility(6914);

        // Only light mode reaches this, so only there is the navigation bar color replaced with
        // the resolved transparent color.
        int bottomNavColor = ColorResolver.getColor(this, R.color.full_transparent);
        Window window = getWindow();
        window.setNavigationBarColor(bottomNavColor);
    }
    /**
     * Follows the system night setting: dark sets app night mode YES, a dark background and the
     * same bar flags directly, while light sets NO, a white background and calls showSystemUI for
     * the flags plus the transparent navigation bar.
     */
    private void showUi() {
        if (isDarkModeEnabled()) {
            // Dark mode is enabled
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.dark_global_color));
            getWindow().getDecorView().setSystemUiVisibility(6914);
        } else {
            // Light mode is enabled
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.white));
            showSystemUI();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies theme and bar flags whenever the window regains focus, for example after a
        // dialog window closes.
        if (hasFocus) {
            showUi();
        }
    }

    /**
     * Always reports eight tiles; getItem and getItemId return placeholders because position alone
     * chooses each tile's label, icon and target.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return 8;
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
        public View getView(final int position, View view, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View griditem = view;
            // Reuses the recycled view when given one; otherwise inflates without attaching, since
            // the GridView adds the returned view itself.
            if (griditem == null) {
                griditem = inflater.inflate(R.layout.single_grid_item_screen, parent, false);
            }

            // getting component ID
            ImageView gridImageview = griditem.findViewById(R.id.gridImageId);
            RelativeLayout relativeLayout = griditem.findViewById(R.id.single_grid_item_id);
            TextView gridTextview = griditem.findViewById(R.id.gridTextId);

            // The 600 ms animation is loaded and started on every getView call, including when a
            // recycled view is rebound.
            Animation animationLeftinandout = AnimationUtils.loadAnimation(BanglaHome.this, R.anim.left_in_out);
            animationLeftinandout.setDuration(600);
            griditem.startAnimation(animationLeftinandout);


            // Each branch sets the label, the icon and a new click listener, replacing any
            // listener a recycled view carried, so a tile never opens the previous position's
            // activity.
            if (position == 0) {
                gridTextview.setText("\u09b8\u09cd\u09ac\u09b0\u09ac\u09b0\u09cd\u09a3");
                gridImageview.setImageResource(R.drawable.ic_baseline_diamond_24);


                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing the handler before starting the lesson cancels the pending
                        // ad-counter increment for this visit.
                        handler.removeCallbacksAndMessages(null);
                        startActivity(new Intent(BanglaHome.this, SoroBorno.class));
                    }
                });
            } else if (position == 1) {
                gridTextview.setText("ব্যঞ্জনবর্ণ");
                gridImageview.setImageResource(R.drawable.two_gradient);


                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.removeCallbacksAndMessages(null);
                        startActivity(new Intent(BanglaHome.this, BanjonBorno.class));
                    }
                });
            } else if (position == 2) {
                gridTextview.setText("কার চিহ্ন");
                gridImageview.setImageResource(R.drawable.be_banglakar);


                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.removeCallbacksAndMessages(null);
                        startActivity(new Intent(BanglaHome.this, BanglaKar.class));
                    }
                });
            } else if (position == 3) {
                gridTextview.setText("সংখ্যা");
                gridImageview.setImageResource(R.drawable.songkha_gradient);


                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.removeCallbacksAndMessages(null);
                        startActivity(new Intent(BanglaHome.this, BanglaSongkha.class));
                    }
                });
            } else if (position == 4) {
                gridTextview.setText("৭ দিনের নাম");
                gridImageview.setImageResource(R.drawable.one_gradient);


                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.removeCallbacksAndMessages(null);
                        startActivity(new Intent(BanglaHome.this, BanglaSevendays.class));
                    }
                });
            } else if (position == 5) {
                gridTextview.setText("১২ মাসের মাস");
                gridImageview.setImageResource(R.drawable.three_gradient);


                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.removeCallbacksAndMessages(null);
                        startActivity(new Intent(BanglaHome.this, BanglaTwelveMonth.class));
                    }
                });
            } else if (position == 6) {
                gridTextview.setText("\u098b\u09a4\u09c1\u09cd\u09b0 \u09a8\u09be\u09ae");
                gridImageview.setImageResource(R.drawable.four_gradient);


                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.removeCallbacksAndMessages(null);
                        startActivity(new Intent(BanglaHome.this, BanglaSeasonName.class));
                    }
                });
            } else if (position == 7) {
                gridTextview.setText("\u099b\u09dc\u09be");
                gridImageview.setImageResource(R.drawable.ic_baseline_auto_awesome_24);


                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.removeCallbacksAndMessages(null);
                        // Only this last tile calls MainActivity.showAdmobAd before launching its
                        // activity.
                        MainActivity.showAdmobAd(BanglaHome.this);
                        startActivity(new Intent(BanglaHome.this, BanglaKobita.class));
                    }
                });
            }


            return griditem;
        }
    }

    public void dismissNetworckLostDialog() {
        // Acts only on a dialog that is showing; after cancel and dismiss the field is nulled so
        // the next offline check builds a new dialog.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    public void showNetworckLostDialog() {
        // The null check keeps repeated offline broadcasts from stacking dialogs on top of each
        // other.
        if (alertDialog == null) {
            TextView dialogTextView;
            Button dialogButton, dialogButton2;

            alertDialog = new Dialog(BanglaHome.this);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Not cancelable, so back presses and outside taps leave it open; it closes when a
            // later check finds a network or in onDestroy.
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.alterdialogboxlayout);

            dialogTextView = alertDialog.findViewById(R.id.dialogMessageId);
            dialogButton = alertDialog.findViewById(R.id.dialogButtonId);
            dialogButton2 = alertDialog.findViewById(R.id.dialogButtonId2);

            dialogButton.setVisibility(View.VISIBLE);
            // Only the first button is used; the second is hidden.
            dialogButton2.setVisibility(View.GONE);

            dialogTextView.setText(getString(R.string.connection_not_found));
            dialogButton.setBackgroundColor(Color.parseColor("#A2003A"));
            dialogButton.setText("আচ্ছা");


            // Opens the wireless settings screen without dismissing the dialog; it goes away when
            // a later connectivity check finds a network.
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handler.removeCallbacksAndMessages(null);
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            });

            alertDialog.show();
        }

    }

    @Override
    public void onBackPressed() {
        // Cancels the pending increment before super and finish close the screen.
        handler.removeCallbacksAndMessages(null);
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleans up what onCreate set up: the ad view, the static dialog and the receiver
        // registered there.
        handler.removeCallbacksAndMessages(null);
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        unregisterReceiver(networkStatusReceiver);
    }


    @Override
    public void onPause() {
        // Clearing here means the counter advances only if the screen stays resumed for the whole
        // delay.
        handler.removeCallbacksAndMessages(null);
        super.onPause();

        showUi();
    }


    @Override
    public void onRestart() {
        super.onRestart();
        // Clears any pending increment before showUi reapplies the theme.
        handler.removeCallbacksAndMessages(null);
        showUi();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mAdView must be found before checkNetworkStatus runs, because an online result calls
        // loadBannerAd, which uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);

        mAdView = findViewById(R.id.adView);
        mainGrid = findViewById(R.id.mainGridId);
        mAdView.setVisibility(View.GONE);

        catNameTextView = findViewById(R.id.catNameTextViewId);
        backButton = findViewById(R.id.backButtonId);
        buttonlay = findViewById(R.id.buttonLayoutId);
        mainLayout = findViewById(R.id.mainLayoutID);

        // Top padding equals MainActivity.statusBarHeight so the header row sits below the status
        // bar.
        buttonlay.setPadding(10, MainActivity.statusBarHeight, 10, 0);
        // An ARGB string with alpha 0x03 out of 0xFF, so the layout background is almost fully
        // transparent.
        mainLayout.setBackgroundColor(Color.parseColor("#03000000"));
        buttonlay.setBackgroundColor(Color.parseColor("#00C70E"));

        catNameTextView.setText("বাংলা");

        MyAdapter adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);

        networkStatusReceiver = new NetworkStatusReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered before the first check, so connectivity changes during the rest of setup also
        // reach checkNetworkStatus.
        registerReceiver(networkStatusReceiver, filter);

        // Initial network status check
        checkNetworkStatus();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the on-screen back button through onBackPressed so it clears the handler
                // the same way as the system back key.
                onBackPressed();
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume posts a new delayed increment; together with the clear in onPause, one is
        // pending while the screen is in the foreground.
        runHandaler();

        showUi();


    }


}
