/*
 * Wires MeetingBriefDetailsFragment to its layout. onCreate makes this fragment's notifier current
 * and registers the fragment as its listener. onCreateView inflates the layout and onViewCreated
 * fires the notifier, after which onViewChanged looks up both text views by id through
 * internalFindViewById. onDestroyView clears the view references, so bind works only between
 * onViewCreated and onDestroyView.
 */
package eg.org.aba.fragments.meetings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import eg.org.aba.R;

public final class MeetingBriefDetailsFragment_
    extends MeetingBriefDetailsFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so the static current notifier
        // is left as it was before this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass supplies no view, the fragment's own layout is inflated without
        // being attached, and the fragment manager adds it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_meeting_brief_details, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the references lets the destroyed views be collected. A later bind then hits
        // null, and the catch handles it.
        contentView_ = null;
        meetingDescriptionTextView = null;
        noDataTextView = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Runs while this fragment's notifier is the one passed to replaceNotifier in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fires only after the layout exists, which is when the id lookups in onViewChanged
        // can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }


    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either lookup gives null if the id is absent from the inflated layout.
        meetingDescriptionTextView = ((TextView) hasViews.internalFindViewById(R.id.meetingDescriptionTextViewFMBD));
        noDataTextView = ((TextView) hasViews.internalFindViewById(R.id.noDataTextViewFMBD));
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MeetingBriefDetailsFragment>
    {


        @Override
        public MeetingBriefDetailsFragment build() {
            MeetingBriefDetailsFragment_ fragment_ = new MeetingBriefDetailsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
