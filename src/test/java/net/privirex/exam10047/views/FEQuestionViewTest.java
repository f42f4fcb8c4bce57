/*
 * Tests for the choice question views, driven only by clicking the text they display, as a user
 * would. They cover how a click selects an option, how submit reports a right or wrong pick, and
 * how the answer button toggles. They also check that a registered listener takes over showing the
 * answer and that reset clears all state. The static helpers question, find and click are also
 * used by MainActivityTest.
 */
package net.privirex.exam10047.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.privirex.model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FEQuestionViewTest
{
    /**
     * The options argument is a JSON array string, and answers holds an option letter. The content
     * and explanation are the same for every question this builds.
     */
    static Question question(String options, String answers)
    {
        Question question = new Question();
        question.setContent("首都是？");
        question.setOptions(options);
        question.setAnswers(answers);
        question.setExplain("常识");
        return question;
    }

    /**
     * JUnit makes a new test instance for each test method, so every test starts with a fresh view
     * whose options are labelled A, B and C.
     */
    private final FESingleChoiceView view = new FESingleChoiceView(RuntimeEnvironment.getApplication(),
            question("[\"北京\",\"上海\",\"广州\"]", "A"));

    /** Clicks the view under root that shows text, and fails where there is none. */
    public static void click(View root, String text)
    {
        View found = find(root, text);
        if (found == null)
        {
            throw new AssertionError("nothing shows " + text);
        }
        found.performClick();
    }

    /**
     * Searches depth-first in pre-order and matches the whole text exactly. It returns the first
     * match, or null if no view matches.
     */
    public static View find(View root, String text)
    {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
        {
            return root;
        }
        if (root instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
            {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    static int color(View item)
    {
        // This cast fails with ClassCastException if the background is not a ColorDrawable.
        return ((ColorDrawable) item.getBackground()).getColor();
    }

    private void assertSelected(String expected)
    {
        for (FEChoiceItemView item : view.choiceItems)
        {
            // When expected is null, equals never matches, so every item must show the unselected
            // colour.
            int state = item.key.equals(expected) ? FEChoiceItemView.SELECTED_COLOR : FEChoiceItemView.UNSELECTED_COLOR;
            assertEquals(item.key, state, color(item));
        }
    }

    private void assertAnswerHidden()
    {
        assertNull(view.answerView);
        assertNull(view.explanationView);
        // The tag "0" marks the answer as hidden, and the tests check for "1" once it is shown.
        assertEquals("0", view.answerButton.getTag());
        assertEquals("显示答案", view.answerButton.getText().toString());
    }

    @Test
    public void pickSelectsOnlyTheClickedOption()
    {
        click(view, "B. 上海");
        assertSelected("B");
        click(view, "A. 北京");
        // Clicking the option that is already selected keeps it selected; a second click does not
        // clear it.
        click(view, "A. 北京");
        assertSelected("A");
        assertEquals("A", view.selectedAnswer);
    }

    @Test
    public void submitTellsRightFromWrongThenShowsTheAnswer()
    {
        click(view, "C. 广州");
        click(view, "提交");
        assertEquals("回答错误", view.resultView.getText().toString());
        assertEquals("正确答案：A", view.answerView.getText().toString());
        assertEquals("解析：常识", view.explanationView.getText().toString());
        assertEquals("1", view.answerButton.getTag());
        assertEquals("隐藏答案", view.answerButton.getText().toString());
        // Re-picking and submitting again gives a new result, and the answer stays shown (tag
        // "1").
        click(view, "A. 北京");
        click(view, "提交");
        assertEquals("回答正确", view.resultView.getText().toString());
        assertEquals("1", view.answerButton.getTag());
    }

    @Test
    public void submitWithoutPickAsksForOne()
    {
        click(view, "提交");
        assertEquals("请选择答案", view.resultView.getText().toString());
        assertAnswerHidden();
    }

    @Test
    public void answerButtonShowsThenHides()
    {
        click(view, "显示答案");
        assertEquals("正确答案：A", view.answerView.getText().toString());
        assertSame(view.contentLayout, view.explanationView.getParent());
        click(view, "隐藏答案");
        assertAnswerHidden();
        assertNull(find(view, "解析：常识"));
    }

    @Test
    public void registeredListenerReplacesShowAnswer()
    {
        // A one-element array lets the lambda record which view it was called with.
        FEQuestionView[] shown = new FEQuestionView[1];
        view.setOnShowAnswerListener(v -> shown[0] = v);
        click(view, "显示答案");
        assertSame(view, shown[0]);
        // Once the listener has handled the click, the view shows no answer of its own.
        assertAnswerHidden();
        shown[0] = null;
        click(view, "B. 上海");
        // Submitting also calls the listener, even when the pick is wrong.
        click(view, "提交");
        assertSame(view, shown[0]);
    }

    @Test
    public void resetClearsEverything()
    {
        click(view, "B. 上海");
        click(view, "提交");
        click(view, "重做");
        assertSelected(null);
        assertNull(view.selectedAnswer);
        assertNull(view.resultView);
        assertNull(find(view, "回答错误"));
        assertAnswerHidden();
    }

    @Test
    public void trueFalseOffersTrueAndFalse()
    {
        // With null options, the true/false view still builds exactly two choice items.
        FETrueFalseView trueFalse = new FETrueFalseView(RuntimeEnvironment.getApplication(), question(null, "F"));
        assertEquals(2, trueFalse.choiceItems.size());
        click(trueFalse, "正确");
        click(trueFalse, "错误");
        // Picking the second item clears the highlight from the first, so only one item is
        // selected at a time.
        assertEquals(FEChoiceItemView.UNSELECTED_COLOR, color(trueFalse.choiceItems.get(0)));
        assertEquals("F", trueFalse.selectedAnswer);
        click(trueFalse, "提交");
        assertEquals("回答正确", trueFalse.resultView.getText().toString());
        assertEquals("正确答案：F", trueFalse.answerView.getText().toString());
        click(trueFalse, "重做");
        assertNull(trueFalse.selectedAnswer);
        assertNull(trueFalse.answerView);
    }
}
