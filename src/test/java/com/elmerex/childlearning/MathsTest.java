/*
 * Opens each maths lesson under Robolectric and checks both its behaviour and the figures it
 * shows. Tree helpers find the screen's own buttons outside the ViewPager, the page now on screen,
 * and the text of every page through the adapter; checkPagerLesson then drives Next, Previous,
 * wrap-around and swipe on each pager lesson. number(), numbers() and value() turn Bangla digit
 * strings into numbers, so that the sums, number lists, Roman numerals and ordinals shown can be
 * recomputed with prime() and roman() and compared. The last test answers every question of the
 * game and checks the sound each answer plays.
 */
package com.elmerex.childlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The maths lessons and game reached from GonitHome. */
@RunWith(RobolectricTestRunner.class)
public class MathsTest {
    @Test
    public void gonitHomeTilesOpenTheLessons() throws Exception {
        // Passes GonitHome's grid, back button and dialog button ids along with the lessons its
        // tiles are expected to open.
        Lessons.checkSectionHome(GonitHome.class, R.id.gv_Container, R.id.backButton, R.id.dialog_btn1,
                Namta.class, JogShikhi.class, BiyogShikhi.class, GunShikhi.class, VagShikhi.class, JorSongkha.class,
                BijorSongkha.class, RomanSongkha.class, KromoBachokSongkha.class, MoulikSongkha.class,
                JougigSongkha.class, GoniterKhela.class);
    }

    /** The view with that id outside the pages, as the screen's own buttons are. */
    static View outsidePages(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        // Depth-first search that never enters a ViewPager, so a page's copy of a button with the
        // same id is never returned; null when nothing matches.
        if (view instanceof ViewGroup && !(view instanceof ViewPager)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = outsidePages(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page that the pager shows: pages lie side by side, one pager width each. */
    static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Page i sits at left = i × pager width, e.g. item 2 of a 1080-wide pager at 2160; the
            // other children lie off screen.
            if (child.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return child;
            }
        }
        throw new AssertionError("no page shown");
    }

    static ViewPager pager(View view) {
        // The first ViewPager that has an adapter; one without an adapter is passed over.
        return (ViewPager) AppHost.first(view, v -> v instanceof ViewPager && ((ViewPager) v).getAdapter() != null);
    }

    /** The texts of every page of the screen's pager. */
    static List<String> pages(Activity screen) {
        ViewPager pager = pager(screen.getWindow().getDecorView());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // instantiateItem builds each page through the adapter, so pages not yet laid out are
            // read too; a page's texts are joined with newlines, which listed() later splits on.
            View page = (View) pager.getAdapter().instantiateItem(pager, i);
            texts.add(String.join("\n", AppHost.texts(page)));
        }
        return texts;
    }

