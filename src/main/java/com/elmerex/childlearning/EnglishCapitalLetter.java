/*
 * Shows the 26 capital letters in a grid and speaks a letter through TextToSpeech when it is
 * selected. Each cell is coloured from COLORS by its index. Selection lives in selectedPosition:
 * select sets it and redraws the grid, and getView animates only the matching cell. play posts one
 * runnable per letter on the shared handler. stopAnimationAndAudio clears that handler, resets the
 * selection and halts speech; Stop, pausing and losing the network all call it. A connectivity
 * receiver re-checks the network and shows or dismisses a static, non-cancelable dialog.
 */
package com.elmerex.childlearning;

import util.ColorResolver;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.card.MaterialCardView;

import java.util.Locale;

import soup.neumorphism.NeumorphCardView;

/**
 * EnglishSmallLetter's twin for the capital letters A to Z: a tap animates and speaks a letter,
 * Play walks the letters one after another and Stop ends it. Its cross-link card opens the small
 * letters.
 */
public class EnglishCapitalLetter extends AppCompatActivity {
    /**
     * Cell text and spoken text both come from LETTERS.charAt(position), so the grid has one cell
     * per character, 26 here.
     */
    static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Holds one colour per letter, read as COLORS[position] in getView, so it needs at least as
     * many entries as LETTERS has characters; both hold 26 now.
     */
    static final String[] COLORS = {"#880E4F", "#FF5733", "#FFC300", "#C70039", "#900C3F", "#581845",
            "#8E44AD", "#D35400", "#FFD700", "#4A235A", "#154360", "#5499C7", "#1ABC9C", "#3498DB",
            "#2ECC71", "#16A085", "#1E8449", "#8E44AD", "#F39C12", "#27AE60", "#884EA0", "#D4AC0D",
            "#F5B041", "#7D6608", "#2C3E50", "#E74C3C"};
    /**
     * Static, so it outlives the instance. A non-null value tells checkNetworkStatus that a dialog
     * already exists, and onDestroy dismisses and clears it so the next screen starts from null.
     */
    public static Dialog alertDialog;
    /**
     * Created on the main thread, so posted runnables run there. Only play's letter runnables go
     * on it, which lets removeCallbacksAndMessages(null) cancel exactly those.
     */
    final Handler handler = new Handler();
    TextToSpeech textToSpeech;
    /**
     * Set only by a successful onInit; until then select animates without speaking.
     */
    boolean speechReady;
    GridView mainGrid;
    ImageView playIcon;
    MyAdapter adapter;
    NetworkStatusReceiver networkStatusReceiver;
    /** -1 means no cell is selected, so no cell animates or speaks. */
    int selectedPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_small_letter);
        MainActivity.showAdmobAd(this);
        mainGrid = findViewById(R.id.mainGrid);
        playIcon = findViewById(R.id.playImg);
        RelativeLayout rootLay = findViewById(R.id.rootLay);
        rootLay.setPadding(0, MainActivity.statusBarHeight, 0, 0);
        rootLay.setBackgroundResource(R.drawable.object1515);
        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);
        // The engine starts asynchronously and onInit runs later. Taps made before then stay
        // silent because speechReady is still false.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(Locale.ENGLISH);
                    speechReady = true;
                } else {
                    // speechReady stays false here, so the grid keeps animating without sound.
                    TextToSpeachAlertDialog.showAlert(EnglishCapitalLetter.this);
                }
            }
        });
        networkStatusReceiver = new NetworkStatusReceiver();
        registerReceiver(networkStatusReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Checks once now as well as on each broadcast. When offline this runs
        // stopAnimationAndAudio, which needs the adapter and playIcon set above.
        checkNetworkStatus();

        NeumorphCardView cardVieww = findViewById(R.id.cardViewww);
        TextView txtIntent = findViewById(R.id.txtIntent);
        txtIntent.setText("ইংরেজী স্মল লেটার");
        cardVieww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(EnglishCapitalLetter.this, EnglishSmallLetter.class));
                // finish() makes the two letter screens replace each other instead of stacking on
                // the back stack.
                finish();
            }
        });
        findViewById(R.id.backImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        playIcon.setImageResource(R.drawable.ic_play);
        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the play state. It is null before the first play or stop, and
                // "playing".equals(null) is false, so the first tap starts play.
                if ("playing".equals(playIcon.getTag())) {
                    stopAnimationAndAudio();
                } else {
                    play();
                }
            }
        });

        final RelativeLayout secondRootLay = findViewById(R.id.secondRootLay);
        final ProgressBar progressBar = findViewById(R.id.progressbar);
        secondRootLay.setVisibility(View.GONE);
        // The spinner shows for 3000 ms before the grid area appears.
        progressBar.setVisibility(View.VISIBLE);
        // The reveal goes on its own handler, as in EnglishSmallLetter, so stopping play, pausing
        // or a network check doesn't remove it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                secondRootLay.setVisibility(View.VISIBLE);
            }
        }, 3000);
        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.white));
    }

    /** Highlights and speaks each letter in turn, 2000 ms apart, on the activity's handler. */
    void play() {
        playIcon.setImageResource(R.drawable.ic_pause);
        playIcon.setTag("playing");
        // Posts all 26 runnables at once, letter i at i × 2000 ms: A runs at once and Z (i = 25)
        // at 50000 ms. Stop cancels whatever has not run yet.
        for (int i = 0; i < LETTERS.length(); i++) {
            final int position = i;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    select(position);
                    // Scrolls so the selected cell stays in view as play moves down the grid.
                    mainGrid.smoothScrollToPosition(position);
                    // Only the last letter's runnable resets the icon and tag, so the next tap
                    // starts a new play.
                    if (position == LETTERS.length() - 1) {
                        playIcon.setImageResource(R.drawable.ic_play);
                        playIcon.setTag("notPlaying");
                    }
                }
            }, position * 2000L);
        }
    }

    void select(int position) {
        selectedPosition = position;
        // Redraws every cell; getView animates only the one at selectedPosition.
        adapter.notifyDataSetChanged();
        if (speechReady) {
            // QUEUE_FLUSH drops any letter still being spoken, so quick taps speak only the latest
            // one. The utterance id is "text" plus the index, e.g. "text0" for A.
            textToSpeech.speak(String.valueOf(LETTERS.charAt(position)), TextToSpeech.QUEUE_FLUSH, null, "text" + position);
        }
    }

    void stopAnimationAndAudio() {
        // Removes every pending letter runnable at once. The reveal runnable sits on another
        // handler and is untouched.
        handler.removeCallbacksAndMessages(null);
        // With -1 no position matches in getView, so the redraw leaves every cell still.
        selectedPosition = -1;
        adapter.notifyDataSetChanged();
        playIcon.setImageResource(R.drawable.ic_play);
        playIcon.setTag("notPlaying");
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends play, clears the selection and stops speech, so nothing runs on
        // in the background. On return the Play icon shows.
        stopAnimationAndAudio();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        // Pending play runnables were removed just before this, so none can call select after the
        // engine is released.
        textToSpeech.shutdown();
        // Pairs with the registerReceiver in onCreate.
        unregisterReceiver(networkStatusReceiver);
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
        // Only Wi-Fi, cellular or Ethernet transports count as online. No active network, no
        // capabilities, or other transports alone take the offline branch.
        if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
            // Clearing the field lets a later loss of network build a new dialog.
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
                alertDialog = null;
            }
        } else if (alertDialog == null) {
            // A dialog is built only when none exists, so repeated offline broadcasts don't stack
            // dialogs. Play is stopped first because the dialog covers the grid.
            stopAnimationAndAudio();
            alertDialog = new Dialog(this);
            // Back presses and outside taps leave it up. It closes only when a check finds the
            // network again or the screen is destroyed.
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.custom_dialog_internet_lost);
            TextView alertMsgTv = alertDialog.findViewById(R.id.alertMsgTv);
            Button alertLaterBtn = alertDialog.findViewById(R.id.alertLaterBtn);
            // Only one button is shown. Its tap opens wireless settings and leaves the dialog
            // open.
            alertDialog.findViewById(R.id.alertSettingsBtn).setVisibility(View.GONE);
            alertMsgTv.setText(getString(R.string.your_device_is_not_connected_to_the_internet));
            alertLaterBtn.setBackgroundColor(Color.parseColor("#01137C"));
            alertLaterBtn.setText("আচ্ছা");
            alertLaterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                }
            });
            alertDialog.show();
        }
    }

    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return LETTERS.length();
        }

        @Override
        public Object getItem(int position) {
            return LETTERS.charAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // Inflates a new cell on every call instead of reusing the passed view, so each redraw
            // starts from a fresh cell.
            view = LayoutInflater.from(EnglishCapitalLetter.this).inflate(R.layout.grid_item_layout, parent, false);
            MaterialCardView card = view.findViewById(R.id.imgGrid);
            TextView txtGrid = view.findViewById(R.id.txtGrid);
            RelativeLayout rootLay = view.findViewById(R.id.selectedBgRellay);
            ConstantClass.setTextMainGrid(txtGrid, String.valueOf(LETTERS.charAt(position)), COLORS[position], rootLay);
            if (position == selectedPosition) {
                // The animation starts on every redraw of the selected cell, so each select call
                // replays it, even for the same letter.
                Animation animation = AnimationUtils.loadAnimation(EnglishCapitalLetter.this, R.anim.alpha_animation);
                animation.setDuration(1200);
                card.startAnimation(animation);
            }
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap during play does not cancel it; the next posted letter takes the
                    // selection back.
                    select(position);
                }
            });
            return view;
        }
    }
}
