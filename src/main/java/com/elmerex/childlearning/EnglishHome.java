/*
 * Shows a grid of eight English-learning topics, each tile starting its own activity, under a
 * colored header with a back button and a banner ad. Connectivity is checked once in onCreate and
 * again on each connectivity broadcast through the inner receiver. When a network is present, the
 * shared lost-network dialog is dismissed and a banner ad is requested; otherwise the dialog is
 * shown. Lifecycle callbacks reapply dark or light window styling and manage one delayed task on
 * the shared handler, whose pending callbacks are cleared on pause, restart, back, destroy and
 * before each tile opens a screen.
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
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.TypedValue;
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

public class EnglishHome extends AppCompatActivity {


    ImageView backButton;
    TextView catNameTextView;
    RelativeLayout mainLayout, buttonlay;

    /**
     * Counts banner clicks for this activity instance and is never reset. Once it reaches 2, the
     * banner is hidden on that click and stays hidden on every later load.
     */
    int BANNER_AD_CLICK_COUNT = 0;
    GridView mainGrid;
    AdView mAdView;

    /**
     * Created during construction on the main thread, so it posts there. Each
     * removeCallbacksAndMessages(null) call below drops every pending task, including the one
     * posted by runHandaler.
     */
    final Handler handler = new Handler();


    /**
     * Created and registered in onCreate and unregistered in onDestroy; the two calls must stay
     * paired.
     */
    NetworkStatusReceiver networkStatusReceiver;
    /**
     * On API 23 and later, the device counts as connected only if the active network reports
     * Wi-Fi, cellular or Ethernet transport; any other transport is treated as lost. Older
     * versions require the active NetworkInfo to be both connected and available. Each connected
     * result requests a fresh banner ad, so every broadcast that finds a network loads another ad.
     */
    private void checkNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // For Android 6.0 (M) and above
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                // getNetworkCapabilities can return null if the network vanished after
                // getActiveNetwork, so null counts as disconnected.
                if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    // Connected to a network
                    dismissNetworckLostDialog();
                    loadBannerAd();


                } else {
                    // Not connected to a network
                    showNetworckLostDialog();


                }
            } else {
                // Not connected to a network
                showNetworckLostDialog();

            }
        } else {
            // For below Android 6.0 (M)
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                // Connected to a network
                dismissNetworckLostDialog();
                loadBannerAd();

            } else {
                // Not connected to a network
                showNetworckLostDialog();


            }
        }
    }

    /**
     * As a non-static inner class it holds the enclosing activity, and each broadcast rechecks
     * that same instance whatever the intent contains.
     */
    public class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handle network state change here
            refreshNetworkStatus(EnglishHome.this);

        }
    }

    /**
     * Static bridge that forwards to the given activity's private checkNetworkStatus; the receiver
     * passes EnglishHome.this.
     */
    public static void refreshNetworkStatus(EnglishHome tamilPoriyakalangalListActivity) {
        tamilPoriyakalangalListActivity.checkNetworkStatus();
    }

    /**
     * On API 29 and later this reads the system night mode, so MODE_NIGHT_AUTO or
     * MODE_NIGHT_CUSTOM gives false. Earlier versions test the night bits of the current resource
     * configuration.
     */
    private boolean isDarkModeEnabled() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    /**
     * Builds a default request and loads it into the banner. A new listener replaces the old one
     * on every call, and the click count lives in the activity field, so it survives reloads.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                // The banner starts GONE in onCreate and is only made visible here, so a failed
                // load leaves it hidden. Example: after two clicks the count is 2, and any reload
                // triggered by a later connectivity change keeps it GONE.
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
            public void onAdClicked() {

                // A first click brings the count to 1 and the banner stays; a second brings it to
                // 2 and hides it.
                BANNER_AD_CLICK_COUNT++;
                if (BANNER_AD_CLICK_COUNT >= 2) {
                    if (mAdView != null) {
                        mAdView.setVisibility(View.GONE);

                    }
                }

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }

    /**
     * Posts a one-shot task that increments MainActivity.adReqCount after
     * SplashScreen.activityTimmer milliseconds. It runs on every resume, and pause, back or a tile
     * click clear it. The increment therefore happens only if the user stays on this screen for
     * the whole delay.
     */
    private void runHandaler() {

        final Runnable r = new Runnable() {
            public void run() {
                MainActivity.adReqCount++;

            }
        };
        handler.postDelayed(r, SplashScreen.activityTimmer);
    }

    /**
     * Light-mode path: immersive sticky flags hide the navigation bar, and its color comes from
     * R.color.navigationBarColor through ColorResolver.
     */
    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.navigationBarColor));
    }

    /**
     * setDefaultNightMode is process-wide and can recreate running AppCompat activities when its
     * value changes. Both branches set the same immersive flags, but only the light branch also
     * colors the navigation bar.
     */
    private void showUi() {
        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.theme_Dark_mode_bgLinearColor));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            // Dark mode is enabled
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.windowBackground));
            showSystemUI();
            // Dark mode is disabled
        }
    }

    /**
     * Static, so every instance of this activity shares it. Null means no lost-network dialog
     * exists, which lets showNetworckLostDialog build at most one however many broadcasts arrive.
     */
    public static Dialog alertDialog;

    /**
     * Acts only when the dialog exists and is showing. Resetting to null lets the next
     * lost-network result build a fresh dialog.
     */
    public void dismissNetworckLostDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Handler tasks are cleared after the default back handling, so the delayed counter
        // increment cannot fire once this screen is left.
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below, or the following findViewById calls
        // return null.
        setContentView(R.layout.gridview_activity);

        mAdView = findViewById(R.id.adView);
        mainGrid= findViewById(R.id.grid);

        // Kept hidden until the ad listener's onAdLoaded makes it visible.
        mAdView.setVisibility(View.GONE);
        catNameTextView=findViewById(R.id.TextView1);
        backButton=findViewById(R.id.imageView2);
        buttonlay=findViewById(R.id.button_layout);
        mainLayout=findViewById(R.id.main_linear);

        // Top padding equals MainActivity.statusBarHeight, keeping the header content clear of the
        // status bar area.
        buttonlay.setPadding(10,MainActivity.statusBarHeight,10,0);

        // ARGB color with alpha 0x03 out of 0xFF, so the background is almost fully transparent.
        mainLayout.setBackgroundColor(Color.parseColor("#03000000"));

        buttonlay.setBackgroundColor(Color.parseColor("#980B56"));
        catNameTextView.setText("ইংরেজী");



        MyAdapter adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);

        networkStatusReceiver = new NetworkStatusReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Stays registered until onDestroy, so checks and ad loads continue while the activity is
        // stopped.
        registerReceiver(networkStatusReceiver, intentFilter);

        // Initial check
        checkNetworkStatus();
        // Routes through onBackPressed so the button gets the same handler cleanup as the system
        // back action.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Releases everything acquired in onCreate or later: pending handler tasks, the receiver
     * registration, the shared dialog and the ad view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(networkStatusReceiver);
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        if (mAdView != null) {
            mAdView.destroy();
        }
    }
    /**
     * Removes the task posted by the previous onResume, so the delayed increment counts only
     * uninterrupted visits.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
        showUi();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        handler.removeCallbacksAndMessages(null);
        showUi();
    }

    /**
     * Posts a new delayed task on each resume; onPause removes it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        runHandaler();
        showUi();

    }
    /**
     * Styling is reapplied each time the window regains focus, for example after the dialog
     * closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showUi();
        }
    }






    /**
     * Has a fixed count of eight and no data model: getItem returns null and every id is 0, and
     * getView picks each tile's content by position alone.
     */
    public class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return 8;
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
            // Reuses convertView when the grid supplies one. Each branch then resets the text,
            // icon and click listener, so a recycled tile does not keep another position's target.
            View v2 = convertView;
            if (v2 == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v2 = inflater.inflate(R.layout.single_items_grid, parent, false);
            }

            ImageView imgIcon = v2.findViewById(R.id.imageView5);
            RelativeLayout layoutImgIconBg = v2.findViewById(R.id.single_item_bg);

            TextView nameText = v2.findViewById(R.id.textView4);

            // Loaded and started on every getView call, so tiles animate again each time they are
            // rebound, for example while scrolling.
            Animation animation = AnimationUtils.loadAnimation(EnglishHome.this, R.anim.fromtop);
            animation.setDuration(600);
            v2.startAnimation(animation);

            // Positions 0 to 7 map one-to-one onto the topic activities; any position outside that
            // range would return the view without setting its content.
            if (position == 0) {
                nameText.setText("ইংরেজী\nক্যাপিটাল লেটার");
                nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                imgIcon.setImageResource(R.drawable.english1);

                layoutImgIconBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears the pending delayed increment before leaving, matching what
                        // onPause does.
                        handler.removeCallbacksAndMessages(null);
                        Intent newact = new Intent(EnglishHome.this, EnglishCapitalLetter.class);
                        startActivity(newact);
                    }
                });


            } else if (position == 1) {
                nameText.setText("ইংরেজী\nস্মল লেটার");
                imgIcon.setImageResource(R.drawable.english2);

                layoutImgIconBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.removeCallbacksAndMessages(null);
                        Intent newact = new Intent(EnglishHome.this, EnglishSmallLetter.class);
                        startActivity(newact);
                    }
                });



            } else if (position == 2) {
                nameText.setText("ইংরেজী\nসংখ্যা");
                imgIcon.setImageResource(R.drawable.english6);

                layoutImgIconBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.removeCallbacksAndMessages(null);
                        Intent newact = new Intent(EnglishHome.this, EnglishSongkha.class);
                        startActivity(newact);
                    }
                });


            } else if (position == 3) {
                nameText.setText("ইংরেজি\n৭ দিনের নাম");
                imgIcon.setImageResource(R.drawable.english5);

                layoutImgIconBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.removeCallbacksAndMessages(null);
                        Intent newact = new Intent(EnglishHome.this, EnglishSevendays.class);
                        startActivity(newact);
                    }
                });


            } else if (position == 4) {
                nameText.setText("ইংরেজি\n১২ মাসের");
                imgIcon.setImageResource(R.drawable.english3);

                layoutImgIconBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.removeCallbacksAndMessages(null);
                        Intent newact = new Intent(EnglishHome.this, EnglishTwelveMonth.class);
                        startActivity(newact);
                    }
                });


            } else if (position == 5) {
                nameText.setText("ইংরেজি\nঋতুর নাম");
                imgIcon.setImageResource(R.drawable.english4);

                layoutImgIconBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.removeCallbacksAndMessages(null);
                        Intent newact = new Intent(EnglishHome.this, EnglishSeasonName.class);
                        startActivity(newact);
                    }
                });


            } else if (position == 6) {
                nameText.setText("ইংরেজি\nকবিতা");
                imgIcon.setImageResource(R.drawable.english7);

                layoutImgIconBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.removeCallbacksAndMessages(null);
                        // Only tiles 6 and 7 call MainActivity.showAdmobAd before starting their
                        // activity.
                        MainActivity.showAdmobAd(EnglishHome.this);
                        Intent newact = new Intent(EnglishHome.this, EnglishKobita.class);
                        startActivity(newact);
                    }
                });


            } else if (position == 7) {
                nameText.setText("ইংরেজি\nশব্দার্থ");
                imgIcon.setImageResource(R.drawable.english8);

                layoutImgIconBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.removeCallbacksAndMessages(null);
                        MainActivity.showAdmobAd(EnglishHome.this);
                        Intent newact = new Intent(EnglishHome.this, EnglishSobdartho.class);
                        startActivity(newact);
                    }
                });


            }

            return v2;
        }
    }

    /**
     * Builds the dialog only while alertDialog is null. It is not cancelable, so back or an
     * outside touch cannot close it; it closes only through dismissNetworckLostDialog when a
     * network returns, or in onDestroy.
     */
    public void showNetworckLostDialog() {
        if (alertDialog == null) {
            alertDialog = new Dialog(this);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.messege_box);
            TextView title = alertDialog.findViewById(R.id.textView1);

            Button okbutton = alertDialog.findViewById(R.id.button2);
            Button cancel_button = alertDialog.findViewById(R.id.button3);
            okbutton.setVisibility(View.VISIBLE);
            // Only one button is shown; the cancel button from the shared layout is hidden.
            cancel_button.setVisibility(View.GONE);
            title.setText(getString(R.string.show_network_lost_text));
            okbutton.setBackgroundColor(Color.parseColor("#A2003A"));
            okbutton.setText("আচ্ছা");
            okbutton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    // The OK button starts the intent returned by a7.f, given the handler and
                    // Settings.ACTION_WIRELESS_SETTINGS, and leaves the dialog showing.
                    Intent intent = a7.f(handler, null, Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            });
            alertDialog.show();
        }
    }


}
