/*
 * Plays the quiz screen with controlled randomness and simulated time. It checks scoring, option
 * colours, the two-second pause before the next question, the 60-second timer that opens the
 * result screen, and that leaving the quiz stops its timers. The quiz helper holds back the
 * fragment's AsyncTask work until its Random is replaced, so the questions and options come from
 * the test's seed or override. Options are found by comparing their text with the fragment's
 * realMean, so a test can pick a right or wrong answer without knowing the words.
 */
package com.dratabex.englishtoodiadictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.dratabex.englishtoodiadictionary.db.DBHelper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Each pair is an option's clickable container id and its text view id, for options A to D.
     */
    private static final int[][] OPTIONS = {{R.id.ll_Opt_A, R.id.tv_Test_OptoinA}, {R.id.ll_Opt_B, R.id.tv_Text_OptionB},
            {R.id.ll_Opt_C, R.id.tv_Text_OptionC}, {R.id.ll_Opt_D, R.id.tv_Text_OptionD}};

    /** Opens the quiz from the drawer; its draws are seeded so the first questions have four different meanings. */
    private static TestFragment quiz(MainActivity activity) {
        return quiz(activity, new Random(2));
    }

    private static TestFragment quiz(MainActivity activity, Random draws) {
        // Tasks started while the drawer row is tapped are captured rather than run, so the Random
        // can be swapped in before any question is drawn. Running them afterwards and then idling
        // delivers their results on the main thread.
        List<Runnable> pending = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(pending::add);
        App.drawerRow(activity, 1);
        TestFragment quiz = (TestFragment) activity.getFragmentManager().findFragmentById(R.id.frame_container);
        quiz.random = draws;
        pending.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        return quiz;
    }

    /** The option holding the right meaning, or one holding a wrong one. */
    private static View option(MainActivity activity, TestFragment quiz, boolean right) {
        for (int[] option : OPTIONS) {
            String text = ((TextView) activity.findViewById(option[1])).getText().toString();
            // Comparing the match against right picks the first option equal to the answer when
            // right is true, and the first that differs when false.
            if (text.equals(quiz.realMean) == right) {
                return activity.findViewById(option[0]);
            }
        }
        throw new AssertionError("no such option");
    }

    private static int colour(View option) {
        // The cast assumes each option's background is a ColorDrawable; the colour is read back as
        // an int to compare with the colour resources.
        return ((ColorDrawable) option.getBackground()).getColor();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void quizAsksScoresColoursAndMovesOn() throws Exception {
        MainActivity activity = App.start();
        TestFragment quiz = quiz(activity);
        assertEquals("Quiz", text(activity, R.id.txtTitle));
        assertEquals(quiz.realWord, text(activity, R.id.tv_Test_Question));
        // The answer is checked against the database: column 3 of the word's row, decrypted with
        // the app's key, must equal the meaning the quiz holds.
        Cursor word = DBHelper.getInstance().getParticularRecord(quiz.realWord);
        assertEquals(AESHelper.decrypt(word.getString(3), "OdiaDictiona0123offline@"), quiz.realMean);
        int right = 0;
        java.util.Set<String> meanings = new java.util.HashSet<>();
        for (int[] option : OPTIONS) {
            meanings.add(text(activity, option[1]));
            right += text(activity, option[1]).equals(quiz.realMean) ? 1 : 0;
        }
        // Four distinct texts with exactly one equal to the answer: seed 2 gives no repeated
        // meaning on the first question.
        assertEquals(4, meanings.size());
        assertEquals(1, right);

        View correct = option(activity, quiz, true);
        // A right tap scores at once and colours the tapped option. After the 2000 ms pause a new
        // word is shown and the timer reads 60 again.
        correct.performClick();
        assertEquals("1", text(activity, R.id.tv_Test_True));
        assertEquals(activity.getResources().getColor(R.color.correct), colour(correct));
        String first = quiz.realWord;
        idleFor(2000);
        assertNotEquals(first, text(activity, R.id.tv_Test_Question));
        assertEquals(quiz.realWord, text(activity, R.id.tv_Test_Question));
        assertEquals("60", text(activity, R.id.tv_Test_Timer));

        View wrong = option(activity, quiz, false);
        // On a wrong tap the tapped option turns the incorrect colour while the right one shows
        // the correct colour, so the answer is revealed.
        wrong.performClick();
        assertEquals("1", text(activity, R.id.tv_Test_False));
        assertEquals(activity.getResources().getColor(R.color.incorrect), colour(wrong));
        assertEquals(activity.getResources().getColor(R.color.correct), colour(option(activity, quiz, true)));
    }

    @Test
    public void timerEndOpensResultWithCountsAndPercentages() throws Exception {
        MainActivity activity = App.start();
        TestFragment quiz = quiz(activity);
        // Two right and one wrong, each followed by the pause, so the next question is live before
        // the next tap.
        for (boolean right : new boolean[] {true, true, false}) {
            option(activity, quiz, right).performClick();
            idleFor(2000);
        }
        // 61 s of simulated time lets the 60 s timer run out, which sets the title back to Home
        // and starts FinalResult.
        idleFor(61000);
        assertEquals("Home", text(activity, R.id.txtTitle));
        FinalResult result = App.next(activity, FinalResult.class);
        assertEquals("3", result.tvNoOfQue.getText().toString());
        assertEquals("2", result.tvNoOfTrue.getText().toString());
        assertEquals("1", result.tvNoOfFalse.getText().toString());
        // Two of three is 66% and one of three is 33%, so the percentages are truncated, not
        // rounded.
        assertEquals("66%", result.tvNoOfTruePer.getText().toString());
        assertEquals("33%", result.tvNoOfFalsePer.getText().toString());

        result.findViewById(R.id.imgBackArrowResult).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void resultWithNothingAnsweredShowsZeroPercent() throws Exception {
        MainActivity activity = App.start();
        quiz(activity);
        idleFor(61000);
        FinalResult result = App.next(activity, FinalResult.class);
        // With zero questions answered, both percentages still read 0%, so the result screen copes
        // with a zero count.
        assertEquals("0", result.tvNoOfQue.getText().toString());
        assertEquals("0%", result.tvNoOfTruePer.getText().toString());
        assertEquals("0%", result.tvNoOfFalsePer.getText().toString());
    }

    @Test
    public void timerEndingDuringThePauseOpensNoResult() throws Exception {
        MainActivity activity = App.start();
        TestFragment quiz = quiz(activity);
        // A tap at 59.5 s starts the 2 s pause, and the timer's 60 s end passes inside it. No
        // result opens and the quiz stays on screen. After the pause the next question comes with
        // a fresh 60, and noOfQue reads 2.
        idleFor(59500);
        option(activity, quiz, true).performClick();
        idleFor(1000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Quiz", text(activity, R.id.txtTitle));
        idleFor(1500);
        assertEquals(2, quiz.noOfQue);
        assertEquals("60", text(activity, R.id.tv_Test_Timer));
    }

    @Test
    public void highestDrawsStillReadRowsOfTheTable() throws Exception {
        MainActivity activity = App.start();
        // Every draw at its top but the question's, so no option collides with the answer row.
        quiz(activity, new Random() {
            @Override
            public int nextInt(int bound) {
                return bound == 70 ? 0 : bound - 1;
            }
        });
        assertEquals("answer", text(activity, R.id.tv_Test_Question));
        for (int[] option : OPTIONS) {
            assertNotEquals("", text(activity, option[1]));
        }
    }

    @Test
    public void firstDistractorOnTheAnswerRowIsDrawnAgain() throws Exception {
        MainActivity activity = App.start();
        // The first two draws put the question and the first distractor both on row 20.
        TestFragment quiz = quiz(activity, new Random(2) {
            int draws;

            @Override
            public int nextInt(int bound) {
                draws++;
                return draws == 1 ? 19 : draws == 2 ? 15 : super.nextInt(bound);
            }
        });
        // option(…, true) throws unless some option holds the answer, so this line checks the
        // answer is still among the four after the redraw.
        option(activity, quiz, true);
        for (int[] option : OPTIONS) {
            assertNotEquals("", text(activity, option[1]));
        }
    }

    @Test
    public void leavingTheQuizStopsItsTimers() throws Exception {
        MainActivity activity = App.start();
        TestFragment quiz = quiz(activity);
        // A right tap starts the pause. Switching to Home before it ends must stop both the pause
        // and the 60 s timer, so 62 s later no further question was counted and no result opened.
        option(activity, quiz, true).performClick();
        App.drawerRow(activity, 0);
        idleFor(62000);
        assertEquals(1, quiz.noOfQue);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
