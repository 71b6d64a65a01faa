/*
 * Checks the English section: its home tiles and the grid lessons, each run through
 * Lessons.checkGridLesson with that screen's own ids and its Bangla twin as the paired screen. It
 * also checks the grid reveal after an early pause, auto-scroll during Play, and the poem and
 * word-meaning pages through Lessons.checkPages. The remaining tests cover speech: the first poem
 * read aloud, a failed engine, an error reported from another thread, the Bangla voice with
 * shutdown, and a screen recreated offline.
 */
package com.elmerex.childlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

/** The English lessons reached from EnglishHome. */
@RunWith(RobolectricTestRunner.class)
public class EnglishLessonsTest {
    @Test
    public void englishHomeTilesOpenTheLessons() throws Exception {
        // Tile order matters: position i must start the i-th class. The last two ids are the back
        // image and the network dialog's button.
        Lessons.checkSectionHome(EnglishHome.class, R.id.grid, R.id.imageView2, R.id.button2,
                EnglishCapitalLetter.class, EnglishSmallLetter.class, EnglishSongkha.class, EnglishSevendays.class,
                EnglishTwelveMonth.class, EnglishSeasonName.class, EnglishKobita.class, EnglishSobdartho.class);
    }

    @Test
    public void englishCapitalLetter() throws Exception {
        // The small-letter screen is the paired screen, reached through the link card.
        Lessons.checkGridLesson(EnglishCapitalLetter.class, R.id.mainGrid, R.id.playImg, R.id.cardViewww, EnglishSmallLetter.class, "A", "B");
    }

    @Test
    public void englishSmallLetter() throws Exception {
        Lessons.checkGridLesson(EnglishSmallLetter.class, R.id.mainGrid, R.id.playImg, R.id.cardViewww, EnglishCapitalLetter.class, "a", "b");
    }

    /**
     * The grid shows once its 3 s reveal has run, even when the screen is paused in its first
     * second (the interstitial, the home key).
     */
    @Test
    public void englishCapitalLetterShowsItsGridAfterAnEarlyPause() throws Exception {
        // The screen is started directly instead of with Lessons.open, so the pause can come 500
        // ms in, well within the 3 s reveal.
        AppHost.networkUp();
        org.robolectric.android.controller.ActivityController<EnglishCapitalLetter> screen =
                AppHost.controller((EnglishCapitalLetter) AppHost.start(new android.content.Intent(AppHost.app(), EnglishCapitalLetter.class)));
        AppHost.run(500);
        screen.pause().stop();
        // After the restart, 3000 ms is enough for the full reveal even if it started again from
        // zero.
        screen.restart().start().resume();
        AppHost.run(3000);
        org.junit.Assert.assertTrue(screen.get().findViewById(R.id.mainGrid).isShown());
        org.junit.Assert.assertFalse(screen.get().findViewById(R.id.progressbar).isShown());
    }

    /** While Play runs, the grid scrolls on by one row every 10 s. */
    @Test
    public void englishSmallLetterPlayScrollsTheGrid() throws Exception {
        android.app.Activity screen = Lessons.open(EnglishSmallLetter.class);
        android.widget.GridView grid = screen.findViewById(R.id.mainGrid);
        // The first cell's top is recorded before Play, so a scroll shows up either as a later
        // first position or as a higher top.
        int top = grid.getChildAt(0).getTop();
        AppHost.tap(screen.findViewById(R.id.playImg));
        // 11000 ms of frames runs just past one 10 s scroll step.
        AppHost.frames(screen, 11000);
        org.junit.Assert.assertTrue(grid.getFirstVisiblePosition() > 0 || grid.getChildAt(0).getTop() < top);
    }

    @Test
    public void englishSongkha() throws Exception {
        // These screens speak the English words in Bangla spelling, and the play check compares
        // them exactly as spoken.
        Lessons.checkGridLesson(EnglishSongkha.class, R.id.gridviewTwo, R.id.playIcon, R.id.cardview2, BanglaSongkha.class, "ওয়ান্", "টু");
    }

    @Test
    public void englishSevendays() throws Exception {
        Lessons.checkGridLesson(EnglishSevendays.class, R.id.grid_list, R.id.playIcon, R.id.cardViewww, BanglaSevendays.class, "স্যাটারডে", "সানডে");
    }

    @Test
    public void englishTwelveMonth() throws Exception {
        Lessons.checkGridLesson(EnglishTwelveMonth.class, R.id.grid, R.id.center_twobar_playIcon, R.id.bottom_twobar_card, BanglaTwelveMonth.class, "জানুয়ারি", "ফেব্রুয়ারি");
    }

    @Test
    public void englishSeasonName() throws Exception {
        Lessons.checkGridLesson(EnglishSeasonName.class, R.id.mainGrid, R.id.playIconId, R.id.cardVieww, BanglaSeasonName.class, "সামার", "মনসুন");
    }

    @Test
    public void englishKobitaTurnsAndReadsPages() throws Exception {
        // The order is scroll view, text, Next, Previous and sound ids. Pages are kobita 19 and
        // then 5, and the reading must begin with the whole first page.
        Lessons.checkPages(EnglishKobita.class, R.id.namtathirdLay, R.id.namtaTV, R.id.btnNext, R.id.btnPrevious, R.id.sound,
                AppHost.app().getString(R.string.enkob_kobita_19), AppHost.app().getString(R.string.enkob_kobita_5),
                AppHost.app().getString(R.string.enkob_kobita_19));
    }

    /** With an American English voice on the phone, the first poem is read out as the screen opens. */
    @Test
    public void englishKobitaReadsItsFirstPoemInEnglish() throws Exception {
        // The voice is added before the screen opens, so the read at start-up uses it.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        int said = Lessons.spoken().size();
        Lessons.open(EnglishKobita.class);
        // The count taken before opening shows that something new was said, and not an entry left
        // over in the shared record.
        assertTrue(Lessons.spoken().size() > said);
        assertEquals(Lessons.nfc(AppHost.app().getString(R.string.enkob_kobita_19)).trim(), Lessons.lastSpoken().trim());
    }

    @Test
    public void englishSobdarthoTurnsAndReadsPages() throws Exception {
        // Here the reading must begin with "কাইট,", which differs from the page text that is
        // checked.
        Lessons.checkPages(EnglishSobdartho.class, R.id.Scroll_view, R.id.bootahmdtext, R.id.button_next, R.id.button_previous, R.id.sound_control,
                AppHost.app().getString(R.string.ensobdartho1), AppHost.app().getString(R.string.ensobdartho2),
                "কাইট,");
    }

    @Test
    public void speechFailureShowsTheAlert() throws Exception {
        Lessons.checkSpeechFailureAlert(EnglishKobita.class);
    }

    @Test
    public void anUtteranceErrorIsTold() throws Exception {
        // The helper calls onError from its own thread, then expects exactly one new toast that
        // reads "Text-to-Speech error".
        Lessons.checkUtteranceErrorIsTold(EnglishKobita.class, EnglishSobdartho.class);
    }

    @Test
    public void englishSobdarthoSpeaksWithABanglaVoice() throws Exception {
        // The helper waits 10 s so the screen is idle, then destroys it and expects its engine
        // shut down.
        Lessons.checkBanglaVoiceAndShutdown(EnglishSobdartho.class);
    }

    @Test
    public void aLessonMadeAgainOfflineShowsItsOwnDialog() throws Exception {
        // Each class in turn is started offline, recreated and checked for a new dialog.
        Lessons.checkOwnDialogWhenMadeAgain(EnglishKobita.class, EnglishSobdartho.class);
    }
}
