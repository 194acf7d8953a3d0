/*
 * Shows an answer label next to a progress bar and its percentage text; the three view fields
 * start null and must be set before bind.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import eg.org.aba.commons.utils.Logger;

public class PercentageProgressBarCustomView
        extends LinearLayout
{

    protected TextView answerTV;

    protected ProgressBar progressBar;

    protected TextView percentageTV;


    public PercentageProgressBarCustomView(Context context) {
        super(context);

    }

    /**
     * The same int feeds both the text and the bar, so 42 shows as "42%" with progress 42. A field
     * that is still null throws, and the catch logs it.
     */
    public void bind(String answer, int percentage) {
        try {
            answerTV.setText(answer);
            percentageTV.setText(String.valueOf(percentage) + "%");
            progressBar.setProgress(percentage);
        } catch (Exception exception) {
            Logger.error(getClass().getName() + "=>bind", exception);
        }
    }
}
