/*
 * Shows a grid of 29 Arabic letter cards and, on request, steps through them one at a time,
 * animating each card and speaking its matching text through TextToSpeech with a Bengali locale.
 * Pressing play schedules all 29 steps at once on the shared handler under the PLAY_STEP token.
 * Each step sets selectedPosition and refreshes the adapter, and getView animates and speaks
 * whichever card matches that position. An auto-scroll runnable reposts itself on the same handler
 * to move the grid during play. A connectivity receiver shows a blocking dialog when no network is
 * found and rebuilds the speech engine each time one is reported, while the lifecycle methods
 * clear the handler and reset playback.
 */
package com.elmerex.childlearning;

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
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdView;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import soup.neumorphism.NeumorphCardView;

public class ArbiHorof extends AppCompatActivity {
    MyAdapter adapter;
    GridView mainGrid;
    /**
     * Spoken texts indexed by grid position; it stays null until the speech engine first
     * initialises, and speakTextForPosition only logs while it is null.
     */
    List<String> textsToSpeak;
    TextToSpeech textToSpeech;
    ImageView playIcon, backImg;
    TextView txtIntent;
    RelativeLayout rootLay;

    int BANNER_AD_CLICK_COUNT = 0;
    /**
     * Only resetAudio touches this player here; it releases it and sets it back to null.
     */
    MediaPlayer audio;
    /**
     * Static, so one dialog reference is shared by every instance of this screen;
     * showNetworckLostDialog builds a dialog only while this is null.
     */
    public static Dialog alertDialog;
    NetworkStatusReceiver networkStatusReceiver;
    AdView mAdView;
    /**
     * Position of the card to animate and speak on the next refresh; -1 matches no position, so
     * every card draws in its plain coloured state.
     */
    private int selectedPosition = -1;
    private Runnable autoScrollRunnable;
    /**
     * Raised by one for each finished utterance through the progress listener set in
     * allTextToSpeach.
     */
    int currentTextIndex = 0;
    /**
     * Delay in milliseconds before the first auto-scroll step and between later steps.
     */
    private int scrollSpeed = 10000;
    NeumorphCardView cardVieww;
    /**
     * Owns the auto-scroll steps, the ad counter post and the play steps of animateAlphabetItem.
     * The delayed post in onCreate uses its own Handler, so clearing this one does not remove it.
     */
    final Handler handler = new Handler();
    /** Token of the Play steps posted on handler, so that stopping removes them alone. */
    static final Object PLAY_STEP = new Object();

