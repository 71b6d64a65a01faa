/*
 * Runs the Arabic section through shared Lessons checks. Each test passes one screen's class, its
 * own view ids, the lesson class it is checked against, and the first two expected texts.
 */
package com.elmerex.childlearning;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Arabic lessons reached from ArbiHome. */
@RunWith(RobolectricTestRunner.class)
public class ArabicLessonsTest {
    @Test
    public void arbiHomeTilesOpenTheLessons() throws Exception {
        // ArbiHome gets its grid, back and close ids, followed by the four lesson classes that its
        // tiles are checked against.
        Lessons.checkSectionHome(ArbiHome.class, R.id.mainGrid, R.id.backButton, R.id.closeButton,
                ArbiHorof.class, ArabicSevendays.class, ArabicTwelveMonth.class, ArabicSeasonName.class);
    }

    @Test
    public void arbiHorof() throws Exception {
        Lessons.checkGridLesson(ArbiHorof.class, R.id.mainGrid, R.id.playIcon, R.id.arabisCArd, ArabicSevendays.class, "আলিফ", "বা");
    }

    @Test
    public void arabicSevendays() throws Exception {
        Lessons.checkGridLesson(ArabicSevendays.class, R.id.gridView, R.id.play, R.id.cardVieww, ArabicTwelveMonth.class,
                "ইয়াওমুস ছা\u200cবোত্\u200c", "ইয়াওমুল আহাদ ");
    }

    @Test
    public void arabicTwelveMonth() throws Exception {
        Lessons.checkGridLesson(ArabicTwelveMonth.class, R.id.mainGridID, R.id.playIconID, R.id.cardViewID, ArabicSevendays.class, "মহরম", "সফর");
    }

    @Test
    public void arabicSeasonName() throws Exception {
        // The first expected text also ends with a space.
        Lessons.checkGridLesson(ArabicSeasonName.class, R.id.findId_gridView, R.id.findId_playIcon, R.id.findId_mainCardViewFour,
                ArabicTwelveMonth.class, "ছাইফুন ", "বাসারাতুন");
    }

    @Test
    public void speechFailureShowsTheAlert() throws Exception {
        // Only ArbiHorof is used for the speech-failure check.
        Lessons.checkSpeechFailureAlert(ArbiHorof.class);
    }
}
