/*
 * Runs a timed multiple-choice quiz screen, and holds the static routines that fill the shared
 * question bank either from a JSON file fetched with Volley or from built-in lists. Before the
 * screen starts, the static question_list must hold the questions to ask. onCreate copies it into
 * question_listReserve, and loadQuestion draws from that copy at random until it is empty, then
 * opens ScoreActivityPorikkha with the score. A CountDownTimer shows the seconds left for each
 * question and moves on when it reaches zero, while a wrong answer shows the right choice and
 * advances after a two-second Handler delay. A connectivity receiver shows or clears a static,
 * non-cancelable dialog as the network drops or returns.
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
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.internal.ads.a7;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lifecycle handlers keep the quiz from resuming once the screen is left. onRestart sends the
 * user to PorikkhaHome and finishes, and onPause cancels the timer and every pending Handler task.
 */
public class QuizCollectionPorikkha extends AppCompatActivity {

    LinearLayout rootLay;
    /**
     * Count of correct answers in this session. isRightOrWrong adds one per right answer, and
     * loadQuestion passes the count to the score screen when the pool runs out.
     */
    int score;
    /**
     * Questions for the next session, set from outside before the activity starts. onCreate copies
     * it with addAll, which throws NullPointerException if it is still null.
     * createQuestionBankWithoutServer reassigns it for each built-in subject, so after that call
     * it refers to the last list built.
     */
    public static List<QuestionModulePorikkha> question_list;
    /**
     * Per-session pool that loadQuestion draws down. Removing from it never changes question_list,
     * so the next session starts again from the full set.
     */
    public static List<QuestionModulePorikkha> question_listReserve;
    /**
     * Shared by loadAnswer, which reads the checked id, and by the delayed advance after a wrong
     * answer, which clears the selection.
     */
    RadioGroup radioGroup;
    /**
     * These keep their id-to-letter meaning even after onCreate shuffles their on-screen order:
     * optA holds answer index 0 and letter A, through optD with index 3 and letter D.
     */
    RadioButton optionA,optionB,optionC,optionD;

    TextView lblQuestion;
    /**
     * Letter chosen at the last confirm; it is set only when an option is checked.
     */
    String Answer;
    private TextView timerTextView;
    private TextView totallQuestionCount;
    private TextView curretQuestionCount;
    /**
     * Milliseconds left for the current question. It starts at 30000 for the first question,
     * resetTimer sets 31000 for every later one, and each tick overwrites it with the remaining
     * time.
     */
    private long timeLeftInMillis = 30000;
    /**
     * Guards startTimer and stopTimer. A second start does not stack another CountDownTimer, and a
     * stop on an idle timer does nothing.
     */
    private boolean timerRunning = false;
    private CountDownTimer countDownTimer;
    /**
     * Letter A to D of the correct option for the question on screen, copied from the model by
     * loadQuestion.
     */
    String rightAnswer;
    /**
     * Created during construction on the main thread, so posted tasks run there.
     * removeCallbacksAndMessages(null) in onPause, onRestart, onBackPressed and onDestroy drops
     * every task posted here.
     */
    final Handler handler = new Handler();
    /**
     * Holds the advance scheduled after a wrong answer until it runs. It clears itself when run,
     * so onResume reposts it only when onPause removed it before it fired.
     */
    Runnable pendingAdvance;
    /**
     * Static, so one lost-network dialog is tracked across activity instances. Null means no
     * dialog is held, which lets showNetworckLostDialog create a fresh one.
     */
    public static Dialog alertDialog;
    /**
     * Number of questions shown so far. It is pre-incremented before display, so the first
     * question shows 1.
     */
    int curretQuestion=0;
    NetworkStatusReceiver networkStatusReceiver;
    Button confirm;

