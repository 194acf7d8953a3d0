/*
 * Inflates the member search layout into the view, finds its children by id, assigns them to the
 * parent's fields, and attaches the search and clear button clicks to the parent's handlers.
 * build() runs onFinishInflate at once, so the fields are ready before bind() is called. The
 * constructor registers this object with its own notifier, and the inflate step then calls
 * onViewChanged through that notifier.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import eg.org.aba.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MemberSearchDialogCustomView_ extends MemberSearchDialogCustomView
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Guards against a second inflate when the framework calls onFinishInflate again after build()
     * already did.
     */
    private boolean alreadyInflated_ = false;

    public MemberSearchDialogCustomView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns a view whose fields are already assigned; the constructor alone leaves them null
     * until onFinishInflate runs.
     */
    public static MemberSearchDialogCustomView build(Context context) {
        MemberSearchDialogCustomView_ instance = new MemberSearchDialogCustomView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.custom_view_member_search_dialog, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one so the registration lands on it. The
        // earlier notifier is then restored so other views keep their own.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is missing from the layout. The buttons below are
        // null-checked, but these field assignments are not.
        membershipSpinnerContainer = (LinearLayout) hasViews.internalFindViewById(R.id.membershipSpinnerContainerCVMSD);
        keywordEditText = (EditText) hasViews.internalFindViewById(R.id.searchKeyWordEditTextCVMSD);
        searchMemberShipTypeSpinner = (Spinner) hasViews.internalFindViewById(R.id.searchMembershipTypesSpinnerCVMSD);
        searchCommitteeTypesSpinner = (Spinner) hasViews.internalFindViewById(R.id.searchCommitteeTypesSpinnerCVMSD);
        searchJobTypesSpinner = (Spinner) hasViews.internalFindViewById(R.id.searchJobTypesSpinnerCVMSD);
        View view_searchBtnCVMSD = hasViews.internalFindViewById(R.id.searchBtnCVMSD);
        View view_clearFilterCVMSD = hasViews.internalFindViewById(R.id.clearFilterCVMSD);

        if (view_searchBtnCVMSD != null) {
            view_searchBtnCVMSD.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberSearchDialogCustomView_.this.onSearchBtnClicked();
                }
            });
        }
        if (view_clearFilterCVMSD != null) {
            view_clearFilterCVMSD.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    onClearFilterBtnClicked();
                }
            });
        }
    }
}
