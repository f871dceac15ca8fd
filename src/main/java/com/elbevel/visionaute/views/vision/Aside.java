/*
 * Base for the side-panel fragments; each subclass passes its own layout id to the constructor.
 * onCreateView inflates the shared aside frame and places that layout inside the frame's
 * asideContent group. Subclasses supply getInfo() and clearAlls(), and may override hasInfo() and
 * getInfoFragment() to offer an extra info screen. setNavigation records previous and next labels.
 */
package com.elbevel.visionaute.views.vision;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elbevel.visionaute.R;

public abstract class Aside extends Fragment {

    private static final String PREV = "prev";
    private static final String NEXT = "next";
    /**
     * The subclass layout, fixed at construction and nested into the frame on every onCreateView.
     */
    private final int layoutId;
    private String nextText;
    private String prevText;
    private View navigation;
    private ImageView chevronLeft;
    private ImageView chevronRight;
    private TextView prev;
    private TextView next;

    protected Aside(int layoutId) {
        this.layoutId = layoutId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.aside, container, false);

        ViewGroup content = ret.findViewById(R.id.asideContent);
        // attachToRoot is true, so the subclass layout is added to content directly and subclasses
        // can find its views through the returned frame.
        LayoutInflater.from(requireContext()).inflate(layoutId, content, true);


        return ret;
    }

    protected void show(TextView v, String text, ImageView chevron) {
        if (text != null) {
            SpannableString s = new SpannableString(text);
            // Underlines the whole text, from index 0 to its length; an empty string gets an empty
            // span.
            s.setSpan(new UnderlineSpan(), 0, text.length(), 0);

            v.setText(s);
            // Whatever the text, the label and its chevron end up INVISIBLE, so they keep their
            // layout space.
            v.setVisibility(View.INVISIBLE);
            chevron.setVisibility(View.INVISIBLE);
        } else {
            // A null text clears the label instead of reaching the span code.
            v.setText("");
            v.setVisibility(View.INVISIBLE);
            chevron.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stores both labels; null stands for no label, which show() handles.
     */
    public void setNavigation(String prev, String next) {
        prevText = prev;
        nextText = next;

        updateNavigation();
    }

    private void updateNavigation() {
    }

    /**
     * By default a panel has no info screen; BabyAside overrides this and getInfoFragment().
     */
    public boolean hasInfo() {
        return false;
    }

    public abstract String getInfo();
    public Class getInfoFragment() {
        return null;
    }

    public abstract void clearAlls();
}
