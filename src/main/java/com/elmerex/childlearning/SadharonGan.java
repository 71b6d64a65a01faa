/*
 * Lists ITEMS as numbered question-and-answer rows in a ListView. A connectivity receiver shows a
 * non-cancelable dialog with a settings button while offline and dismisses it once a check finds
 * the network. onResume posts a delayed increment of MainActivity.adReqCount on the handler and
 * onPause clears it. The count therefore grows only when the screen stays resumed for
 * SplashScreen.activityTimmer ms.
 */
package com.elmerex.childlearning;

import util.ColorResolver;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * General knowledge: a scrolling list of questions, each with its answer.
 */
public class SadharonGan extends AppCompatActivity {
    /**
     * Each row is {question, answer}; getView reads index 0 and index 1.
     */
    static final String[][] ITEMS = {
            {"আমাদের দেশের নাম কী?", "বাংলাদেশ"},
            {"বাংলাদেশের রাজধানীর নাম কী?", "ঢাকা"},
            {"বাংলাদেশের জাতীয় ফুল কী?", "শাপলা"},
            {"বাংলাদেশের জাতীয় ফল কী?", "কাঁঠাল"},
            {"বাংলাদেশের জাতীয় পাখি কী?", "দোয়েল"},
            {"বাংলাদেশের জাতীয় পশু কী?", "রয়েল বেঙ্গল টাইগার"},
            {"বাংলাদেশের জাতীয় মাছ কী?", "ইলিশ"},
            {"এক সপ্তাহে কত দিন?", "৭ দিন"},
            {"এক বছরে কত মাস?", "১২ মাস"},
            {"বাংলাদেশে কয়টি ঋতু?", "৬টি"},
            {"আমরা কোন ভাষায় কথা বলি?", "বাংলা"},
            {"সূর্য কোন দিকে ওঠে?", "পূর্ব দিকে"}};
    /**
     * Static, like the other screens' dialogs. Null means there is no dialog, which lets
     * checkNetworkStatus build at most one.
     */
    public static Dialog alertDialog;
    /**
     * Holds only the delayed adReqCount increment posted in onResume.
     */
    final Handler handler = new Handler();
    NetworkStatusReceiver networkStatusReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sadharon_gan);
        findViewById(R.id.sadharonGanHeader).setPadding(0, MainActivity.statusBarHeight, 0, 0);
        findViewById(R.id.sadharonGanBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ListView list = findViewById(R.id.sadharonGanList);
        // ArrayAdapter fills sadharonGanQuestion with the item's toString(), which for a String[]
        // is not its text, so getView sets both fields itself.
        list.setAdapter(new ArrayAdapter<String[]>(this, R.layout.sadharon_gan_lay, R.id.sadharonGanQuestion, ITEMS) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // super.getView inflates sadharon_gan_lay or reuses convertView. Both text views
                // are set on every call, so a recycled row never keeps old text; position 0 shows
                // "1. " before the first question.
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(R.id.sadharonGanQuestion)).setText((position + 1) + ". " + ITEMS[position][0]);
                ((TextView) view.findViewById(R.id.sadharonGanAnswer)).setText(ITEMS[position][1]);
                return view;
            }
        });
        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.sadharonGan));
        networkStatusReceiver = new NetworkStatusReceiver();
        // Paired with unregisterReceiver in onDestroy; each broadcast reruns checkNetworkStatus.
        registerReceiver(networkStatusReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Checks the state once at start as well.
        checkNetworkStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // As on the other screens, adReqCount grows once the screen has been in use for a while.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount++;
            }
        }, SplashScreen.activityTimmer);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the increment if it has not fired yet, so a visit shorter than
        // SplashScreen.activityTimmer adds nothing. Each onResume posts a fresh one.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(networkStatusReceiver);
        // Clearing the static field drops the dialog, which holds this activity as its context.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        super.onDestroy();
    }

    public class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetworkStatus();
        }
    }

    private void checkNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : connectivityManager.getNetworkCapabilities(network);
        // Only Wi-Fi, cellular or Ethernet count as online; a missing network or capabilities
        // takes the offline branch.
        if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
                alertDialog = null;
            }
        } else if (alertDialog == null) {
            // Offline with no dialog yet: builds one that can't be cancelled, so it stays until a
            // check finds the network or the screen ends.
            alertDialog = new Dialog(this);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.custom_dialog_internet_lost);
            ((TextView) alertDialog.findViewById(R.id.alertMsgTv)).setText(getString(R.string.your_device_is_not_connected_to_the_internet));
            // Here the later button is hidden, and the settings button opens wireless settings
            // without closing the dialog.
            alertDialog.findViewById(R.id.alertLaterBtn).setVisibility(View.GONE);
            Button settings = alertDialog.findViewById(R.id.alertSettingsBtn);
            settings.setText("সেটিংস");
            settings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                }
            });
            alertDialog.show();
        }
    }
}
