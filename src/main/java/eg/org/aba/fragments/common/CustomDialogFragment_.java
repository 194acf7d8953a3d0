/*
 * Extends CustomDialogFragment with AndroidAnnotations view lookup and a builder. During onCreate
 * its own OnViewChangedNotifier is made the current one so that init_ can register listeners on
 * it, though init_ registers none here. Once the view exists the notifier fires, and
 * internalFindViewById searches whatever view onCreateView returned.
 */
package eg.org.aba.fragments.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomDialogFragment_
    extends CustomDialogFragment
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and restored after super.onCreate, so the static current
        // notifier is left as it was before this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            // Before onCreateView or after onDestroyView there is no view to search, so every
            // lookup gives null.
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }


    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CustomDialogFragment>
    {


        @Override
        public CustomDialogFragment build() {
            // The built fragment has arguments but no custom view. setCustomView must be called
            // before the fragment is created, or the base onCreate dismisses it.
            CustomDialogFragment_ fragment_ = new CustomDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
