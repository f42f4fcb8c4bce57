package net.privirex.exam10047.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.privirex.model.Question;

import java.util.ArrayList;

/**
 * The view of one question, shared by the single-choice and true/false views: its text, its
 * option items and the submit, reset and answer buttons. The result, answer and explanation are
 * added to contentLayout when shown and removed when hidden.
 */
public abstract class FEQuestionView extends LinearLayout
{
    final Question question;
    final ArrayList<FEChoiceItemView> choiceItems = new ArrayList<FEChoiceItemView>();
    final LinearLayout contentLayout;
    final Button answerButton;
    TextView resultView;
    TextView answerView;
    TextView explanationView;
    String selectedAnswer;
    OnShowAnswerListener showAnswerListener;

    FEQuestionView(Context context, Question question)
    {
        super(context);
        this.question = question;
        setOrientation(VERTICAL);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(VERTICAL);
        addView(contentLayout);
        answerButton = new Button(context);
        answerButton.setTag("0");
        answerButton.setText("显示答案");
    }

    /**
     * Adds the question text, one item per key with its label, and the buttons with their listeners.
     */
    final void build(String[] keys, String[] labels, View.OnClickListener itemListener,
            View.OnClickListener submitListener, View.OnClickListener resetListener,
            View.OnClickListener toggleListener)
    {
        TextView contentView = new TextView(getContext());
        contentView.setText(question.getContent());
        contentLayout.addView(contentView);
        for (int i = 0; i < keys.length; i++)
        {
            FEChoiceItemView item = new FEChoiceItemView(getContext(), keys[i], labels[i]);
            item.setOnClickListener(itemListener);
            choiceItems.add(item);
            contentLayout.addView(item);
        }

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.addView(newButton("提交", submitListener));
        buttons.addView(newButton("重做", resetListener));
        answerButton.setOnClickListener(toggleListener);
        buttons.addView(answerButton);
        contentLayout.addView(buttons);
    }

    private Button newButton(String text, View.OnClickListener listener)
    {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    public void setOnShowAnswerListener(OnShowAnswerListener listener)
    {
        showAnswerListener = listener;
    }

    /**
     * Shows whether answer is right, then the answer as the answer button shows it. With no answer
     * picked, asks for one and shows nothing else.
     */
    public void submitAnswer(String answer)
    {
        if (answer == null)
        {
            resultView = showText(resultView, "请选择答案");
            return;
        }

        resultView = showText(resultView, answer.equals(question.getAnswers()) ? "回答正确" : "回答错误");
        if (answerButton.getTag().equals("0"))
        {
            answerButton.performClick();
        }
    }

    public void showAnswer()
    {
        answerView = showText(answerView, "正确答案：" + question.getAnswers());
        explanationView = showText(explanationView, "解析：" + question.getExplain());
        answerButton.setTag("1");
        answerButton.setText("隐藏答案");
    }

    public void reset()
    {
        for (FEChoiceItemView item : choiceItems)
        {
            item.setSelectState(0);
        }

        selectedAnswer = null;
        for (TextView view : new TextView[] {resultView, answerView, explanationView})
        {
            contentLayout.removeView(view);
        }

        resultView = answerView = explanationView = null;
        answerButton.setTag("0");
        answerButton.setText("显示答案");
    }

    // Sets the text of view, first adding a new one to contentLayout where there is none.
    private TextView showText(TextView view, String text)
    {
        if (view == null)
        {
            view = new TextView(getContext());
            contentLayout.addView(view);
        }

        view.setText(text);
        return view;
    }
}
