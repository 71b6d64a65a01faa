/*
 * Shows a quiz result and plays matching audio. It reads the score and question count from the
 * launching intent, then picks a feedback message and clip by score band. It plays the clip and
 * saves the score with the subject name in shared preferences. A banner ad starts hidden and is
 * shown once it loads, unless it has been clicked twice. Window background and system bar flags
 * follow the system night mode and are reapplied on resume, restart and focus gain.
 */
package com.elmerex.childlearning;

import util.ColorResolver;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class ScoreActivityPorikkha extends AppCompatActivity {
    @SuppressLint("StaticFieldLeak")
    ImageView imgBack;
    TextView tvSubjectName,txtscore;
    TextView txtStatus;
    MediaPlayer audio;
    /**
     * Number of questions, taken from the intent in onCreate; setStatus derives its band
     * thresholds from it, so it must be set before setStatus runs.
     */
    int count = 0;
    SharedPreferences sharedPreferences;
    @SuppressLint("StaticFieldLeak")
    AdView mAdView;
    /**
     * Banner clicks in this activity instance; once it reaches 2 the banner stays hidden, even
     * when a later ad loads.
     */
    int BANNER_AD_CLICK_COUNT = 0;

    /**
     * On API 29 and above this asks UiModeManager for the night mode setting; on older versions it
     * reads the night bits of the current resource configuration.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
        }
    }
    /**
     * Light styling: hides the navigation bar in sticky immersive mode, asks for dark status bar
     * icons, and paints both bars white.
     */
    private void showSystemUI() {
        int wi = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(wi);
        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.white));
        getWindow().setStatusBarColor(ColorResolver.getColor(this, R.color.white));
    }

    /**
     * Sets the app-wide AppCompat night mode to match the system. The dark branch applies the
     * immersive flags without the light-status-bar flag and leaves bar colors unchanged.
     */
    private void showUi() {
        boolean isDarkMode = isDarkModeEnabled();
        if (isDarkMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.dark));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.white));
            showSystemUI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showUi();
    }
    @Override
    public void onRestart() {
        super.onRestart();
        showUi();
    }

    /**
     * Reapplies the styling and immersive flags each time the window regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showUi();
        }
    }

    /**
     * Replaces the default back behaviour: it clears the task, starts PorikkhaHome as the new root
     * and finishes. Super is never called, hence the lint suppression.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, PorikkhaHome.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Releases the player and destroys the ad view before super, so neither outlives the activity.
     */
    @Override
    public void onDestroy() {
        if (audio != null) {
            audio.release();
            audio = null;
        }
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);

        imgBack = findViewById(R.id.imgBack);
        tvSubjectName = findViewById(R.id.tvSubjectName);
        txtscore = findViewById(R.id.txtScore);
        txtStatus = findViewById(R.id.txtStatus);
        mAdView = findViewById(R.id.adView);
        // The banner starts hidden; onAdLoaded decides whether to show it.
        mAdView.setVisibility(View.GONE);
        RelativeLayout parentView = findViewById(R.id.parentView);
        // Top padding of MainActivity.statusBarHeight keeps content below the status bar under the
        // layout-stable flags.
        parentView.setPadding(10,MainActivity.statusBarHeight,0,0);

        //Load Banner Add
        loadBannerAd();
        // The same preferences file that PorikkhaHome reads the last score from.
        String sharePreferenceName = getString(R.string.preference_file_key);
        sharedPreferences = getSharedPreferences(sharePreferenceName, Context.MODE_PRIVATE);
        Intent intent = getIntent();
        // The score arrives as an int extra (default 0) and is turned into text, because setStatus
        // and the saved preference both take a String.
        String score = String.valueOf(intent.getIntExtra("score",0));
        // The count arrives as a String extra; a missing or non-numeric value makes
        // Integer.parseInt throw here.
        count = Integer.parseInt(intent.getStringExtra("QUESTION_LIST_SIZE"));
        txtscore.setText(score);
        // setStatus has to run before audio.start(), because setStatus creates the MediaPlayer for
        // the chosen band.
        txtStatus.setText(setStatus(score));
        audio.start();
        tvSubjectName.setText(QuizCollectionPorikkha.SUBJECT_NAME);
        imgBack.setOnClickListener(view -> onBackPressed());

        // Stored as score plus subject in parentheses, for example score 7 in subject X gives "7
        // (X)"; apply writes asynchronously.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("savedScore",score+" ("+QuizCollectionPorikkha.SUBJECT_NAME+")");
        editor.apply();

    }
    /**
     * Requests a banner and attaches a listener that enforces the two-click limit on visibility.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Hide the banner once it has been clicked twice.
                BANNER_AD_CLICK_COUNT = BANNER_AD_CLICK_COUNT + 1;
                if (BANNER_AD_CLICK_COUNT >= 2) {
                    if(mAdView !=null) {
                        mAdView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdLoaded() {
                // Show the loaded banner unless it has already been clicked twice.
                if(BANNER_AD_CLICK_COUNT>=2){
                    if(mAdView !=null) {
                        mAdView.setVisibility(View.GONE);
                    }
                }else {
                    if(mAdView !=null) {
                        mAdView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }
        });
    }

    /**
     * Splits the score into three bands using x = count/3 and y = 2x, with integer division. For
     * count 10: x = 3 and y = 6. A score of 7 to 10 takes the first branch, 4 to 6 the second, and
     * 0–3 the last. Each branch sets audio to its own clip.
     */
    private String setStatus(String score) {
        int scoreInt = Integer.parseInt(score);
        // When count is below 3, x and y are both 0, so any score above 0 takes the first branch
        // and a score of 0 takes the last.
        int x = count/3;
        int y = x*2;
        if (scoreInt>y){
            audio = MediaPlayer.create(this, R.raw.khub_bhalo);
            return "অভিনন্দন!!\nখুব ভালো করেছো ।\n\uD83D\uDE0E";
        } else if (scoreInt<=y && scoreInt>x){
            audio = MediaPlayer.create(this, R.raw.valo_holeche);
            return "\u09ad\u09be\u09b2\u09cb \u09b9\u09df\u09c7\u099b\u09c7\u0964\n\u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09cb \u0964\n\uD83D\uDE42";
        }else {
            audio = MediaPlayer.create(this, R.raw.abar_valo);
            return "\u0986\u09b0\u0993 \u09ad\u09be\u09b2\u09cb \u0995\u09b0\u09a4\u09c7 \u09b9\u09ac\u09c7 \u0964\n\u09ae\u09a8 \u09a6\u09bf\u09df\u09c7 \u09aa\u09dc\u09be\u09b6\u09cb\u09a8\u09be \u0995\u09b0\u09cb \u0964\n\uD83E\uDEE4";
        }
    }
}
