/*
 * Drives a colour-blindness panel: three buttons toggle the red, green and blue channels of a
 * shared Daltonisme filter, and a ColorTriangleView found in the host activity is recoloured from
 * the filter's matrix after each change. The filter must be supplied through setFilter before
 * onResume, since onResume, the toggles and the pager callbacks all read it. The lifecycle and
 * pager callbacks share the triangle, inAsides and position fields. onResume shows the triangle
 * and arms pager handling, onPause hides it and disarms it, and scroll-state changes hide the
 * triangle while the pager moves.
 */
package com.elbevel.visionaute.views.vision;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.elbevel.visionaute.R;
import com.elbevel.visionaute.filters.Daltonisme;
import com.elbevel.visionaute.views.vision.info.InfoDaltoFragment;

public class DaltonismeAside extends Aside implements ViewPager.OnPageChangeListener {

    private Button red, blue, green;
    private ColorTriangleView triangle;
    private ImageView copy;
    private Daltonisme filter;

    /**
     * True only between onResume and onPause; gates the scroll-state handling so a panel that is
     * not resumed never changes the triangle's visibility.
     */
    private boolean inAsides;
    /**
     * Last page index from onPageSelected, read when the pager goes idle; it starts at 0, so an
     * idle pager keeps the triangle hidden until a selection reports page 1.
     */
    int position=0;

    public DaltonismeAside() {
        super(R.layout.fragment_daltonisme_aside);
    }

    /**
     * Creates the fragment with an empty argument Bundle; the filter is not carried in arguments
     * and has to be set separately through setFilter.
     */
    public static DaltonismeAside newInstance() {
        DaltonismeAside fragment = new DaltonismeAside();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The base class inflates the layout given to its constructor; each of the three buttons
        // found in it is routed to its own toggle method.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        red = view.findViewById(R.id.buttonRed);
        red.setOnClickListener(this::toggleRed);
        blue = view.findViewById(R.id.buttonBlue);
        blue.setOnClickListener(this::toggleBlue);
        green= view.findViewById(R.id.buttonGreen);
        green.setOnClickListener(this::toggleGreen);

        return view;
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The triangle and its copy belong to the activity's layout, not this fragment's, so they
        // are looked up on each resume; triangle stays null until the first resume, which is why
        // the pager callbacks check it.
        triangle = getActivity().findViewById(R.id.triangle);
        copy = getActivity().findViewById(R.id.trianglecopy);
        triangle.useCopy(copy);
        inAsides = true;

        // Backgrounds are rebuilt from the filter state, which may have changed while paused: an
        // activated channel shows off_button, an inactive one its own colour drawable.
        ViewCompat.setBackground(blue, filter.isBlueActivated() ? ContextCompat.getDrawable(getContext(), R.drawable.off_button) : ContextCompat.getDrawable(getContext(), R.drawable.blue_button));
        ViewCompat.setBackground(green, filter.isGreenActivated() ? ContextCompat.getDrawable(getContext(), R.drawable.off_button) : ContextCompat.getDrawable(getContext(), R.drawable.green_button));
        ViewCompat.setBackground(red, filter.isRedActivated() ? ContextCompat.getDrawable(getContext(), R.drawable.off_button) : ContextCompat.getDrawable(getContext(), R.drawable.red_button));

        // Shown again here because onPause hides it; requestRender asks for a fresh frame drawn
        // with the current matrix.
        triangle.setVisibility(View.VISIBLE);
        triangle.updateColors(filter.getMatrix());
        triangle.requestRender();
    }

    @Override
    public void onPause() {
        super.onPause();
        triangle.setVisibility(View.INVISIBLE);
        inAsides = false;
    }

    /**
     * Each toggle flips one channel, refreshes that button with the same rule as onResume and
     * pushes the new matrix to the triangle; before the first onResume triangle is still null.
     */
    public void toggleBlue(View view){
        filter.toggleBlue();
        ViewCompat.setBackground(blue, filter.isBlueActivated() ? ContextCompat.getDrawable(getContext(), R.drawable.off_button) : ContextCompat.getDrawable(getContext(), R.drawable.blue_button));
        triangle.updateColors(filter.getMatrix());
    }
    public void toggleGreen(View view){
        filter.toggleGreen();
        ViewCompat.setBackground(green, filter.isGreenActivated() ? ContextCompat.getDrawable(getContext(), R.drawable.off_button) : ContextCompat.getDrawable(getContext(), R.drawable.green_button));
        triangle.updateColors(filter.getMatrix());
    }
    public void toggleRed(View view){
        filter.toggleRed();
        ViewCompat.setBackground(red, filter.isRedActivated() ? ContextCompat.getDrawable(getContext(), R.drawable.off_button) : ContextCompat.getDrawable(getContext(), R.drawable.red_button));
        triangle.updateColors(filter.getMatrix());
    }
    /**
     * Sets all three buttons to their colour drawables without consulting the filter; clearAlls
     * calls it right after the filter reset.
     */
    private void resetButtonsColor() {
        ViewCompat.setBackground(red, ContextCompat.getDrawable(getContext(), R.drawable.red_button));
        ViewCompat.setBackground(blue, ContextCompat.getDrawable(getContext(), R.drawable.blue_button));
        ViewCompat.setBackground(green, ContextCompat.getDrawable(getContext(), R.drawable.green_button));
    }


    public void setFilter(Daltonisme filter) {
        this.filter = filter;
    }

    /**
     * Order is filter reset, then buttons, then the triangle, so the triangle is recoloured from
     * the already reset matrix.
     */
    @Override
    public void clearAlls() {
        filter.reset();
        resetButtonsColor();
        triangle.updateColors(filter.getMatrix());
    }

    @Override
    public Class getInfoFragment() {
        return InfoDaltoFragment.class;
    }

    @Override
    public String getInfo() {
        return "Le daltonisme";
    }

    @Override
    public boolean hasInfo() {
        return true;
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Records the page for the idle check below; a selection can arrive before the first
        // resume, when triangle is still null.
        this.position = position;
        if(triangle != null) {
            triangle.updateColors(filter.getMatrix());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.i("#############","onPageScrollStateChanged");
        // Any pager movement, dragging or settling, hides the triangle; only an idle pager on page
        // 1 shows it again.
        if(triangle != null && inAsides) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    triangle.setVisibility(View.INVISIBLE);
                    triangle.invalidate();
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    // The triangle is only shown once the pager has settled on this page
                    if (position==1) {
                        triangle.setVisibility(View.VISIBLE);
                        // The colour update is posted to the triangle's handler, so it runs in a
                        // later message after this callback has returned.
                        triangle.getHandler().post(() -> triangle.updateColors(filter.getMatrix()));
                        triangle.invalidate();
                    } else {
                        triangle.setVisibility(View.INVISIBLE);
                        triangle.invalidate();
                    }
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    triangle.setVisibility(View.INVISIBLE);
                    triangle.invalidate();
                    break;
            }
        }

    }
}
