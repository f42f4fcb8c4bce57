/*
 * Start-up screen that reads the first course and page 1 of its questions from ExamDatabase. It
 * stacks one question view per question in a vertical list inside a ScrollView. The database is
 * opened in onCreate and closed in onDestroy.
 */
package net.privirex.exam10047;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import net.privirex.ExamDatabase;
import net.privirex.exam10047.views.FESingleChoiceView;
import net.privirex.exam10047.views.FETrueFalseView;
import net.privirex.model.Course;
import net.privirex.model.Question;

import java.util.List;

/**
 * The app's start: shows the first page of questions of the first stored course.
 */
public class MainActivity extends Activity
{
    private ExamDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        database = new ExamDatabase(this);
        List courses = database.getCourses();
        // database is assigned before this early return, so onDestroy can close it even when no
        // course exists.
        if (courses.isEmpty())
        {
            TextView emptyView = new TextView(this);
            emptyView.setText("暂无题目");
            setContentView(emptyView);
            return;
        }

        Course course = (Course) courses.get(0);
        setTitle(course.getName());
        LinearLayout questionList = new LinearLayout(this);
        questionList.setOrientation(LinearLayout.VERTICAL);
        for (Object item : database.getQuestions(course.getCourseId(), 1))
        {
            Question question = (Question) item;
            // Type 2 maps to the true/false view and every other type falls to the single-choice
            // view. That view's constructor throws IllegalArgumentException when options is not a
            // JSON array, which ends onCreate.
            questionList.addView(question.getType() == 2
                    ? new FETrueFalseView(this, question)
                    : new FESingleChoiceView(this, question));
        }

        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(questionList);
        setContentView(scrollView);
    }

    @Override
    protected void onDestroy()
    {
        database.close();
        super.onDestroy();
    }
}
