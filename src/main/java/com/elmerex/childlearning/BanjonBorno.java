/*
 * Runs a screen that teaches the Bengali consonants as a grid of 40 coloured cells. Tapping a cell
 * selects it, and the grid redraws. While it redraws, the selected cell pulses and its entry in
 * the spoken-text list is read aloud by text-to-speech. The play button schedules one selection
 * step every two seconds on the shared handler, and an auto-scroll runnable nudges the grid every
 * ten seconds. A connectivity receiver shows a blocking dialog while no network is up and rebuilds
 * the speech engine when the network returns. Lifecycle callbacks clear the handler and apply
 * dark-mode and immersive system-bar settings.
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
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdView;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import soup.neumorphism.NeumorphCardView;

/**
 * The views, the speech engine, the shared handler and selectedPosition are fields, so the adapter
 * and every callback read and change the same state on the main thread.
 */
public class BanjonBorno extends AppCompatActivity {
    /**
     * The selected grid index, or -1 for none. The adapter compares each drawn position with it to
     * choose between the pulse-and-speak branch and the plain coloured branch.
     */
    private int selectedPosition = -1;
    AdView mAdView;
    int currentTextIndex = 0;
    ImageView backImg;
    NeumorphCardView cardVieww;
    RelativeLayout rootLay;
    TextToSpeech textToSpeech;
    NetworkStatusReceiver networkStatusReceiver;
    TextView txtIntent;
    List<String> textsToSpeak;
    /**
     * One handler carries the play steps, the auto-scroll runnable and the ad-counter runnable.
     * Several methods call removeCallbacksAndMessages(null) on it, and that drops all three kinds
     * at once.
     */
    final Handler handler = new Handler();
    /** Token of the Play steps posted on handler, so that stopping removes them alone. */
    static final Object PLAY_STEP = new Object();
    /**
     * Milliseconds between auto-scroll steps. It is used both as the first delay and as the repeat
     * delay, so the first scroll comes 10000 ms after play is tapped.
     */
    private int scrollSpeed = 10000;
    /**
     * Built once in initAutoScrollRunnable. startAutoScroll and stopAutoScroll need this exact
     * instance, because removeCallbacks matches the runnable by identity.
     */
    private Runnable autoScrollRunnable;
    GridView mainGrid;
    ImageView playIcon;
    MediaPlayer audio;
    /**
     * Static, so one dialog reference is shared by every instance of this screen. It is null
     * whenever no network-lost dialog exists, and showNetworckLostDialog relies on that to build
     * at most one.
     */
    public static Dialog alertDialog;
    int BANNER_AD_CLICK_COUNT = 0;
    MyAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banjon_borno);
        // The ad is shown before any view is looked up. It is handed this activity as its context.
        MainActivity.showAdmobAd(BanjonBorno.this);
        mainGrid = findViewById(R.id.mainGrid);

        playIcon = findViewById(R.id.playIcon);
        backImg = findViewById(R.id.backImg);
        rootLay = findViewById(R.id.rootLay);
        // Top padding equal to the status bar height keeps the content below the bar, because
        // showUi later requests a layout-fullscreen layout.
        rootLay.setPadding(0,MainActivity.statusBarHeight,0,0);

        rootLay.setBackgroundResource(R.drawable.linear_bg);

        // The tag is the only record of play state. getView reads it on every redraw to decide
        // which click listener the play icon gets.
        playIcon.setTag("notPlaying");


        // The grid always has 40 cells, whether or not the spoken-text list exists yet. Cells can
        // therefore be drawn and tapped before speech is ready, and speakTextForPosition simply
        // logs in that case.
        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);

        // The receiver is registered here and unregistered in onDestroy. checkNetworkStatus runs
        // at once so the dialog reflects the state at start, without waiting for the first
        // broadcast.
        networkStatusReceiver = new NetworkStatusReceiver();
        IntentFilter filters = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkStatusReceiver, filters);
        checkNetworkStatus();

        cardVieww=findViewById(R.id.cardVieww);
        txtIntent=findViewById(R.id.txtIntent);
        txtIntent .setText("বাংলা স্বরবর্ণ");
        // The card leads to the vowel screen and finishes this one, so going back from there does
        // not return here.
        cardVieww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(BanjonBorno.this, SoroBorno.class);
                startActivity(intent);
                finish();
            }
        });


        backImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();

                }
            }
        );

        playIcon.setImageResource(R.drawable.play_icon);
        // This local variable refers to a different view id and hides the rootLay field inside
        // onCreate. The field keeps the padded layout.
        RelativeLayout rootLay = findViewById(R.id.rootLayout);
        final ProgressBar progressBar = findViewById(R.id.progressBar);
        rootLay.setVisibility(View.GONE);
        // The progress bar is shown and hidden in the same step, so it ends hidden and the layout
        // ends visible.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        rootLay.setVisibility(View.VISIBLE);
        // The auto-scroll runnable must exist before any tap on play, because startAutoScroll
        // posts it.
        initAutoScrollRunnable();
        // checkNetworkStatus above may already have built an engine through
        // dismissNetworckLostDialog. allTextToSpeach shuts any earlier one down first, so only the
        // newest engine stays live.
        allTextToSpeach();

    }

    /**
     * Shuts down any existing engine and starts a new one. textsToSpeak is filled only from the
     * init callback, so speech stays unavailable until the engine reports its status.
     */
    private void allTextToSpeach() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        // onInit runs later and asynchronously. Until then, textToSpeech is assigned but has no
        // language and textsToSpeak may still be null.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Bengali as spoken in Bangladesh is requested. If the engine reports missing
                // data or no support for it, the default locale is used instead.
                Locale locale =new Locale("bn", "BD");
                if (status == TextToSpeech.SUCCESS) {
                    // setLanguage returns a status code rather than throwing. The two checked
                    // codes are the only cases that trigger the fallback.
                    int resultse =textToSpeech.setLanguage(locale);
                    if (resultse == TextToSpeech.LANG_MISSING_DATA || resultse == TextToSpeech.LANG_NOT_SUPPORTED) {
                        textToSpeech.setLanguage(Locale.getDefault());
                        // Both branches fill the list, so the letters are spoken in whichever
                        // locale is set. A failed init skips the list, and speech then never
                        // becomes ready on that engine.
                        arrayListData();
                    }else{
                        arrayListData();
                    }

            }else {
                    // If the engine fails to start, only an alert is shown. textsToSpeak stays as
                    // it was, which is null on first start.
                    TextToSpeachAlertDialog.showAlert(BanjonBorno.this);

            }
            }
        });

        // Set onUtteranceProgressListener to handle completion of the current utterance
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                // Increment the current index
                currentTextIndex++;
            }

            @Override
            public void onError(String utteranceId) {
            }
        });
    }

    /**
     * Builds a fresh list of exactly 40 strings, one per grid position, whose index matches the
     * adapter position. The entries are written to be read aloud, so several differ from the glyph
     * shown in the cell.
     */
    private void arrayListData() {

        // A new list replaces the old one, so reconnects that rebuild the engine never add
        // duplicate entries.
        textsToSpeak = new ArrayList<>();
        textsToSpeak.add("ক");
        textsToSpeak.add("খ");
        textsToSpeak.add("গ");
        textsToSpeak.add("ঘ");
        textsToSpeak.add("উও");
        textsToSpeak.add("চঅ");
        textsToSpeak.add("ছ-অ");
        textsToSpeak.add("বোইর্গিও-জ");
        textsToSpeak.add("ঝ-অ");
        textsToSpeak.add("ঞ");
        textsToSpeak.add("ট");
        textsToSpeak.add("ঠ");
        textsToSpeak.add("ড");
        textsToSpeak.add("ঢ");
        textsToSpeak.add("মোর্ধ-ণ");
        textsToSpeak.add("ত");
        textsToSpeak.add("থ");
        textsToSpeak.add("দ");
        textsToSpeak.add("ধ");
        textsToSpeak.add("ন");
        textsToSpeak.add("প");
        textsToSpeak.add("ফ");
        textsToSpeak.add("ব");
        textsToSpeak.add("ভ");
        textsToSpeak.add("মঅ");
        textsToSpeak.add("অন্তস্ত-য");
        textsToSpeak.add("র");
        textsToSpeak.add("ল");
        textsToSpeak.add("তালোব্বো-শ");
        textsToSpeak.add("মোর্ধন্ন-ষ");
        textsToSpeak.add("দোন্তো-স");
        textsToSpeak.add("হ");
        textsToSpeak.add("খিও");
        textsToSpeak.add("\u09a1\u09df\u09b6\u09c2\u09a3\u09cd\u09af-\u09dc");
        textsToSpeak.add("\u09a2\u09df\u09b6\u09c2\u09a3\u09cd\u09af-\u09a2\u09bc");
        textsToSpeak.add("অন্তস্তি-অ");
        textsToSpeak.add("খন্ড-ত");
        textsToSpeak.add("ং");
        textsToSpeak.add("ঃ");
        textsToSpeak.add("ঁ");

    }

    /**
     * Called every time the network is seen as available, including at start and on each
     * connectivity broadcast, so the speech engine is rebuilt on each of those calls.
     */
    public void dismissNetworckLostDialog() {
        allTextToSpeach();
        // The dialog is closed and the static reference cleared only if it is currently showing. A
        // dialog that exists but is hidden keeps its reference, and then no new one is built.
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.cancel();
                alertDialog.dismiss();
                alertDialog = null;
            }
        }
    }


    /**
     * Draws the 40 cells, keeps the play icon's listener in step with the play tag, and owns the
     * timed play sequence. Every redraw goes through getView, so selecting, speaking and swapping
     * listeners all happen as side effects of rendering.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A fixed count that matches the 40 cases in each switch and the 40 spoken entries.
            return 40;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is never reused, so no cell
            // carries over an earlier animation or background.
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View root = inflater.inflate(R.layout.alphabets_row, parent, false);

            MaterialCardView cardView = root.findViewById(R.id.alphabetCardId);
            TextView name = root.findViewById(R.id.txtId);
            RelativeLayout gridRow = root.findViewById(R.id.gridRow);

            // The play icon's listener is reassigned on every cell drawn, based on the tag. After
            // play is tapped, the stop listener only takes over at the next redraw. That redraw
            // comes from the first play step, which is due at once, since position 0 has no delay.
            if (playIcon.getTag() == null || !playIcon.getTag().toString().equals("playing")) {
                playIcon.setImageResource(R.drawable.play_icon);
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts the scroll and the 40 timed steps together. The end callback
                        // undoes the icon and the tag, and stops the scroll, after the last step.
                        startAutoScroll();
                        playIcon.setImageResource(R.drawable.pause_icon);
                        playIcon.setTag("playing");
                        animateAlphabets(new AnimationCompleteListener() {
                            @Override
                            public void onAnimationComplete() {
                                // This runs inside the step for the last position, 39, which fires
                                // about 78000 ms after play (39 × 2000). It does not clear the
                                // selection, so the last cell stays selected.
                                stopAutoScroll();
                                playIcon.setImageResource(R.drawable.play_icon);
                                playIcon.setTag("notPlaying");
                            }
                        });

                    }
                });
            } else {
                // The tag says playing, so the icon shows pause, and tapping it cancels the
                // scroll, the pending play steps and any speech.
                playIcon.setImageResource(R.drawable.pause_icon);

                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        stopAutoScroll();
                        stopAnimationAndAudio();
                    }
                });
            }

            // Only the selected cell pulses and speaks. It gets no background colour, while every
            // other cell gets a fixed colour from the second switch.
            if (position == selectedPosition) {
                // Selected item animation
                Animation animation = AnimationUtils.loadAnimation(BanjonBorno.this, R.anim.alpha_on_click);
                // The duration set here replaces the one loaded from the animation resource for
                // this pulse.
                animation.setDuration(1200); // Set the duration of the animation in milliseconds


                cardView.startAnimation(animation);
                // Each case sets the glyph shown and speaks the entry at the same index. Speech is
                // therefore tied to drawing: each time the grid redraws while a cell is selected,
                // that cell's text is spoken again.
                switch (position) {
                    case 0:
                        name.setText("ক");
                        // Speaking uses QUEUE_FLUSH, so selecting a new cell cuts off the previous
                        // letter.
                        speakTextForPosition(position);
                        break;
                    case 1:
                        name.setText("খ");
                        speakTextForPosition(position);
                        break;
                    case 2:
                        name.setText("গ");
                        speakTextForPosition(position);
                        break;
                    case 3:
                        name.setText("ঘ");
                        speakTextForPosition(position);
                        break;
                    case 4:
                        name.setText("ঙ");
                        speakTextForPosition(position);
                        break;
                    case 5:
                        name.setText("চ");
                        speakTextForPosition(position);
                        break;
                    case 6:
                        name.setText("ছ");
                        speakTextForPosition(position);
                        break;
                    case 7:
                        name.setText("জ");
                        speakTextForPosition(position);
                        break;
                    case 8:
                        name.setText("ঝ");
                        speakTextForPosition(position);
                        break;
                    case 9:
                        name.setText("ঞ");
                        speakTextForPosition(position);
                        break;
                    case 10:
                        name.setText("ট");
                        speakTextForPosition(position);
                        break;
                    case 11:
                        name.setText("ঠ");
                        speakTextForPosition(position);
                        break;
                    case 12:
                        name.setText("ড");
                        speakTextForPosition(position);
                        break;
                    case 13:
                        name.setText("ঢ");
                        speakTextForPosition(position);
                        break;
                    case 14:
                        name.setText("ণ");
                        speakTextForPosition(position);
                        break;
                    case 15:
                        name.setText("ত");
                        speakTextForPosition(position);
                        break;
                    case 16:
                        name.setText("থ");
                        speakTextForPosition(position);
                        break;
                    case 17:
                        name.setText("দ");
                        speakTextForPosition(position);
                        break;
                    case 18:
                        name.setText("ধ");
                        speakTextForPosition(position);
                        break;
                    case 19:
                        name.setText("ন");
                        speakTextForPosition(position);
                        break;
                    case 20:
                        name.setText("প");
                        speakTextForPosition(position);
                        break;
                    case 21:
                        name.setText("ফ");
                        speakTextForPosition(position);
                        break;
                    case 22:
                        name.setText("ব");
                        speakTextForPosition(position);
                        break;
                    case 23:
                        name.setText("ভ");
                        speakTextForPosition(position);
                        break;
                    case 24:
                        name.setText("ম");
                        speakTextForPosition(position);
                        break;
                    case 25:
                        name.setText("য");
                        speakTextForPosition(position);
                        break;
                    case 26:
                        name.setText("র");
                        speakTextForPosition(position);
                        break;
                    case 27:
                        name.setText("ল");
                        speakTextForPosition(position);
                        break;
                    case 28:
                        name.setText("শ");
                        speakTextForPosition(position);
                        break;
                    case 29:
                        name.setText("ষ");
                        speakTextForPosition(position);
                        break;
                    case 30:
                        name.setText("স");
                        speakTextForPosition(position);
                        break;
                    case 31:
                        name.setText("হ");
                        speakTextForPosition(position);
                        break;
                    case 32:
                        name.setText("ক্ষ");
                        speakTextForPosition(position);

                        break;
                    case 33:
                        name.setText("\u09a1\u09bc");
                        speakTextForPosition(position);

                        break;
                    case 34:
                        name.setText("\u09a2\u09bc");
                        speakTextForPosition(position);

                        break;
                    case 35:
                        name.setText("\u09af\u09bc");
                        speakTextForPosition(position);

                        break;
                    case 36:
                        name.setText("ৎ");
                        speakTextForPosition(position);

                        break;
                    case 37:
                        name.setText("ং");
                        speakTextForPosition(position);

                        break;
                    case 38:
                        name.setText("ঃ");
                        speakTextForPosition(position);

                        break;
                    case 39:
                        name.setText("ঁ");
                        speakTextForPosition(position);

                        break;
                }
            } else {
                // The plain branch draws the same glyph order with a fixed background colour per
                // position. Some colours repeat across positions.
                switch (position) {
                    case 0:
                        name.setText("ক");
                        // Color.parseColor takes #RRGGBB strings like these. It would throw on a
                        // malformed one.
                        gridRow.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 1:
                        name.setText("খ");
                        gridRow.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 2:
                        name.setText("গ");
                        gridRow.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 3:
                        name.setText("ঘ");
                        gridRow.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 4:
                        name.setText("ঙ");
                        gridRow.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 5:
                        name.setText("চ");
                        gridRow.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 6:
                        name.setText("ছ");
                        gridRow.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 7:
                        name.setText("জ");
                        gridRow.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 8:
                        name.setText("ঝ");
                        gridRow.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 9:
                        name.setText("ঞ");
                        gridRow.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 10:
                        name.setText("ট");
                        gridRow.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 11:
                        name.setText("ঠ");
                        gridRow.setBackgroundColor(Color.parseColor("#6A0572"));
                        break;
                    case 12:
                        name.setText("ড");
                        gridRow.setBackgroundColor(Color.parseColor("#6F4E37"));
                        break;
                    case 13:
                        name.setText("ঢ");
                        gridRow.setBackgroundColor(Color.parseColor("#117A65"));
                        break;
                    case 14:
                        name.setText("ণ");
                        gridRow.setBackgroundColor(Color.parseColor("#148F77"));
                        break;
                    case 15:
                        name.setText("ত");
                        gridRow.setBackgroundColor(Color.parseColor("#3498DB"));
                        break;
                    case 16:
                        name.setText("থ");
                        gridRow.setBackgroundColor(Color.parseColor("#1F618D"));
                        break;
                    case 17:
                        name.setText("দ");
                        gridRow.setBackgroundColor(Color.parseColor("#239B56"));
                        break;
                    case 18:
                        name.setText("ধ");
                        gridRow.setBackgroundColor(Color.parseColor("#28B463"));
                        break;

                    case 19:
                        name.setText("ন");
                        gridRow.setBackgroundColor(Color.parseColor("#27AE60"));
                        break;
                    case 20:
                        name.setText("প");
                        gridRow.setBackgroundColor(Color.parseColor("#8E44AD"));
                        break;
                    case 21:
                        name.setText("ফ");
                        gridRow.setBackgroundColor(Color.parseColor("#F39C12"));
                        break;
                    case 22:
                        name.setText("ব");
                        gridRow.setBackgroundColor(Color.parseColor("#D35400"));
                        break;
                    case 23:
                        name.setText("ভ");
                        gridRow.setBackgroundColor(Color.parseColor("#922B21"));
                        break;
                    case 24:
                        name.setText("ম");
                        gridRow.setBackgroundColor(Color.parseColor("#E74C3C"));
                        break;
                    case 25:
                        name.setText("য");
                        gridRow.setBackgroundColor(Color.parseColor("#C0392B"));
                        break;
                    case 26:
                        name.setText("র");
                        gridRow.setBackgroundColor(Color.parseColor("#B03A2E"));
                        break;
                    case 27:
                        name.setText("ল");
                        gridRow.setBackgroundColor(Color.parseColor("#6C3483"));
                        break;
                    case 28:
                        name.setText("শ");
                        gridRow.setBackgroundColor(Color.parseColor("#8E44AD"));
                        break;
                    case 29:
                        name.setText("ষ");
                        gridRow.setBackgroundColor(Color.parseColor("#D35400"));
                        break;
                    case 30:
                        name.setText("স");
                        gridRow.setBackgroundColor(Color.parseColor("#922B21"));
                        break;
                    case 31:
                        name.setText("হ");
                        gridRow.setBackgroundColor(Color.parseColor("#E74C3C"));
                        break;
                    case 32:
                        name.setText("ক্ষ");
                        gridRow.setBackgroundColor(Color.parseColor("#C0392B"));
                        break;
                    case 33:
                        name.setText("\u09dc");
                        gridRow.setBackgroundColor(Color.parseColor("#B03A2E"));
                        break;
                    case 34:
                        name.setText("\u09a2\u09bc");
                        gridRow.setBackgroundColor(Color.parseColor("#6C3483"));
                        break;
                    case 35:
                        name.setText("\u09df");
                        gridRow.setBackgroundColor(Color.parseColor("#8E44AD"));
                        break;
                    case 36:
                        name.setText("ৎ");
                        gridRow.setBackgroundColor(Color.parseColor("#D35400"));
                        break;
                    case 37:
                        name.setText("ং");
                        gridRow.setBackgroundColor(Color.parseColor("#922B21"));
                        break;
                    case 38:
                        name.setText("ঃ");
                        gridRow.setBackgroundColor(Color.parseColor("#E74C3C"));
                        break;
                    case 39:
                        name.setText("ঁ");
                        gridRow.setBackgroundColor(Color.parseColor("#C0392B"));
                        break;

                }
            }
            // Set click listener for the item
            cardView.setOnClickListener(new View.OnClickListener() {
                // Selecting a cell only changes selectedPosition and asks for a redraw. The pulse
                // and the speech then come from getView for that position.
                @Override
                public void onClick(View view) {
                    // Set the selected position to trigger the animation
                    selectedPosition = position;
                    // Refresh the adapter to apply the changes
                    notifyDataSetChanged();
                    // Only the icon image is reset here, not the tag. If play is still running,
                    // the next redraw sets the pause image again.
                    playIcon.setImageResource(R.drawable.play_icon);

                }
            });
            return root;
        }

        /**
         * Releases the media player and clears the field, so a second call, or a call with no
         * player, does nothing.
         */
        public void resetAudio() {
            if (audio != null) {
                audio.release();
                audio = null;
            }
        }

        /**
         * Schedules one play step at an absolute uptime of now + position × 2000 ms. For example,
         * position 5 fires about 10000 ms after play. Tagging each post with PLAY_STEP lets
         * stopAnimationAndAudio remove just these steps and leave the auto-scroll and ad runnables
         * alone.
         */
        private void animateAlphabetItem(final int position, final AnimationCompleteListener listener) {
            // These posts go on the activity's handler, so stopping, pausing and leaving cancel
            // them.
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    selectedPosition = position;
                    notifyDataSetChanged();

                    // Only the step for the last position reports completion. If steps are removed
                    // before it runs, the listener is never called and the icon is reset by the
                    // stop path instead.
                    if (position == getCount() - 1) {
                        if (listener != null) {
                            listener.onAnimationComplete();
                        }
                    }
                }
            }, PLAY_STEP, SystemClock.uptimeMillis() + position * 2000);
        }

        /**
         * All 40 steps are posted at once, up front, rather than each one scheduling the next. A
         * stop therefore has to remove every pending step, and it does so by token.
         */
        private void animateAlphabets(final AnimationCompleteListener listener) {
            for (int i = 0; i < getCount(); i++) {
                animateAlphabetItem(i, listener);
            }
        }
    }

    /**
     * Receives connectivity broadcasts from the filter registered in onCreate and re-runs the full
     * check on each one, so repeated broadcasts just show or dismiss again.
     */
    public class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetworkStatus();
        }
    }

    /**
     * Decides whether a usable network is up and routes to show or dismiss. The result is never
     * stored; each broadcast recomputes it.
     */
    private void checkNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);

        // From API 23, the active network's transports are checked. Earlier versions fall back to
        // the older NetworkInfo query.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);

                // Only Wi-Fi, cellular or Ethernet transports count. Any other active transport,
                // or missing capabilities, is treated as no network.
                if (capabilities != null &&
                        (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    // Network is available
                    dismissNetworckLostDialog();

                } else {
                    // Network is not available
                    showNetworckLostDialog();
                }
            } else {
                // Network is not available
                showNetworckLostDialog();
            }
        } else {
            // Below API 23, the active network must be both connected and available to count.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                // Network is available
                dismissNetworckLostDialog();
            } else {
                // Network is not available
                showNetworckLostDialog();
            }
        }
    }
    /**
     * Stops play and scrolling first, so nothing speaks or moves behind the dialog. The dialog is
     * built only when the static reference is null, so repeated broadcasts do not stack dialogs.
     */
    public void showNetworckLostDialog() {
        stopAnimationAndAudio();
        stopAutoScroll();
        if (alertDialog == null) {
            alertDialog = new Dialog(this);
            alertDialog.getWindow()
                    .setBackgroundDrawableResource(android.R.color.transparent);
            // Not cancelable, so back or an outside tap cannot close it. It closes only through
            // dismissNetworckLostDialog when a network is seen again.
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.single_button_alert_dialog_layout);
            TextView tvTitle = alertDialog.findViewById(R.id.messageText);
            Button btnSetting = alertDialog.findViewById(R.id.mainButtonId);
            Button btnCancel = alertDialog.findViewById(R.id.bottomButtonId);

            btnSetting.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.network_lost_turn_on_your_network_connection));
            btnSetting.setBackgroundColor(Color.parseColor("#01137C"));
            btnSetting.setText("আচ্ছা");
            btnSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Clears every pending handler post, including the ad-counter runnable, before
                    // leaving for the system settings screen.
                    handler.removeCallbacksAndMessages(null);
                    // Opens the wireless settings by its action string. The dialog stays open and
                    // closes only after a later check finds a network.
                    Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
                    startActivity(intent);

                }
            });

            alertDialog.show();
        }

    }

    /**
     * Releases the speech engine, the handler posts, the receiver, the static dialog and the ad
     * view before the activity goes away. The receiver must be unregistered here because onCreate
     * registered it.
     */
    @Override
    public void onDestroy() {
        if (textToSpeech != null && textToSpeech.isSpeaking() || !textToSpeech.isSpeaking()) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        // Clearing with null removes every post, so no play step or scroll runs after the views
        // are gone.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(networkStatusReceiver);
        // The static dialog is cleared here so a later instance of this screen builds its own
        // dialog against its own window.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        stopAutoScroll();
        // The ad view is destroyed only if it was assigned.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();

    }

    @Override
    public void onPause() {
        // System-bar settings are applied again before the pause is passed on, then all timed work
        // is stopped.
        showUi();
        super.onPause();

        // Stopping here resets the selection, the icon and any speech, so returning to the screen
        // starts from an idle grid.
        stopAnimationAndAudio();
        stopAutoScroll();
        // This also removes the ad-counter runnable from onResume, so the counter only rises if
        // the screen stays in front for the whole delay.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRestart() {
        // Clears the handler again on return from the stopped state before onResume posts a new
        // ad-counter runnable.
        super.onRestart();
        handler.removeCallbacksAndMessages(null);
        stopAutoScroll();
        showUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume posts a new counter runnable, and the pause before it has removed the
        // earlier one.
        runHandaler();
       showUi();

    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus comes back after the dialog or the system bars take it, and the immersive flags
        // have to be set again then.
        if (hasFocus)
            showUi();
    }
    /**
     * Posts one runnable that raises the shared ad request counter by one after the splash
     * screen's delay. Any call that clears the handler with null cancels it.
     */
    private void runHandaler() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount++;

            }
        };

        handler.postDelayed(runnable, SplashScreen.activityTimmer);
    }

    @Override
    public void onBackPressed() {
        // The engine is shut down before the activity finishes. Speech started after this would
        // need a new engine from allTextToSpeach.
        if (textToSpeech!=null){
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onBackPressed();
        // Runs after super.onBackPressed, which may already finish the activity. The handler and
        // scroll are still cleared so no post runs against the closing screen.
        handler.removeCallbacksAndMessages(null);
        stopAutoScroll();
        finish();
    }

    /**
     * Sets the app-wide night mode to match the system setting and then applies system-bar flags.
     * Dark mode also paints the window background black. Light mode applies the same flags plus
     * the navigation bar colour through showSystemUI.
     */
    private void showUi() {
        if (isDarkModeEnabled()) {
            // setDefaultNightMode is app-wide and may recreate activities whose mode changes. It
            // is called on every resume, focus gain and pause.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor (getResources().getColor(R.color.black));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );

        } else {
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO);
            showSystemUI();


        }
    }
    /**
     * From API 29, the UiModeManager night mode is checked. Before that, the night bits of the
     * current configuration are compared with UI_MODE_NIGHT_YES.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            // For devices running on Android versions lower than Q (API level 29),
            // check the UI_MODE_NIGHT_MASK in the configuration
            return (getResources().getConfiguration().uiMode &
                    Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
    }
    /**
     * Despite its name, it sets the same immersive, fullscreen and hidden-navigation flags as the
     * dark branch, then colours the navigation bar from a colour resource.
     */
    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
        Window window = getWindow();
        int color = ColorResolver.getColor(BanjonBorno.this, R.color.navigation_bar_color);
        window.setNavigationBarColor(color);
    }

    /**
     * The runnable re-posts itself after each scroll, so scrolling repeats every scrollSpeed ms
     * until stopAutoScroll removes it.
     */
    private void initAutoScrollRunnable() {
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                // Scrolls the grid by one position per tick.
                mainGrid.smoothScrollByOffset(1);
                handler.postDelayed(this, scrollSpeed);
            }
        };
    }

    /**
     * Posts with a delay, so the first scroll comes one full interval after play. Calling it twice
     * without stopping would post the runnable twice.
     */
    private void startAutoScroll() {
        handler.postDelayed(autoScrollRunnable, scrollSpeed);
    }

    /**
     * removeCallbacks drops every pending post of this runnable, including the one it re-posts
     * during each run.
     */
    private void stopAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable);
    }

    /**
     * Speaks the list entry at a grid position, but only once the init callback has built the
     * list. A tap before that, or an index past the list, only logs.
     */
    private void speakTextForPosition(int position) {
        // Check if the textsToSpeak list is initialized and the position is within range
        if (textsToSpeak != null && position >= 0 && position < textsToSpeak.size()) {
            String text = textsToSpeak.get(position);

            // Speak the text using the TextToSpeech engine
            HashMap<String, String> params = new HashMap<>();
            // Gives each utterance the id "text" plus its position, for example "text5", which the
            // progress listener receives.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
            // This older speak overload takes the params as a map. QUEUE_FLUSH drops anything
            // still queued or speaking.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        } else {
            Log.d("TAG", "Not Ready Text To Speach yet.");
        }
    }
    /**
     * Called once, by the step for the last grid position, when a full play run ends.
     */
    public interface AnimationCompleteListener {
        void onAnimationComplete();
    }
    /**
     * Returns the screen to idle. It removes only the PLAY_STEP posts, clears the selection,
     * rebuilds the adapter, resets the icon and tag, and stops speech if it is playing. The
     * auto-scroll runnable is stopped separately by the callers that need it.
     */
    private void stopAnimationAndAudio() {
        // Removing by token leaves the auto-scroll and ad runnables queued. Those are cleared by
        // the callers that also call stopAutoScroll or clear the handler.
        handler.removeCallbacksAndMessages(PLAY_STEP);
        mainGrid.clearAnimation(); // Clear any ongoing animations
        // Reset the selected position
        selectedPosition = -1;
        // Refresh the adapter to reset the UI
        adapter =new MyAdapter();

        // A new adapter replaces the old one so every cell is rebuilt with no selection. The
        // play steps were removed above, so none runs against the old adapter.
        mainGrid.setAdapter(adapter);
        // The adapter was just set, so this only asks again for a redraw. With no selection, every
        // cell takes the coloured branch.
        adapter.notifyDataSetChanged();
        playIcon.setImageResource(R.drawable.play_icon);
        // The tag must be reset together with the image. Otherwise the next redraw would see
        // "playing" and set the pause image and the stop listener again.
        playIcon.setTag("notPlaying");
        // Stopping only while speaking avoids calling stop on an idle engine. A null engine is
        // skipped.
        if (textToSpeech != null) {
            if (textToSpeech.isSpeaking()) {
                textToSpeech.stop();
            }
        }
    }
}
