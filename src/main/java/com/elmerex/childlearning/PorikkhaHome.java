package com.elmerex.childlearning;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.HashMap;

import util.ColorResolver;

import soup.neumorphism.NeumorphCardView;

/**
 * Shows a grid of subjects from QuizCollectionPorikkha and the last saved score. A banner ad loads
 * only while a network transport is active.
 */
public class PorikkhaHome extends AppCompatActivity {

    GridView mainGrid;
    SharedPreferences sharedPreferences;
    TextView tvScore;
    NeumorphCardView neumorphCardViewLastScore;
    RelativeLayout rootLayActivity;
    AdView mAdView;

    /**
     * Clicks are counted per activity instance, so a recreated screen starts again at 0.
     */
    int BANNER_AD_CLICK_COUNT = 0;
    final Handler handler = new Handler();
    private NetworkStatusReceiver networkStatusReceiver;

    // Inner class to handle network status changes
    private class NetworkStatusReceiver extends BroadcastReceiver {
        /**
         * Every connectivity broadcast rechecks the network and either shows the dialog or loads
         * the banner.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshNetworkStatus(PorikkhaHome.this);
        }
    }


    /**
     * Static, so one dialog is shared by every instance. While it is non-null,
     * showNetworckLostDialog builds nothing new.
     */
    public static Dialog alertDialog;


    // Apply top and bottom padding using the system bar insets
    private static WindowInsetsCompat applyInsetsPadding(View view, WindowInsetsCompat insets) {
        // Pads only top and bottom with the system bar sizes. The same insets are returned so
        // children still receive them.
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(0, systemBars.top, 0, systemBars.bottom);
        return insets;
    }

    //call by static method
    public static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        return applyInsetsPadding(v, insets);
    }

