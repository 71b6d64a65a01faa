/*
 * Checks the Bangla section's screens in the app's Robolectric host. Most tests pass one screen's
 * own grid, Play and link-card ids, its paired screen and the items its first two cells speak to
 * Lessons.checkGridLesson. That helper opens the screen with the network up, taps cell 1, runs
 * Play until the second item is said, stops it, and then taps the card. Other tests cover the
 * Bangla voice and engine shutdown, a screen recreated while offline, the poem pages, the
 * speech-failure alert and the section home's tiles.
 */
package com.elmerex.childlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

/** The Bangla grid lessons reached from BanglaHome. */
@RunWith(RobolectricTestRunner.class)
public class BanglaLessonsTest {
    @Test
    public void soroBorno() throws Exception {
        // The ids differ from layout to layout, so each call names them. The tap check compares
        // NFC forms of the text, but the Play check looks for these strings exactly as spoken, so
        // they must match the app's own spelling.
        Lessons.checkGridLesson(SoroBorno.class, R.id.gridLayout, R.id.playIcon, R.id.cardVieww, BanjonBorno.class, "অ্", "আ্");
    }

    @Test
    public void banjonBorno() throws Exception {
        Lessons.checkGridLesson(BanjonBorno.class, R.id.mainGrid, R.id.playIcon, R.id.cardVieww, SoroBorno.class, "ক", "খ");
    }

    @Test
    public void banglaKar() throws Exception {
        // The cell at position 1 must say the second string; the Play check needs the first to be
        // said before it.
        Lessons.checkGridLesson(BanglaKar.class, R.id.grid, R.id.playIcon, R.id.cardVieww, SoroBorno.class, "আ কার", "ই কার");
        // The short u sign's cell says its own name, not the long one's.
        Lessons.checkTapSpeaks(Lessons.open(BanglaKar.class), R.id.grid, 3, "উ কার");
    }

    /**
     * On a phone with a Bangla voice the lesson speaks with it; each engine the screen replaces
     * when the network comes back, and its last one when it closes, are shut down.
     */
    @Test
    public void banglaVoiceSpeaksAndEnginesAreShutDown() throws Exception {
        // The voice is made available before the screen opens, so the language is in place when
        // the screen's engine starts.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("bn", "BD"));
        Activity lesson = Lessons.open(SoroBorno.class);
        // The engine the screen just made is the newest instance, so the test can keep a handle on
        // it.
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
        ShadowTextToSpeech engine = Shadow.extract(first);
        assertEquals(new Locale("bn", "BD"), engine.getCurrentLanguage());
        // A connectivity broadcast makes the screen replace its engine; the 100 ms run lets that
        // happen before the checks.
        lesson.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.run(100);
        assertNotSame(first, ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertTrue(engine.isShutdown());
        // After destroy, the newest instance is the replacement engine, and it must be shut down
        // too.
        AppHost.controller(lesson).pause().stop().destroy();
        assertTrue(((ShadowTextToSpeech) Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance())).isShutdown());
    }

    /** A lesson made again while offline (the phone turned) shows its own network dialog. */
    @Test
    public void aLessonMadeAgainOfflineShowsItsOwnDialog() throws Exception {
        // With the network down, the helper shows the dialog, recreates the screen and broadcasts
        // again. It then expects a new dialog that is showing and the old one gone.
        Lessons.checkOwnDialogWhenMadeAgain(SoroBorno.class);
    }

    @Test
    public void banglaSongkha() throws Exception {
        Lessons.checkGridLesson(BanglaSongkha.class, R.id.mainGrid, R.id.playIcon, R.id.cardVieww, EnglishSongkha.class, "এক", "দুই");
    }

    @Test
    public void banglaSevendays() throws Exception {
        Lessons.checkGridLesson(BanglaSevendays.class, R.id.mainGrid, R.id.play_icon, R.id.cardView, EnglishSevendays.class, "শনিবার", "রবিবার");
    }

    @Test
    public void banglaTwelveMonth() throws Exception {
        Lessons.checkGridLesson(BanglaTwelveMonth.class, R.id.mainGrid, R.id.itemPlaySoundIcon, R.id.card_view_id, EnglishTwelveMonth.class, "বৈশাখ", "জ্যৈষ্ঠ");
    }

    @Test
    public void banglaSeasonName() throws Exception {
        Lessons.checkGridLesson(BanglaSeasonName.class, R.id.grid_layout, R.id.subject_name_img, R.id.card_view_4, EnglishSeasonName.class, "গ্রীষ্মকাল", "বর্ষাকাল");
    }

    @Test
    public void banglaHomeTilesOpenTheLessons() throws Exception {
        // The tile count must equal the number of classes, and tile i must start class i. The last
        // two ids are the back button and the network dialog's button.
        Lessons.checkSectionHome(BanglaHome.class, R.id.mainGridId, R.id.backButtonId, R.id.dialogButtonId,
                SoroBorno.class, BanjonBorno.class, BanglaKar.class, BanglaSongkha.class, BanglaSevendays.class,
                BanglaTwelveMonth.class, BanglaSeasonName.class, BanglaKobita.class);
    }

    /** Next and Previous turn the poems; the sound button reads the page shown, and after it Next goes one on. */
    @Test
    public void banglaKobitaTurnsAndReadsPages() throws Exception {
        android.app.Activity screen = Lessons.open(BanglaKobita.class);
        android.widget.TextView page = screen.findViewById(R.id.namta);
        // Pages t102 and t103 are expected as the first and second poems.
        String first = screen.getString(R.string.t102);
        String second = screen.getString(R.string.t103);
        assertEquals(first, page.getText().toString());
        AppHost.tap(screen.findViewById(R.id.next_button));
        assertEquals(second, page.getText().toString());
        AppHost.tap(screen.findViewById(R.id.previous_button));
        assertEquals(first, page.getText().toString());

        // The 500 ms run lets the read start. The expected text is normalized because lastSpoken
        // returns NFC.
        AppHost.tap(screen.findViewById(R.id.soundControll));
        AppHost.run(500);
        assertEquals(Lessons.nfc(first), Lessons.lastSpoken());
        // A second tap on the sound button stops the reading before Next is tried, so Next must
        // still turn one page on from there.
        AppHost.tap(screen.findViewById(R.id.soundControll));
        AppHost.tap(screen.findViewById(R.id.next_button));
        assertEquals(second, page.getText().toString());
        // The helper puts 200 lines on the page and fires the engine's start and done events
        // itself. It checks the page scrolls while reading runs and stays put afterwards.
        Lessons.checkReadingScrolls(screen, R.id.scriptTxtViewScrollView, R.id.namta);
    }

    @Test
    public void speechFailureShowsTheAlert() throws Exception {
        // The helper fails the engine's start directly and expects an alert showing the app's
        // speech-unavailable message.
        Lessons.checkSpeechFailureAlert(SoroBorno.class);
    }
}
