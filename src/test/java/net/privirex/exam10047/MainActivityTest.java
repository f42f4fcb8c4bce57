/*
 * Robolectric tests that seed an ExamDatabase and launch the app the way a user would. They check
 * that only the first course's questions appear, each in the view that matches its question type,
 * and that answering works end to end. A second test checks that a store with no data shows a
 * placeholder message.
 */
package net.privirex.exam10047;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import net.privirex.ExamDatabase;
import net.privirex.ExamDatabaseTest;
import net.privirex.exam10047.views.FEQuestionViewTest;
import net.privirex.exam10047.views.FESingleChoiceView;
import net.privirex.exam10047.views.FETrueFalseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /** Starts the launcher Activity that the manifest names, as a user's tap does. */
    private ActivityController<? extends Activity> start() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("net.privirex.exam10047", app.getPackageName());
        // The Activity class comes from the manifest's launch intent rather than being named here,
        // so the test follows whatever the manifest declares as the launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the Activity through create, start and resume, so its views exist when
        // this returns.
        return Robolectric.buildActivity(activity, intent).setup();
    }

    @Test
    public void showsTheFirstCoursesQuestions() throws Exception
    {
        ExamDatabase db = new ExamDatabase(RuntimeEnvironment.getApplication());
        db.saveCourses(Arrays.asList(ExamDatabaseTest.course(1, "法律"), ExamDatabaseTest.course(2, "税法")));
        // Questions 10 and 11 belong to course 1, and question 12 belongs to course 2. The third
        // argument is 1 for question 10 and 2 for question 11, and the assertions below expect
        // these to appear as a single-choice view and a true/false view.
        db.saveQuestions(Arrays.asList(ExamDatabaseTest.question(10, 1, 1, "[\"甲\",\"乙\"]", "B"),
                ExamDatabaseTest.question(11, 1, 2, null, "T"),
                ExamDatabaseTest.question(12, 2, 1, "[\"丙\"]", "A")));
        // The data is written and the connection closed before the Activity starts, so it reads
        // the store only when it is created.
        db.close();

        ActivityController<? extends Activity> controller = start();
        Activity activity = controller.get();
        // The title is expected to be the name of course 1, the first saved course.
        assertEquals("法律", activity.getTitle().toString());
        View root = activity.getWindow().getDecorView();
        // find returns the first match in depth-first order, so the single submit click lands on
        // the first question's button, which belongs to question 10.
        FEQuestionViewTest.click(root, "B. 乙");
        FEQuestionViewTest.click(root, "正确");
        FEQuestionViewTest.click(root, "提交");
        assertNotNull(FEQuestionViewTest.find(root, "回答正确"));
        assertNotNull(FEQuestionViewTest.find(root, "正确答案：B"));
        // Each "Q<id>" label is expected to sit two levels below its question view.
        assertTrue(FEQuestionViewTest.find(root, "Q10").getParent().getParent() instanceof FESingleChoiceView);
        assertTrue(FEQuestionViewTest.find(root, "Q11").getParent().getParent() instanceof FETrueFalseView);
        // Question 12 is in course 2, so it must not be shown.
        assertNull(FEQuestionViewTest.find(root, "Q12"));
        controller.destroy();
    }

    @Test
    public void anEmptyStoreSaysSo() throws Exception
    {
        // No data is saved in this test, so the Activity is expected to show its empty-store
        // message.
        ActivityController<? extends Activity> controller = start();
        assertNotNull(FEQuestionViewTest.find(controller.get().getWindow().getDecorView(), "暂无题目"));
        controller.destroy();
    }
}
