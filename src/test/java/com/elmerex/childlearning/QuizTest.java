package com.elmerex.childlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The quiz: PorikkhaHome's subjects, the questions, and the score. */
// Drawn the host's plain way: under native drawing its clock at times leaps seconds on while the
// quiz redraws, which would end the 2 s wait after a wrong answer before it can be seen.
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.LEGACY)
public class QuizTest {
    /** The app starts as usual, with no server: the built-in question bank is loaded. */
    @Before
    public void builtInBank() throws Exception {
        AppHost.networkUp();
        AppHost.launchAndSettle(12000, new java.util.ArrayList<>());
    }

    /** Taps the subject on PorikkhaHome and returns the quiz that it starts. */
    static QuizCollectionPorikkha startQuiz(Activity home, int subject) throws Exception {
        GridView grid = home.findViewById(R.id.gridView);
        AppHost.tapItem(grid, subject);
        Intent quiz = shadowOf(home).getNextStartedActivity();
        assertEquals(QuizCollectionPorikkha.class.getName(), quiz.getComponent().getClassName());
        QuizCollectionPorikkha started = (QuizCollectionPorikkha) AppHost.start(quiz);
        AppHost.run(100);
        return started;
    }

    /** The option that the question's letter names: optA holds the first answer, and so on. */
    static RadioButton option(QuizCollectionPorikkha quiz, String letter) {
        int[] ids = {R.id.optA, R.id.optB, R.id.optC, R.id.optD};
        return quiz.findViewById(ids[letter.charAt(0) - 'A']);
    }

    static void answer(QuizCollectionPorikkha quiz, RadioButton choice) throws Exception {
        AppHost.tap(choice);
        AppHost.tap(quiz.findViewById(R.id.bOk));
        AppHost.run(100);
    }

    static String wrongLetter(String right) {
        return right.equals("A") ? "B" : "A";
    }

    @Test
    public void homeListsTheSubjectsAndStartsTheQuizOfTheOneTapped() throws Exception {
        Activity home = Lessons.open(PorikkhaHome.class);
        GridView grid = home.findViewById(R.id.gridView);
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("No Data", ((TextView) home.findViewById(R.id.tvLastScore)).getText().toString());
        QuizCollectionPorikkha quiz = startQuiz(home, 2);
        assertEquals(QuizCollectionPorikkha.questionBank.get(2).size(),
                Integer.parseInt(((TextView) quiz.findViewById(R.id.totallQuestionCount)).getText().toString()));
    }

