/*
 * Shows a grid of one hundred number tiles labelled in Bengali digits, and speaks the number word
 * for a tile through the platform speech engine whenever that tile becomes the selected one. A
 * tile is selected by tapping it, or by the Play icon, which schedules one step per tile on the
 * shared handler, two seconds apart, while a separate runnable that reposts itself scrolls the
 * grid. The inner adapter reads the activity's play icon, handler and speech method, so the
 * activity owns all playback state and the adapter redraws and triggers speech as it binds. A
 * connectivity receiver shows or removes a single static network dialog, and each check that finds
 * a usable network rebuilds the speech engine. Lifecycle callbacks clear pending handler work,
 * reapply the system bar look and release the engine.
 */
package com.elmerex.childlearning;

import static com.elmerex.childlearning.MainActivity.adReqCount;
import static com.elmerex.childlearning.MainActivity.showAdmobAd;
import static com.elmerex.childlearning.MainActivity.statusBarHeight;

import util.ColorResolver;

import android.annotation.SuppressLint;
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
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
 * As an AppCompatActivity it follows the night mode that showUi sets through AppCompatDelegate.
 * Layout setup, speech, scrolling, the network dialog and lifecycle cleanup all live on this one
 * instance.
 */
public class BanglaSongkha extends AppCompatActivity {
    /**
     * Only MyAdapter.resetAudio touches this player: it releases it and sets the field back to
     * null, so a second call finds null and does nothing.
     */
    MediaPlayer audio;
    /**
     * Spoken words, where index i belongs to the tile at grid position i. The list stays null
     * until the speech engine reports ready, and speakTextForPosition checks for that null before
     * it speaks.
     */
    List<String> textsToSpeak;
    /**
     * Current speech engine. allTextToSpeach shuts down any previous engine before replacing it,
     * and onDestroy and onBackPressed stop it and shut it down.
     */
    TextToSpeech textToSpeech;

    GridView mainGrid;
    ImageView backImg;
    RelativeLayout rootLay;
    ImageView playIcon;
    int BANNER_AD_CLICK_COUNT = 0;
    MyAdapter adapter;
    AdView mAdView;
    /**
     * Grid scroll step, built once by initAutoScrollRunnable in onCreate. It reposts itself, so it
     * keeps running until stopAutoScroll removes it from the handler.
     */
    private Runnable autoScrollRunnable;
    /**
     * Delay in milliseconds between scroll steps, fixed at 10000 by the constructor.
     * startAutoScroll also waits this long before the first step.
     */
    private final int scrollSpeed;
    /**
     * Activity-level selection. MyAdapter has its own field of the same name, and that is the one
     * getView reads, so stopAnimationAndAudio clears the visible selection by installing a new
     * adapter whose field starts at -1.
     */
    private int selectedPosition = -1;
    /**
     * Shared main-thread handler for Play steps, scroll steps and the ad counter increment.
     * Calling removeCallbacksAndMessages(null) on it drops all three kinds at once, while the
     * PLAY_STEP token drops only the Play steps.
     */
    final Handler handler = new Handler();
    /** Token of the Play steps posted on handler, so that stopping removes them alone. */
    static final Object PLAY_STEP = new Object();
    /**
     * Static, so every instance of this activity shares the one network dialog. Non-null means a
     * dialog has been built and not yet cleared by dismissNetworckLostDialog or onDestroy.
     */
    public static Dialog alertDialog;
    /**
     * Registered in onCreate and unregistered in onDestroy. Each connectivity broadcast it
     * receives reruns checkNetworkStatus.
     */
    NetworkStatusReceiver networkStatusReceiver;
    NeumorphCardView cardVieww;
    TextView txtIntent;
    /**
     * Incremented by the utterance listener's onDone each time an utterance finishes.
     */
    int currentTextIndex=0;

