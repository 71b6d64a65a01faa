/*
 * Shows a contact and links screen. Tapping a row dials the phone number, opens an email composer,
 * opens the terms page, or opens this app's own store listing or the developer's store page, and
 * the back arrow leaves the screen. A receiver registered in onCreate and unregistered in
 * onDestroy reruns checkNetworkStatus on every connectivity broadcast. Each run either removes the
 * shared network-lost dialog and loads the banner ad, or shows that dialog. The lifecycle and
 * focus callbacks all call showUi, which reapplies night mode, background color and system bar
 * flags from the current system dark setting, and the banner stays hidden in this instance once it
 * has been clicked three times.
 */
package com.elmerex.childlearning;

import util.ColorResolver;

import android.app.Dialog;
import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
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
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AboutUs extends AppCompatActivity {

    TextView textMobileNumber;
    TextView gmailText;
    ImageView backButton;
    LinearLayout layPhoneNumber;
    LinearLayout layEmailAdress;
    LinearLayout layTermsAndPolicies;
    LinearLayout layrateUs;
    LinearLayout LayMoreApp;
    /**
     * Static, so one network-lost dialog is shared by every instance of this screen. Non-null
     * means a dialog was created and not yet cleared, which is how showNetworckLostDialog avoids
     * stacking a second one.
     */
    public static Dialog alertDialogB = null;
    private NetworkStatusReceiver networkStatusReceiver;

    AdView mAdView;
    /**
     * Counts banner clicks for this instance only. It starts at zero each time the activity is
     * created, and at three or more the banner is kept hidden.
     */
    int BANNER_AD_CLICK_COUNT = 0;
 /**
  * Treats the device as online when the active network offers Wi-Fi, cellular or Ethernet
  * transport, or, below API 23, when the legacy NetworkInfo reports connected and available.
  * Online removes the dialog and requests a fresh banner ad, so each connectivity broadcast while
  * online triggers another ad load; any other result, including no active network, shows the
  * dialog.
  */
 private void checkNetworkStatus() {
  ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
  if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
   Network activeNetwork = connectivityManager.getActiveNetwork();
   if (activeNetwork != null) {
    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
    if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
      networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
      networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
     dismissNetworckLostDialog();
     AdmobBannerAd();
    } else {
     showNetworckLostDialog();
    }
   } else {
    showNetworckLostDialog();
   }
  } else {
   // NetworkInfo path for devices below API 23, where getActiveNetwork and NetworkCapabilities are
   // not available.
   NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
   if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
    dismissNetworckLostDialog();
    AdmobBannerAd();
   } else {
    showNetworckLostDialog();
   }
  }
 }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        textMobileNumber=findViewById(R.id.textMobileNumber);
        gmailText=findViewById(R.id.gmailText);
        layPhoneNumber=findViewById(R.id.layPhoneNumber);
        layEmailAdress=findViewById(R.id.layEmailAdress);
        layTermsAndPolicies=findViewById(R.id.textTermsAndPolicies);

        layrateUs=findViewById(R.id.layrateUs);
        LayMoreApp=findViewById(R.id.layMoreApp);
        mAdView = findViewById(R.id.adView);
        backButton=findViewById(R.id.backButton);

        RelativeLayout subBackLay=findViewById(R.id.subBackLay);
        // Pushes the header down by the status bar height taken from MainActivity, with 10 px side
        // padding, so the header clears the status bar.
        subBackLay.setPadding(10,MainActivity.statusBarHeight,10,0);

        textMobileNumber.setText(getString(R.string.number));
        gmailText.setText(getString(R.string.emailAdress));

        // Register the receiver
        networkStatusReceiver = new NetworkStatusReceiver();
        // Registration here is paired with unregisterReceiver in onDestroy, so the receiver lives
        // exactly as long as this activity.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkStatusReceiver, filter);

        layPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = getString(R.string.number);
                // ACTION_DIAL only fills the dialer with the number and the user still places the
                // call, so no call permission is needed.
                Uri uri = Uri.parse("tel:" + number);
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(uri);
                startActivity(intent);
            }
        });


        layEmailAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = getString(R.string.emailAdress);
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + email)); // Set the data for the intent
                intent.putExtra(Intent.EXTRA_SUBJECT, "Subject"); // Optional: Set a subject
                intent.putExtra(Intent.EXTRA_TEXT, "Body"); // Optional: Set the email body

                // Starts the composer only when some app handles mailto; with no such app the tap
                // does nothing instead of throwing ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });



        layTermsAndPolicies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String termsAndPoliciesUrl = getString(R.string.termsAndPoliciesUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(termsAndPoliciesUrl));
                startActivity(intent);
            }
        });

        layrateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String drivingLicencePackgeName = getPackageName();
                // Tries the store app first through the market scheme with this app's own package
                // name; if no app handles it, the catch opens the same listing over https in a
                // browser.
                Uri uri = Uri.parse("market://details?id=" + drivingLicencePackgeName);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page from staying in history once the user leaves it,
                // and NEW_DOCUMENT with MULTIPLE_TASK opens it in a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    String url = "https://play.google.com/store/apps/details?id=" + drivingLicencePackgeName;
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browserIntent);
                }
            }
        });

        LayMoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The developer name from resources is URL-encoded so spaces and symbols survive
                // as the id query parameter.
                String encodedString = Uri.encode(getString(R.string.purpose_of_pressing_button_app_name));
                Uri link = Uri.parse("https://play.google.com/store/apps/developer?id=" + encodedString);
                Intent intent = new Intent(Intent.ACTION_VIEW, link);
                startActivity(intent);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static dialog is dismissed and nulled here so a later instance starts without one,
        // and the ad view is destroyed along with the activity.
        unregisterReceiver(networkStatusReceiver);
        if (alertDialogB != null) {
            alertDialogB.dismiss();
            alertDialogB = null;
        }
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reapplies theme and system bar flags; onResume, onPause and focus gain do the same, so
        // the flags are set again whenever the screen returns or regains focus.
        showUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        showUi();
    }

    @Override
    public void onPause() {
        super.onPause();
        showUi();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus) showUi();
    }
    /**
     * On API 29 and up, reads the system night setting from UiModeManager and counts only
     * MODE_NIGHT_YES, so automatic or custom modes read as light. Older versions read the night
     * bits of this activity's configuration.
     */
    private boolean isDarkModeEnabled() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            return (getResources().getConfiguration().uiMode &
                    Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }

    }

    /**
     * Dark mode forces AppCompat night mode on, uses stable_07 as the window background and sets
     * immersive flags directly. Light mode forces night mode off, uses stable_06 and leaves flags
     * and bar colors to showSystemUI. setDefaultNightMode applies to the whole app, not just this
     * screen.
     */
    private void showUi() {

        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.stable_07));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    // Hide the navigation bar
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.stable_06));
            showSystemUI();
        }

    }

    /**
     * Sets the same immersive flags that hide the navigation bar as the dark branch does, then
     * paints both the navigation and status bars stable_06 through ColorResolver.
     */
    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.stable_06));
        getWindow().setStatusBarColor(ColorResolver.getColor(this, R.color.stable_06));
    }
    /**
     * Both the system back action and the header back arrow land here and end this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Holds no state; each broadcast simply reruns checkNetworkStatus on the enclosing activity.
     */
    private class NetworkStatusReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
   checkNetworkStatus();
  }
 }
    /**
     * Sends a new ad request and then installs a listener. The click count lives in the activity
     * field, so it carries over when later connectivity broadcasts call this again.
     */
    public void AdmobBannerAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Example: after two clicks a new load shows the banner; after a third click the
                // count is 3, and every later load leaves it hidden.
                if(BANNER_AD_CLICK_COUNT>=3){

                    if(mAdView!=null)  mAdView.setVisibility(View.GONE);

                }else{
                    if(mAdView!=null)  mAdView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

                // Pre-increment counts this click before comparing, so the third click (count
                // going from 2 to 3) hides the banner at once.
                if(++BANNER_AD_CLICK_COUNT>=3){


                    if(mAdView!=null)  mAdView.setVisibility(View.GONE);

                }

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdImpression() {

            }
        });}

    public void dismissNetworckLostDialog() {

        // Only a dialog that is currently showing is cleared. One that exists but is hidden keeps
        // its reference, and showNetworckLostDialog then returns without making a new one.
        if (alertDialogB != null)
            if (alertDialogB.isShowing()) {
                alertDialogB.cancel();
                alertDialogB.dismiss();
                alertDialogB = null;
            }
    }


    public void showNetworckLostDialog() {

        // Returns early while a dialog reference exists, so repeated offline broadcasts do not
        // stack dialogs.
        if (alertDialogB == null) {
        }else
            return;

        alertDialogB = new Dialog(this);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        alertDialogB.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Not cancelable: back press and outside taps cannot close it, so only a later online
        // check through dismissNetworckLostDialog, or onDestroy, removes it.
        alertDialogB.setCancelable(false);
        alertDialogB.setContentView(R.layout.transfer_alert_dialog);

        TextView transferAlertMessageTextView = alertDialogB.findViewById(R.id.transferAlertMessageTextView);

        Button button1 = alertDialogB.findViewById(R.id.button1);
        Button button2 = alertDialogB.findViewById(R.id.button2);

        // The shared layout has two buttons; only the first is used here.
        button1.setVisibility(View.VISIBLE);
        button2.setVisibility(View.GONE);

        transferAlertMessageTextView.setText(getString(R.string.is_not_connected));
        button1.setBackgroundColor(Color.parseColor("#A2003A"));


        button1.setText("আচ্ছা");
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
 // Opens the wireless settings screen and leaves the dialog open.
 Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
 startActivity(intent); // Starting the activity for wireless settings
            }
        });

        alertDialogB.show();
    }

}
