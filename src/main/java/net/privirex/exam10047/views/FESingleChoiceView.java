/*
 * Turns a question's options text into the keys and labels that the shared base lays out, then
 * hands build this type's four listeners.
 */
package net.privirex.exam10047.views;

import android.content.Context;

import net.privirex.model.Question;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A single-choice question: the JSON array in Question.options gives options A, B, C… in order.
 */
public class FESingleChoiceView extends FEQuestionView
{
    public FESingleChoiceView(Context context, Question question)
    {
        super(context, question);
        JSONArray options;
        try
        {
            options = new JSONArray(question.getOptions());
        }
        catch (JSONException e)
        {
            // The JSONException is wrapped so the caller gets an unchecked exception naming the
            // bad text, and no partial view is built.
            throw new IllegalArgumentException("options is not a JSON array: " + question.getOptions(), e);
        }

        String[] keys = new String[options.length()];
        String[] labels = new String[options.length()];
        for (int i = 0; i < keys.length; i++)
        {
            // Key i is 'A' plus i, so options ["x","y"] give keys A and B and labels "A. x" and
            // "B. y".
            keys[i] = String.valueOf((char) ('A' + i));
            labels[i] = keys[i] + ". " + options.optString(i);
        }

        build(keys, labels, new SingleChoiceItemListener(this), new SingleChoiceSubmitListener(this),
                new SingleChoiceResetListener(this), new SingleChoiceToggleListener(this));
    }
}
