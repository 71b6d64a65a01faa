/*
 * Shows one zoomable PhotoView image with zoom-in and zoom-out buttons while watching network
 * connectivity. A receiver registered in onCreate for connectivity broadcasts rechecks the active
 * network on each change; when no Wi-Fi, cellular or ethernet transport is found it shows a
 * non-cancelable dialog, which is dismissed when one returns. The dialog lives in a static field,
 * so there is at most one at a time; the field is cleared when the dialog is dismissed and in
 * onDestroy. Lifecycle callbacks reapply the dark or light look and schedule or cancel a delayed
 * increment of MainActivity.adReqCount.
 */
package com.elmerex.childlearning;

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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.github.chrisbanes.photoview.PhotoView;

import util.ColorResolver;

public class Manobdeho extends AppCompatActivity {
    PhotoView mainImg;
    ImageView zoomInButton;
    ImageView zoomOutButton;
    NetworkStatusReceiver networkStatusReceiver;
    final Handler handler = new Handler();
    /**
     * Static, so shared across instances; the null check in showNetworckLostDialog keeps repeated
     * broadcasts from stacking dialogs.
     */
    public static Dialog alertDialog;


    private class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Network status changed, check it again
            refreshNetworkStatus(Manobdeho.this);
        }
    }

    /**
     * On Android 6 and later, a network counts as connected if it has a Wi-Fi, cellular or
     * ethernet transport, whether or not it has working internet; a network with only some other
     * transport shows the dialog.
     */
    private void checkNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    // Connected to the internet
                    dismissNetworckLostDialog();
                } else {
                    // Not connected to the internet
                    showNetworckLostDialog();
                }
            } else {
                // Not connected to the internet
                showNetworckLostDialog();
            }
        } else {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
                // Connected to the internet
                dismissNetworckLostDialog();
            } else {
                // Not connected to the internet
                showNetworckLostDialog();
            }
        }
    }

    /**
     * Pads the view by the system bar insets, for example top 24 and bottom 48 gives padding (0,
     * 24, 0, 48), replacing the padding set in onCreate; returning insets unchanged lets child
     * views still receive them.
     */
    public static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets statusInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Apply padding based on the insets
        view.setPadding(0, statusInsets.top, 0, statusInsets.bottom);
        return insets;
    }

    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    public static void refreshNetworkStatus(Manobdeho manobdeho) {
        manobdeho.checkNetworkStatus();
    }

    /**
     * Schedules a single increment of MainActivity.adReqCount after SplashScreen.activityTimmer
     * milliseconds; onPause, onRestart, onBackPressed and onDestroy clear it if the screen is left
     * first.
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
     * Light look: dark icons on the status and navigation bars, layout drawn behind the status
     * bar, and a status bar tinted light_background.
     */
    private void showSystemUI() {

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        );

        getWindow().setStatusBarColor(ColorResolver.getColor(this, R.color.light_background));
    }

    /**
     * The dark branch uses the same fullscreen layout flags without the light-bar flags, so bar
     * icons stay light on the black background.
     */
    private void showUi() {
        if (isDarkModeEnabled()) {
            // If the device is in dark mode, set the app's theme to dark mode and hide the system UI
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.black));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        } else {
            // If the device is in light mode, set the app's theme to light mode and show the system UI
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.light_background));
            showSystemUI();
        }
    }

    /**
     * The dialog cannot be cancelled by the user and the OK button does not close it; it goes away
     * only through dismissNetworckLostDialog once a connection is found, or in onDestroy.
     */
    public void showNetworckLostDialog() {
        if (alertDialog == null) {
            alertDialog = new Dialog(this);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.custom_alert);

            //Initialize Views
            TextView tvMessage = alertDialog.findViewById(R.id.tv_message);
            Button btnOk = alertDialog.findViewById(R.id.btn_ok);
            Button btnCancel = alertDialog.findViewById(R.id.btn_cancel);

            btnOk.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);
            String message = getString(R.string.msg_no_internet);
            tvMessage.setText(message);

            btnOk.setBackgroundColor(Color.parseColor("#A2003A"));
            btnOk.setText("আচ্ছা");
            // Cancels the pending counter runnable and opens the wireless settings screen.
            btnOk.setOnClickListener(v -> {
                handler.removeCallbacksAndMessages(null);
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(intent);
            });

            alertDialog.show();
        }
    }

    /**
     * Nulling the static field lets the next connection loss build a fresh dialog.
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
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manobdeho);

        mainImg = findViewById(R.id.mainImage);

        zoomInButton = findViewById(R.id.zoomInButton);
        zoomOutButton = findViewById(R.id.zoomOutButton);

        RelativeLayout headerLayout = findViewById(R.id.header);
        headerLayout.setPadding(10, MainActivity.statusBarHeight, 10, 0);

        // The insets listener is added only on API 35 and later, where it overrides the
        // statusBarHeight padding set just above.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(headerLayout, Manobdeho::applyWindowInsets);

        }
        zoomInButton.setOnClickListener(v -> {
            float minScale = mainImg.getMinimumScale();
            float maxScale = mainImg.getMaximumScale();
            // Doubles the scale up to the maximum; for example, with a maximum of 3.0 the scale
            // goes 1.0 to 2.0, then to 3.0 rather than 4.0, and the change is animated.
            float newScale = Math.min(maxScale, mainImg.getScale() * 2);
            mainImg.setScale(newScale, true);
        });

        zoomOutButton.setOnClickListener(v -> {
            float minScale = mainImg.getMinimumScale();
            float maxScale = mainImg.getMaximumScale();
            // Halves the scale down to the minimum; for example, with a minimum of 1.0 a scale of
            // 1.5 goes to 1.0 rather than 0.75.
            float newScale = Math.max(minScale, mainImg.getScale() * 0.5f);
            mainImg.setScale(newScale, true);
        });


        // Registered for the activity's whole lifetime and unregistered in onDestroy.
        networkStatusReceiver = new NetworkStatusReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkStatusReceiver, filter);
        // Check network status initially
        checkNetworkStatus();
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the static field from holding a dialog tied to a destroyed
        // activity.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(networkStatusReceiver);
    }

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

    @Override
    public void onResume() {
        // Each resume schedules a new delayed increment; the onPause that comes before it has
        // already cancelled the old one.
        super.onResume();
        runHandaler();
        showUi();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showUi();
        }
    }
}