    /**
     * A right answer scores and plays its sound; a wrong one plays the other, marks the right
     * option and moves on after 2 s; a question whose 30 s run out moves on; after the last, the
     * score screen opens with the subject's score.
     */
    @Test
    public void questionsScoreRightAnswersAndEndOnTheScoreScreen() throws Exception {
        QuizCollectionPorikkha quiz = startQuiz(Lessons.open(PorikkhaHome.class), 0);
        TextView number = quiz.findViewById(R.id.curretQuestionCount);
        int total = QuizCollectionPorikkha.questionBank.get(0).size();
        assertEquals("1", number.getText().toString());

        answer(quiz, option(quiz, quiz.rightAnswer));
        assertEquals(1, quiz.score);
        assertEquals(AppHost.sound(R.raw.right_sound), AppHost.lastSound());
        assertEquals("2", number.getText().toString());

        String right = quiz.rightAnswer;
        answer(quiz, option(quiz, wrongLetter(right)));
        assertEquals(AppHost.sound(R.raw.wrong_sound), AppHost.lastSound());
        assertTrue(option(quiz, right).isChecked());
        assertTrue(option(quiz, right).getText().toString().endsWith("✔️"));
        assertEquals("2", number.getText().toString());
        AppHost.run(2000);
        assertEquals("3", number.getText().toString());

        AppHost.run(31000);
        assertEquals(AppHost.sound(R.raw.time_up), AppHost.players.get(AppHost.players.size() - 1).getDataSource());
        assertEquals("4", number.getText().toString());

        for (int n = 4; n <= total; n++) {
            answer(quiz, option(quiz, quiz.rightAnswer));
        }
        Intent score = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ScoreActivityPorikkha.class.getName(), score.getComponent().getClassName());
        assertEquals(total - 2, score.getIntExtra("score", -1));
        assertEquals(String.valueOf(total), score.getStringExtra("QUESTION_LIST_SIZE"));
    }

    /** Leaving the quiz while a wrong answer's 2 s wait runs loads no further question. */
    @Test
    public void leavingDuringTheWaitAfterAWrongAnswerStopsTheQuiz() throws Exception {
        QuizCollectionPorikkha quiz = startQuiz(Lessons.open(PorikkhaHome.class), 0);
        TextView number = quiz.findViewById(R.id.curretQuestionCount);
        answer(quiz, option(quiz, wrongLetter(quiz.rightAnswer)));
        quiz.onBackPressed();
        AppHost.run(3000);
        assertEquals("1", number.getText().toString());
    }

    /** A pause during that wait, as under a notification, and the quiz goes on to the next question. */
    @Test
    public void aPauseDuringTheWaitAfterAWrongAnswerLetsTheQuizGoOn() throws Exception {
        QuizCollectionPorikkha quiz = startQuiz(Lessons.open(PorikkhaHome.class), 0);
        TextView number = quiz.findViewById(R.id.curretQuestionCount);
        answer(quiz, option(quiz, wrongLetter(quiz.rightAnswer)));
        AppHost.controller(quiz).pause().resume();
        AppHost.run(2000);
        assertEquals("2", number.getText().toString());
        assertEquals(android.view.View.VISIBLE, quiz.findViewById(R.id.bOk).getVisibility());
    }

    /** Every built-in question asking for an Arabic month's name has রজব as its answer. */
    @Test
    public void arabicMonthQuestionsAreKeyedToTheArabicMonth() {
        int found = 0;
        for (java.util.List<QuestionModulePorikkha> subject : QuizCollectionPorikkha.questionBank) {
            for (QuestionModulePorikkha q : subject) {
                if (q.getQuestion().equals("নিচের কোনটি আরবি মাসের নাম?")) {
                    assertEquals("রজব", q.getAnswers().get(q.getRightAnswer().charAt(0) - 'A'));
                    found++;
                }
            }
        }
        assertTrue(found >= 3);
    }

    static Activity score(int score, int count) throws Exception {
        Intent intent = new Intent(AppHost.app(), ScoreActivityPorikkha.class)
                .putExtra("score", score).putExtra("QUESTION_LIST_SIZE", String.valueOf(count));
        Activity screen = AppHost.start(intent);
        AppHost.run(100);
        return screen;
    }

    /** The score screen praises each band with its own voice: above 2/3, above 1/3 up to 2/3, the rest. */
    @Test
    public void scoreBandsPickTheirVoice() throws Exception {
        score(7, 9);
        assertEquals(AppHost.sound(R.raw.khub_bhalo), AppHost.lastSound());
        score(6, 9);
        assertEquals(AppHost.sound(R.raw.valo_holeche), AppHost.lastSound());
        score(4, 9);
        assertEquals(AppHost.sound(R.raw.valo_holeche), AppHost.lastSound());
        score(3, 9);
        assertEquals(AppHost.sound(R.raw.abar_valo), AppHost.lastSound());
    }

    /** The score is saved where PorikkhaHome reads it, and shows on its card; back returns. */
    @Test
    public void savedScoreShowsOnTheHomeCard() throws Exception {
        QuizCollectionPorikkha.SUBJECT_NAME = "বাংলা";
        Activity screen = score(7, 10);
        assertEquals("7", ((TextView) screen.findViewById(R.id.txtScore)).getText().toString());
        assertEquals("বাংলা", ((TextView) screen.findViewById(R.id.tvSubjectName)).getText().toString());
        AppHost.tap(screen.findViewById(R.id.imgBack));
        assertTrue(screen.isFinishing());
        Activity home = Lessons.open(PorikkhaHome.class);
        assertEquals("7 (বাংলা)", ((TextView) home.findViewById(R.id.tvLastScore)).getText().toString());
        assertNotNull(home);
    }
}