    public static void refreshNetworkStatus(PorikkhaHome activity) {
        activity.checkNetworkStatus();
    }
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    private void runHandaler() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount++;
            }
        };
        // Adds one to MainActivity.adReqCount only if the screen stays past
        // SplashScreen.activityTimmer ms; pausing, restarting or leaving removes it first.
        handler.postDelayed(runnable, SplashScreen.activityTimmer);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        // Back always opens MainActivity and closes this screen instead of returning to the
        // previous entry. super is not called, hence the lint suppression.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        handler.removeCallbacksAndMessages(null);
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.porikkha_home);

        mainGrid = findViewById(R.id.gridView);
        tvScore = findViewById(R.id.tvLastScore);
        mAdView = findViewById(R.id.adView);
        // Hidden until an ad loads and fewer than two clicks have been counted.
        mAdView.setVisibility(View.GONE);
        rootLayActivity = findViewById(R.id.layPorikkhaHome);
        neumorphCardViewLastScore = findViewById(R.id.lastScoreNCardView);

        // On Android 15 and later padding follows the live system bar insets, top and bottom.
        // Earlier releases pad only the top with the height MainActivity recorded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(rootLayActivity, (v, insets) -> applyWindowInsets(v, insets));

        } else {
            // For devices below Android 15, use the status bar height variable
            rootLayActivity.setPadding(0, MainActivity.statusBarHeight, 0, 0);
        }
        // Without a non-empty questionBank the grid gets no adapter and stays blank. The adapter
        // also reads subjectList at the same positions, so subjectList needs at least as many
        // entries.
        if (QuizCollectionPorikkha.questionBank != null && !QuizCollectionPorikkha.questionBank.isEmpty()) {
            MyAdapter myAdapter = new MyAdapter();
            mainGrid.setAdapter(myAdapter);
        }
        String preferenceFile = getString(R.string.preference_file_key);
        // Until a score is stored under "savedScore", the text shows "No Data".
        sharedPreferences = getSharedPreferences(preferenceFile, Context.MODE_PRIVATE);
        // Neumorph card shadow colors
        neumorphCardViewLastScore.setShadowColorLight(Color.parseColor("#F000FF"));
        neumorphCardViewLastScore.setShadowColorDark(Color.parseColor("#fc8529"));

        //get saved score by sharedPreference
        String savedScore = sharedPreferences.getString("savedScore", "No Data");

        // Set the text of the TextView to the saved score
        tvScore.setText(savedScore);

        // Register the network status receiver
        networkStatusReceiver = new NetworkStatusReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy, so each instance holds exactly one
        // registration.
        registerReceiver(networkStatusReceiver, filter);

        // Check initial network status
        checkNetworkStatus();

    }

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

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
        showUi();
    }

    /////////////////////////////////////////////////////////

    private void showUi() {
        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.full_black));
            rootLayActivity.setBackgroundColor(getResources().getColor(R.color.full_black));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            // Light mode uses a fixed background color, and showSystemUI then recolors both system
            // bars.
            rootLayActivity.setBackgroundColor(Color.parseColor("#910215"));
            showSystemUI();
        }
    }

    private void showSystemUI() {
        // Unlike the same-named method elsewhere, these flags leave the navigation bar visible.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        // Set the bottom navigation bar color and the status bar color
        getWindow().setNavigationBarColor(ColorResolver.getColor(this,R.color.status_bar_Color));
        getWindow().setStatusBarColor(ColorResolver.getColor(this,R.color.status_bar_Color));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showUi();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        handler.removeCallbacksAndMessages(null);
        showUi();
    }
    /////////////////////////////////////////////////////////

    @Override
    public void onResume() {
        // The delayed count is posted before super.onResume. onPause removes it if the screen
        // leaves early.
        runHandaler();
        super.onResume();

        showUi();

    }

    // Method to check network status and update UI
    private void checkNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();

            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);

                // Only the transport type is checked, not whether the network reaches the
                // internet. A Wi-Fi link with no internet still counts as available.
                if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    // Internet connection is available
                    dismissNetworckLostDialog();
                    // Now that network status is updated, load the banner ad
                    loadBannerAd();
                } else {
                    showNetworckLostDialog();
                }
            } else {
                showNetworckLostDialog();
            }
        } else {
            // For devices below Android M
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                // Internet connection is available
                dismissNetworckLostDialog();
                // Now that network status is updated, load the banner ad
                loadBannerAd();
            } else {
                showNetworckLostDialog();
            }
        }
    }

    // Method to load banner ad
    private void loadBannerAd() {
        // Create an ad request
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load the ad
        mAdView.loadAd(adRequest);
        // Set an AdListener to listen for ad events
        mAdView.setAdListener(new AdListener() {
            // After two clicks the banner stays hidden even when later requests load new ads.
            @Override
            public void onAdLoaded() {
                // Code to execute when an ad finishes loading.
                // Show the AdView once the ad is loaded only if the click count is less than 2
                if (BANNER_AD_CLICK_COUNT >= 2) {
                    // Click count is 2 or more, hide the banner ad
                    if (mAdView != null) {
                        mAdView.setVisibility(View.GONE);
                    }
                } else {
                    // Click count is less than 2, show the AdView
                    if (mAdView != null) {
                        mAdView.setVisibility(View.VISIBLE);
                    }
                }
            }

            // The count is kept across reloads, so the second click anywhere hides the banner from
            // then on.
            @Override
            public void onAdClicked() {
                // Code to execute when the user clicks on an ad.
                // Increment ad click count on each click
                BANNER_AD_CLICK_COUNT++;

                // Hide the banner ad once it has been clicked 2 times
                if (BANNER_AD_CLICK_COUNT >= 2) {
                    if (mAdView != null) {
                        mAdView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAdClosed() {
                // Code to execute when the user is about to return
                // to the app after tapping on an ad.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.

            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }
        });

    }

    // Method to show network lost dialog
    public void showNetworckLostDialog() {
        // Not cancelable, so the dialog goes away only when a connectivity broadcast finds a
        // usable network.
        if (alertDialog == null) {
            alertDialog = new Dialog(PorikkhaHome.this);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.internet_alert);

            TextView tvMsg;
            Button btnOk, btnNo;
            tvMsg = alertDialog.findViewById(R.id.alertText);
            btnOk = alertDialog.findViewById(R.id.btnPlayAgain);
            btnNo = alertDialog.findViewById(R.id.btnCancel);

            btnOk.setVisibility(View.VISIBLE);
            btnNo.setVisibility(View.GONE);
            tvMsg.setText(getString(R.string.open_internet));
            btnOk.setBackgroundColor(Color.parseColor("#A2003A"));
            btnOk.setText("আচ্ছা");

            // Set click listener for the OK button
            btnOk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    handler.removeCallbacksAndMessages(null);
                    // Opens wireless settings. The dialog stays up until connectivity
                    // returns.
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            });


            // Show the dialog
            alertDialog.show();
        }
    }

    public void dismissNetworckLostDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            // Nulling the field lets the next loss build a fresh dialog.
            alertDialog.cancel();
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * Inflates a new row on every call without reusing the old view, and starts a blink animation
     * on each row.
     */
    public class MyAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public MyAdapter() {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return QuizCollectionPorikkha.questionBank.size();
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
        public View getView(int position, View view, ViewGroup parent) {
            View rowView = inflater.inflate(R.layout.list_item, parent, false);
            TextView textView = rowView.findViewById(R.id.subjectNameTV);

            NeumorphCardView neumorphCardView = rowView.findViewById(R.id.subIconNCardView);
            // Neumorph card shadow colors
            neumorphCardView.setShadowColorLight(Color.parseColor("#F50057"));
            // An eight-digit value is read as AARRGGBB, so EC is the alpha: 236 of 255.
            neumorphCardView.setShadowColorDark(Color.parseColor("#EC40FF00"));
            // get subjectName and icon
            HashMap<String, String> subject = QuizCollectionPorikkha.subjectList.get(position);
            // subjectList and questionBank are indexed by the same grid position.
            String subjectName = subject.get("subjectName");
            String subjectIcon = subject.get("icon");

            if (textView != null) {
                // Set the name of the position on each textView of grid view
                textView.setText(subjectName);
            }
            //set blink animation
            Animation blinkAnimation = AnimationUtils.loadAnimation(PorikkhaHome.this, R.anim.blink_animation);
            blinkAnimation.setDuration(600); // Set duration for each blink cycle
            rowView.startAnimation(blinkAnimation);

            neumorphCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handler.removeCallbacksAndMessages(null);
                    // These static fields must be set before the quiz screen starts.
                    QuizCollectionPorikkha.SUBJECT_NAME = subjectName;
                    QuizCollectionPorikkha.question_list = QuizCollectionPorikkha.questionBank.get(position);

                    Intent newIntent = new Intent(PorikkhaHome.this, QuizCollectionPorikkha.class);
                    // The size goes as a String, e.g. "10" for a list of ten questions.
                    newIntent.putExtra("QUESTION_LIST_SIZE", String.valueOf(QuizCollectionPorikkha.question_list.size()));
                    startActivity(newIntent);
                }
            });
            return rowView;
        }
    }
}