    @Override
    public void onDestroy() {
        // The engine is stopped and shut down whether or not it is speaking.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        if (ArbiHorof.alertDialog != null) {
            ArbiHorof.alertDialog.dismiss();
            // Clearing the static reference lets a later instance of this screen build its own
            // dialog instead of reusing this one.
            ArbiHorof.alertDialog = null;
        }
        // Removes every pending post on handler, including queued play steps, the auto-scroll step
        // and the delayed ad counter increment.
        handler.removeCallbacksAndMessages(null);
        // Pairs with the registration in onCreate, so the receiver is unregistered once per
        // created instance.
        unregisterReceiver(networkStatusReceiver);
        stopAutoScroll();
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Speech is shut down and all handler posts are cleared here because the back image also
        // routes through this method, so both exits stop playback the same way.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        stopAutoScroll();
        finish();
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arbi_horof);
        MainActivity.showAdmobAd(this);

        mainGrid = findViewById(R.id.mainGrid);
        playIcon = findViewById(R.id.playIcon);
        backImg = findViewById(R.id.backImg);
        rootLay = findViewById(R.id.mainRootLay);
        // Top padding equals the status bar height kept in MainActivity, so content starts below
        // that bar.
        rootLay.setPadding(0, MainActivity.statusBarHeight, 0, 0);
        rootLay.setBackgroundResource(R.drawable.grid_bg);
        // getView reads this tag to decide whether the play icon shows pause and stops playback,
        // or shows play and starts it.
        playIcon.setTag("notPlaying");
        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);


        networkStatusReceiver = new NetworkStatusReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Every connectivity broadcast from now on runs checkNetworkStatus again through
        // NetworkStatusReceiver.
        registerReceiver(networkStatusReceiver, filter);
        // Checks once right away so the dialog appears at launch when offline; when online this
        // already builds a speech engine through dismissNetworckLostDialog, and the
        // allTextToSpeach call at the end of onCreate then shuts that one down and builds another.
        checkNetworkStatus();

        cardVieww = findViewById(R.id.arabisCArd);
        txtIntent = findViewById(R.id.IntentTxt);
        txtIntent.setText("আরবি ৭ দিনের নাম");
        cardVieww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the next screen and closes this one, so back from there does not return
                // here.
                startActivity(new Intent(ArbiHorof.this, ArabicSevendays.class));
                finish();
            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed so the back image gets the same speech and handler
                // cleanup as the system back action.
                onBackPressed();
            }
        });
        playIcon.setImageResource(R.drawable.play_btn);


        RelativeLayout secondRootLay = findViewById(R.id.secondRootLay);
        ProgressBar showProgressBar = findViewById(R.id.ArbiHorofProgressbar);

        // The grid area stays hidden behind the progress bar for 3000 ms, then the delayed post
        // swaps their visibility.
        secondRootLay.setVisibility(View.GONE);
        showProgressBar.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showProgressBar.setVisibility(View.GONE);
                secondRootLay.setVisibility(View.VISIBLE);
            }
        }, 3000);

        // Must run before any startAutoScroll call, because startAutoScroll posts
        // autoScrollRunnable and a null runnable cannot be posted.
        initAutoScrollRunnable();
        allTextToSpeach();
    }

    private void allTextToSpeach() {
        // Any earlier engine is shut down first, so each call leaves only the newly created engine
        // in use.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Tries Bengali (Bangladesh) first; on missing data or no support it falls back to
                // the device locale, and in both cases the spoken list is built.
                Locale locale = new Locale("bn", "BD");
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(locale);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        // Fall back to the device language
                        textToSpeech.setLanguage(Locale.getDefault());
                        arrayListData();
                    } else {
                        arrayListData();
                    }
                } else {
                    // On init failure no new list is built; if none existed before,
                    // speakTextForPosition keeps logging instead of speaking.
                    TextToSpeachAlertDialog.showAlert(ArbiHorof.this);
                }
            }
        });
        // The listener is attached right after construction, before onInit may have run, so it is
        // in place for every utterance this engine speaks.
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                // Counts finished utterances; with QUEUE_FLUSH an utterance cut short by a newer
                // one may not report done.
                currentTextIndex++;
            }

            @Override
            public void onError(String utteranceId) {
            }
        });
    }

    /**
     * Builds exactly 29 entries whose order must match the grid positions 0 to 28, because
     * speakTextForPosition picks the text at the same index as the card.
     */
    private void arrayListData() {
        textsToSpeak = new ArrayList<>();
        textsToSpeak.add("আলিফ");
        textsToSpeak.add("বা");
        textsToSpeak.add("তা");
        textsToSpeak.add("ছা");
        textsToSpeak.add("জীম");
        textsToSpeak.add("হা");
        textsToSpeak.add("খ");
        textsToSpeak.add("দাল");
        textsToSpeak.add("যাল");
        textsToSpeak.add("র");
        textsToSpeak.add("যা");
        textsToSpeak.add("সীন");
        textsToSpeak.add("ছিন");
        // These entries are written as Unicode escapes; each is still one list item, and its place
        // in the order must stay aligned with the grid.
        textsToSpeak.add("\u099b\u09cd\u09ac\u09cb\u09df\u09be\u09a6");
        textsToSpeak.add("\u09a6\u09cd\u09ac\u09cb\u09df\u09be\u09a6");
        textsToSpeak.add("\u09a4\u09cd\u09ac\u09cb\u09df\u09be");
        textsToSpeak.add("\u099c\u09cb\u09df\u09be");
        textsToSpeak.add("আইন");
        textsToSpeak.add("গাইন");
        textsToSpeak.add("ফা");
        textsToSpeak.add("কফ");
        textsToSpeak.add("কাফ");
        textsToSpeak.add("লাম");
        textsToSpeak.add("মীম");
        textsToSpeak.add("নূন");
        textsToSpeak.add("\u0993\u09df\u09be\u0993");
        textsToSpeak.add("হা");
        textsToSpeak.add("\u09b9\u09be\u09ae\u09af\u09be\u09b9\u09cd");
        textsToSpeak.add("\u0987\u09df\u09be");
    }

    /**
     * Adapter with a fixed 29 cards whose letter and colour come from switches on position; it
     * also rebinds the play icon on every getView call.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Must stay equal to the size of textsToSpeak and to the 29 switch cases in getView,
            // or positions will have no text or no letter.
            return 29; // Total number of items in the grid
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        private void animateAlphabets(AnimationCompleteListener listener) {
            // All 29 steps are scheduled at once, not chained, so stopping must remove them by the
            // PLAY_STEP token rather than by waiting for a step to finish.
            for (int i = 0; i < getCount(); i++) {
                final int position = i;
                animateAlphabetItem(position, listener);
            }
        }

        private void animateAlphabetItem(final int position, final AnimationCompleteListener listener) {
            // Create a handler with delay for each item
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    // Set the selected position to trigger animation
                    selectedPosition = position;
                    // Notify adapter to refresh the view and apply animation
                    notifyDataSetChanged();

                    // Check if all alphabets have been animated
                    if (position == getCount() - 1 && listener != null) {
                        listener.onAnimationComplete(); // Trigger the callback after the last animation
                    }

                }
            }, PLAY_STEP, SystemClock.uptimeMillis() + position * 2000); // Adjust the delay based on the item position
        }


        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is ignored, so each refresh
            // builds every visible card fresh.
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.bisso_scoket_design, parent, false);

            // Initialize views
            MaterialCardView cardView = view.findViewById(R.id.cardView);
            TextView cardTextView = view.findViewById(R.id.cardTextView);
            RelativeLayout cardLay = view.findViewById(R.id.cardLay);

            // Each getView call rebinds the shared play icon from its tag. After play is tapped,
            // the position 0 step refreshes the grid at once, and this branch then swaps the
            // icon's listener to the pause action.
            if (playIcon.getTag() != null && playIcon.getTag().toString().equals("playing")) {
                playIcon.setImageResource(R.drawable.pause_btn);
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pausing removes the auto-scroll step and the PLAY_STEP posts, then
                        // rebuilds the adapter; the delayed ad counter post stays queued.
                        stopAutoScroll();
                        stopAnimationAndAudio();
                    }
                });
            } else {
                playIcon.setImageResource(R.drawable.play_btn);
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first scroll step runs 10,000 ms after play is tapped. Over the
                        // 56,000 ms of steps, scrolls run at 10, 20, 30, 40 and 50 seconds.
                        startAutoScroll();
                        playIcon.setImageResource(R.drawable.pause_btn);
                        playIcon.setTag("playing");

                        // The completion callback runs inside the last step; it stops scrolling
                        // and resets icon and tag, but leaves selectedPosition at 28.
                        animateAlphabets(new AnimationCompleteListener() {
                            @Override
                            public void onAnimationComplete() {
                                stopAutoScroll();
                                playIcon.setImageResource(R.drawable.play_btn);
                                playIcon.setTag("notPlaying");
                            }
                        });

                    }
                });
            }

            // Any rebind of the selected position enters this branch again, so that card animates
            // and speaks whenever the grid redraws it, not only on play steps.
            if (position == selectedPosition) {
                Animation animation = AnimationUtils.loadAnimation(ArbiHorof.this, R.anim.zoom_in_bounce_anim);
                // The duration set here replaces the one loaded from the animation resource.
                animation.setDuration(1200); // Adjust duration as needed
                cardView.startAnimation(animation);
                // The selected branch sets the letter and speaks, but sets no background colour,
                // so the selected card keeps the layout's own background.
                switch (position) {
                    case 0:
                        cardTextView.setText("ا");
                        speakTextForPosition(position);
                        break;
                    case 1:
                        cardTextView.setText("ب");
                        speakTextForPosition(position);
                        break;
                    case 2:
                        cardTextView.setText("ت");
                        speakTextForPosition(position);
                        break;
                    case 3:
                        cardTextView.setText("ث");
                        speakTextForPosition(position);
                        break;
                    case 4:
                        cardTextView.setText("ج");
                        speakTextForPosition(position);
                        break;
                    case 5:
                        cardTextView.setText("ح");
                        speakTextForPosition(position);
                        break;
                    case 6:
                        cardTextView.setText("خ");
                        speakTextForPosition(position);
                        break;
                    case 7:
                        cardTextView.setText("د");
                        speakTextForPosition(position);
                        break;
                    case 8:
                        cardTextView.setText("ذ");
                        speakTextForPosition(position);
                        break;
                    case 9:
                        cardTextView.setText("ر");
                        speakTextForPosition(position);
                        break;
                    case 10:
                        cardTextView.setText("ز");
                        speakTextForPosition(position);
                        break;
                    case 11:
                        cardTextView.setText("س");
                        speakTextForPosition(position);
                        break;
                    case 12:
                        cardTextView.setText("ش");
                        speakTextForPosition(position);
                        break;
                    case 13:
                        cardTextView.setText("ص");
                        speakTextForPosition(position);
                        break;
                    case 14:
                        cardTextView.setText("ض");
                        speakTextForPosition(position);
                        break;
                    case 15:
                        cardTextView.setText("ط");
                        speakTextForPosition(position);
                        break;
                    case 16:
                        cardTextView.setText("ظ");
                        speakTextForPosition(position);
                        break;
                    case 17:
                        cardTextView.setText("ع");
                        speakTextForPosition(position);
                        break;
                    case 18:
                        cardTextView.setText("غ");
                        speakTextForPosition(position);
                        break;
                    case 19:
                        cardTextView.setText("ف");
                        speakTextForPosition(position);
                        break;
                    case 20:
                        cardTextView.setText("ق");
                        speakTextForPosition(position);
                        break;
                    case 21:
                        cardTextView.setText("ك");
                        speakTextForPosition(position);
                        break;
                    case 22:
                        cardTextView.setText("ل");
                        speakTextForPosition(position);
                        break;
                    case 23:
                        cardTextView.setText("م");
                        speakTextForPosition(position);
                        break;
                    case 24:
                        cardTextView.setText("ن");
                        speakTextForPosition(position);
                        break;
                    case 25:
                        cardTextView.setText("و");
                        speakTextForPosition(position);
                        break;
                    case 26:
                        cardTextView.setText("ه");
                        speakTextForPosition(position);
                        break;
                    case 27:
                        cardTextView.setText("ء");
                        speakTextForPosition(position);
                        break;
                    case 28:
                        cardTextView.setText("ي");
                        speakTextForPosition(position);
                        break;
                }
            } else {
                // Unselected cards get their letter plus a fixed colour. From position 11 onward
                // the colours repeat in a cycle of seven, so position 25 gives (25 − 11) mod 7 =
                // 0, the same colour as position 11.
                switch (position) {
                    case 0:
                        cardTextView.setText("ا");
                        cardLay.setBackgroundColor(Color.parseColor("#880E4F"));
                        break;
                    case 1:
                        cardTextView.setText("ب");
                        cardLay.setBackgroundColor(Color.parseColor("#FF5733")); // Red
                        break;
                    case 2:
                        cardTextView.setText("ت");
                        cardLay.setBackgroundColor(Color.parseColor("#FFC300")); // Yellow
                        break;
                    case 3:
                        cardTextView.setText("ث");
                        cardLay.setBackgroundColor(Color.parseColor("#C70039")); // Maroon
                        break;
                    case 4:
                        cardTextView.setText("ج");
                        cardLay.setBackgroundColor(Color.parseColor("#900C3F"));
                        break;
                    case 5:
                        cardTextView.setText("ح");
                        cardLay.setBackgroundColor(Color.parseColor("#581845")); // Dark Purple
                        break;
                    case 6:
                        cardTextView.setText("خ");
                        cardLay.setBackgroundColor(Color.parseColor("#239B56")); // Green
                        break;
                    case 7:
                        cardTextView.setText("د");
                        cardLay.setBackgroundColor(Color.parseColor("#28B463")); // Light Green
                        break;
                    case 8:
                        cardTextView.setText("ذ");
                        cardLay.setBackgroundColor(Color.parseColor("#27AE60")); // Green
                        break;
                    case 9:
                        cardTextView.setText("ر");
                        cardLay.setBackgroundColor(Color.parseColor("#8E44AD")); // Dark Purple
                        break;
                    case 10:
                        cardTextView.setText("ز");
                        cardLay.setBackgroundColor(Color.parseColor("#F39C12")); // Orange
                        break;
                    case 11:
                        cardTextView.setText("س");
                        cardLay.setBackgroundColor(Color.parseColor("#D35400"));
                        break;
                    case 12:
                        cardTextView.setText("ش");
                        cardLay.setBackgroundColor(Color.parseColor("#922B21")); // Dark Red
                        break;
                    case 13:
                        cardTextView.setText("ص");
                        cardLay.setBackgroundColor(Color.parseColor("#E74C3C")); // Red
                        break;
                    case 14:
                        cardTextView.setText("ض");
                        cardLay.setBackgroundColor(Color.parseColor("#C0392B"));
                        break;
                    case 15:
                        cardTextView.setText("ط");
                        cardLay.setBackgroundColor(Color.parseColor("#B03A2E")); // Dark Red
                        break;
                    case 16:
                        cardTextView.setText("ظ");
                        cardLay.setBackgroundColor(Color.parseColor("#6C3483")); // Purple
                        break;
                    case 17:
                        cardTextView.setText("ع");
                        cardLay.setBackgroundColor(Color.parseColor("#8E44AD")); // Dark Purple
                        break;
                    case 18:
                        cardTextView.setText("غ");
                        cardLay.setBackgroundColor(Color.parseColor("#D35400"));
                        break;
                    case 19:
                        cardTextView.setText("ف");
                        cardLay.setBackgroundColor(Color.parseColor("#922B21")); // Dark Red
                        break;
                    case 20:
                        cardTextView.setText("ق");
                        cardLay.setBackgroundColor(Color.parseColor("#E74C3C")); // Red
                        break;
                    case 21:
                        cardTextView.setText("ك");
                        cardLay.setBackgroundColor(Color.parseColor("#C0392B"));
                        break;
                    case 22:
                        cardTextView.setText("ل");
                        cardLay.setBackgroundColor(Color.parseColor("#B03A2E")); // Dark Red
                        break;
                    case 23:
                        cardTextView.setText("م");
                        cardLay.setBackgroundColor(Color.parseColor("#6C3483")); // Purple
                        break;
                    case 24:
                        cardTextView.setText("ن");
                        cardLay.setBackgroundColor(Color.parseColor("#8E44AD")); // Dark Purple
                        break;
                    case 25:
                        cardTextView.setText("و");
                        cardLay.setBackgroundColor(Color.parseColor("#D35400"));
                        break;
                    case 26:
                        cardTextView.setText("ه");
                        cardLay.setBackgroundColor(Color.parseColor("#922B21")); // Dark Red
                        break;
                    case 27:
                        cardTextView.setText("ء");
                        cardLay.setBackgroundColor(Color.parseColor("#E74C3C")); // Red
                        break;
                    case 28:
                        cardTextView.setText("ي");
                        cardLay.setBackgroundColor(Color.parseColor("#C0392B"));
                        break;
                }
            }
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a card makes it the selected one, so the next refresh animates it
                    // and speaks its text. Any play steps still queued go on and replace this
                    // selection at their set times.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    // getView later sets the icon from the tag during the rebind, so while the tag
                    // is "playing" the pause image comes back after this.
                    playIcon.setImageResource(R.drawable.play_btn);
                }
            });

            return view;
        }


        public void resetAudio() {
            // After the first call audio is null, so repeated calls do nothing.
            if (audio != null) {
                audio.release();
                audio = null;
            }
        }
    }

    /**
     * Called once, from the step for the last grid position, after all steps have run.
     */
    public interface AnimationCompleteListener {
        void onAnimationComplete();
    }


    /**
     * Adds one to the shared ad request count after the splash screen's delay. onPause clears all
     * handler posts, so the count rises only if the screen stays resumed that long.
     */
    private void runHandaler() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount++;
                // Ad request count increased
            }
        };
        handler.postDelayed(runnable, SplashScreen.activityTimmer);
    }

    public void dismissNetworckLostDialog() {
        // The speech engine is rebuilt each time a connection is reported, even when no dialog is
        // showing.
        allTextToSpeach();
        if (ArbiHorof.alertDialog != null && ArbiHorof.alertDialog.isShowing()) {
            ArbiHorof.alertDialog.cancel();
            ArbiHorof.alertDialog.dismiss();
            ArbiHorof.alertDialog = null;
        }
    }

    public void showNetworckLostDialog() {
        // Playback and scrolling stop on every loss report, even when the dialog already exists.
        stopAnimationAndAudio();
        stopAutoScroll();
        // The dialog is built only while the static reference is null, so repeated loss broadcasts
        // do not stack dialogs.
        if (ArbiHorof.alertDialog == null) {
            ArbiHorof.alertDialog = new Dialog(this);
            ArbiHorof.alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Not cancelable, so the dialog stays until a later network check finds a connection
            // and dismisses it.
            ArbiHorof.alertDialog.setCancelable(false);
            ArbiHorof.alertDialog.setContentView(R.layout.my_custom_dialog);
            final TextView tv = alertDialog.findViewById(R.id.dialogTitle);
            final Button mBtn = alertDialog.findViewById(R.id.mBtn);
            final Button cancelBtn = alertDialog.findViewById(R.id.mCanclebtn);
            mBtn.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.GONE);
            tv.setText(getString(R.string.netLostWarningMessage));
            mBtn.setBackgroundColor(Color.parseColor("#01137C"));
            mBtn.setText("আচ্ছা");
            mBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every handler post before opening the wireless settings screen.
                    handler.removeCallbacksAndMessages(null);
                    Intent settingsIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(settingsIntent);
                }
            });
            ArbiHorof.alertDialog.show();
        }
    }

    private void showUi() {
        // Both branches apply the immersive flags that hide navigation; the dark branch also
        // paints the decor black, and the light branch goes through showSystemUI.
        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.black));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            showSystemUI();
        }
    }

    private void showSystemUI() {
        // Despite the method name, these flags hide the navigation bar the same way the dark
        // branch does, and the bar colour is then set from the colorWhite resource.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.colorWhite));
    }

    public class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each connectivity broadcast re-runs the full check, so the dialog and the speech
            // engine follow the current state.
            checkNetworkStatus();
        }
    }


    private void speakTextForPosition(int position) {
        // Guards against a list not built yet and positions outside 0 to 28; both cases only log.
        if (textsToSpeak != null && position >= 0 && position < textsToSpeak.size()) {
            String textToSpeak = textsToSpeak.get(position);
            HashMap<String, String> params = new HashMap<>();
            // The utterance id is "text" plus the position, for example "text5" for position 5.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "text" + position);
            // QUEUE_FLUSH drops anything still playing, so fast steps or taps speak only the
            // newest text.
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, params);
        } else {
            Log.d("TAG", "Not Ready Text To Speach yet.");
        }
    }

    private void initAutoScrollRunnable() {
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                // Scrolls one step, then reposts itself, so it keeps running until removed by
                // stopAutoScroll or a full handler clear.
                mainGrid.smoothScrollByOffset(1);
                handler.postDelayed(this, getScrollSpeed(ArbiHorof.this));
            }
        };
    }

    public static int getScrollSpeed(ArbiHorof activity) {
        // Read on every repost, so a changed scrollSpeed takes effect from the next scroll step.
        return activity.scrollSpeed;
    }

    private void startAutoScroll() {
        handler.postDelayed(autoScrollRunnable, scrollSpeed);
    }

    private void stopAutoScroll() {
        // Removes only the scroll runnable; play steps and the ad counter post stay queued.
        handler.removeCallbacks(autoScrollRunnable);
    }

    private void stopAnimationAndAudio() {
        // Removes only the posts tagged PLAY_STEP, leaving auto-scroll and the ad counter post in
        // place.
        handler.removeCallbacksAndMessages(PLAY_STEP);
        // Stop animation for alphabets
        mainGrid.clearAnimation();
        selectedPosition = -1; // Reset selected position

        // Refresh the adapter to reset the view
        adapter = new MyAdapter();
        mainGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Reset play icon to its initial state
        playIcon.setImageResource(R.drawable.play_btn);
        // The tag is reset as well as the image, because getView binds the icon's listener from
        // the tag.
        playIcon.setTag("notPlaying");

        // Stop TTS if speaking
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }

    private void checkNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // On API 23 and above, the active network counts as online only if it has a WiFi, cellular
        // or ethernet transport; any other case shows the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // For API level 23 and above
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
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
            // For API level below 23
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Below API 23, the active network info must report both connected and available.
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                dismissNetworckLostDialog();
            } else {
                showNetworckLostDialog();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume schedules a new counter post; a pause before the delay ends removes it.
        runHandaler();
        showUi();
    }

    @Override
    public void onPause() {
        // showUi runs before the handler is cleared and playback reset, so leaving the screen
        // mid-play returns it to the idle grid.
        showUi();
        super.onPause();
        handler.removeCallbacksAndMessages(null);
        stopAnimationAndAudio();
        stopAutoScroll();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Clears the handler again on restart before the next onResume schedules the counter.
        handler.removeCallbacksAndMessages(null);
        stopAutoScroll();
        showUi();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The UI flags are applied again each time the window gains focus, for example after the
        // network dialog closes.
        if (hasFocus) {
            showUi();
        }
    }

    private boolean isDarkModeEnabled() {
        boolean isDarkThemeOn = false;
        // On API 29 and above only UiModeManager's MODE_NIGHT_YES counts as dark, so any other
        // night mode value returns false; earlier versions read the night bits of the current
        // configuration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            if (uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES) {
                isDarkThemeOn = true;
            }
        } else {
            if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                isDarkThemeOn = true;
            }
        }

        return isDarkThemeOn;
    }


}