    /**
     * scrollSpeed is final, so the constructor is where its value of 10000 ms is fixed.
     */
    public BanglaSongkha() {
        this.scrollSpeed = 10000;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bangla_songkha);
        showAdmobAd(BanglaSongkha.this);
        mainGrid = findViewById(R.id.mainGrid);
        playIcon = findViewById(R.id.playIcon);
        backImg = findViewById(R.id.backImg);
        rootLay = findViewById(R.id.rootLay);
        // Top padding equal to MainActivity.statusBarHeight keeps content below the status bar,
        // because showUi lays the window out behind the system bars with
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.
        rootLay.setPadding(0,statusBarHeight,0,0);
        rootLay.setBackgroundResource(R.drawable.grad_2);
        // The tag holds the play state that getView reads every time it binds a tile. "playing"
        // gives the icon a pause action and any other value gives it a start action. The screen
        // starts as not playing.
        playIcon.setTag("notPlaying");
        // Five columns over the adapter's fixed count of 100 make 20 rows. For example, position
        // 47 sits in row 9, column 2, counting from 0 (47 / 5 = 9, remainder 2).
        mainGrid.setNumColumns(5);
        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);

        // The receiver is registered before the first check, so later connectivity changes reach
        // checkNetworkStatus. It must stay paired with the unregisterReceiver call in onDestroy.
        networkStatusReceiver = new NetworkStatusReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkStatusReceiver, filter);

        // Sets the dialog state for the current network right away. With a usable network, this
        // also builds a speech engine through dismissNetworckLostDialog, and allTextToSpeach at
        // the end of onCreate then shuts that engine down and replaces it.
        checkNetworkStatus();

        cardVieww = findViewById(R.id.cardVieww);
        txtIntent = findViewById(R.id.txtIntent);
        txtIntent.setText("ইংরেজী সংখ্যা");
        // Tapping this card opens EnglishSongkha and finishes this activity, so back navigation
        // from there does not return here. onDestroy then releases speech, the receiver and the
        // dialog.
        cardVieww.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BanglaSongkha.this, EnglishSongkha.class);
                        startActivity(intent);
                        finish();
                    }
                }
        );

        // The back arrow goes through onBackPressed, so it gets the same speech shutdown and
        // handler clearing as the system back key.
        backImg.setImageResource(R.drawable.arrow_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The icon starts with the play image, which matches the "notPlaying" tag set above.
        // getView sets the image again from the tag on every bind.
        playIcon.setImageResource(R.drawable.baseline_play_arrow_50);

        final RelativeLayout secondRootLay = findViewById(R.id.secondRootLay);
        final ProgressBar progressBar = findViewById(R.id.progressBar);
        // A local Handler, separate from the handler field. The removeCallbacksAndMessages calls
        // in onPause, onRestart and onDestroy run on the field, so they do not cancel this reveal.
        final Handler handler = new Handler();

        // The grid area stays hidden behind the progress bar for 4000 ms after creation. The
        // posted runnable then hides the bar and shows the grid.
        secondRootLay.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                secondRootLay.setVisibility(View.VISIBLE);
            }
        }, 4000);
        // Builds autoScrollRunnable, which startAutoScroll and stopAutoScroll both refer to, so it
        // has to exist before the Play icon can be tapped.
        initAutoScrollRunnable();

        // Starts the speech engine. textsToSpeak is filled later, inside the engine's init
        // callback, and not here.
        allTextToSpeach();
    }

    /**
     * Builds a new TextToSpeech engine and fills the word list once the engine is ready. onCreate
     * calls it, and so does every dismissNetworckLostDialog, so the list is rebuilt with each new
     * engine.
     */
    private void allTextToSpeach() {
        // The old engine is shut down first so its resources are released before the field points
        // at the new engine.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        // Init completes asynchronously. Until onInit runs with SUCCESS, textsToSpeak keeps its
        // previous value, which is null on the first start.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The Bengali locale for Bangladesh is tried first. The word list loaded
                // afterwards is Bengali in every branch.
                Locale bangla = new Locale("bn", "BD");
                if (status == TextToSpeech.SUCCESS) {
                    // Load data now as TextToSpeech is ready
                    int result = textToSpeech.setLanguage(bangla);

                    // If the device lacks data for that locale or does not support it, the engine
                    // switches to the default locale. The same Bengali list is still loaded, so
                    // both branches call arrayListData.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        textToSpeech.setLanguage(Locale.getDefault());
                        arrayListData();
                    } else {
                        arrayListData();
                    }
                } else {
                    // When init fails, the list is never loaded, so speakTextForPosition only
                    // logs. TextToSpeachAlertDialog.showAlert is called with this activity.
                    TextToSpeachAlertDialog.showAlert(BanglaSongkha.this);
                }
            }
        });


        // Set up an OnUtteranceProgressListener to handle speech completion
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            // onStart and onError are empty, so a failed utterance leaves currentTextIndex
            // unchanged. onDone is the only callback that changes state.
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                // Move to next text when current text is done playing
                currentTextIndex++;
            }

            @Override
            public void onError(String utteranceId) {
            }
        });

    }

    //*************************ARRAY LIST************************
    private void arrayListData() {
        // Creates a new list on each call, so a repeated init replaces the words instead of
        // appending them. The 100 entries must stay in grid order, because speakTextForPosition
        // indexes this list by tile position: position 0 speaks the first entry and position 99
        // the last.
        textsToSpeak = new ArrayList<>();
        textsToSpeak.add("এক"); //1
        textsToSpeak.add("দুই");
        textsToSpeak.add("তিন");
        textsToSpeak.add("চার");
        textsToSpeak.add("পাঁচ");
        // Some entries are written as Unicode escapes. They hold their place in the sequence like
        // any other entry; this one is index 5, spoken for the tile labelled ৬.
        textsToSpeak.add("\u099b\u09af\u09bc");
        textsToSpeak.add("সাত");
        textsToSpeak.add("আট");
        textsToSpeak.add("\u09a8\u09af\u09bc");
        textsToSpeak.add("দশ");
        textsToSpeak.add("এগারো");
        textsToSpeak.add("বারো");
        textsToSpeak.add("তেরো");
        textsToSpeak.add("চৌদ্দ");
        textsToSpeak.add("পনেরো");
        textsToSpeak.add("ষোল");
        textsToSpeak.add("সতেরো");
        textsToSpeak.add("আঠারো");
        textsToSpeak.add("ঊনিশ");
        textsToSpeak.add("বিশ"); //20

        textsToSpeak.add("একুশ");
        textsToSpeak.add("বাইশ");
        textsToSpeak.add("তেইশ");
        textsToSpeak.add("চব্বিশ");
        textsToSpeak.add("পঁচিশ");
        textsToSpeak.add("ছাব্বিশ");
        textsToSpeak.add("সাতাশ");
        textsToSpeak.add("আটাশ");
        textsToSpeak.add("ঊনত্রিশ");
        textsToSpeak.add("ত্রিশ");//30

        textsToSpeak.add("একত্রিশ");
        textsToSpeak.add("বত্রিশ");
        textsToSpeak.add("তেত্রিশ");
        textsToSpeak.add("চৌত্রিশ");
        textsToSpeak.add("\u09aa\u0981\u09af\u09bc\u09a4\u09cd\u09b0\u09bf\u09b6");
        textsToSpeak.add("ছত্রিশ");
        textsToSpeak.add("সাইত্রিশ");
        textsToSpeak.add("আটত্রিশ");
        textsToSpeak.add("ঊনচল্লিশ");
        textsToSpeak.add("চল্লিশ");//40

        textsToSpeak.add("একচল্লিশ");
        textsToSpeak.add("\u09ac\u09bf\u09af\u09bc\u09be\u09b2\u09cd\u09b2\u09bf\u09b6");
        textsToSpeak.add("তেতাল্লিশ");
        textsToSpeak.add("\u099a\u09c1\u09af\u09bc\u09be\u09b2\u09cd\u09b2\u09bf\u09b6");
        textsToSpeak.add("\u09aa\u0981\u09af\u09bc\u09a4\u09be\u09b2\u09cd\u09b2\u09bf\u09b6");
        textsToSpeak.add("ছিচল্লিশ");
        textsToSpeak.add("সাতচল্লিশ");
        textsToSpeak.add("আটচল্লিশ");
        textsToSpeak.add("ঊনপঞ্চাশ");
        textsToSpeak.add("পঞ্চাশ");//50

        textsToSpeak.add("একান্ন");
        textsToSpeak.add("বাহান্ন");
        textsToSpeak.add("তিপ্পান্ন");
        textsToSpeak.add("\u099a\u09c1\u09af\u09bc\u09be\u09a8\u09cd\u09a8");
        textsToSpeak.add("পঞ্চান্ন");
        textsToSpeak.add("ছাপ্পান্ন");
        textsToSpeak.add("সাতান্ন");
        textsToSpeak.add("আটান্ন");
        textsToSpeak.add("ঊনষাট");
        textsToSpeak.add("ষাট");//60

        textsToSpeak.add("একষট্টি");
        textsToSpeak.add("বাষট্টি");
        textsToSpeak.add("তেষট্টি");
        textsToSpeak.add("চৌষট্টি");
        textsToSpeak.add("\u09aa\u0981\u09df\u09b7\u099f\u09cd\u099f\u09bf");
        textsToSpeak.add("ছেষট্টি");
        textsToSpeak.add("সাতষট্টি");
        textsToSpeak.add("আটষট্টি");
        textsToSpeak.add("ঊনসত্তর");
        textsToSpeak.add("সত্তর");//70

        textsToSpeak.add("একাত্তর");
        textsToSpeak.add("বাহাত্তর");
        textsToSpeak.add("\u09a4\u09bf\u09af\u09bc\u09be\u09a4\u09cd\u09a4\u09b0");
        textsToSpeak.add("\u099a\u09c1\u09df\u09be\u09a4\u09cd\u09a4\u09b0");
        textsToSpeak.add("পঁচাত্তর");
        textsToSpeak.add("\u099b\u09bf\u09af\u09bc\u09be\u09a4\u09cd\u09a4\u09b0");
        textsToSpeak.add("সাতাত্তর");
        textsToSpeak.add("আটাত্তর");
        textsToSpeak.add("ঊনআশি");
        textsToSpeak.add("আশি");//80

        textsToSpeak.add("একাশি");
        textsToSpeak.add("বিরাশি");
        textsToSpeak.add("তিরাশি");
        textsToSpeak.add("চুরাশি");
        textsToSpeak.add("পঁচাশি");
        textsToSpeak.add("\u099b\u09bf\u09af\u09bc\u09be\u09b6\u09bf");
        textsToSpeak.add("সাতাশি");
        textsToSpeak.add("আটাআশি");
        textsToSpeak.add("ঊননব্বই");
        textsToSpeak.add("নব্বই");//90

        textsToSpeak.add("একানব্বই");
        textsToSpeak.add("বিরানব্বই");
        textsToSpeak.add("তিরানব্বই");
        textsToSpeak.add("চুরানব্বই");
        textsToSpeak.add("পঁচানব্বই");
        textsToSpeak.add("\u099b\u09bf\u09af\u09bc\u09be\u09a8\u09ac\u09cd\u09ac\u0987");
        textsToSpeak.add("সাতানব্বই");
        textsToSpeak.add("আটানব্বই");
        textsToSpeak.add("নিরানব্বই");
        // Index 99, the last entry, matches the adapter's last position, getCount() - 1.
        textsToSpeak.add("একশ");//100
    }

    /**
     * Draws the 100 tiles and drives the Play sequence by changing its own selectedPosition on a
     * timer and redrawing. Because it keeps that selection itself, replacing the adapter is how
     * stopAnimationAndAudio clears it.
     */
    public class MyAdapter extends BaseAdapter {

        /**
         * Position to highlight and speak. -1 matches no tile, so a new adapter draws every tile
         * in the plain coloured style.
         */
        private int selectedPosition = -1;
        @Override
        public int getCount() {
            // Fixed at 100 and not read from textsToSpeak, so the tiles draw before the word list
            // exists. Only speech waits for the list.
            return 100;
        }

        @Override
        public Object getItem(int position) {
            // Items carry no data object or id. getView builds each tile from its position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("SetTextI18n")
        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // A new tile is inflated on each call, so every notifyDataSetChanged rebuilds the
            // visible tiles and their click listeners from scratch.
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.custom_grid_view_design_4, parent, false);

            MaterialCardView cardView = view.findViewById(R.id.Crc_card_view);
            TextView txt = view.findViewById(R.id.grid_item_label);
            RelativeLayout rel_layout = view.findViewById(R.id.rel_layout);

            // Every tile bind also rewires the shared play icon from its tag, so the icon's action
            // follows the tag after each redraw: "playing" makes it a pause button and anything
            // else a play button.
            if (playIcon.getTag() != null && playIcon.getTag().toString().equals("playing")) {
                playIcon.setImageResource(R.drawable.baseline_pause_24);
                // Pause stops the scroll loop and the timed steps. stopAnimationAndAudio also
                // resets the tag and the adapter, so the next bind restores the play action.
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopAutoScroll();
                        stopAnimationAndAudio();
                    }
                });
            } else {
                playIcon.setImageResource(R.drawable.baseline_play_arrow_50);
                // Play starts scrolling after scrollSpeed ms, marks the tag as playing and
                // schedules one step per tile starting now. The callback runs only inside the step
                // for the last tile, 99 × 2000 = 198000 ms later, and returns the icon and tag to
                // the stopped state.
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startAutoScroll();
                        playIcon.setImageResource(R.drawable.baseline_pause_24);
                        playIcon.setTag("playing");
                        animateAlphabets(new AnimationCompleteListener() {
                            @Override
                            public void onAnimationComplete() {
                                playIcon.setImageResource(R.drawable.baseline_play_arrow_50);
                                playIcon.setTag("notPlaying");
                                stopAutoScroll();
                            }
                        });
                    }
                });

            }

            // Check if this is the selected position
            if (position == selectedPosition) {
                // Start the animation
                Animation animation = AnimationUtils.loadAnimation(BanglaSongkha.this, R.anim.scale_animation_2);
                // The scale animation is shortened to 1200 ms, below the 2000 ms gap between Play
                // steps, so one tile's animation ends before the next tile is selected.
                animation.setDuration(1200);
                cardView.startAnimation(animation);
                // Each case sets the tile's digits and speaks the word at the same index. This
                // branch sets no background colour, unlike the other branch. Speech is triggered
                // by binding, so every redraw while this tile is selected speaks it again, and
                // QUEUE_FLUSH drops whatever was still being spoken.
                switch (position) {
                    case 0:
                        txt.setText("১");
                        speakTextForPosition(position);
                        break;
                    case 1:
                        txt.setText("২");
                        speakTextForPosition(position);
                        break;
                    case 2:
                        txt.setText("৩");
                        speakTextForPosition(position);
                        break;
                    case 3:
                        txt.setText("৪");
                        speakTextForPosition(position);
                        break;

                    case 4:
                        txt.setText("৫");
                        speakTextForPosition(position);
                        break;
                    case 5:
                        txt.setText("৬");
                        speakTextForPosition(position);
                        break;

                    case 6:
                        txt.setText("৭");
                        speakTextForPosition(position);
                        break;

                    case 7:
                        txt.setText("৮");
                        speakTextForPosition(position);
                        break;
                    case 8:
                        txt.setText("৯");
                        speakTextForPosition(position);
                        break;

                    case 9:
                        txt.setText("১০");
                        speakTextForPosition(position);
                        break;

                    case 10:
                        txt.setText("১১");
                        speakTextForPosition(position);
                        break;

                    case 11:
                        txt.setText("১২");
                        speakTextForPosition(position);
                        break;
                    case 12:
                        txt.setText("১৩");
                        speakTextForPosition(position);
                        break;
                    case 13:
                        txt.setText("১৪");
                        speakTextForPosition(position);
                        break;

                    case 14:
                        txt.setText("১৫");
                        speakTextForPosition(position);
                        break;

                    case 15:
                        txt.setText("১৬");
                        speakTextForPosition(position);
                        break;
                    case 16:
                        txt.setText("১৭");
                        speakTextForPosition(position);
                        break;
                    case 17:
                        txt.setText("১৮");
                        speakTextForPosition(position);
                        break;
                    case 18:
                        txt.setText("১৯");
                        speakTextForPosition(position);
                        break;
                    case 19:
                        txt.setText("২০");
                        speakTextForPosition(position);
                        break;


                    case 20:
                        txt.setText("২১");
                        speakTextForPosition(position);
                        break;
                    case 21:
                        txt.setText("২২");
                        speakTextForPosition(position);
                        break;
                    case 22:
                        txt.setText("২৩");
                        speakTextForPosition(position);
                        break;
                    case 23:
                        txt.setText("২৪");
                        speakTextForPosition(position);
                        break;
                    case 24:
                        txt.setText("২৫");
                        speakTextForPosition(position);
                        break;
                    case 25:
                        txt.setText("২৬");
                        speakTextForPosition(position);
                        break;
                    case 26:
                        txt.setText("২৭");
                        speakTextForPosition(position);
                        break;
                    case 27:
                        txt.setText("২৮");
                        speakTextForPosition(position);
                        break;
                    case 28:
                        txt.setText("২৯");
                        speakTextForPosition(position);
                        break;
                    case 29:
                        txt.setText("৩০");
                        speakTextForPosition(position);
                        break;


                    case 30:
                        txt.setText("৩১");
                        speakTextForPosition(position);
                        break;

                    case 31:
                        txt.setText("৩২");
                        speakTextForPosition(position);
                        break;

                    case 32:
                        txt.setText("৩৩");
                        speakTextForPosition(position);
                        break;

                    case 33:
                        txt.setText("৩৪");
                        speakTextForPosition(position);
                        break;

                    case 34:
                        txt.setText("৩৫");
                        speakTextForPosition(position);
                        break;

                    case 35:
                        txt.setText("৩৬");
                        speakTextForPosition(position);
                        break;

                    case 36:
                        txt.setText("৩৭");
                        speakTextForPosition(position);
                        break;

                    case 37:
                        txt.setText("৩৮");
                        speakTextForPosition(position);
                        break;

                    case 38:
                        txt.setText("৩৯");
                        speakTextForPosition(position);
                        break;

                    case 39:
                        txt.setText("৪০");
                        speakTextForPosition(position);
                        break;


                    case 40:
                        txt.setText("৪১");
                        speakTextForPosition(position);
                        break;

                    case 41:
                        txt.setText("৪২");
                        speakTextForPosition(position);
                        break;

                    case 42:
                        txt.setText("৪৩");
                        speakTextForPosition(position);
                        break;

                    case 43:
                        txt.setText("৪৪");
                        speakTextForPosition(position);
                        break;

                    case 44:
                        txt.setText("৪৫");
                        speakTextForPosition(position);
                        break;
                    case 45:
                        txt.setText("৪৬");
                        speakTextForPosition(position);
                        break;
                    case 46:
                        txt.setText("৪৭");
                        speakTextForPosition(position);
                        break;
                    case 47:
                        txt.setText("৪৮");
                        speakTextForPosition(position);
                        break;

                    case 48:
                        txt.setText("৪৯");
                        speakTextForPosition(position);
                        break;

                    case 49:
                        txt.setText("৫০");
                        speakTextForPosition(position);
                        break;


                    case 50:
                        txt.setText("৫১");
                        speakTextForPosition(position);
                        break;

                    case 51:
                        txt.setText("৫২");
                        speakTextForPosition(position);
                        break;

                    case 52:
                        txt.setText("৫৩");
                        speakTextForPosition(position);
                        break;

                    case 53:
                        txt.setText("৫৪");
                        speakTextForPosition(position);
                        break;

                    case 54:
                        txt.setText("৫৫");
                        speakTextForPosition(position);
                        break;

                    case 55:
                        txt.setText("৫৬");
                        speakTextForPosition(position);
                        break;

                    case 56:
                        txt.setText("৫৭");
                        speakTextForPosition(position);
                        break;

                    case 57:
                        txt.setText("৫৮");
                        speakTextForPosition(position);
                        break;

                    case 58:
                        txt.setText("৫৯");
                        speakTextForPosition(position);
                        break;

                    case 59:
                        txt.setText("৬০");
                        speakTextForPosition(position);
                        break;


                    case 60:
                        txt.setText("৬১");
                        speakTextForPosition(position);
                        break;

                    case 61:
                        txt.setText("৬২");
                        speakTextForPosition(position);
                        break;

                    case 62:
                        txt.setText("৬৩");
                        speakTextForPosition(position);
                        break;

                    case 63:
                        txt.setText("৬৪");
                        speakTextForPosition(position);
                        break;
                    case 64:
                        txt.setText("৬৫");
                        speakTextForPosition(position);
                        break;
                    case 65:
                        txt.setText("৬৬");
                        speakTextForPosition(position);
                        break;
                    case 66:
                        txt.setText("৬৭");
                        speakTextForPosition(position);
                        break;
                    case 67:
                        txt.setText("৬৮");
                        speakTextForPosition(position);
                        break;
                    case 68:
                        txt.setText("৬৯");
                        speakTextForPosition(position);
                        break;
                    case 69:
                        txt.setText("৭০");
                        speakTextForPosition(position);
                        break;


                    case 70:
                        txt.setText("৭১");
                        speakTextForPosition(position);
                        break;
                    case 71:
                        txt.setText("৭২");
                        speakTextForPosition(position);
                        break;
                    case 72:
                        txt.setText("৭৩");
                        speakTextForPosition(position);
                        break;
                    case 73:
                        txt.setText("৭৪");
                        speakTextForPosition(position);
                        break;
                    case 74:
                        txt.setText("৭৫");
                        speakTextForPosition(position);
                        break;
                    case 75:
                        txt.setText("৭৬");
                        speakTextForPosition(position);
                        break;
                    case 76:
                        txt.setText("৭৭");
                        speakTextForPosition(position);
                        break;
                    case 77:
                        txt.setText("৭৮");
                        speakTextForPosition(position);
                        break;
                    case 78:
                        txt.setText("৭৯");
                        speakTextForPosition(position);
                        break;
                    case 79:
                        txt.setText("৮০");
                        speakTextForPosition(position);
                        break;


                    case 80:
                        txt.setText("৮১");
                        speakTextForPosition(position);
                        break;
                    case 81:
                        txt.setText("৮২");
                        speakTextForPosition(position);
                        break;
                    case 82:
                        txt.setText("৮৩");
                        speakTextForPosition(position);
                        break;
                    case 83:
                        txt.setText("৮৪");
                        speakTextForPosition(position);
                        break;
                    case 84:
                        txt.setText("৮৫");
                        speakTextForPosition(position);
                        break;
                    case 85:
                        txt.setText("৮৬");
                        speakTextForPosition(position);
                        break;
                    case 86:
                        txt.setText("৮৭");
                        speakTextForPosition(position);
                        break;
                    case 87:
                        txt.setText("৮৮");
                        speakTextForPosition(position);
                        break;
                    case 88:
                        txt.setText("৮৯");
                        speakTextForPosition(position);
                        break;
                    case 89:
                        txt.setText("৯০");
                        speakTextForPosition(position);
                        break;


                    case 90:
                        txt.setText("৯১");
                        speakTextForPosition(position);
                        break;
                    case 91:
                        txt.setText("৯২");
                        speakTextForPosition(position);
                        break;
                    case 92:
                        txt.setText("৯৩");
                        speakTextForPosition(position);
                        break;
                    case 93:
                        txt.setText("৯৪");
                        speakTextForPosition(position);
                        break;
                    case 94:
                        txt.setText("৯৫");
                        speakTextForPosition(position);
                        break;
                    case 95:
                        txt.setText("৯৬");
                        speakTextForPosition(position);
                        break;
                    case 96:
                        txt.setText("৯৭");
                        speakTextForPosition(position);
                        break;
                    case 97:
                        txt.setText("৯৮");
                        speakTextForPosition(position);
                        break;
                    case 98:
                        txt.setText("৯৯");
                        speakTextForPosition(position);
                        break;
                    case 99:
                        // Only the three-digit label for position 99 gets an explicit 45sp size.
                        // Every other tile keeps the text size from the layout.
                        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
                        txt.setText("১০০");
                        speakTextForPosition(position);
                        break;
                }
            } else {
                // Unselected tiles get their digits and a background colour. The colours follow a
                // fixed cycle of ten keyed by position % 10, so position 47 gets the same colour
                // as position 7, #FF5733.
                switch (position) {
                    case 0:
                        txt.setText("১");
                        rel_layout.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 1:
                        txt.setText("২");
                        rel_layout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 2:
                        txt.setText("৩");
                        rel_layout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 3:
                        txt.setText("৪");
                        rel_layout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 4:
                        txt.setText("৫");
                        rel_layout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 5:
                        txt.setText("৬");
                        rel_layout.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 6:
                        txt.setText("৭");
                        rel_layout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 7:
                        txt.setText("৮");
                        rel_layout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 8:
                        txt.setText("৯");
                        rel_layout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 9:
                        txt.setText("১০");
                        rel_layout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 10:
                        txt.setText("১১");
                        rel_layout.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 11:
                        txt.setText("১২");
                        rel_layout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 12:
                        txt.setText("১৩");
                        rel_layout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 13:
                        txt.setText("১৪");
                        rel_layout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;

                    case 14:
                        txt.setText("১৫");
                        rel_layout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;

                    case 15:
                        txt.setText("১৬");
                        rel_layout.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 16:
                        txt.setText("১৭");
                        rel_layout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 17:
                        txt.setText("১৮");
                        rel_layout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 18:
                        txt.setText("১৯");
                        rel_layout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 19:
                        txt.setText("২০");
                        rel_layout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;

                    case 20:
                        txt.setText("২১");
                        rel_layout.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 21:
                        txt.setText("২২");
                        rel_layout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 22:
                        txt.setText("২৩");
                        rel_layout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 23:
                        txt.setText("২৪");
                        rel_layout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;

                    case 24:
                        txt.setText("২৫");
                        rel_layout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;

                    case 25:
                        txt.setText("২৬");
                        rel_layout.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 26:
                        txt.setText("২৭");
                        rel_layout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 27:
                        txt.setText("২৮");
                        rel_layout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 28:
                        txt.setText("২৯");
                        rel_layout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 29:
                        txt.setText("৩০");
                        rel_layout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;

                    case 30:
                        txt.setText("৩১");
                        rel_layout.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 31:
                        txt.setText("৩২");
                        rel_layout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 32:
                        txt.setText("৩৩");
                        rel_layout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 33:
                        txt.setText("৩৪");
                        rel_layout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;

                    case 34:
                        txt.setText("৩৫");
                        rel_layout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;

                    case 35:
                        txt.setText("৩৬");
                        rel_layout.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 36:
                        txt.setText("৩৭");
                        rel_layout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 37:
                        txt.setText("৩৮");
                        rel_layout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 38:
                        txt.setText("৩৯");
                        rel_layout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;

                    case 39:
                        txt.setText("৪০");
                        rel_layout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;

                    case 40:
                        txt.setText("৪১");
                        rel_layout.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 41:
                        txt.setText("৪২");
                        rel_layout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 42:
                        txt.setText("৪৩");
                        rel_layout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 43:
                        txt.setText("৪৪");
                        rel_layout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 44:
                        txt.setText("৪৫");
                        rel_layout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 45:
                        txt.setText("৪৬");
                        rel_layout.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 46:
                        txt.setText("৪৭");
                        rel_layout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 47:
                        txt.setText("৪৮");
                        rel_layout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 48:
                        txt.setText("৪৯");
                        rel_layout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;

                    case 49:
                        txt.setText("৫০");
                        rel_layout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;

                    case 50:
                        txt.setText("৫১");
                        rel_layout.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 51:
                        txt.setText("৫২");
                        rel_layout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 52:
                        txt.setText("৫৩");
                        rel_layout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 53:
                        txt.setText("৫৪");
                        rel_layout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 54:
                        txt.setText("৫৫");
                        rel_layout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 55:
                        txt.setText("৫৬");
                        rel_layout.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 56:
                        txt.setText("৫৭");
                        rel_layout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 57:
                        txt.setText("৫৮");
                        rel_layout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 58:
                        txt.setText("৫৯");
                        rel_layout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;

                    case 59:
                        txt.setText("৬০");
                        rel_layout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;

                    case 60:
                        txt.setText("৬১");
                        rel_layout.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 61:
                        txt.setText("৬২");
                        rel_layout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 62:
                        txt.setText("৬৩");
                        rel_layout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 63:
                        txt.setText("৬৪");
                        rel_layout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 64:
                        txt.setText("৬৫");
                        rel_layout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 65:
                        txt.setText("৬৬");
                        rel_layout.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 66:
                        txt.setText("৬৭");
                        rel_layout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;

                    case 67:
                        txt.setText("৬৮");
                        rel_layout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 68:
                        txt.setText("৬৯");
                        rel_layout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 69:
                        txt.setText("৭০");
                        rel_layout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;

                    case 70:
                        txt.setText("৭১");
                        rel_layout.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 71:
                        txt.setText("৭২");
                        rel_layout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 72:
                        txt.setText("৭৩");
                        rel_layout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 73:
                        txt.setText("৭৪");
                        rel_layout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 74:
                        txt.setText("৭৫");
                        rel_layout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 75:
                        txt.setText("৭৬");
                        rel_layout.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 76:
                        txt.setText("৭৭");
                        rel_layout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;

                    case 77:
                        txt.setText("৭৮");
                        rel_layout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 78:
                        txt.setText("৭৯");
                        rel_layout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;

                    case 79:
                        txt.setText("৮০");
                        rel_layout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;

                    case 80:
                        txt.setText("৮১");
                        rel_layout.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 81:
                        txt.setText("৮২");
                        rel_layout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 82:
                        txt.setText("৮৩");
                        rel_layout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 83:
                        txt.setText("৮৪");
                        rel_layout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 84:
                        txt.setText("৮৫");
                        rel_layout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 85:
                        txt.setText("৮৬");
                        rel_layout.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 86:
                        txt.setText("৮৭");
                        rel_layout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;

                    case 87:
                        txt.setText("৮৮");
                        rel_layout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 88:
                        txt.setText("৮৯");
                        rel_layout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;

                    case 89:
                        txt.setText("৯০");
                        rel_layout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;

                    case 90:
                        txt.setText("৯১");
                        rel_layout.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 91:
                        txt.setText("৯২");
                        rel_layout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 92:
                        txt.setText("৯৩");
                        rel_layout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;
                    case 93:
                        txt.setText("৯৪");
                        rel_layout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                    case 94:
                        txt.setText("৯৫");
                        rel_layout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 95:
                        txt.setText("৯৬");
                        rel_layout.setBackgroundColor(Color.parseColor("#581845"));
                        break;
                    case 96:
                        txt.setText("৯৭");
                        rel_layout.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;

                    case 97:
                        txt.setText("৯৮");
                        rel_layout.setBackgroundColor(Color.parseColor("#FF5733"));
                        break;
                    case 98:
                        txt.setText("৯৯");
                        rel_layout.setBackgroundColor(Color.parseColor("#FFC300"));
                        break;

                    case 99:
                        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
                        txt.setText("১০০");
                        rel_layout.setBackgroundColor(Color.parseColor("#C70039"));
                        break;
                }
            }
            // Tapping a tile selects it and redraws, so the next bind animates and speaks it.
            // Pending Play steps are not cancelled and keep moving the selection on their own
            // schedule.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured here is the one this tile was bound with. Since tiles
                    // are rebuilt on every bind, it always matches the tile's label.
                    setSelectedPosition(position);
                    notifyDataSetChanged();
                    // The icon shows the play image right after a tap. The tag is left unchanged,
                    // so later binds set the image from the tag again.
                    playIcon.setImageResource(R.drawable.baseline_play_arrow_50);
                }
            });
            return view;
        }
        /**
         * Changes only the adapter field. Callers must call notifyDataSetChanged for the grid to
         * show the change.
         */
        private void setSelectedPosition(int position) {
            selectedPosition = position;
        }
        /**
         * Schedules the step for one tile at position × 2000 ms from now; for example, position 5
         * fires 10000 ms later. Each step selects its tile and redraws, and only the step for the
         * last position calls the listener, when one is given.
         */
        private void animateAlphabetItem(final int position, final AnimationCompleteListener listener) {
            final int delay = position * 2000;
            // Each step is posted on the activity's handler, so stopAnimationAndAudio and the
            // removeCallbacksAndMessages(null) in onPause, onRestart and onDestroy cancel it.
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    setSelectedPosition(position);
                    notifyDataSetChanged();
                    // getCount() - 1 is 99, so the completion callback fires once per Play run,
                    // right after the last tile's redraw is requested. A null listener skips it.
                    if (position == getCount() - 1 && listener != null) { // Check if the last item has been animated
                        listener.onAnimationComplete(); // Call the callback function
                    }
                }
            }, PLAY_STEP, SystemClock.uptimeMillis() + delay);
        }

        /**
         * Posts all 100 steps at once, each timed from the same moment. Removing the PLAY_STEP
         * token therefore cancels every step that has not run yet.
         */
        private void animateAlphabets(final AnimationCompleteListener listener) {
            for (int i = 0; i < getCount(); i++) {
                animateAlphabetItem(i, listener);
            }
        }
        public void resetAudio() {
            if (audio != null) {
                audio.release();
                audio = null;
            }
        }
    }

    /**
     * Speaks the word at the given position and replaces any speech in progress. A call made
     * before the list is loaded, or with a position outside the list, only writes a debug log.
     */
    private void speakTextForPosition(int position) {
        if (textsToSpeak != null && position >= 0 && position < textsToSpeak.size()) {
            String text = textsToSpeak.get(position);
            HashMap<String, String> map = new HashMap<>();
            // The utterance id is "text" plus the position, for example "text7" for position 7.
            // This id is what the progress listener's callbacks receive.
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
            // The engine field is used without a null check. The list is non-null only after an
            // engine assigned by allTextToSpeach has run its init callback.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }else {
            Log.d("TAG", "Not Ready Text To Speach yet.");
        }
    }

    /**
     * Posts the first scroll step after scrollSpeed ms, which is 10 seconds. A second call while a
     * chain is running posts another chain, and one stopAutoScroll removes both, because
     * removeCallbacks drops every pending post of the same runnable.
     */
    private void startAutoScroll() {
        handler.postDelayed(autoScrollRunnable, scrollSpeed);
    }

    /**
     * The scroll runnable is posted without the PLAY_STEP token, so stopAnimationAndAudio leaves
     * it queued. Callers call both methods to stop both kinds of work.
     */
    private void stopAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void stopAnimationAndAudio() {
        // Removes only the Play steps posted with PLAY_STEP. The scroll loop and the ad counter
        // post stay queued.
        handler.removeCallbacksAndMessages(PLAY_STEP);
        mainGrid.clearAnimation();

        // This sets the activity field. The adapter's own selection is cleared by replacing the
        // adapter just below.
        selectedPosition = -1; // Reset selected position
        // A new adapter starts with selection -1, so the next draw shows every tile plain and no
        // tile speaks.
        adapter = new MyAdapter(); // Reset the adapter
        mainGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Change the play icon to indicate stopped animation
        playIcon.setImageResource(R.drawable.baseline_play_arrow_50);

        // Update the tag to indicate that playback has stopped
        playIcon.setTag("notPlaying");

        // Stop any ongoing speech playback
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            // Speech is stopped only while the engine reports that it is speaking. A null engine
            // is skipped by the check above.
            textToSpeech.stop();
        }
    }

    /**
     * Each run scrolls the grid by one position with smoothScrollByOffset and reposts itself
     * scrollSpeed ms later. The loop has no end of its own and stops only when the runnable is
     * removed from the handler.
     */
    private void initAutoScrollRunnable() {
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                // Scroll the GridView
                mainGrid.smoothScrollByOffset(1);
                // Schedule the next scroll
                handler.postDelayed(this, scrollSpeed);
            }
        };
    }

    /**
     * Callback for the end of a Play run. animateAlphabetItem calls it only from the step for the
     * last tile.
     */
    public interface AnimationCompleteListener {
        void onAnimationComplete();
    }

    /**
     * Adds one to MainActivity.adReqCount after SplashScreen.activityTimmer ms on the shared
     * handler. It is called from each onResume, so every resume that lasts past that delay adds
     * one. onPause clears the handler with null, which drops the increment if it has not run yet.
     */
    private void runHandaler(){
        Runnable updateAdReqCount = new Runnable() {
            @Override
            public void run() {
                adReqCount++; // Increment the ad request count
            }
        };
        handler.postDelayed(updateAdReqCount, SplashScreen.activityTimmer);
    }
    /**
     * Sets immersive sticky mode with hidden navigation, laid out fullscreen and stable, then
     * colours the navigation bar with what ColorResolver.getColor returns for R.color.teal_700.
     */
    private void showSystemUI() {
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().getDecorView().setSystemUiVisibility(flags);
        // Set navigation bar color
        getWindow().setNavigationBarColor(ColorResolver.getColor(BanglaSongkha.this, R.color.teal_700));
    }
    /**
     * Applies the look for the current night state. Dark mode gets a black window background and
     * the immersive flags; otherwise light mode is set and showSystemUI runs. setDefaultNightMode
     * applies to every AppCompat activity in the app, not only this one. onResume, focus gain,
     * onRestart and onPause all call this.
     */
    private void showUi() {
        // Check if dark mode is enabled
        if (isDarkModeEnabled()) {
            // Set night mode to MODE_NIGHT_YES
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            // Set background color to the activity
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.black));
            // The dark branch sets the same flags as showSystemUI but leaves the navigation bar
            // colour unchanged.
            int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        } else {
            // Set night mode to MODE_NIGHT_NO
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            // Light mode relies on showSystemUI for both the flags and the navigation bar colour.
            showSystemUI();
        }
    }
    /**
     * From Android Q on, the system night setting read from UiModeManager decides, and only
     * MODE_NIGHT_YES counts as dark, so automatic or custom settings read as light. Older versions
     * check the night bits of the current configuration instead.
     */
    private boolean isDarkModeEnabled() {
        boolean isDarkMode = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            if (uiModeManager != null) {
                if (uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES) {
                    isDarkMode = true;
                }
            }
        } else {
            // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits before comparing,
            // because uiMode also carries the UI type bits.
            isDarkMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
        }

        return isDarkMode;
    }
    //*************************ALERTDIALOG_NETWORK_STATE*****************************//
    public class NetworkStatusReceiver extends BroadcastReceiver {
        /**
         * Each connectivity broadcast, whether for loss or gain, rechecks the whole state and does
         * not read the intent's extras.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Check network status here
            checkNetworkStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Schedules a new ad counter increment on each resume; the previous one was dropped or has
        // already run.
        runHandaler();
        // Reapplies night mode and system bar flags each time the screen comes back.
        showUi();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns after dialogs and system panels close, and the system UI flags are
        // reapplied then.
        if (hasFocus) {
            showUi();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Clearing with null drops every pending post on the field handler: Play steps, scroll
        // steps and the ad counter alike.
        handler.removeCallbacksAndMessages(null);
        stopAutoScroll();
        showUi();
    }

    @Override
    public void onPause() {
        // showUi runs before super.onPause. After that, all handler work is dropped and playback
        // is reset, so leaving the screen stops speech, and a Play run does not resume on return.
        showUi();
        super.onPause();
        handler.removeCallbacksAndMessages(null);
        // Resets the tag and the adapter, so after the user returns the icon offers Play again.
        stopAnimationAndAudio();
        stopAutoScroll();
    }
    /**
     * Shows the network dialog unless a usable network is found; when one is found, it dismisses
     * the dialog and rebuilds speech.
     */
    private void checkNetworkStatus() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // From Android M on, the active network's transports decide: Wi-Fi, cellular or Ethernet
        // count as connected. No active network, missing capabilities, or any other transport
        // alone counts as lost.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                if (capabilities != null &&
                        (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    dismissNetworckLostDialog();
                } else {
                    showNetworckLostDialog();
                }
            } else {
                showNetworckLostDialog();
            }
        } else {
            // Before M, the legacy NetworkInfo must be both connected and available.
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
                dismissNetworckLostDialog();
            } else {
                showNetworckLostDialog();
            }
        }
    }
    /**
     * Teardown order is the speech engine, the receiver registered in onCreate, the static dialog,
     * handler work and the scroll loop, then the banner view when one is set, and finally
     * super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (textToSpeech != null && textToSpeech.isSpeaking() || !textToSpeech.isSpeaking()) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        // Must match the registerReceiver call in onCreate. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(networkStatusReceiver);
        // The static dialog is dismissed and cleared, so a later instance builds its own dialog
        // and does not reuse one tied to this destroyed activity.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        handler.removeCallbacksAndMessages(null);
        stopAutoScroll();
        // The banner view is destroyed only when the field holds one.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Stops speech at once and releases the engine before the activity finishes.
        if (textToSpeech !=null){
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        // Handler work and the scroll loop are cleared after super.onBackPressed, and then finish
        // is called.
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        stopAutoScroll();
        finish();
    }

    /**
     * Stops any Play run and scrolling, then builds and shows a dialog only when none exists, so
     * repeated loss broadcasts do not stack dialogs.
     */
    public void showNetworckLostDialog() {
        stopAnimationAndAudio();
        stopAutoScroll();
        if (alertDialog == null){
            alertDialog = new Dialog(this);
            // A transparent window background lets the custom layout's own shape show through.
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Not cancelable, so back and outside taps cannot close it. It goes away only through
            // dismissNetworckLostDialog or onDestroy.
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.alart_dialog);
            TextView txt_title = alertDialog.findViewById(R.id.txt_title);
            Button btn_1 = alertDialog.findViewById(R.id.btn_1);
            Button btn_2 = alertDialog.findViewById(R.id.btn_2);
            // The shared dialog layout has two buttons; only the first is shown here.
            btn_1.setVisibility(View.VISIBLE);
            btn_2.setVisibility(View.GONE);
            txt_title.setText(getString(R.string.network_lost_title));
            btn_1.setBackgroundColor(Color.parseColor("#01137C"));
            btn_1.setText("আচ্ছা");
            btn_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every pending post on the field handler before opening the settings
                    // screen.
                    handler.removeCallbacksAndMessages(null);
                    // Opens the system's wireless settings. The dialog is not dismissed
                    // here; it closes only when the receiver next sees a usable network.
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);

                }
            });
            alertDialog.show();
        }
    }


    /**
     * Runs on every check that finds a usable network, even when no dialog is open. Each run
     * rebuilds the speech engine through allTextToSpeach before closing any dialog.
     */
    public void dismissNetworckLostDialog(){
        allTextToSpeach();
        if (alertDialog !=null && alertDialog.isShowing()){
            // Calls cancel, then dismiss, then clears the field, so the next loss builds a new
            // dialog, because showNetworckLostDialog builds one only when the field is null.
            alertDialog.cancel();
            alertDialog.dismiss();
            alertDialog = null;
        }
    }
}