    /**
     * A pager lesson: its definition is read where it has speech, Previous is hidden on the first page, Next and Previous turn the pages with a
     * sound, Next wraps from the last page to the first, and a swipe turns the page too.
     */
    static void checkPagerLesson(Class<? extends Activity> type, int nextId, int previousId) throws Exception {
        Activity screen = Lessons.open(type);
        View root = screen.getWindow().getDecorView();
        ViewPager pager = pager(root);
        View next = outsidePages(root, nextId);
        View previous = outsidePages(root, previousId);
        assertEquals(0, pager.getCurrentItem());
        assertFalse(previous.isShown());
        // Speech is checked only when a TextToSpeech instance exists; lessons without one skip it.
        if (org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance() != null) {
            // The first page, the definition, is read aloud.
            assertFalse(Lessons.spoken().isEmpty());
        }

        // Next and Previous each add one player, hence played + 2 after both taps.
        int played = AppHost.players.size();
        AppHost.tap(next);
        // Half a second lets the page turn and its sound start before the checks.
        AppHost.run(500);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(previous.isShown());
        AppHost.tap(previous);
        AppHost.run(500);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(played + 2, AppHost.players.size());

        // Jumps straight to the last page, without animation, to test the wrap from last to first.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        AppHost.run(500);
        AppHost.tap(next);
        AppHost.run(500);
        assertEquals(0, pager.getCurrentItem());

        // The swipe, run with true, must move from page 0 to page 1.
        AppHost.swipe(screen, pager, true);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void namta() throws Exception {
        checkPagerLesson(Namta.class, R.id.btnNext, R.id.btnPrevious);
    }

    @Test
    public void jogShikhi() throws Exception {
        checkPagerLesson(JogShikhi.class, R.id.btnNext, R.id.btnPrevious);
    }

    @Test
    public void biyogShikhi() throws Exception {
        checkPagerLesson(BiyogShikhi.class, R.id.btnNext, R.id.btnPrevious);
    }

    @Test
    public void gunShikhi() throws Exception {
        checkPagerLesson(GunShikhi.class, R.id.btn_next, R.id.btn_previous);
    }

    @Test
    public void vagShikhi() throws Exception {
        checkPagerLesson(VagShikhi.class, R.id.btn_next, R.id.btn_previous);
    }

    /** VagShikhi stops reading when the app leaves, reads its definition again on return, and counts its time. */
    @Test
    public void vagShikhiStopsWhenLeftAndReadsAgainOnReturn() throws Exception {
        AppHost.networkUp();
        org.robolectric.android.controller.ActivityController<VagShikhi> screen =
                AppHost.controller((VagShikhi) AppHost.start(new android.content.Intent(AppHost.app(), VagShikhi.class)));
        AppHost.run(500);
        // After 500 ms the last utterance must be the definition.
        assertEquals(VagShikhi.DEFINITION, Lessons.spoken().get(Lessons.spoken().size() - 1));
        // The shadow of the screen's own engine, to check later that pausing stops it.
        org.robolectric.shadows.ShadowTextToSpeech engine = org.robolectric.Shadows.shadowOf(screen.get().textToSpeech);
        // Read before the visit, so only what this stay adds is counted.
        int count = MainActivity.adReqCount;
        // Back from elsewhere, the definition is read again; leaving while it is read stops it.
        screen.pause().stop();
        // Utterances so far; the return must add exactly one, the definition.
        int said = Lessons.spoken().size();
        screen.restart().start().resume();
        assertEquals(said + 1, Lessons.spoken().size());
        assertEquals(VagShikhi.DEFINITION, Lessons.spoken().get(said));
        // Pausing while the definition is read must stop the engine.
        screen.pause();
        assertTrue(engine.isStopped());
        // A stay of the full time counts once.
        screen.resume();
        // Running the main looper for SplashScreen.activityTimmer milliseconds covers the full
        // stay, after which adReqCount rises by exactly one.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(SplashScreen.activityTimmer, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(count + 1, MainActivity.adReqCount);
    }

    @Test
    public void jorSongkha() throws Exception {
        checkPagerLesson(JorSongkha.class, R.id.next_button, R.id.previous_button);
    }

    @Test
    public void bijorSongkha() throws Exception {
        checkPagerLesson(BijorSongkha.class, R.id.nextImage, R.id.previousImage);
    }

    @Test
    public void romanSongkha() throws Exception {
        checkPagerLesson(RomanSongkha.class, R.id.btnNext, R.id.btnPrevious);
    }

    @Test
    public void kromoBachokSongkha() throws Exception {
        checkPagerLesson(KromoBachokSongkha.class, R.id.btnNext, R.id.btnPrevious);
    }

    @Test
    public void moulikSongkha() throws Exception {
        checkPagerLesson(MoulikSongkha.class, R.id.btnRight, R.id.btnLeft);
    }

    @Test
    public void jougigSongkha() throws Exception {
        checkPagerLesson(JougigSongkha.class, R.id.btnNext, R.id.btnPrevious);
    }

    /**
     * Bangla digits are consecutive code points from '০', so c - '০' is the digit, e.g. "১২" gives
     * 1 × 10 + 2 = 12; callers pass only runs matched by [০-৯]+.
     */
    static int number(String bangla) {
        int n = 0;
        for (char c : bangla.toCharArray()) {
            n = n * 10 + (c - '০');
        }
        return n;
    }

    static List<Integer> numbers(String text) {
        List<Integer> all = new ArrayList<>();
        // Collects every run of Bangla digits in the order they appear.
        Matcher m = Pattern.compile("[০-৯]+").matcher(text);
        while (m.find()) {
            all.add(number(m.group()));
        }
        return all;
    }

    /** The numbers of the page's list: its last line that holds commas. */
    static List<Integer> listed(String page) {
        String[] lines = page.split("\n");
        // Searches from the bottom, so the last line with a comma wins; a page with no such line
        // gives an empty list.
        for (int i = lines.length - 1; i >= 0; i--) {
            if (lines[i].contains(",")) {
                return numbers(lines[i]);
            }
        }
        return new ArrayList<>();
    }

    static boolean prime(int n) {
        if (n < 2) {
            return false;
        }
        // Trial division up to the square root, e.g. 91 fails at 7 and 97 passes since 10 × 10 >
        // 97; 0 and 1 were already rejected above.
        for (int d = 2; d * d <= n; d++) {
            if (n % d == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Groups: first operand, operator (+, -, × or ÷), second operand, shown result; spaces around
     * the signs are optional.
     */
    static final Pattern SUM = Pattern.compile("([০-৯]+)\\s*([+\\-×÷])\\s*([০-৯]+)\\s*=\\s*([০-৯]+)");

    /**
     * Every sum, difference, product and quotient that the lessons show is right, and on each page
     * the first two numbers, those of its question, are the operands of its answer.
     */
    @Test
    public void everyCalculationShownIsRight() throws Exception {
        for (Class<? extends Activity> type : java.util.Arrays.<Class<? extends Activity>>asList(
                Namta.class, JogShikhi.class, BiyogShikhi.class, GunShikhi.class, VagShikhi.class)) {
            List<String> pages = pages(Lessons.open(type));
            for (String page : pages) {
                Matcher m = SUM.matcher(page);
                // Only the first calculation on a page is tied to the question's numbers.
                boolean first = true;
                while (m.find()) {
                    int a = number(m.group(1)), b = number(m.group(3)), c = number(m.group(4));
                    String op = m.group(2);
                    // ÷ uses integer division, so the remainder check below also demands an exact
                    // quotient, e.g. ১২ ÷ ৫ = ২ passes this check but fails that one.
                    int expected = op.equals("+") ? a + b : op.equals("-") ? a - b : op.equals("×") ? a * b : a / b;
                    assertEquals(type.getSimpleName() + ": " + m.group(), expected, c);
                    if (op.equals("÷")) {
                        assertEquals(type.getSimpleName() + ": " + m.group(), 0, a % b);
                    }
                    if (first) {
                        List<Integer> all = numbers(page);
                        // The page's first two numbers, wherever they stand, must be a and b of
                        // its first calculation.
                        assertEquals(type.getSimpleName() + ": " + page, java.util.Arrays.asList(a, b), all.subList(0, 2));
                        first = false;
                    }
                }
            }
        }
    }

    /** The even, odd, prime and composite lists hold just such numbers up to 100, as many as they say. */
    @Test
    public void numberListsHoldWhatTheirHeadingsSay() throws Exception {
        // Page 1, after the definition page, holds the list; the odd word বিজোড় contains the even
        // word জোড়, so the even page must have the latter without the former.
        String even = pages(Lessons.open(JorSongkha.class)).get(1);
        assertTrue(even, even.contains("জোড়") && !even.contains("বিজোড়"));
        // Up to 100 there are 50 even and 50 odd numbers.
        assertEquals(50, listed(even).size());
        listed(even).forEach(n -> assertEquals(0, n % 2));

        String odd = pages(Lessons.open(BijorSongkha.class)).get(1);
        assertTrue(odd, odd.contains("বিজোড়"));
        assertEquals(50, listed(odd).size());
        listed(odd).forEach(n -> assertEquals(1, n % 2));

        String primes = pages(Lessons.open(MoulikSongkha.class)).get(1);
        List<Integer> expectedPrimes = new ArrayList<>();
        // 1 to 100 gives the 25 primes from 2 to 97.
        for (int n = 1; n <= 100; n++) {
            if (prime(n)) {
                expectedPrimes.add(n);
            }
        }
        assertEquals(expectedPrimes, listed(primes));

        String composites = pages(Lessons.open(JougigSongkha.class)).get(1);
        List<Integer> expectedComposites = new ArrayList<>();
        // Starting at 4, the first composite, the non-primes up to 100 number 97 − 23 = 74.
        for (int n = 4; n <= 100; n++) {
            if (!prime(n)) {
                expectedComposites.add(n);
            }
        }
        assertEquals(expectedComposites, listed(composites));
        // The page's third number is its stated count, which must equal that 74.
        assertEquals((Integer) expectedComposites.size(), numbers(composites).get(2));
    }

    static String roman(int n) {
        // Greedy conversion with subtractive pairs, the table stopping at C; e.g. 94 takes XC for
        // 90, then IV for 4, giving XCIV.
        int[] values = {100, 90, 50, 40, 10, 9, 5, 4, 1};
        String[] letters = {"C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            for (; n >= values[i]; n -= values[i]) {
                out.append(letters[i]);
            }
        }
        return out.toString();
    }

    /** Each Roman numeral and each ordinal's short form belongs to the number beside it. */
    @Test
    public void romanNumeralsAndOrdinalsMatchTheirNumbers() throws Exception {
        int romans = 0;
        for (String page : pages(Lessons.open(RomanSongkha.class))) {
            // ASCII digits, an equals sign and a numeral; exactly 100 such pairs are expected over
            // all the pages.
            Matcher m = Pattern.compile("(\\d+) = ([IVXLC]+)").matcher(page);
            while (m.find()) {
                assertEquals(m.group(), roman(Integer.parseInt(m.group(1))), m.group(2));
                romans++;
            }
        }
        assertEquals(100, romans);
        int ordinals = 0;
        for (String page : pages(Lessons.open(KromoBachokSongkha.class))) {
            // Number, en dash, the ordinal's words, en dash, short form; both numbers must be the
            // same digit string.
            Matcher m = Pattern.compile("([০-৯]+) – [^–\\n]+ – ([০-৯]+)").matcher(page);
            while (m.find()) {
                assertEquals(m.group(), m.group(1), m.group(2));
                ordinals++;
            }
        }
        assertEquals(100, ordinals);
    }

    static double value(String bangla) {
        StringBuilder ascii = new StringBuilder();
        for (char c : bangla.trim().toCharArray()) {
            // Maps Bangla digits to ASCII and keeps any other character, such as a decimal point,
            // for parseDouble, e.g. "২.৫" becomes 2.5.
            ascii.append(c >= '০' && c <= '৯' ? (char) ('0' + (c - '০')) : c);
        }
        return Double.parseDouble(ascii.toString());
    }

    /**
     * The maths game: on every question the option that is the right result plays the right sound
     * and moves on; a wrong option plays the other sound and stays; the page's animation plays.
     */
    @Test
    public void goniterKhelaTakesEachRightAnswerAndRefusesAWrongOne() throws Exception {
        Activity game = Lessons.open(GoniterKhela.class);
        ViewPager pager = pager(game.getWindow().getDecorView());
        int[] options = {R.id.option1TextView, R.id.option2TextView, R.id.option3TextView, R.id.option4TextView};
        int count = pager.getAdapter().getCount();
        // More than 20 questions; the loop below answers them all.
        assertTrue(count > 20);
        // Next and Previous skip a question and come back.
        AppHost.tap(outsidePages(game.getWindow().getDecorView(), R.id.gameQuestionNext));
        AppHost.frames(game, 600);
        assertEquals(1, pager.getCurrentItem());
        AppHost.tap(outsidePages(game.getWindow().getDecorView(), R.id.gameQuestionPrevious));
        AppHost.frames(game, 600);
        // A tap on the question's blank lower corner, over the page's copy of Next, leaves it be.
        View copy = shownPage(pager).findViewById(R.id.gameQuestionNext);
        // The view touchInside returns must not be the copy itself, and the pager must then still
        // show question 0.
        assertNotEquals(copy, AppHost.touchInside(copy));
        AppHost.frames(game, 600);
        assertEquals(0, pager.getCurrentItem());
        AppHost.shoot(game, "GoniterKhela-question");
        for (int i = 0; i < count; i++) {
            // Each right answer moves on one page, so the current item tracks the loop index.
            assertEquals(i, pager.getCurrentItem());
            View page = shownPage(pager);
            String question = ((android.widget.TextView) page.findViewById(R.id.questionTextView)).getText().toString();
            // Unlike SUM, this needs single spaces around the operator.
            Matcher m = Pattern.compile("([০-৯]+) ([+\\-×÷]) ([০-৯]+)").matcher(question);
            assertTrue(question, m.find());
            double a = number(m.group(1)), b = number(m.group(3));
            String op = m.group(2);
            // Computed in double so a quotient keeps its fraction.
            double expected = op.equals("+") ? a + b : op.equals("-") ? a - b : op.equals("×") ? a * b : a / b;
            // A quotient that isn't whole is shown to one decimal place.
            View right = null, wrong = null;
            for (int id : options) {
                View option = page.findViewById(id);
                // Within 0.1 counts as right, e.g. 10 ÷ 3 = 3.333… against a shown ৩.৩ differs by
                // 0.033; of the other options, wrong keeps the last one checked.
                if (Math.abs(value(((android.widget.TextView) option).getText().toString()) - expected) < 0.1) {
                    right = option;
                } else {
                    wrong = option;
                }
            }
            assertNotNull(question + " has no right option", right);
            // The animation and the wrong answer are checked on the first question only.
            if (i == 0) {
                AppHost.frames(game, 500);
                com.airbnb.lottie.LottieAnimationView fly = pager.getChildAt(0).findViewById(R.id.viewLottieOgit);
                // After 500 ms of frames, the first page's Lottie animation must have advanced.
                assertTrue(fly.getProgress() > 0);
                AppHost.tap(wrong);
                AppHost.run(100);
                assertEquals(AppHost.sound(R.raw.wrong), AppHost.lastSound());
                // A wrong answer leaves the page where it is.
                assertEquals(0, pager.getCurrentItem());
            }
            AppHost.tap(right);
            AppHost.run(100);
            AppHost.frames(game, 600);
            assertEquals(question, AppHost.sound(R.raw.right_sound), AppHost.lastSound());
        }
        // The right answer to the last question goes back to the first.
        assertEquals(0, pager.getCurrentItem());
    }
}