    public static String SUBJECT_NAME="";
    /**
     * Filled through QuestionModulePorikkha.createQuestionsForSubject. Both build methods replace
     * this list and subjectList with new empty ones before adding subjects.
     */
    public static ArrayList<ArrayList<QuestionModulePorikkha>> questionBank = new ArrayList<ArrayList<QuestionModulePorikkha>>();
    public static ArrayList<HashMap<String, String>> subjectList = new ArrayList<HashMap<String, String>>();
    /**
     * Static Volley queue shared by every server fetch, created lazily in
     * createQuestionBankFromServer.
     */
    private static RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_quiz_collection_binodon);
        timerTextView = findViewById(R.id.timerTextView);
        totallQuestionCount=findViewById(R.id.totallQuestionCount);
        curretQuestionCount=findViewById(R.id.curretQuestionCount);
        rootLay=findViewById(R.id.rootLay);
        confirm=findViewById(R.id.bOk);
        lblQuestion = findViewById(R.id.lblQuestion);
        optionA=findViewById(R.id.optA);
        optionB=findViewById(R.id.optB);
        optionC=findViewById(R.id.optC);
        optionD=findViewById(R.id.optD);
        score = 0;
        radioGroup=findViewById(R.id.radioGroup);
        // The total shown is the text the caller passed, not a count taken from question_list.
        // loadQuestion forwards the same text to the score screen.
        String s=getIntent().getStringExtra("QUESTION_LIST_SIZE");
        totallQuestionCount.setText(s);
        optionA.setTextColor(Color.parseColor("#6200EA"));
        optionB.setTextColor(Color.parseColor("#0023FF"));
        optionC.setTextColor(Color.parseColor("#F300FF"));
        optionD.setTextColor(Color.parseColor("#FB0000"));
        // The radio circles are tinted with the same colour as each option's text.
        optionA.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#6200EA")));
        optionB.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#0023FF")));
        optionC.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#F300FF")));
        optionD.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#FB0000")));

        // Re-adds the four buttons to the group in random order, so the on-screen position of A to
        // D changes each session. loadAnswer still matches answers by view id, so the shuffle
        // changes only the layout.
        ArrayList<RadioButton> radioButtonList = new ArrayList<>();
        radioButtonList.add(findViewById(R.id.optA));
        radioButtonList.add(findViewById(R.id.optB));
        radioButtonList.add(findViewById(R.id.optC));
        radioButtonList.add(findViewById(R.id.optD));
        Collections.shuffle(radioButtonList);
        // This local shadows the radioGroup field but finds the same view. Calling removeAllViews
        // and then addView in shuffled order is what reorders the buttons.
        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        radioGroup.removeAllViews();
        for (RadioButton radioButton : radioButtonList) {
            radioGroup.addView(radioButton);
        }
        // Copies the shared list so that loadQuestion removes questions from a private pool.
        question_listReserve=new ArrayList<>();
        question_listReserve.addAll(question_list);
        // The first loadQuestion runs with countDownTimer still null. resetTimer therefore only
        // logs, and the timer starts from the initial 30000 ms. The startTimer call after it finds
        // timerRunning true and does nothing.
        loadQuestion();
        startTimer();
        // The receiver is registered here and unregistered in onDestroy. checkNetworkStatus is
        // then called once directly, so the dialog matches the network state at launch.
        networkStatusReceiver = new NetworkStatusReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkStatusReceiver, intentFilter);
        checkNetworkStatus();
    }

    /**
     * Each connectivity broadcast re-evaluates the network; the receiver keeps no state of its
     * own.
     */
    public class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetworkStatus();
        }
    }
    /**
     * Decides whether to show or clear the lost-network dialog. On API 23 and later, a network
     * counts as usable only if an active network exists and reports Wi-Fi, cellular or Ethernet
     * transport, so an active network with only another transport shows the dialog. Older releases
     * use NetworkInfo being connected and available instead.
     */
    private void checkNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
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
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
                dismissNetworckLostDialog();
            } else {
                showNetworckLostDialog();
            }
        }
    }

    /**
     * Starts an asynchronous GET for the quiz JSON and returns at once; the bank is rebuilt when
     * the response arrives. The response must hold arrays quiz_1 to quiz_8, and each element needs
     * question, rightAnswer and an answers array of at least four strings. A missing key or a
     * short answers array raises JSONException, which, like a request error, switches to
     * createQuestionBankWithoutServer.
     */
    public static void createQuestionBankFromServer(final Context context){
        // Both lists are cleared synchronously before the request is sent, so they stay empty
        // until a callback runs.
        subjectList = new ArrayList<HashMap<String, String>>();
        questionBank = new ArrayList<ArrayList<QuestionModulePorikkha>>();
        // The address is the url string resource with a fixed relative path concatenated directly;
        // no separator is added between them.
        String url=context.getString(R.string.url)+"child_learning/quiz_jsonArry/bangladesh_btn.json";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Subjects are parsed and registered one after another, so a
                            // JSONException in a later array comes after earlier subjects were
                            // already passed to createQuestionsForSubject. The fallback then
                            // replaces subjectList and questionBank with new empty lists before
                            // rebuilding.
                            JSONArray  jsonArray = response.getJSONArray("quiz_1");
                            // Only the first four entries of answers are read, so any extra
                            // entries are ignored.
                            List<QuestionModulePorikkha> question_list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String question = jsonObject.getString("question");
                                String rightAnswer = jsonObject.getString("rightAnswer");
                                JSONArray answersArray = jsonObject.getJSONArray("answers");
                                String Answera = answersArray.getString(0);
                                String Answerb = answersArray.getString(1);
                                String Answerc = answersArray.getString(2);
                                String Answerd = answersArray.getString(3);
                                question_list.add(new QuestionModulePorikkha(question, rightAnswer, Answera, Answerb, Answerc, Answerd));
                            }
                            // Each parsed array is registered under its own subject label. quiz_1
                            // to quiz_8 use the same label strings, in the same order, as the
                            // built-in lists in createQuestionBankWithoutServer.
                            QuestionModulePorikkha.createQuestionsForSubject("\u09ac\u09be\u0982\u09b2\u09be", question_list);
                            jsonArray = response.getJSONArray("quiz_2");
                            List<QuestionModulePorikkha> question_list2 = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String question = jsonObject.getString("question");
                                String rightAnswer = jsonObject.getString("rightAnswer");
                                JSONArray answersArray = jsonObject.getJSONArray("answers");
                                String Answera = answersArray.getString(0);
                                String Answerb = answersArray.getString(1);
                                String Answerc = answersArray.getString(2);
                                String Answerd = answersArray.getString(3);
                                question_list2.add(new QuestionModulePorikkha(question, rightAnswer, Answera, Answerb, Answerc, Answerd));
                            }
                            QuestionModulePorikkha.createQuestionsForSubject("\u0986\u09b0\u09ac\u09bf", question_list2);
                            jsonArray = response.getJSONArray("quiz_3");
                            List<QuestionModulePorikkha> question_list3 = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String question = jsonObject.getString("question");
                                String rightAnswer = jsonObject.getString("rightAnswer");
                                JSONArray answersArray = jsonObject.getJSONArray("answers");
                                String Answera = answersArray.getString(0);
                                String Answerb = answersArray.getString(1);
                                String Answerc = answersArray.getString(2);
                                String Answerd = answersArray.getString(3);
                                question_list3.add(new QuestionModulePorikkha(question, rightAnswer, Answera, Answerb, Answerc, Answerd));
                            }
                            QuestionModulePorikkha.createQuestionsForSubject("\u0987\u0982\u09b0\u09c7\u099c\u09c0", question_list3);
                            jsonArray = response.getJSONArray("quiz_4");
                            List<QuestionModulePorikkha> question_list4 = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String question = jsonObject.getString("question");
                                String rightAnswer = jsonObject.getString("rightAnswer");
                                JSONArray answersArray = jsonObject.getJSONArray("answers");
                                String Answera = answersArray.getString(0);
                                String Answerb = answersArray.getString(1);
                                String Answerc = answersArray.getString(2);
                                String Answerd = answersArray.getString(3);
                                question_list4.add(new QuestionModulePorikkha(question, rightAnswer, Answera, Answerb, Answerc, Answerd));
                            }
                            QuestionModulePorikkha.createQuestionsForSubject("\u0997\u09a3\u09bf\u09a4", question_list4);
                            jsonArray = response.getJSONArray("quiz_5");
                            List<QuestionModulePorikkha> question_list5 = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String question = jsonObject.getString("question");
                                String rightAnswer = jsonObject.getString("rightAnswer");
                                JSONArray answersArray = jsonObject.getJSONArray("answers");
                                String Answera = answersArray.getString(0);
                                String Answerb = answersArray.getString(1);
                                String Answerc = answersArray.getString(2);
                                String Answerd = answersArray.getString(3);
                                question_list5.add(new QuestionModulePorikkha(question, rightAnswer, Answera, Answerb, Answerc, Answerd));
                            }
                            QuestionModulePorikkha.createQuestionsForSubject("\u09aa\u09b6\u09c1 \u09aa\u09be\u0996\u09bf \u0996\u09be\u09ac\u09be\u09b0 \u0993 \u09ab\u09c1\u09b2\u09c7\u09b0 \u09a8\u09be\u09ae", question_list5);
                            jsonArray = response.getJSONArray("quiz_6");
                            List<QuestionModulePorikkha> question_list6 = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String question = jsonObject.getString("question");
                                String rightAnswer = jsonObject.getString("rightAnswer");
                                JSONArray answersArray = jsonObject.getJSONArray("answers");
                                String Answera = answersArray.getString(0);
                                String Answerb = answersArray.getString(1);
                                String Answerc = answersArray.getString(2);
                                String Answerd = answersArray.getString(3);
                                question_list6.add(new QuestionModulePorikkha(question, rightAnswer, Answera, Answerb, Answerc, Answerd));
                            }
                            QuestionModulePorikkha.createQuestionsForSubject("\u09ae\u09be\u09a8\u09ac\u09a6\u09c7\u09b9", question_list6);
                            jsonArray = response.getJSONArray("quiz_7");
                            List<QuestionModulePorikkha> question_list7 = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String question = jsonObject.getString("question");
                                String rightAnswer = jsonObject.getString("rightAnswer");
                                JSONArray answersArray = jsonObject.getJSONArray("answers");
                                String Answera = answersArray.getString(0);
                                String Answerb = answersArray.getString(1);
                                String Answerc = answersArray.getString(2);
                                String Answerd = answersArray.getString(3);
                                question_list7.add(new QuestionModulePorikkha(question, rightAnswer, Answera, Answerb, Answerc, Answerd));
                            }
                            QuestionModulePorikkha.createQuestionsForSubject("\u09ae\u099c\u09be\u09b0 \u0997\u09b2\u09cd\u09aa", question_list7);
                            jsonArray = response.getJSONArray("quiz_8");
                            List<QuestionModulePorikkha> question_list8 = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String question = jsonObject.getString("question");
                                String rightAnswer = jsonObject.getString("rightAnswer");
                                JSONArray answersArray = jsonObject.getJSONArray("answers");
                                String Answera = answersArray.getString(0);
                                String Answerb = answersArray.getString(1);
                                String Answerc = answersArray.getString(2);
                                String Answerd = answersArray.getString(3);
                                question_list8.add(new QuestionModulePorikkha(question, rightAnswer, Answera, Answerb, Answerc, Answerd));
                            }
                            QuestionModulePorikkha.createQuestionsForSubject("\u09b8\u0995\u09b2 \u09ac\u09bf\u09b7\u09df", question_list8);
                            // Reached only after all eight subjects parse. Both this success path
                            // and the fallback end with this call.
                            VideoListAA.createMyAlbums(context);
                        } catch (JSONException e) {
                            createQuestionBankWithoutServer(context);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request, such as no connection or a non-2xx reply, falls back
                        // to the same built-in bank used for a parse failure.
                        createQuestionBankWithoutServer(context);
                        Log.e("MyJsonObjectRequest", "Error: " + error.getMessage());
                    }
                });

        // One queue is created on the first call and reused afterwards.
        if (requestQueue == null) {
            // The application context keeps this long-lived static queue from holding a reference
            // to the calling Context.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Builds the eight subjects from hard-coded lists and runs synchronously. Each list is an
     * anonymous ArrayList subclass filled in its instance initializer, assigned to the static
     * question_list, and then passed to createQuestionsForSubject. Each constructor takes the
     * question, the right-answer letter, then options A to D, so the letter names the position of
     * the correct text among the four.
     */
    public static void createQuestionBankWithoutServer(final Context context){
        subjectList = new ArrayList<HashMap<String, String>>();
        questionBank = new ArrayList<ArrayList<QuestionModulePorikkha>>();
        question_list=new ArrayList<QuestionModulePorikkha>(){
            {
                add(new QuestionModulePorikkha("\u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09ad\u09be\u09b7\u09be\u09b0 \u09a8\u09be\u09ae \u0995\u09bf??", "C", "\u09b9\u09bf\u09a8\u09cd\u09a6\u09bf", "\u0989\u09b0\u09cd\u09a6\u09c1", "\u09ac\u09be\u0982\u09b2\u09be", "\u0987\u0982\u09b0\u09c7\u099c\u09c0"));
                add(new QuestionModulePorikkha("\u09ac\u09c8\u09b6\u09be\u0996 \u09ae\u09be\u09b8\u09c7\u09b0 \u09aa\u09b0\u09c7 \u0995\u09cb\u09a8 \u09ae\u09be\u09b8 \u0986\u09b8\u09c7?", "D", "\u0995\u09be\u09b0\u09cd\u09a4\u09bf\u0995", "\u09ad\u09be\u09a6\u09cd\u09b0", "\u09b6\u09cd\u09b0\u09be\u09ac\u09a3", "\u099c\u09c8\u09b7\u09cd\u09a0"));
                add(new QuestionModulePorikkha("\u09b8\u09aa\u09cd\u09a4\u09be\u09b9\u09c7 \u0995\u09a4 \u09a6\u09bf\u09a8?", "B", "\u09eb \u09a6\u09bf\u09a8", "\u09ed \u09a6\u09bf\u09a8", "\u09ee \u09a6\u09bf\u09a8", "\u09e7\u09e8 \u09a6\u09bf\u09a8"));
                add(new QuestionModulePorikkha("\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6\u09c7\u09b0 \u09b0\u09be\u099c\u09a7\u09be\u09a8\u09c0\u09b0 \u09a8\u09be\u09ae \u0995\u09bf?", "D", "\u099c\u09be\u09a8\u09bf\u09a8\u09be", "\u09a6\u09bf\u09b2\u09cd\u09b2\u09bf", "\u09ac\u09b0\u09bf\u09b6\u09be\u09b2", "\u09a2\u09be\u0995\u09be"));
                add(new QuestionModulePorikkha("\u09a4\u09cb\u09ae\u09be\u09b0 \u09a6\u09c7\u09b6\u09c7\u09b0 \u09a8\u09be\u09ae \u0995\u09bf?", "A", "\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6", "\u09ad\u09be\u09b0\u09a4", "\u09aa\u09be\u09b2\u09bf\u09b8\u09cd\u09a4\u09be\u09a8", "\u09b8\u09cc\u09a6\u09bf \u0986\u09b0\u09ac"));
                add(new QuestionModulePorikkha("\u09ac\u09cd\u09af\u099e\u09cd\u099c\u09a8\u09ac\u09b0\u09cd\u09a3  \u0995\u09df\u099f\u09bf?", "A", "\u09e9\u09ef \u099f\u09bf", "\u09e8\u09ef \u099f\u09bf", "\u09e7\u09e7 \u099f\u09bf", "\u09e7\u09ea \u099f\u09bf"));
                add(new QuestionModulePorikkha("\u09b8\u09cd\u09ac\u09b0\u09ac\u09b0\u09cd\u09a3 \u0995\u09df\u099f\u09bf?", "C", "\u09e9\u09ef \u099f\u09bf", "\u09e8\u09ef \u099f\u09bf", "\u09e7\u09e7 \u099f\u09bf", "\u09e7\u09ea \u099f\u09bf"));
            }
        };
        QuestionModulePorikkha.createQuestionsForSubject("\u09ac\u09be\u0982\u09b2\u09be", question_list);
        question_list=new ArrayList<QuestionModulePorikkha>(){
            {
                add(new QuestionModulePorikkha("\u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09b0\u09ac \u0995\u09c7?", "A", "\u0986\u09b2\u09cd\u09b2\u09be\u09b9", "\u09a8\u09ac\u09c0", "\u09ab\u09c7\u09b0\u09c7\u09b6\u09a4\u09be", "\u09ac\u09be\u09ac\u09be"));
                add(new QuestionModulePorikkha("\u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09a8\u09ac\u09c0\u09b0 \u09a8\u09be\u09ae \u0995\u09bf?", "C", "\u09b9\u09af\u09b0\u09a4 \u0986\u09a6\u09ae \u0986\u0983", "\u09b9\u09af\u09b0\u09a4 \u09ae\u09c2\u09b8\u09be \u0986\u0983", "\u09b9\u09af\u09b0\u09a4 \u09ae\u09c1\u09b9\u09be\u09ae\u09cd\u09ae\u09a6 \u09b8\u0983", "\u09b9\u09af\u09b0\u09a4 \u0987\u09ac\u09cd\u09b0\u09be\u09b9\u09c0\u09ae \u0986\u0983"));
                add(new QuestionModulePorikkha("\u0986\u09b0\u09ac\u09bf \u09b9\u09b0\u09ab \u0995\u09a4\u099f\u09bf?", "D", "\u09e8\u09ed \u099f\u09bf", "\u09e9\u09ef \u099f\u09bf", "\u09e7\u09e7 \u099f\u09bf", "\u09e8\u09ef \u099f\u09bf"));
                add(new QuestionModulePorikkha("\u0995\u09cb\u09b0\u0986\u09a8 \u0995\u09cb\u09a8 \u09a8\u09ac\u09c0\u09b0 \u0989\u09aa\u09b0 \u09a8\u09be\u099c\u09bf\u09b2 \u09b9\u09df?", "C", "\u09b9\u09af\u09b0\u09a4 \u0986\u09a6\u09ae \u0986\u0983", "\u09b9\u09af\u09b0\u09a4 \u09ae\u09c2\u09b8\u09be \u0986\u0983", "\u09b9\u09af\u09b0\u09a4 \u09ae\u09c1\u09b9\u09be\u09ae\u09cd\u09ae\u09a6 \u09b8\u0983", "\u09b9\u09af\u09b0\u09a4 \u0987\u09ac\u09cd\u09b0\u09be\u09b9\u09c0\u09ae \u0986\u0983"));
                add(new QuestionModulePorikkha("\u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u0995\u09cb\u09a8 \u09aa\u09a5\u09c7 \u099a\u09b2\u09be \u0989\u099a\u09bf\u09ce?", "C", "\u0996\u09be\u09b0\u09be\u09aa \u09aa\u09a5\u09c7", "\u0985\u09b8\u09ce  \u09aa\u09a5\u09c7", "\u09b8\u09ce \u09aa\u09a5\u09c7", "\u09b0\u09be\u09b8\u09cd\u09a4\u09be\u09b0 \u09aa\u09a5\u09c7"));
                add(new QuestionModulePorikkha("\u09aa\u09cd\u09b0\u09a4\u09bf\u09a6\u09bf\u09a8 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u0995\u09a4 \u0993\u09df\u09be\u0995\u09cd\u09a4 \u09a8\u09be\u09ae\u09be\u099c \u09aa\u09dc\u09be \u0989\u099a\u09bf\u09ce?", "B", "\u09e8 \u0993\u09df\u09be\u0995\u09cd\u09a4", "\u09eb \u0993\u09df\u09be\u0995\u09cd\u09a4", "\u09e9 \u0993\u09df\u09be\u0995\u09cd\u09a4", "\u09ed \u0993\u09df\u09be\u0995\u09cd\u09a4"));
                add(new QuestionModulePorikkha("\u09a8\u09bf\u099a\u09c7\u09b0 \u0995\u09cb\u09a8\u099f\u09bf \u0986\u09b0\u09ac\u09bf \u09ae\u09be\u09b8\u09c7\u09b0 \u09a8\u09be\u09ae?", "A", "\u09b0\u099c\u09ac", "\u099c\u09be\u09a8\u09c1\u09df\u09be\u09b0\u09c0", "\u09b6\u09cd\u09b0\u09be\u09ac\u09a3", "\u099c\u09c8\u09b7\u09cd\u09a0"));
                add(new QuestionModulePorikkha("\u0995\u09cb\u09b0\u0986\u09a8 \u0995\u09cb\u09a8 \u09ad\u09be\u09b7\u09be\u09df \u09b2\u09c7\u0996\u09be?", "D", "\u09ac\u09be\u0982\u09b2\u09be\u09df", "\u09b9\u09bf\u09a8\u09cd\u09a6\u09bf\u09a4\u09c7", "\u09ab\u09be\u09b0\u09cd\u09b8\u09bf\u09a4\u09c7", "\u0986\u09b0\u09ac\u09bf\u09a4\u09c7"));
            }
        };
        QuestionModulePorikkha.createQuestionsForSubject("\u0986\u09b0\u09ac\u09bf", question_list);
        question_list=new ArrayList<QuestionModulePorikkha>(){
            {
                add(new QuestionModulePorikkha("\u0987\u0982\u09b0\u09c7\u099c\u09c0 \u09ac\u09b0\u09cd\u09a3\u09ae\u09be\u09b2\u09be \u0995\u09df\u099f\u09bf?", "A", "\u09e8\u09ec \u099f\u09bf", "\u09e7\u09e7 \u099f\u09bf", "\u09e8\u09ef \u099f\u09bf", "\u09e9\u09ef \u099f\u09bf"));
                add(new QuestionModulePorikkha("Q \u098f\u09b0 \u09aa\u09b0\u09c7 \u0995\u09cb\u09a8 \u0985\u0995\u09cd\u09b7\u09b0 \u0986\u09b8\u09c7?", "C", "S", "P", "R", "N"));
                add(new QuestionModulePorikkha("\u0995\u09cb\u09a8\u099f\u09bf \u0986\u09a8\u09cd\u09a4\u09b0\u09cd\u099c\u09be\u09a4\u09bf\u0995 \u09ad\u09be\u09b7\u09be?", "B", "\u0986\u09b0\u09ac\u09bf", "\u0987\u0982\u09b0\u09c7\u099c\u09c0", "\u09ac\u09be\u0982\u09b2\u09be", "\u0989\u09b0\u09cd\u09a6\u09c1"));
                add(new QuestionModulePorikkha("Sunday \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?", "D", "\u09b8\u09cb\u09ae\u09ac\u09be\u09b0", "\u09ac\u09c1\u09a7\u09ac\u09be\u09b0", "\u09b6\u09c1\u0995\u09cd\u09b0\u09ac\u09be\u09b0", "\u09b0\u09ac\u09bf\u09ac\u09be\u09b0"));
                add(new QuestionModulePorikkha("B \u09a6\u09bf\u09df\u09c7 \u0995\u09cb\u09a8 \u09b0\u0999\u09c7\u09b0 \u09a8\u09be\u09ae \u09b9\u09df?", "C", "Red", "Green", "Black", "Yellow"));
                add(new QuestionModulePorikkha("\u09a8\u09bf\u099a\u09c7\u09b0 \u0995\u09cb\u09a8\u099f\u09bf \u0986\u09b0\u09ac\u09bf \u09ae\u09be\u09b8\u09c7\u09b0 \u09a8\u09be\u09ae?", "A", "\u09b0\u099c\u09ac", "\u099c\u09be\u09a8\u09c1\u09df\u09be\u09b0\u09c0", "\u09b6\u09cd\u09b0\u09be\u09ac\u09a3", "\u099c\u09c8\u09b7\u09cd\u09a0"));
                add(new QuestionModulePorikkha("Tiger \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?", "A", "\u09ac\u09be\u0998", "\u09b8\u09bf\u0982\u09b9", "\u09b6\u09c7\u09df\u09be\u09b2", "\u09ac\u09bf\u09dc\u09be\u09b2"));
                add(new QuestionModulePorikkha("Potato \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?", "D", "\u09a1\u09bf\u09ae", "\u09b2\u09bf\u099a\u09c1", "\u0995\u09b2\u09be", "\u0986\u09b2\u09c1"));
            }
        };
        QuestionModulePorikkha.createQuestionsForSubject("\u0987\u0982\u09b0\u09c7\u099c\u09c0", question_list);
        question_list=new ArrayList<QuestionModulePorikkha>(){
            {
                add(new QuestionModulePorikkha("\u09e7\u09e6 + \u09e8 = \u0995\u09a4?", "A", "\u09e7\u09e8", "\u09e7\u09e9", "\u09e7\u09ea", "\u09e7\u09eb"));
                add(new QuestionModulePorikkha("\u09e8 \u00d7 \u09e8 = \u0995\u09a4?", "C", "\u09e8", "\u09e9", "\u09ea", "\u09ec"));
                add(new QuestionModulePorikkha("\u09ea \u00f7 \u09e8 = \u0995\u09a4?", "D", "\u09ec", "\u09e9", "\u09ea", "\u09e8"));
                add(new QuestionModulePorikkha("\u09af\u09cb\u0997\u09c7\u09b0 \u09b8\u0982\u0995\u09cd\u09b7\u09bf\u09aa\u09cd\u09a4 \u09b0\u09c2\u09aa \u0995\u09bf?", "B", "\u09ad\u09be\u0997", "\u0997\u09c1\u09a3", "\u09ac\u09bf\u09df\u09cb\u0997", "\u0995\u09cb\u09a8\u09cb\u099f\u09bf \u09a8\u09be"));
                add(new QuestionModulePorikkha("\u09ac\u09bf\u09df\u09cb\u0997 \u09ae\u09be\u09a8\u09c7 \u0995\u09bf?", "C", "\u09af\u09cb\u0997 \u0995\u09b0\u09be", "\u09ae\u09c7\u09b2\u09be\u09a8\u09cb", "\u09ac\u09be\u09a6 \u09a6\u09c7\u09df\u09be", "\u09ac\u09be\u09a6 \u09a8\u09be \u09a6\u09c7\u09df\u09be"));
                add(new QuestionModulePorikkha("\u09af\u09cb\u0997 \u09ae\u09be\u09a8\u09c7 \u0995\u09bf?", "B", "\u09ac\u09be\u09a6 \u09a6\u09c7\u09df\u09be", "\u098f\u0995\u09a4\u09cd\u09b0 \u0995\u09b0\u09be", "\u09ad\u09be\u0997 \u0995\u09b0\u09c7 \u09a6\u09c7\u09df\u09be", "\u0997\u09c1\u09a3 \u0995\u09b0\u09be"));
                add(new QuestionModulePorikkha("\u09e7\u09ef \u098f\u09b0 \u0986\u0997\u09c7\u09b0 \u09b8\u0982\u0996\u09cd\u09af\u09be \u09a8\u09bf\u099a\u09c7\u09b0 \u0995\u09cb\u09a8\u099f\u09bf?", "A", "\u09e7\u09ee", "\u09e8\u09e6", "\u09e8\u09e7", "\u09e7\u09ed"));
                add(new QuestionModulePorikkha("\u098f\u0995\u09be\u09a6\u09cd\u09ac\u09b6 \u09ae\u09be\u09a8\u09c7 \u0995\u09a4?", "D", "\u09ee", "\u09ef", "\u09e7\u09e6", "\u09e7\u09e7"));
            }
        };
        QuestionModulePorikkha.createQuestionsForSubject("\u0997\u09a3\u09bf\u09a4", question_list);
        question_list=new ArrayList<QuestionModulePorikkha>(){
            {
                add(new QuestionModulePorikkha("\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6\u09c7\u09b0 \u099c\u09be\u09a4\u09c0\u09df \u09aa\u09b6\u09c1\u09b0 \u09a8\u09be\u09ae \u0995\u09bf?", "A", "\u09ac\u09be\u0998", "\u09b8\u09bf\u0982\u09b9", "\u0995\u09c1\u0995\u09c1\u09b0", "\u0998\u09cb\u09dc\u09be"));
                add(new QuestionModulePorikkha("\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6\u09c7\u09b0 \u099c\u09be\u09a4\u09c0\u09df \u09aa\u09be\u0996\u09bf\u09b0 \u09a8\u09be\u09ae \u0995\u09bf?", "C", "\u099f\u09bf\u09df\u09be", "\u099a\u09dc\u09c1\u0987", "\u09a6\u09cb\u09df\u09c7\u09b2", "\u0995\u09cb\u0995\u09bf\u09b2"));
                add(new QuestionModulePorikkha("\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6\u09c7\u09b0 \u099c\u09be\u09a4\u09c0\u09df \u09ab\u09c1\u09b2\u09c7\u09b0 \u09a8\u09be\u09ae \u0995\u09bf?", "D", "\u09ac\u09c7\u09b2\u09bf", "\u099c\u09ac\u09be", "\u0997\u09cb\u09b2\u09be\u09aa", "\u09b6\u09be\u09aa\u09b2\u09be"));
                add(new QuestionModulePorikkha("\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6\u09c7\u09b0 \u099c\u09be\u09a4\u09c0\u09df \u09ae\u09be\u099b\u09c7\u09b0 \u09a8\u09be\u09ae \u0995\u09bf?", "B", "\u09aa\u09be\u0999\u09cd\u0997\u09be\u09b8", "\u0987\u09b2\u09bf\u09b6", "\u09a4\u09c7\u09b2\u09be\u09aa\u09bf\u09df\u09be", "\u09ac\u09cb\u09df\u09be\u09b2"));
                add(new QuestionModulePorikkha("\u09ad\u09be\u09a4 \u098f\u0995\u099f\u09bf?", "C", "\u09ab\u09b2", "\u09ab\u09c1\u09b2", "\u0996\u09be\u09ac\u09be\u09b0", "\u0996\u09c7\u09b2\u09a8\u09be"));
                add(new QuestionModulePorikkha("\u09a8\u09bf\u099a\u09c7\u09b0 \u0995\u09cb\u09a8\u099f\u09bf \u09a8\u09be \u0996\u09c7\u09df\u09c7 \u09ae\u09be\u09a8\u09c1\u09b7 \u09ac\u09c7\u0981\u099a\u09c7 \u09a5\u09be\u0995\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7\u09a8\u09be?", "B", "\u09ad\u09be\u09a4", "\u09aa\u09be\u09a8\u09bf", "\u09aa\u099f\u09c7\u099f\u09cb", "\u09b0\u09c1\u099f\u09bf"));
                add(new QuestionModulePorikkha("\u099c\u09ac\u09be \u098f\u099f\u09bf \u0995\u09bf\u09b8\u09c7\u09b0 \u09a8\u09be\u09ae?", "A", "\u09ab\u09c1\u09b2\u09c7\u09b0 \u09a8\u09be\u09ae", "\u09ab\u09b2\u09c7\u09b0 \u09a8\u09be\u09ae", "\u09ae\u09be\u099b\u09c7\u09b0 \u09a8\u09be\u09ae", "\u0996\u09be\u09ac\u09be\u09b0\u09c7\u09b0 \u09a8\u09be\u09ae"));
                add(new QuestionModulePorikkha("\u0995\u09cb\u09a8 \u09aa\u09be\u0996\u09bf \u0995\u09a5\u09be \u09ac\u09b2\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7?", "D", "\u09a6\u09cb\u09df\u09c7\u09b2", "\u0995\u09cb\u0995\u09bf\u09b2", "\u099f\u09c1\u09a8\u099f\u09c1\u09a8\u09bf", "\u09a4\u09cb\u09a4\u09be"));
            }
        };
        QuestionModulePorikkha.createQuestionsForSubject("\u09aa\u09b6\u09c1 \u09aa\u09be\u0996\u09bf \u0996\u09be\u09ac\u09be\u09b0 \u0993 \u09ab\u09c1\u09b2\u09c7\u09b0 \u09a8\u09be\u09ae", question_list);
        question_list=new ArrayList<QuestionModulePorikkha>(){
            {
                add(new QuestionModulePorikkha("Head \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?", "A", "\u09ae\u09be\u09a5\u09be", "\u09aa\u09be", "\u09b9\u09be\u09a4", "\u09ae\u09c1\u0996\u09ae\u09a8\u09cd\u09a1\u09b2"));
                add(new QuestionModulePorikkha("Hair \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?", "C", "\u09a8\u09be\u0995", "\u09aa\u09be\u09df\u09c7\u09b0 \u09aa\u09be\u09a4\u09be", "\u099a\u09c1\u09b2", "\u0995\u09be\u09a8"));
                add(new QuestionModulePorikkha("Feet \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?", "D", "\u09a0\u09cb\u0981\u099f", "\u09aa\u09be", "\u0986\u0999\u09cd\u0997\u09c1\u09b2", "\u09aa\u09be\u09df\u09c7\u09b0 \u09aa\u09be\u09a4\u09be"));
                add(new QuestionModulePorikkha("Teeth \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?", "B", "\u09a0\u09cb\u0981\u099f", "\u09a6\u09be\u0981\u09a4", "\u0986\u0999\u09cd\u0997\u09c1\u09b2", "\u09aa\u09be"));
                add(new QuestionModulePorikkha("Nails \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?", "C", "\u09a0\u09cb\u0981\u099f", "\u099a\u09c1\u09b2", "\u09a8\u0996", "\u09ae\u09c1\u0996\u09ae\u09a8\u09cd\u09a1\u09b2"));
                add(new QuestionModulePorikkha("Arm \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?", "B", "\u09ad\u09cd\u09b0\u09c1", "\u09ac\u09be\u09b9\u09c1", "\u09aa\u09c7\u099f", "\u09a8\u0996"));
                add(new QuestionModulePorikkha("Belly \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?", "A", "\u09aa\u09c7\u099f", "\u09ac\u09be\u09b9\u09c1", "\u09ae\u09be\u09a5\u09be", "\u09a8\u0996"));
            }
        };
        QuestionModulePorikkha.createQuestionsForSubject("\u09ae\u09be\u09a8\u09ac\u09a6\u09c7\u09b9", question_list);
        question_list = new ArrayList<QuestionModulePorikkha>() {
            {
                add(new QuestionModulePorikkha("\u09b6\u09b9\u09c1\u09b0\u09c7 \u0987\u0981\u09a6\u09c1\u09b0 \u0995\u09be\u09b0 \u0995\u09be\u099b\u09c7 \u098f\u09b2\u09cb?", "A", "\u09ae\u09c7\u09a0\u09cb \u0987\u0981\u09a6\u09c1\u09b0\u09c7\u09b0 \u0995\u09be\u099b\u09c7", "\u09ac\u09c7\u09dc\u09be\u09b2\u09c7\u09b0 \u0995\u09be\u099b\u09c7", "\u0995\u09c1\u0995\u09c1\u09b0\u09c7\u09b0 \u0995\u09be\u099b\u09c7", "\u098f\u0995 \u09b2\u09cb\u0995\u09c7\u09b0 \u0995\u09be\u099b\u09c7"));
                add(new QuestionModulePorikkha("\u09ae\u09c7\u09a0\u09cb \u0987\u0981\u09a6\u09c1\u09b0 \u09b6\u09b9\u09c1\u09b0\u09c7 \u0987\u0981\u09a6\u09c1\u09b0\u0995\u09c7 \u0995\u09bf \u0996\u09c7\u09a4\u09c7 \u09a6\u09bf\u09df\u09c7\u099b\u09bf\u09b2\u09cb?", "C", "\u09ae\u099f\u09b0", "\u0997\u09ae\u09c7\u09b0 \u09a6\u09be\u09a8\u09be", "\u09ae\u099f\u09b0 \u0993 \u0997\u09ae\u09c7\u09b0 \u09a6\u09be\u09a8\u09be", "\u09ab\u09b2"));
                add(new QuestionModulePorikkha("\u0988\u0997\u09b2 \u0993 \u09b6\u09c7\u09df\u09be\u09b2 \u0997\u09b2\u09cd\u09aa\u09c7 \u0988\u0997\u09b2 \u0995\u09be\u09b0 \u099b\u09be\u09a8\u09be\u0995\u09c7 \u09a7\u09b0\u09c7 \u09a8\u09bf\u09df\u09c7 \u0997\u09bf\u09df\u09c7\u099b\u09bf\u09b2\u09cb?", "D", "\u09b9\u09b0\u09bf\u09a3\u099b\u09be\u09a8\u09be", "\u09ac\u09bf\u09dc\u09be\u09b2\u099b\u09be\u09a8\u09be", "\u0995\u09c1\u0995\u09c1\u09b0\u099b\u09be\u09a8\u09be", "\u09b6\u09c7\u09df\u09be\u09b2\u099b\u09be\u09a8\u09be"));
                add(new QuestionModulePorikkha("\u09b6\u09c7\u09df\u09be\u09b2\u09c7\u09b0 \u09ac\u09c1\u09a6\u09cd\u09a7\u09bf \u0997\u09b2\u09cd\u09aa\u09c7 \u09b6\u09c7\u09df\u09be\u09b2\u09c7\u09b0 \u0995\u09be\u09b0 \u09b8\u09be\u09a5\u09c7 \u09ad\u09be\u09b0\u09c0 \u09ac\u09a8\u09cd\u09a7\u09c1\u09a4\u09cd\u09ac?", "B", "\u09ac\u09be\u0998", "\u0995\u099a\u09cd\u099b\u09aa", "\u09ad\u09be\u09b2\u09cd\u09b2\u09c1\u0995", "\u09b9\u09b0\u09bf\u09a3"));
                add(new QuestionModulePorikkha("\u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u0995\u09cb\u09a8 \u09aa\u09a5\u09c7 \u099a\u09b2\u09be \u0989\u099a\u09bf\u09ce?", "C", "\u0996\u09be\u09b0\u09be\u09aa \u09aa\u09a5\u09c7", "\u0985\u09b8\u09ce  \u09aa\u09a5\u09c7", "\u09b8\u09ce \u09aa\u09a5\u09c7", "\u09b0\u09be\u09b8\u09cd\u09a4\u09be\u09b0 \u09aa\u09a5\u09c7"));
                add(new QuestionModulePorikkha("\u09aa\u09cd\u09b0\u09a4\u09bf\u09a6\u09bf\u09a8 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u0995\u09a4 \u0993\u09df\u09be\u0995\u09cd\u09a4 \u09a8\u09be\u09ae\u09be\u099c \u09aa\u09dc\u09be \u0989\u099a\u09bf\u09ce?", "B", "\u09e8 \u0993\u09df\u09be\u0995\u09cd\u09a4", "\u09eb \u0993\u09df\u09be\u0995\u09cd\u09a4", "\u09e9 \u0993\u09df\u09be\u0995\u09cd\u09a4", "\u09ed \u0993\u09df\u09be\u0995\u09cd\u09a4"));
                add(new QuestionModulePorikkha("\u09a8\u09bf\u099a\u09c7\u09b0 \u0995\u09cb\u09a8\u099f\u09bf \u0986\u09b0\u09ac\u09bf \u09ae\u09be\u09b8\u09c7\u09b0 \u09a8\u09be\u09ae?", "A", "\u09b0\u099c\u09ac", "\u099c\u09be\u09a8\u09c1\u09df\u09be\u09b0\u09c0", "\u09b6\u09cd\u09b0\u09be\u09ac\u09a3", "\u099c\u09c8\u09b7\u09cd\u09a0"));
            }
        };
        QuestionModulePorikkha.createQuestionsForSubject("\u09ae\u099c\u09be\u09b0 \u0997\u09b2\u09cd\u09aa", question_list);
        question_list=new ArrayList<QuestionModulePorikkha>(){
            {
                add(new QuestionModulePorikkha("\u09ea \u00f7 \u09e8 = \u0995\u09a4?", "D", "\u09ec", "\u09e9", "\u09ea", "\u09e8"));
                add(new QuestionModulePorikkha("\u09af\u09cb\u0997\u09c7\u09b0 \u09b8\u0982\u0995\u09cd\u09b7\u09bf\u09aa\u09cd\u09a4 \u09b0\u09c2\u09aa \u0995\u09bf?", "B", "\u09ad\u09be\u0997", "\u0997\u09c1\u09a3", "\u09ac\u09bf\u09df\u09cb\u0997", "\u0995\u09cb\u09a8\u09cb\u099f\u09bf \u09a8\u09be"));
                add(new QuestionModulePorikkha("\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6\u09c7\u09b0 \u099c\u09be\u09a4\u09c0\u09df \u09aa\u09be\u0996\u09bf\u09b0 \u09a8\u09be\u09ae \u0995\u09bf?", "C", "\u099f\u09bf\u09df\u09be", "\u099a\u09dc\u09c1\u0987", "\u09a6\u09cb\u09df\u09c7\u09b2", "\u0995\u09cb\u0995\u09bf\u09b2"));
                add(new QuestionModulePorikkha("\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6\u09c7\u09b0 \u099c\u09be\u09a4\u09c0\u09df \u09ab\u09c1\u09b2\u09c7\u09b0 \u09a8\u09be\u09ae \u0995\u09bf?", "D", "\u09ac\u09c7\u09b2\u09bf", "\u099c\u09ac\u09be", "\u0997\u09cb\u09b2\u09be\u09aa", "\u09b6\u09be\u09aa\u09b2\u09be"));
                add(new QuestionModulePorikkha("Tiger \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?", "A", "\u09ac\u09be\u0998", "\u09b8\u09bf\u0982\u09b9", "\u09b6\u09c7\u09df\u09be\u09b2", "\u09ac\u09bf\u09dc\u09be\u09b2"));
                add(new QuestionModulePorikkha("Eybrow \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?", "D", "\u09aa\u09c7\u099f", "\u09ac\u09be\u09b9\u09c1", "\u09aa\u09c7\u099f", "\u09ad\u09cd\u09b0\u09c1"));
            }
        };
        QuestionModulePorikkha.createQuestionsForSubject("\u09b8\u0995\u09b2 \u09ac\u09bf\u09b7\u09df", question_list);
        // As in the server path, the video albums are built after the question bank, once per bank
        // build.
        VideoListAA.createMyAlbums(context);
    }

    /**
     * These static helpers take the activity instance so the CountDownTimer callbacks can update
     * its state. They write the field directly with no check on the value.
     */
    public static void setTimeLeftInMillis(QuizCollectionPorikkha obj, long timeInMillis){
        obj.timeLeftInMillis=timeInMillis;
    }

    /**
     * On API 29 and later, the answer comes from the UiModeManager night-mode setting, and a null
     * service counts as not dark. Earlier releases read the night bits of the current
     * configuration.
     */
    private boolean isDarkModeEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    /**
     * Each call builds its own MediaPlayer and releases it when playback completes, so overlapping
     * sounds do not share a player. MediaPlayer.create returns null when the resource cannot be
     * prepared, and then nothing plays.
     */
    private void playSound(int resId) {
        MediaPlayer player = MediaPlayer.create(getApplicationContext(), resId);
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        }
    }

    /**
     * A right answer adds to the score and loads the next question at once. A wrong answer hides
     * the confirm button, marks and checks the correct option, stops the timer and posts an
     * advance two seconds later, so the learner sees the right choice before it changes. The
     * letter maps to optionA to optionD, which hold answers 0 to 3 whatever their on-screen order.
     */
    private void isRightOrWrong(String answer) {
        if (answer.equals(rightAnswer)) {
            score = score + 1;
            playSound(R.raw.right_sound);
            loadQuestion();
        } else {
            playSound(R.raw.wrong_sound);
            if (!answer.equals(rightAnswer)) {
                confirm.setVisibility(View.GONE);
                RadioButton rightAnsRb = null;
                switch (rightAnswer) {
                    case "A":
                        rightAnsRb = optionA;
                        break;
                    case "B":
                        rightAnsRb = optionB;
                        break;
                    case "C":
                        rightAnsRb = optionC;
                        break;
                    case "D":
                        rightAnsRb = optionD;
                        break;
                }
                // A letter outside A to D leaves rightAnsRb null. Nothing is marked, but the
                // delayed advance is still scheduled.
                if (rightAnsRb != null) {
                    // The check mark is appended to the option's text and disappears when
                    // loadQuestion sets the next question's text.
                    rightAnsRb.append("  \u2714\uFE0F");
                    rightAnsRb.setChecked(true);
                    confirm.setVisibility(View.GONE);
                }
                stopTimer();
                // The advance clears itself first, so onResume can tell a finished advance from
                // one removed by onPause. It then clears the selection, loads the next question
                // (which restarts the timer) and shows the confirm button again.
                pendingAdvance = new Runnable() {
                    @Override
                    public void run() {
                        pendingAdvance = null;
                        radioGroup.clearCheck();
                        loadQuestion();
                        confirm.setVisibility(View.VISIBLE);
                    }
                };
                // 2000 ms matches the delay onResume uses when reposting, so an interrupted
                // advance waits the full two seconds again.
                handler.postDelayed(pendingAdvance, 2000);
            }
        }
    }

    /**
     * Restarts the per-question timer, then draws a question. Shuffling the reserve and taking
     * index 0 picks a random remaining question without repeats. With seven questions, the first
     * seven calls each remove one, and the eighth finds the pool empty and opens the score screen.
     * Options are filled by index up to the smaller of four and the answer count.
     */
    private void loadQuestion() {
        resetTimer();
        startTimer();
        optionA.setBackgroundColor(Color.TRANSPARENT);
        optionB.setBackgroundColor(Color.TRANSPARENT);
        optionC.setBackgroundColor(Color.TRANSPARENT);
        optionD.setBackgroundColor(Color.TRANSPARENT);
        Collections.shuffle(question_listReserve);
        if (question_listReserve.size() > 0) {
            QuestionModulePorikkha currentQuestionPorikkha = question_listReserve.get(0);
            question_listReserve.remove(0);
            lblQuestion.setText(currentQuestionPorikkha.getQuestion());
            rightAnswer = currentQuestionPorikkha.getRightAnswer();
            ArrayList<RadioButton> radioButtons = new ArrayList<>();
            radioButtons.add(optionA);
            radioButtons.add(optionB);
            radioButtons.add(optionC);
            radioButtons.add(optionD);
            List<String> answers = currentQuestionPorikkha.getAnswers();
            for (int i = 0; i < Math.min(radioButtons.size(), answers.size()); i++) {
                radioButtons.get(i).setText(answers.get(i));
            }
            curretQuestionCount.setText(String.valueOf(++curretQuestion));
        } else {
            // When the pool is empty, the ad is shown, the timer restarted above is stopped, and
            // ScoreActivityPorikkha receives the score and the total label text. This activity is
            // not finished here, so onRestart decides what happens on a return to it.
            MainActivity.showAdmobAd(this);
            stopTimer();
            Intent intent = new Intent(QuizCollectionPorikkha.this, ScoreActivityPorikkha.class);
            intent.putExtra("score", score);
            intent.putExtra("QUESTION_LIST_SIZE", totallQuestionCount.getText().toString());
            startActivity(intent);
        }
    }

    /**
     * Used by onFinish so that startTimer will accept a new start after the countdown ends.
     */
    public static void clearTimerRunning(QuizCollectionPorikkha porikkha){
        porikkha.timerRunning=false;
    }

    /**
     * Lets the timer callbacks run updateTimer, which may load the next question.
     */
    public static void refreshTimer(QuizCollectionPorikkha porikkha) {
        porikkha.updateTimer();
    }
    /**
     * Cancels the current countdown and sets 31000 ms, so the next startTimer creates a fresh
     * timer from that value. With no timer yet, as on the first question, it changes nothing and
     * only logs.
     */
    private void resetTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            timerRunning = false;
            // With 31000, the startTimer that follows immediately displays 31000 / 1000 = 31.
            timeLeftInMillis = 31000;
            Log.d("CountDownTimer", "Timer reset");
        } else {
            Log.e("CountDownTimer", "countDownTimer is null when resetting timer");
        }
    }

    /**
     * Each onResume posts one increment of MainActivity.adReqCount after
     * SplashScreen.activityTimmer milliseconds. onPause removes all Handler tasks, so the count
     * rises only if the screen stays in front that long.
     */
    private void runHandaler() {
        final Runnable adCountIncrementer = new Runnable() {
            public void run() {
                MainActivity.adReqCount++;
            }
        };

        handler.postDelayed(adCountIncrementer, SplashScreen.activityTimmer);
    }

    /**
     * The light status and navigation bar flags draw the bar icons dark, so they stay visible
     * against the white bar colours set below.
     */
    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        );
        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.white));
        getWindow().setStatusBarColor(ColorResolver.getColor(this, R.color.white));
    }

    /**
     * Follows the system dark setting. When dark, it uses night mode and the primary colour
     * background; otherwise it uses light mode, a white background and light bars. It runs on
     * resume and on each focus gain, so the flags are applied again after another window has taken
     * focus.
     */
    private void showUi(){
        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );

        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.white));
            showSystemUI();
        }
    }

    /**
     * Creates a CountDownTimer from the current timeLeftInMillis with one-second ticks. Each tick
     * stores the remaining time and refreshes the label, and onFinish clears timerRunning before
     * the final refresh. The direct updateTimer call shows the start value, for example 31 for
     * 31000 ms, without waiting for a tick.
     */
    private void startTimer() {
        if (!timerRunning) {
            countDownTimer = new CountDownTimer(timeLeftInMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    setTimeLeftInMillis(QuizCollectionPorikkha.this, millisUntilFinished);
                    refreshTimer(QuizCollectionPorikkha.this);
                }
                @Override
                public void onFinish() {
                    clearTimerRunning(QuizCollectionPorikkha.this);
                    refreshTimer(QuizCollectionPorikkha.this);
                }
            }.start();
            timerRunning = true;
            updateTimer(); // Update the timer UI
        }
    }

    /**
     * Cancels only a running countdown. timeLeftInMillis keeps the value from the last tick and is
     * displayed again.
     */
    private void stopTimer() {
        if (timerRunning) {
            countDownTimer.cancel();
            timerRunning = false;
            updateTimer(); // Update the timer UI
        }
    }

    /**
     * Shows the whole seconds left as two digits: 12999 ms gives 12, and 5000 ms gives 05. Any
     * value below 1000 gives 0, which counts as time up: the time-up sound plays, timerRunning is
     * cleared, and loadQuestion moves on without changing the score.
     */
    private void updateTimer() {
        int seconds = (int) (timeLeftInMillis / 1000) % 60;
        String time = String.format("%02d", seconds);
        timerTextView.setText(time);
        if(seconds == 0){
            playSound(R.raw.time_up);
            timerRunning = false;
            loadQuestion();
        }
    }
    /**
     * Clears the static reference after dismissing, so the next loss of network creates a fresh
     * dialog bound to the current activity. It does nothing when no dialog is showing.
     */
    public void dismissNetworckLostDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * Confirm handler; its View parameter fits a click-handler signature and is not read. The
     * checked button's view id, not its on-screen position, gives the letter, and with nothing
     * checked it returns without grading. The selection is cleared before grading, so when a wrong
     * answer checks the correct option the group starts from empty.
     */
    public void loadAnswer(View view) {
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.optA:
                Answer = "A";
                break;
            case R.id.optB:
                Answer = "B";
                break;
            case R.id.optC:
                Answer = "C";
                break;
            case R.id.optD:
                Answer = "D";
                break;
            default:
                return;
        }
        radioGroup.clearCheck();
        isRightOrWrong(Answer);
    }

    /**
     * Replaces the platform back handling with a move to PorikkhaHome followed by finish. The lint
     * suppression covers not calling super.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        stopTimer();
        Intent i = new Intent(QuizCollectionPorikkha.this, PorikkhaHome.class);
        startActivity(i);
        // Removing the Handler tasks keeps a pending advance or ad-count increment from running
        // after finish.
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    public void onDestroy() {
        // Releases what onCreate set up: pending tasks, the countdown, the connectivity receiver
        // registered there, and the static dialog, which would otherwise keep a reference to this
        // destroyed activity.
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        stopTimer();
        unregisterReceiver(networkStatusReceiver);
        dismissNetworckLostDialog();
    }

    @Override
    public void onPause() {
        // The countdown and every posted task stop when the screen leaves the front. Only
        // loadQuestion starts the timer again, and onResume reposts pendingAdvance.
        super.onPause();
        stopTimer();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRestart() {
        // Coming back after the activity was stopped does not resume the quiz. It opens
        // PorikkhaHome and finishes, so the session and its score are dropped.
        super.onRestart();
        handler.removeCallbacksAndMessages(null);
        Intent i = new Intent(QuizCollectionPorikkha.this, PorikkhaHome.class);
        startActivity(i);
        stopTimer();
        finish();
    }

    @Override
    public void onResume() {
        // Posts the ad-count increment, reposts any advance that onPause removed, and reapplies
        // the theme-dependent window look.
        super.onResume();
        runHandaler();
        if (pendingAdvance != null) {
            handler.postDelayed(pendingAdvance, 2000);
        }
        showUi();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus reapplies the UI; losing focus leaves it unchanged.
        if (hasFocus) {
            showUi();
        }
    }

    /**
     * Builds the dialog only when none exists, so repeated connectivity broadcasts do not stack
     * dialogs. Back presses and outside touches cannot cancel it; it goes away only through
     * dismissNetworckLostDialog, when checkNetworkStatus finds a usable network. Its one visible
     * button launches an activity without closing the dialog.
     */
    public void showNetworckLostDialog() {
        if (alertDialog == null) {
            alertDialog = new Dialog(QuizCollectionPorikkha.this);
            // A transparent window background lets the custom layout supply its own visible shape.
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.dialog_custom);
            TextView textViewmsg = alertDialog.findViewById(R.id.textView);
            Button DialoActionButton = alertDialog.findViewById(R.id.optionButton);
            Button DiaMainactionButton = alertDialog.findViewById(R.id.mainActivitybuttonDialog);
            DialoActionButton.setVisibility(View.VISIBLE);
            DiaMainactionButton.setVisibility(View.GONE);
            textViewmsg.setText(getString(R.string.network_lost_msg));
            DialoActionButton.setBackgroundColor(Color.parseColor("#A2003A"));
            DialoActionButton.setText("\u0986\u099a\u09cd\u099b\u09be");
            DialoActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = a7.f(handler, null, Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            });
            alertDialog.show();
        }
    }
}
