/*
 * Runs a multiple-choice arithmetic quiz in one activity. onCreate builds a shuffled list of
 * questions and hands it to a pager adapter that inflates one page per question. Every option view
 * on every page shares a single click listener. A tap becomes a 0-based option index, which is
 * checked against the current question's 1-based answer position; the check plays one of two
 * sounds and, on a right answer, moves the pager forward or wraps to the first page after the
 * last. The field currentQuestionIndex is shared state that both the answer handler and the
 * pager's selection callback keep in step with the visible page, while lifecycle callbacks reapply
 * night mode and immersive flags, post or cancel a delayed counter increment, and release the
 * media player.
 */
package com.elmerex.childlearning;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public class GoniterKhela extends AppCompatActivity
{
    private ViewPager viewPager;
    private QuestionPagerAdapter adapter;
    /**
     * The shuffled list built once per onCreate; the same list instance is handed to the adapter,
     * so both read the same order and size.
     */
    private List<Question> questions;
    /**
     * Index into questions of the question that taps are graded against; handleOptionClick and
     * onPageSelected both write it, so manual paging and answering each keep it matching the
     * pager.
     */
    private int currentQuestionIndex = 0;
    /**
     * Holds at most one player; resetAudio releases and nulls it before a new one is created, so a
     * quick second tap cuts off the earlier sound instead of overlapping it.
     */
    MediaPlayer audio;
    /**
     * Built with the no-argument constructor, so it runs posted work on the looper of the thread
     * that constructs the activity; it only ever carries the delayed counter task, which is why
     * lifecycle methods can clear it wholesale with removeCallbacksAndMessages(null).
     */
    final Handler handler = new Handler();
    /**
     * Despite the parameter name, the value is a result code rather than a question position: 0
     * selects the wrong-answer sound and 1 the right-answer sound.
     */
    private int getAudioResourceForQuestion(final int questionIndex) {
        // Map question index to audio resource IDs (0: wrong answer sound, 1: correct answer sound)
        int audioResources[] = {
                R.raw.wrong,
                R.raw.right_sound,
        };

        // Any other value, such as 2 or -1, falls to the else branch and yields 0, which
        // playAudioForQuestion treats as no sound at all.
        if (questionIndex >= 0 && questionIndex < audioResources.length) {
            return audioResources[questionIndex];
        } else {
            // Return 0 if the question index is out of range
            return 0;
        }
    }
    /**
     * Grades a tap against the question the shared index points at. A wrong answer leaves the page
     * and index untouched so the same question can be retried; a right answer moves the pager, and
     * changing the page also notifies onPageSelected, which writes the same index.
     */
    private void handleOptionClick(final int optionIndex) {
        final int correctOptionIndex = questions.get(currentQuestionIndex).getCorrectOptionIndex();
        resetAudio();
        // optionIndex arrives 0-based from the click listener while stored answer positions are
        // 1-based, hence the minus one; for example, a question stored with 4 is answered by the
        // fourth option view, which sends optionIndex 3, and 3 == 4 - 1.
        if (optionIndex == correctOptionIndex - 1) {
            // Correct answer, move to the next question
            playAudioForQuestion(1);
            // With n questions the pages run 0 to n-1; a right answer on page n-1 makes
            // nextQuestionIndex equal n, which fails the bound test and sends the pager back to
            // page 0 instead of past the end.
            final int nextQuestionIndex = currentQuestionIndex + 1;
            if (nextQuestionIndex < questions.size()) {
                viewPager.setCurrentItem(nextQuestionIndex);
                currentQuestionIndex = nextQuestionIndex;
            } else {
                // All questions have been answered, restart from the beginning
                viewPager.setCurrentItem(0);
                currentQuestionIndex = 0;
            }
        } else {
            // Incorrect answer
            playAudioForQuestion(0);
        }
    }

    /**
     * Reports whether dark mode is on; showUi uses the result to pick the system UI flags and the
     * AppCompat night mode.
     */
    private boolean isDarkModeEnabled() {
        // From API 29 the system night setting is read from UiModeManager, and a null service
        // counts as not dark. Only MODE_NIGHT_YES counts on this branch, so automatic or custom
        // night modes return false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        } else {
            // Below API level 29, check the night mode of the current configuration
            return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
        }
    }
        /**
         * Builds the question bank in code; each entry is the question text, an array of exactly
         * four option strings, and the 1-based position of the right option among them.
         */
        private List<Question> loadQuestions()
        {
            List<Question> questions = new ArrayList<>();
            // The last argument counts from 1, so 4 here names the fourth string in the options
            // array; handleOptionClick subtracts one before comparing it with the tapped option.
            questions.add(new Question("২ × ৯ = কত?", new String[]{"১৭", "১৬", "২০", "১৮"}, 4));
            questions.add(new Question("৩ + ৭ = কত?", new String[]{"১২", "১০", "১৪", "১৬"}, 2));
            questions.add(new Question("৫ - ৩ = কত?", new String[]{"৬", "৯", "২", "৫"}, 3));
            questions.add(new Question("৪ × ৬ = কত?", new String[]{"২৪", "২৬", "২৮", "৩০"}, 1));
            questions.add(new Question("১২ ÷ ৪ = কত?", new String[]{"৩", "৪", "৫", "৬"}, 1));
            questions.add(new Question("৭ + ৮ = কত?", new String[]{"১২", "১৪", "১৬", "১৫"}, 4));
            questions.add(new Question("২ × ৩ = কত?", new String[]{"৬", "৭", "৮", "৯"}, 1));
            questions.add(new Question("১৫ - ১০ = কত?", new String[]{"২", "৩", "৫", "৬"}, 3));
            questions.add(new Question("১৬ ÷ ২ = কত?", new String[]{"৪", "৮", "৬", "১০"}, 2));
            questions.add(new Question("২ × ৫ = কত?", new String[]{"৯", "১৪", "১২", "১০"}, 4));
            questions.add(new Question("২ + ১১ = কত?", new String[]{"১১", "১২", "১৩", "১৪"}, 3));
            questions.add(new Question("৩ × ৪ = কত?", new String[]{"১০", "১২", "১৪", "১৬"}, 2));
            questions.add(new Question("৮ ÷ ২ = কত?", new String[]{"৪", "৩", "৫", "৬"}, 1));
            questions.add(new Question("৭ - ৫ = কত?", new String[]{"১", "২", "৩", "৪"}, 2));
            questions.add(new Question("২ × ২ = কত?", new String[]{"৩", "৫", "৪", "৬"}, 3));
            questions.add(new Question("১৫ ÷ ৩ = কত?", new String[]{"৪", "৬", "৭", "৫"}, 4));
            questions.add(new Question("১০ + ৫ = কত?", new String[]{"১৩", "১৪", "১৫", "১৬"}, 3));
            questions.add(new Question("৬ - ৩ = কত?", new String[]{"৩", "২", "৪", "৫"}, 1));
            questions.add(new Question("১২ ÷ ৩ = কত?", new String[]{"৩", "৪", "৫", "৬"}, 2));
            questions.add(new Question("১০ × ২ = কত?", new String[]{"১৮", "২২", "২০", "২৪"}, 3));
            questions.add(new Question("৮ + ৭ = কত?", new String[]{"১৪", "১৭", "১৬", "১৫"}, 4));
            questions.add(new Question("৩ × ৫ = কত?", new String[]{"১২", "১৪", "১৬", "১৫"}, 4));
            questions.add(new Question("১৬ ÷ ৪ = কত?", new String[]{"৩", "৪", "৫", "৬"}, 2));
            questions.add(new Question("৯ + ৩ = কত?", new String[]{"১৪", "১২", "১৬", "১৭"}, 2));
            questions.add(new Question("৪ × ৫ = কত?", new String[]{"১৮", "২২", "২০", "২৪"}, 3));
            questions.add(new Question("১২ ÷ ৬ = কত?", new String[]{"১", "২", "৩", "৪"}, 2));
            questions.add(new Question("১৫ - ৭ = কত?", new String[]{"৭", "৯", "১০", "৮"}, 4));
            questions.add(new Question("১০ × ৩ = কত?", new String[]{"২৭", "২৮", "২৯", "৩০"}, 4));
            questions.add(new Question("৮ - ২ = কত?", new String[]{"৬", "৭", "৮", "৯"}, 1));
            questions.add(new Question("১০ ÷ ২ = কত?", new String[]{"৪", "৫", "৬", "৭"}, 2));
            questions.add(new Question("৫ + ৬ = কত?", new String[]{"১১", "১২", "১৩", "১৪"}, 1));
            questions.add(new Question("৭ × ৪ = কত?", new String[]{"২৮", "২৯", "৩০", "৩১"}, 1));
            questions.add(new Question("১৪ - ১১ = কত?", new String[]{"২", "৩", "৪", "৫"}, 2));
            questions.add(new Question("৬ × ৬ = কত?", new String[]{"৩২", "৩৩", "৩৬", "৩৫"}, 3));
            questions.add(new Question("৯ ÷ ৩ = কত?", new String[]{"২", "৩", "৪", "৫"}, 2));
            questions.add(new Question("৮ + ৪ = কত?", new String[]{"১২", "১৩", "১৪", "১৫"}, 1));
            questions.add(new Question("১২ - ৪ = কত?", new String[]{"৭", "৮", "৯", "১০"}, 2));
            questions.add(new Question("১২ × ২ = কত?", new String[]{"২২", "২৩", "২৪", "২৫"}, 3));
            questions.add(new Question("১৫ ÷ ৫ = কত?", new String[]{"২", "৩", "৪", "৫"}, 2));
            questions.add(new Question("১৭ + ৭ = কত?", new String[]{"২৩", "২৪", "২৫", "২৬"}, 2));
            questions.add(new Question("৯ - ৫ = কত?", new String[]{"৩", "৪", "৫", "৬"}, 2));
            questions.add(new Question("১০ × ৪ = কত?", new String[]{"৪০", "৩৯", "৪১", "৪২"}, 1));
            questions.add(new Question("১৭ ÷ ৩ = কত?", new String[]{"৫", "৫.৬", "৬", "৬.৫"}, 2));
            questions.add(new Question("১৩ + ৮ = কত?", new String[]{"২০", "২১", "২২", "২৩"}, 2));
            questions.add(new Question("১২ - ৫ = কত?", new String[]{"৬", "৯", "৮", "৭"}, 4));
            questions.add(new Question("১৫ × ৩ = কত?", new String[]{"৪৩", "৪৪", "৪৫", "৪৬"}, 3));
            questions.add(new Question("১৮ ÷ ২ = কত?", new String[]{"৮", "৯", "১২", "১০"}, 2));
            questions.add(new Question("৯ + ৩ = কত?", new String[]{"১২", "১৩", "১৪", "১৫"}, 1));
            questions.add(new Question("১৪ - ৬ = কত?", new String[]{"৭", "৮", "৯", "১০"}, 2));
            questions.add(new Question("১০ × ৫ = কত?", new String[]{"৪৯", "৫০", "৫১", "৫২"}, 2));
            questions.add(new Question("১৮ ÷ ৬ = কত?", new String[]{"২", "৩", "৪", "৫"}, 2));
            questions.add(new Question("১৯ + ৪ = কত?", new String[]{"২৩", "২৪", "২৫", "২৬"}, 1));
            questions.add(new Question("১৪ - ৮ = কত?", new String[]{"৬", "৭", "৮", "৯"}, 1));
            questions.add(new Question("২০ × ৩ = কত?", new String[]{"৫৯", "৬০", "৬১", "৬২"}, 2));
            questions.add(new Question("২৪ ÷ ৪ = কত?", new String[]{"৫", "৬", "৭", "৮"}, 2));
            questions.add(new Question("১৭ + ৬ = কত?", new String[]{"২০", "২১", "২২", "২৩"}, 4));
            questions.add(new Question("১৫ - ৯ = কত?", new String[]{"৬", "৭", "৮", "৯"}, 1));
            questions.add(new Question("২০ × ৪ = কত?", new String[]{"৭৯", "৮০", "৮১", "৮২"}, 2));
            questions.add(new Question("১১ × ৩ = কত?", new String[]{"৩২", "৩৩", "৩৪", "৩৫"}, 2));
            questions.add(new Question("১২ + ১৩ = কত?", new String[]{"২৫", "২৬", "২৭", "২৮"}, 1));
            questions.add(new Question("১৩ - ৫ = কত?", new String[]{"৬", "৮", "৯", "১০"}, 2));
            questions.add(new Question("১৪ × ২ = কত?", new String[]{"২৭", "২৮", "২৯", "৩০"}, 2));
            questions.add(new Question("১৩ ÷ ১৩ = কত?", new String[]{"৫", "৫", "১", "৬"}, 3));
            questions.add(new Question("১৬ + ১২ = কত?", new String[]{"২৭", "২৮", "২৯", "৩০"}, 2));
            questions.add(new Question("১৭ - ৮ = কত?", new String[]{"৬", "৯", "৮", "৭"}, 2));
            questions.add(new Question("১৮ × ৪ = কত?", new String[]{"৭০", "৭২", "৭৪", "৭৬"}, 2));
            questions.add(new Question("১৯ ÷ ২ = কত?", new String[]{"৯.৫", "১০", "৯", "১১"}, 1));
            questions.add(new Question("২০ × ৫ = কত?", new String[]{"৯৯", "১০০", "১০১", "১০২"}, 2));
            questions.add(new Question("২১ + ৭ = কত?", new String[]{"২৮", "২৯", "৩০", "৩১"}, 1));
            questions.add(new Question("২২ - ১০ = কত?", new String[]{"১৪", "১৩", "১২", "১৫"}, 3));
            questions.add(new Question("২৩ × ৩ = কত?", new String[]{"৬৯", "৭০", "৭১", "৭২"}, 1));
            questions.add(new Question("২৪ ÷ ৬ = কত?", new String[]{"৪", "৫", "৬", "৭"}, 1));
            questions.add(new Question("২৫ + ৪ = কত?", new String[]{"৩০", "২৯", "৩১", "৩২"}, 2));
            questions.add(new Question("২৬ - ১১ = কত?", new String[]{"১২", "১৩", "১৪", "১৫"}, 4));
            questions.add(new Question("২৭ × ৪ = কত?", new String[]{"১০৮", "১১০", "১১২", "১১৪"}, 1));
            questions.add(new Question("২৮ ÷ ৭ = কত?", new String[]{"৪", "৫", "৬", "৭"}, 1));
            questions.add(new Question("২৯ + ৩ = কত?", new String[]{"৩২", "৩৩", "৩৪", "৩৫"}, 1));
            questions.add(new Question("৩০ - ২ = কত?", new String[]{"২৭", "২৯", "২৮", "৩১"}, 3));
            questions.add(new Question("৩১ × ২ = কত?", new String[]{"৬০", "৬২", "৬৪", "৬৬"}, 2));
            questions.add(new Question("৩২ ÷ ৮ = কত?", new String[]{"৪", "৫", "৬", "৭"}, 1));
            questions.add(new Question("৩৩ + ৭ = কত?", new String[]{"৩৯", "৪১", "৪০", "৪৩"}, 3));
            questions.add(new Question("৩৪ - ১০ = কত?", new String[]{"২৭", "২৫", "২৬", "২৪"}, 4));
            questions.add(new Question("৩৫ × ৩ = কত?", new String[]{"১১১", "১০৮", "১০৫", "১১৪"}, 3));
            questions.add(new Question("৩৬ ÷ ৬ = কত?", new String[]{"৯", "৭", "৮", "৬"}, 4));
            questions.add(new Question("৩৭ + ৫ = কত?", new String[]{"৪২", "৪৩", "৪৪", "৪৫"}, 1));
            questions.add(new Question("৩৮ - ১৫ = কত?", new String[]{"২৩", "২৪", "২৫", "২৬"}, 1));
            questions.add(new Question("৩৯ × ২ = কত?", new String[]{"৭৬", "৭৮", "৮০", "৮২"}, 2));
            questions.add(new Question("৪০ ÷ ৫ = কত?", new String[]{"১০", "৯", "৮", "১১"}, 3));
            questions.add(new Question("৪১ + ৩ = কত?", new String[]{"৪৭", "৪৫", "৪৬", "৪৪"}, 4));
            questions.add(new Question("৪২ - ৮ = কত?", new String[]{"৩৪", "৩৫", "৩৬", "৩৭"}, 1));
            questions.add(new Question("৪৩ × ৩ = কত?", new String[]{"১৩২", "১২৯", "১৩৫", "১৩৮"}, 2));
            questions.add(new Question("৪৪ ÷ ৪ = কত?", new String[]{"১১", "১২", "১৩", "১৪"}, 1));
            questions.add(new Question("৪৫ + ৬ = কত?", new String[]{"৫০", "৫১", "৫২", "৫৩"}, 2));
            questions.add(new Question("৪৬ - ১০ = কত?", new String[]{"৩৬", "৩৭", "৩৮", "৩৯"}, 1));
            questions.add(new Question("৪৭ × ২ = কত?", new String[]{"৯৮", "৯৬", "৯৮", "৯৪"}, 4));
            questions.add(new Question("৪৮ ÷ ৮ = কত?", new String[]{"৬", "৭", "৮", "৯"}, 1));
            questions.add(new Question("৪৯ + ৩ = কত?", new String[]{"৫৪", "৫৩", "৫২", "৫৫"}, 3));
            questions.add(new Question("৫০ - ১৫ = কত?", new String[]{"৪৫", "৩৬", "৩৭", "৩৫"}, 4));
            questions.add(new Question("৫১ × ৩ = কত?", new String[]{"১৫৩", "১৫৬", "১৫৯", "১৬২"}, 1));
            questions.add(new Question("৫২ ÷ ৪ = কত?", new String[]{"১", "১৪", "১৩", "১৬"}, 3));
            questions.add(new Question("৫৩ + ৭ = কত?", new String[]{"৫৯", "৬১", "৬২", "৬০"}, 4));
            questions.add(new Question("৫৪ - ১০ = কত?", new String[]{"৪৫", "৪৪", "৪৬", "৪৭"}, 2));
            questions.add(new Question("৫৫ × ২ = কত?", new String[]{"১০৩", "১১২", "১১৪", "১১০"}, 4));
            questions.add(new Question("৫৬ ÷ ৭ = কত?", new String[]{"৮", "৮.৫", "৯", "৯.৫"}, 1));
            questions.add(new Question("৫৭ + ৩ = কত?", new String[]{"৬০", "৬১", "৬২", "৬৩"}, 1));
            questions.add(new Question("৫৮ - ১৫ = কত?", new String[]{"৪৫", "৪৪", "৪৩", "৪৬"}, 3));
            questions.add(new Question("৫৯ × ৩ = কত?", new String[]{"১৭৫", "১৭৭", "১৮১", "১৮৩"}, 2));
            questions.add(new Question("৬০ ÷ ৬ = কত?", new String[]{"১৩", "১১", "১২", "১০"}, 4));
            questions.add(new Question("৬১ + ৩ = কত?", new String[]{"৬৩", "৬৪", "৬৫", "৬৬"}, 2));
            questions.add(new Question("৬২ - ১০ = কত?", new String[]{"৫২", "৫৩", "৫৪", "৫৫"}, 1));
            questions.add(new Question("৬৩ × ৩ = কত?", new String[]{"১৮৯", "১৯২", "১৯৫", "১৯৮"}, 1));
            questions.add(new Question("৬৪ ÷ ৮ = কত?", new String[]{"৯", "৮.৫", "৮", "৯.৫"}, 3));
            questions.add(new Question("৬৫ + ৩ = কত?", new String[]{"৬৮", "৬৯", "৭০", "৭১"}, 1));
            questions.add(new Question("৬৬ - ১৫ = কত?", new String[]{"৫১", "৫২", "৫৩", "৫৪"}, 1));
            questions.add(new Question("৬৭ × ২ = কত?", new String[]{"১৩৯", "১৩৬", "১৩৪", "১৪০"}, 3));
            questions.add(new Question("৬৮ ÷ ৪ = কত?", new String[]{"১৭", "১৭.৫", "১৮", "১৮.৫"}, 1));
            questions.add(new Question("৬৯ + ৩ = কত?", new String[]{"৭৪", "৭৩", "৭২", "৭৫"}, 3));
            questions.add(new Question("৭০ - ১৫ = কত?", new String[]{"৫৫", "৫৬", "৫৭", "৫৮"}, 1));
            questions.add(new Question("৭১ × ৩ = কত?", new String[]{"২১৪", "২১৬", "২১৯", "২১৩"}, 4));
            questions.add(new Question("৭২ ÷ ৬ = কত?", new String[]{"১১", "১৩", "১২", "১৫"}, 3));
            questions.add(new Question("৭৩ + ৫ = কত?", new String[]{"৭৮", "৭৯", "৮০", "৮১"}, 1));
            questions.add(new Question("৭৪ - ১০ = কত?", new String[]{"৬৩", "৬৪", "৬৬", "৬৭"}, 2));
            questions.add(new Question("৭৫ × ২ = কত?", new String[]{"১৭২", "১৫২", "১৫৪", "১৫০"}, 4));
            questions.add(new Question("৭৬ ÷ ৪ = কত?", new String[]{"১৯", "১৯.৫", "২০", "২০.৫"}, 1));
            questions.add(new Question("৭৭ + ৩ = কত?", new String[]{"৮০", "৮১", "৮২", "৮৩"}, 1));

            // Shuffle the questions list
            Collections.shuffle(questions);
            // Each Question carries its own answer position, so shuffling reorders whole questions
            // without breaking grading; a fresh order is drawn every time onCreate runs.
            return questions;
        }



    /**
     * The fields are set only in the constructor and read through getters, though getOptions hands
     * out the stored array itself rather than a copy. As a non-static inner class, each instance
     * keeps a reference to the enclosing activity.
     */
    public class Question {
    private String questionText;
        private String[] options;
        private int correctOptionIndex;

        /**
         * The answer position is not checked against the array length; callers must pass at least
         * four options, since instantiateItem reads indices 0 to 3 when it builds the page.
         */
        public Question(String questionText, String[] options, int correctOptionIndex) {
            this.questionText = questionText;
            this.options = options;
            this.correctOptionIndex = correctOptionIndex;
        }

        public int getCorrectOptionIndex() {
            return correctOptionIndex;
        }

        public String[] getOptions() {
            return options;
        }

        public String getQuestionText() {
            return questionText;
        }
    }
    /**
     * Supplies one inflated page per question to the ViewPager. The page view itself serves as the
     * key object, and every page's four option views share the single click listener passed in.
     */
    public class QuestionPagerAdapter extends PagerAdapter {
        private List<Question> questions;
        private View.OnClickListener optionClickListener;

        /**
         * Keeps the list reference it is given; onCreate passes the activity's own questions list,
         * so getCount and the activity's bounds checks see the same size.
         */
        public QuestionPagerAdapter(List<Question> questions, View.OnClickListener optionClickListener) {
            this.questions = questions;
            this.optionClickListener = optionClickListener;
        }

        /**
         * The page count equals the question count, so valid positions run from 0 to size - 1.
         */
        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view as its key, so identity comparison is enough
            // to match a view to its page.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView done in instantiateItem when the pager drops a page outside the
            // range it keeps alive.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            LayoutInflater inflater = getLayoutInflater();
            // Inflates the same layout that onCreate passes to setContentView. attachToRoot is
            // false because the view is added to the container by hand at the end of this method.
            View view = inflater.inflate(R.layout.questions_lay, container, false);
            RelativeLayout relativeLayout = view.findViewById(R.id.AnswerOptions);
            // Set the background of the RelativeLayout
            relativeLayout.setBackgroundResource(R.drawable.ques_lay_bg);
            // The page's background takes a tap, so its copy of Previous/Next beneath doesn't.
            relativeLayout.setClickable(true);
            // position is 0-based and matches the list index directly, so page i always shows
            // questions.get(i).
            Question question = questions.get(position);

            TextView questionTextView = view.findViewById(R.id.questionTextView);
            TextView option1TextView = view.findViewById(R.id.option1TextView);
            TextView option2TextView = view.findViewById(R.id.option2TextView);
            TextView option3TextView = view.findViewById(R.id.option3TextView);
            TextView option4TextView = view.findViewById(R.id.option4TextView);

            questionTextView.setBackgroundResource(R.drawable.rounttext);
            option1TextView.setBackgroundResource(R.drawable.rounttext);
            option2TextView.setBackgroundResource(R.drawable.rounttext);
            option3TextView.setBackgroundResource(R.drawable.rounttext);
            option4TextView.setBackgroundResource(R.drawable.rounttext);

            // Each page looks up its own animation view and starts it as soon as the page is
            // built, before the page is attached.
            LottieAnimationView lottieAnimationView = view.findViewById(R.id.viewLottieOgit);

            lottieAnimationView.setAnimation(R.raw.machi_birokto_funny);
            lottieAnimationView.playAnimation();

            questionTextView.setText(question.getQuestionText());
            // Reads indices 0 to 3, so every question needs at least four options; each entry in
            // loadQuestions has exactly four.
            option1TextView.setText(question.getOptions()[0]);
            option2TextView.setText(question.getOptions()[1]);
            option3TextView.setText(question.getOptions()[2]);
            option4TextView.setText(question.getOptions()[3]);

            // All four views get the same listener, which tells them apart only by view id in
            // onCreate. The ids are identical across pages, so the page a tap came from is not
            // passed on, and grading relies on currentQuestionIndex.
            option1TextView.setOnClickListener(optionClickListener);
            option2TextView.setOnClickListener(optionClickListener);
            option3TextView.setOnClickListener(optionClickListener);
            option4TextView.setOnClickListener(optionClickListener);

            // Load animations
            Animation blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_bottom);
            // Each page loads new Animation objects instead of sharing them, so animations on
            // different pages run independently. Options one and three use the right-to-left
            // resource, and options two and four use the left-to-right one.
            Animation slideFromLeftAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_to_left_slow);
            Animation slideFromTopAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_to_right_slow);
            Animation slideFromRightAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_to_left_slow);
            Animation slideFromBottomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_to_right_slow);

            // Apply animations to elements
            questionTextView.startAnimation(blinkAnimation);
            option1TextView.startAnimation(slideFromLeftAnimation);
            option2TextView.startAnimation(slideFromTopAnimation);
            option3TextView.startAnimation(slideFromRightAnimation);
            option4TextView.startAnimation(slideFromBottomAnimation);

            // The pager expects instantiateItem to add the view to the container itself and to
            // return the key that isViewFromObject later compares.
            container.addView(view);
            return view;
        }
    }
    /**
     * Releases any sound still playing, then creates and starts a new player for the resource
     * chosen by the result code.
     */
    private void playAudioForQuestion(final int questionIndex) {
        resetAudio();
        final int audioResource = getAudioResourceForQuestion(questionIndex);
        // Zero means the code was out of range, so no player is created and audio stays null after
        // the reset.
        if (audioResource != 0) {
            audio = MediaPlayer.create(getApplicationContext(), audioResource);
            audio.start();
        }
    }
    /**
     * A second call finds audio null and does nothing, so it can be called freely; it runs before
     * each new sound and in onDestroy so the native player is freed.
     */
    public void resetAudio() {
        if (audio != null) {
            audio.release();
            audio = null;
        }
    }
    /**
     * Steps the pager back one page and does nothing on page 0; the resulting page change runs
     * onPageSelected, which moves currentQuestionIndex with it. The unused View parameter matches
     * the signature Android requires of layout onClick methods.
     */
    public void previousImage(final View view) {
         int currentItem = viewPager.getCurrentItem();
        if (currentItem > 0) {
            viewPager.setCurrentItem(currentItem - 1);
        }
    }
    /**
     * Schedules a one-off task that increments MainActivity.adReqCount after
     * SplashScreen.activityTimmer milliseconds. Pause, restart, back press and destroy all clear
     * the handler, so the count rises only when the activity stays in the foreground for the whole
     * delay.
     */
    private void runHandaler() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MainActivity.adReqCount++;
            }
        };

        // Each onResume posts a new task; without the clears in onPause and the other callbacks,
        // repeated resumes would queue several increments.
        handler.postDelayed(runnable,(long) SplashScreen.activityTimmer);
    }

    /**
     * onRestart is followed by onStart and onResume, so clearing here drops any leftover task
     * before onResume posts a fresh one.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        handler.removeCallbacksAndMessages(null);
        showUi();
    }
    /**
     * Posts the timed task and reapplies the system UI flags each time the activity comes to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        runHandaler();
        showUi();
    }

    /**
     * Clearing pending callbacks after super.onPause cancels the counter task if the activity
     * leaves the foreground before the delay ends.
     */
    @Override
    public void onPause() {
        showUi();
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * Both branches request stable fullscreen layout and sticky immersive mode. The light branch,
     * through showSystemUI, also sets the light navigation bar flag. Each branch also sets
     * AppCompat's default night mode to match, a global setting rather than one for this activity
     * only.
     */
    private void showUi() {
        if (isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            // Omits SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, the one flag that differs from the set in
            // showSystemUI.
            int visibilityFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN  |
                    View.SYSTEM_UI_FLAG_IMMERSIVE |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(visibilityFlags);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            showSystemUI();
        }
    }
    /**
     * Applies the same immersive fullscreen flags as the dark branch of showUi, plus
     * SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR; the light branch of showUi is its only caller.
     */
    private void showSystemUI() {
        int visibilityFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN  |
                View.SYSTEM_UI_FLAG_IMMERSIVE |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        getWindow().getDecorView().setSystemUiVisibility(visibilityFlags);
    }

    /**
     * Reapplies night mode and system UI flags each time the window gains focus; a loss of focus
     * changes nothing.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        // Check if the Activity is regaining focus
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showUi();
        }
    }

    /**
     * Cancels the pending counter task and frees the media player before the superclass teardown,
     * so neither outlives the activity.
     */
    @Override
    public void onDestroy() {
            handler.removeCallbacksAndMessages(null);
            resetAudio();
            // Call the superclass onDestroy()
            super.onDestroy();

        }
    /**
     * Advances one page unless already on the last; with n pages, the test current < n - 1 stops
     * at page n-1. Unlike a right answer on the last page, this does not wrap to page 0.
     */
    public void nextImage(final View view)
    {
        final int currentItem = viewPager.getCurrentItem();
        if (currentItem < adapter.getCount() - 1)
        {
            viewPager.setCurrentItem(currentItem + 1);
        }
    }
    /**
     * Cancels the pending counter task when the user backs out, so the increment never fires after
     * leaving, then ends the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    /**
     * The order of steps matters: the content view must be set before findViewById, and the
     * question list must exist before the adapter and the page listener that read it are created.
     */
    @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Inflates the same layout the adapter later inflates for each page; at this point no
            // pages exist yet, so findViewById below finds the pager in this top-level copy.
            setContentView(R.layout.questions_lay);

            viewPager = findViewById(R.id.viewPager);
            questions = loadQuestions();
            // Maps the tapped view's id to a 0-based option index; any other id returns early, so
            // handleOptionClick never sees an out-of-range index.
            View.OnClickListener optionClickListener = new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Handle option click
                    final int optionIndex;
                    switch (view.getId()) {
                        case R.id.option1TextView:
                            optionIndex = 0;
                            break;
                        case R.id.option2TextView:
                            optionIndex = 1;
                            break;
                        case R.id.option3TextView:
                            optionIndex = 2;
                            break;
                        case R.id.option4TextView:
                            optionIndex = 3;
                            break;
                        default:
                            // Not an option view, nothing to handle
                            return;
                    }
                    handleOptionClick(optionIndex);
                }
            };
            // The adapter and the activity share one list, and adapter is also kept in a field so
            // nextImage can read its page count.
            adapter = new QuestionPagerAdapter(questions, optionClickListener);

            viewPager.setAdapter(adapter);

            // Keeps currentQuestionIndex equal to the selected page, whether the page changed by
            // swipe, by previousImage or nextImage, or by handleOptionClick; of the three
            // callbacks, only onPageSelected does any work.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(final int i, float v, final int i1) {

                }

                @Override
                public void onPageSelected(final int i) {
                    // With n questions, the test fires only when page n-1 is selected while the
                    // index already holds n-1. The jump back to page 0 is posted, so it runs after
                    // this callback returns instead of changing the page from inside it.
                    if (i == questions.size() - 1 && currentQuestionIndex == questions.size() - 1) {
                        // Reached the end of questions and current question is the last question
                        viewPager.post(new Runnable() {
                            @Override
                            public void run() {
                                viewPager.setCurrentItem(0);
                                currentQuestionIndex = 0;
                            }
                        });
                    } else {
                        currentQuestionIndex = i;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Page scroll state changed
                }
            });
        }


}
