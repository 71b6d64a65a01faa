/*
 * Runs a splash screen that styles the system bars for dark or light mode and starts loading the
 * question bank from a server. If QuizCollectionPorikkha.subjectList is still null or empty 10
 * seconds later, it builds the bank without the server instead. Its views, animations, timer value
 * and handler are public static fields; SoroBorno uses activityTimmer as its ad-counter delay.
 */
package com.elmerex.childlearning;

import util.ColorResolver;

import android.app.UiModeManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class SplashScreen extends AppCompatActivity {
    public static ImageView splashss_logo;
    public static TextView splashss_name,loadingText;

    //Animations declare
    public static Animation Splash_top,
            Splash_bottom,Splash_right_to_left;
    public static ProgressBar progressBar;
    /**
     * In milliseconds, since it is passed to postDelayed: 120000 ms is two minutes.
     */
    public static int activityTimmer=120000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalsh_porikkha);
        splashss_logo = findViewById(R.id.splashss_logo);
        splashss_name = findViewById(R.id.splashss_name);
        loadingText = findViewById(R.id.loadingText);
        progressBar = findViewById(R.id.progressBar);

        showUi();

        // The logo and name start hidden.
        splashss_logo.setVisibility(View.GONE);
        splashss_name.setVisibility(View.GONE);
        Splash_top
                = AnimationUtils.loadAnimation(
                this, R.anim.splash_top);
        Splash_bottom
                = AnimationUtils.loadAnimation(
                this, R.anim.splash_bottom);
        Splash_right_to_left
                = AnimationUtils.loadAnimation(
                this, R.anim.splash_right_to_left);

        // The server load and the fallback check run separately. After 10000 ms the local bank is
        // built only if subjectList is still null or empty, so a server result already stored
        // there is kept.
        QuizCollectionPorikkha.createQuestionBankFromServer(SplashScreen.this);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(QuizCollectionPorikkha.subjectList==null || QuizCollectionPorikkha.subjectList.isEmpty())
                    QuizCollectionPorikkha.createQuestionBankWithoutServer(SplashScreen.this);
            }
        }, 10000);
    }

    /**
     * Same test as in SoroBorno: the system night mode from API 29, otherwise the night bits of
     * the configuration.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        }
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_VISIBLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        // In light mode both bars get glit_color, and the light-bar flags ask for dark icons on
        // them.
        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.glit_color));
        getWindow().setStatusBarColor(ColorResolver.getColor(this, R.color.glit_color));
    }
    private void showUi() {
        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            // The dark branch paints the window black and hides the navigation bar in sticky
            // immersive mode.
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.colorBlack));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.colorLightGray));
            showSystemUI();
        }
    }

    /**
     * The bar style is applied again on pause and after each resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        showUi();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        showUi();
    }
    /**
     * Static and created when the class loads, so the delayed fallback check does not belong to
     * any one activity instance; nothing shown removes it, so it runs even if the splash closes
     * within 10 seconds.
     */
    public static final Handler handler = new Handler();
}
