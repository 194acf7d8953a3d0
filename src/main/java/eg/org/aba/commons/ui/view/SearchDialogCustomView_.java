/*
 * Inflates custom_view_search_dialog into this subclass, assigns the keyword and date fields, and
 * routes clicks on the search button, the clear button and both date fields to the parent's
 * handlers. The constructor registers this object with its own notifier, and the first
 * onFinishInflate inflates the layout and notifies it, which runs onViewChanged. build performs
 * both steps, after which bind can prefill the fields.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import eg.org.aba.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchDialogCustomView_
        extends SearchDialogCustomView
        implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a repeated onFinishInflate from inflating and wiring the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SearchDialogCustomView_(Context context) {
        super(context);
        init_();
    }

    public static SearchDialogCustomView build(Context context) {
        SearchDialogCustomView_ instance = new SearchDialogCustomView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.custom_view_search_dialog, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to the currently installed static notifier, so this object's notifier
        // is installed only for the call and the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        searchKeyWordEditText = ((TextView) hasViews.internalFindViewById(R.id.searchKeyWordEditTextCVSD));
        fromEditText = ((EditText) hasViews.internalFindViewById(R.id.fromEditTextCVSD));
        toEditText = ((EditText) hasViews.internalFindViewById(R.id.toEditTextCVSD));
        // The two buttons are needed only to attach listeners, so they stay in locals rather than
        // fields.
        View view_searchBtnCVSD = hasViews.internalFindViewById(R.id.searchBtnCVSD);
        View view_clearFilterCVSD = hasViews.internalFindViewById(R.id.clearFilterCVSD);
        // Each listener is set only when its view exists in the layout; a missing id leaves that
        // click unhandled.
        if (view_searchBtnCVSD != null) {
            view_searchBtnCVSD.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSearchBtnClicked();
                }

            });
        }
        if (view_clearFilterCVSD != null) {
            view_clearFilterCVSD.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    onClearFilterBtnClicked();
                }

            });
        }
        // A click on a date field opens a picker, so the dates are not taken from typed text.
        if (fromEditText != null) {
            fromEditText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    onFromTextClicked();
                }

            });
        }
        if (toEditText != null) {
            toEditText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    onToTextClicked();
                }

            });
        }
    }

}
