/*
 * Inflates custom_view_setting_item into this subclass, assigns the parent's four text views and
 * then calls initViews to apply the XML attributes. Each constructor calls init_ after the parent
 * constructor, so the attribute array has already been obtained when inflation triggers
 * onViewChanged. The build methods construct the view and run onFinishInflate at once; when the
 * view is inflated from XML, the framework calls onFinishInflate itself.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsTextView;

import eg.org.aba.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingItemCustomView_
        extends SettingItemCustomView
        implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated and initViews runs only once, which matters because initViews
     * recycles the attribute array.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SettingItemCustomView_(Context context) {
        super(context);
        init_();
    }

    public static SettingItemCustomView build(Context context) {
        SettingItemCustomView_ instance = new SettingItemCustomView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.custom_view_setting_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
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
        iconTextView = ((IconicsTextView) hasViews.internalFindViewById(R.id.iconTextViewCVSI));
        titleTextView = ((TextView) hasViews.internalFindViewById(R.id.titleTextViewCVSI));
        helpTextView = ((TextView) hasViews.internalFindViewById(R.id.helpTextViewCVSI));
        countTextView = ((TextView) hasViews.internalFindViewById(R.id.countTextViewCVSI));
        // Runs only after the fields above are assigned, because initViews writes into them; the
        // arrow is found separately by id.
        initViews();
    }

    /**
     * Works like build(Context) but keeps the attributes, so the row is styled from them; the
     * one-argument build leaves styledAttributes null.
     */
    public static SettingItemCustomView build(Context context, AttributeSet attrs) {
        SettingItemCustomView_ instance = new SettingItemCustomView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SettingItemCustomView build(Context context, AttributeSet attrs, int defStyle) {
        SettingItemCustomView_ instance = new SettingItemCustomView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public SettingItemCustomView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SettingItemCustomView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

}
