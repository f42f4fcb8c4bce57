package net.privirex.exam10047.views;

import android.content.Context;

import net.privirex.model.Question;

/**
 * A true/false question: two options, 正确 (key "T") and 错误 (key "F").
 */
public class FETrueFalseView extends FEQuestionView
{
    public FETrueFalseView(Context context, Question question)
    {
        super(context, question);
        build(new String[] {"T", "F"}, new String[] {"正确", "错误"}, new TrueFalseItemListener(this),
                new TrueFalseSubmitListener(this), new TrueFalseResetListener(this),
                new TrueFalseToggleListener(this));
    }
}
