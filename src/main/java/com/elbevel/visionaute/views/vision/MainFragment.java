/*
 * Hosts the main vision screen: a ViewPager of side panels (asides), three menu icons and a
 * more-info icon, kept in step with the camera filter. onViewCreated builds every static Status
 * from the injected filter map and the asides it creates. Touch handlers and the persistence aside
 * then call movPager, which swaps the pager's page list and picks its page. It also clears the new
 * aside and hands the Status's filter to fsmHints. The field status holds the Status on screen and
 * is shared by movPager, getStatus and the scroll listener. The activity's view model routes the
 * CLOSE_INFO, DISABLE and ENABLE actions to closeInfo, disable and enable, which PersistenceAside
 * uses to lock and unlock the menu icons.
 */
package com.elbevel.visionaute.views.vision;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.elbevel.visionaute.R;
import com.elbevel.visionaute.filters.Baby;
import com.elbevel.visionaute.filters.Daltonisme;
import com.elbevel.visionaute.filters.Filter;
import com.elbevel.visionaute.filters.Persistence;
import com.elbevel.visionaute.fsm.FsmHints;
import com.elbevel.visionaute.views.vision.info.InfoNoneFragment;
import com.elbevel.visionaute.vision.VisioViewModel;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class MainFragment extends Hilt_MainFragment implements PageHandler {

    /**
     * Keys under which onViewCreated registers closeInfo, disable and enable with the activity's
     * VisioViewModel; PersistenceAside triggers DISABLE and ENABLE by these names.
     */
    public static final String CLOSE_INFO = "close_info";
    public static final String DISABLE = "disable";
    public static final String ENABLE = "enable";

    /**
     * Filters keyed by name; onViewCreated looks up nope, daltonisme, dmla, glaucoma, cataract,
     * persistence, baby, fly, cat, dog, ascii and sobel, and a missing key puts a null filter into
     * that Status.
     */
    @Inject
    Map<String, Filter> filters;

    /**
     * Receives, through switchFilter, the filter of each Status the pager moves to.
     */
    @Inject FsmHints fsmHints;

    private ImageView humanControl;
    private ImageView animalControl;
    private ImageView miscControl;
    private ImageView moreInfoControl;

    private ViewPager mPager;
    /**
     * Status now shown; set to DEFAULT in onViewCreated and afterwards replaced only by movPager.
     */
    private Status status;
    private AsideSlidePagerAdapter adapter;

    private Integer memory = null;
    private View infoLayout;
    /**
     * Whether the info panel is open; the more-info touch handler toggles on it and closeInfo
     * resets it to false.
     */
    private AtomicBoolean displayInfo = new AtomicBoolean(false);
    private InfoAside infoAside;
    private PersistenceAside persistenceAside;
    private BabyAside babyAside;

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public MainFragment() {
        Log.i("Visionaute", "----------- "+this);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private NopeAside nopeAside;
    private HumanAside humanAside;

    private DaltonismeAside daltonismeAside;
    private DMLAAside dmlaAside;
    private GlaucomaAside glaucomaAside;
    private CataractAside cataractAside;

    private AnimalsAside animalsAside;
    private FlyAside flyAside;
    private DogAside dogAside;
    private CatAside catAside;

    private ImaginaireAside imaginaireAside;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main, container, false);
        // getBackStackEntry throws IllegalArgumentException when no mainFragment destination is on
        // the NavController back stack.
        NavHostFragment.findNavController(this).getBackStackEntry(R.id.mainFragment);
        // Pages are held by the activity's FragmentManager, the same one showComplementaryInfo
        // uses for the info container.
        adapter = new AsideSlidePagerAdapter(getActivity().getSupportFragmentManager());

        humanControl = root.findViewById(R.id.humanControl);
        animalControl = root.findViewById(R.id.animalControl);
        miscControl = root.findViewById(R.id.miscControl);
        moreInfoControl = root.findViewById(R.id.moreInfoControl);
        infoLayout = root.findViewById(R.id.info_layout);
        // Stays hidden until movPager lands on an aside that has info.
        infoLayout.setVisibility(View.INVISIBLE);

        // Built here because onViewCreated, which runs after this method, puts both into
        // Status.DEFAULT.
        nopeAside = NopeAside.newInstance();
        infoAside = InfoAside.newInstance();

        return root;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is scoped to the activity, so PersistenceAside, which fetches it the same
        // way, reaches the actions registered here.
        VisioViewModel viewModel = new ViewModelProvider(requireActivity()).get(VisioViewModel.class);
        viewModel.registerAction(CLOSE_INFO, ()->{closeInfo();});
        viewModel.registerAction(DISABLE, ()->{disable();});
        viewModel.registerAction(ENABLE, ()->{enable();});

        // Status arguments are the pager's page list, the index shown after a move, the filter to
        // apply and the icon to highlight. DEFAULT shows nopeAside at index 0 with infoAside next,
        // the nope filter and no icon. These static fields are overwritten each time a view is
        // created, so they point at this fragment's icons and asides.
        Status.DEFAULT = new MainFragment.Status(Arrays.asList(nopeAside, infoAside), 0, filters.get("nope"), null);

        humanAside = HumanAside.newInstance();
        Status.MENU_HUMANS = new MainFragment.Status(
                Arrays.asList(nopeAside, humanAside), 1,
                filters.get("nope"), humanControl);
        humanAside.bind(this);

        daltonismeAside = DaltonismeAside.newInstance();
        // The cast throws ClassCastException if the daltonisme entry is another Filter type; a
        // missing entry passes null.
        daltonismeAside.setFilter((Daltonisme)filters.get("daltonisme"));
        Status.DALTONISME = new MainFragment.Status(
                Arrays.asList(nopeAside, daltonismeAside), 1,
                filters.get("daltonisme"), humanControl);
        dmlaAside = DMLAAside.newInstance();
        Status.DMLA = new MainFragment.Status(
                Arrays.asList(nopeAside, dmlaAside), 1,
                filters.get("dmla"), humanControl);
        glaucomaAside = GlaucomaAside.newInstance();
        Status.GLAUCOMA = new MainFragment.Status(
                Arrays.asList(nopeAside, glaucomaAside), 1,
                filters.get("glaucoma"), humanControl);
        cataractAside = CataractAside.newInstance();
        Status.CATARACT = new MainFragment.Status(
                Arrays.asList(nopeAside, cataractAside), 1,
                filters.get("cataract"), humanControl);
        persistenceAside = PersistenceAside.newInstance();
        persistenceAside.setFilter((Persistence)filters.get("persistence"));
        // The persistence aside runs this on a play tap, moving the pager to PERSISTENCE, which
        // the switch below assigns before any tap can happen.
        persistenceAside.setMaskAside(()->{ movPager(Status.PERSISTENCE); });
        babyAside = BabyAside.newInstance();
        babyAside.setFilter((Baby)filters.get("baby"));
        Status.BEBE = new MainFragment.Status(
                Arrays.asList(nopeAside, babyAside), 1,
                filters.get("baby"), humanControl);

        // Mode 1 gives a one-page pager with only persistenceAside and no icon; mode 2 places it
        // second after nopeAside under the human icon. Any other mode leaves PERSISTENCE as it
        // was.
        switch (viewModel.getMode()) {
            case 1: Status.PERSISTENCE = new Status(Arrays.asList(persistenceAside), 0,  filters.get("persistence"), null);
                break;
            case 2: Status.PERSISTENCE = new Status(Arrays.asList(nopeAside, persistenceAside), 1,  filters.get("persistence"), humanControl);
                break;
        }

        animalsAside = AnimalsAside.newInstance();
        Status.MENU_ANIMALS = new MainFragment.Status(
                Arrays.asList(nopeAside, animalsAside), 1,
                filters.get("nope"), animalControl);
        animalsAside.bind(this);

        flyAside = FlyAside.newInstance();
        Status.MOUCHE = new MainFragment.Status(
                Arrays.asList(nopeAside, flyAside), 1,
                filters.get("fly"), animalControl);

        catAside = CatAside.newInstance();
        Status.CAT = new MainFragment.Status(
                Arrays.asList(nopeAside, catAside), 1,
                filters.get("cat"), animalControl);

        dogAside = DogAside.newInstance();
        Status.DOG = new MainFragment.Status(
                Arrays.asList(nopeAside, dogAside), 1,
                filters.get("dog"), animalControl);

        imaginaireAside = ImaginaireAside.newInstance();
        Status.IMAGINATION = new MainFragment.Status(
                Arrays.asList(nopeAside, imaginaireAside), 1, filters.get("nope"), miscControl);
        imaginaireAside.bind(this);

        // PAINTINGML and BD reuse the imaginaire page list but land on index 0 (nopeAside) while
        // the ascii or sobel filter runs and the misc icon is highlighted.
        Status.PAINTINGML = new Status(Arrays.asList(nopeAside, imaginaireAside), 0,  filters.get("ascii"), miscControl);
        Status.BD = new Status(Arrays.asList(nopeAside, imaginaireAside), 0, filters.get("sobel"), miscControl);

        mPager = view.findViewById(R.id.asidePager);

        // Returning true on ACTION_DOWN keeps the gesture, so ACTION_UP arrives and performs the
        // move; any other action returns false and leaves the purple pressed tint.
        humanControl.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        humanControl.setColorFilter(getResources().getColor(android.R.color.holo_purple), PorterDuff.Mode.SRC_IN);
                        return true;
                    case MotionEvent.ACTION_UP:
                        movPager(Status.MENU_HUMANS);
                        humanControl.setColorFilter(getResources().getColor(android.R.color.holo_blue_dark), PorterDuff.Mode.SRC_IN);
                        humanControl.setAlpha(1f);
                        return true;
                }

                return false;
            }
        });

        // Same press-and-release handling as the human icon, opening MENU_ANIMALS.
        animalControl.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        animalControl.setColorFilter(getResources().getColor(android.R.color.holo_purple), PorterDuff.Mode.SRC_IN);
                        return true;
                    case MotionEvent.ACTION_UP:
                        movPager(Status.MENU_ANIMALS);
                        animalControl.setColorFilter(getResources().getColor(android.R.color.holo_blue_dark), PorterDuff.Mode.SRC_IN);
                        animalControl.setAlpha(1f);
                        return true;
                }

                return false;
            }
        });

        // Same press-and-release handling, opening IMAGINATION.
        miscControl.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        miscControl.setColorFilter(getResources().getColor(android.R.color.holo_purple), PorterDuff.Mode.SRC_IN);
                        return true;
                    case MotionEvent.ACTION_UP:
                        movPager(Status.IMAGINATION);
                        miscControl.setColorFilter(getResources().getColor(android.R.color.holo_blue_dark), PorterDuff.Mode.SRC_IN);
                        miscControl.setAlpha(1f);
                        return true;
                }

                return false;
            }
        });

        // Set before reset so the first movPager has a Status to compare against; DEFAULT has no
        // icon, so nothing is un-highlighted on that first move.
        status = Status.DEFAULT;

                // In mode 1 the left menu is hidden and the persistence filter is applied
                // directly, since reset only loads pages and never calls fsmHints; status itself
                // stays DEFAULT.
                if (viewModel.getMode() == 1) {
                    Log.w("Visionaute",  "PERSISTENCE !!!!!!");
                    reset(Status.PERSISTENCE);
                    view.findViewById(R.id.leftMenu).setVisibility(View.GONE);
                    view.invalidate();
                    fsmHints.switchFilter(filters.get("persistence"));
                }else {
                    Log.w("Visionaute",  "DEFAULT !!!!!!");
                    reset(Status.DEFAULT);
                }
    }

    /**
     * Greys out and disables the three menu icons; moreInfoControl is left as it is.
     */
    private void disable() {
        humanControl.setEnabled(false);
        humanControl.setColorFilter(getResources().getColor(android.R.color.darker_gray), PorterDuff.Mode.SRC_IN);

        animalControl.setEnabled(false);
        animalControl.setColorFilter(getResources().getColor(android.R.color.darker_gray), PorterDuff.Mode.SRC_IN);

        miscControl.setEnabled(false);
        miscControl.setColorFilter(getResources().getColor(android.R.color.darker_gray), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Re-enables the three menu icons and removes every tint, including the blue one movPager put
     * on the active icon.
     */
    private void enable() {
        humanControl.setEnabled(true);
        humanControl.clearColorFilter();

        animalControl.setEnabled(true);
        animalControl.clearColorFilter();

        miscControl.setEnabled(true);
        miscControl.clearColorFilter();
    }


    /**
     * Run through the CLOSE_INFO action, by the more-info icon when the panel is open, and when the
     * pager comes to an aside without info. It resets the toggle so the next tap on the more-info
     * icon opens the panel again.
     */
    private void closeInfo() {
        showComplementaryInfo(InfoNoneFragment.class);
        moreInfoControl.setAlpha(0.6f);
        displayInfo.set(false);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * The old icon is un-highlighted before the new one is tinted, so moving within the same icon
     * clears it and then re-tints it. One of three paths is then chosen by pager position.
     * Example: from DALTONISME on page 1 to MENU_ANIMALS, the pager first scrolls to page 0, then
     * swaps to [nopeAside, animalsAside], shows page 1 and applies the nope filter.
     */
    @Override
    public void movPager(Status stat) {
        Log.i("dflgh", stat+" vs "+status);
        if (status.control != null) {
            status.control.clearColorFilter();
            status.control.setAlpha(0.6f);
        }
        if (stat.control != null) {
            stat.control.setColorFilter(getResources().getColor(android.R.color.holo_blue_dark), PorterDuff.Mode.SRC_IN);
            stat.control.setAlpha(1f);
        }

        // Off page 0, the swap waits for a one-shot listener, so the page list is not replaced
        // while another page is on screen.
        if (mPager.getCurrentItem() != 0) {
            Log.i("dflgh", "mPager.getCurrentItem() != 0 "+stat+" vs "+status);
            // Scroll back to the first page, then swap the asides once the pager is idle
            mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        // Last page index reported by onPageScrolled; -1 until a scroll happens,
                        // so an idle event before any scroll is ignored.
                        int pos = -1;

                        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            pos = position;
                        }

                        @Override public void onPageScrollStateChanged(int state) {
                            // Acts only once the scroll settles on page 0; if it settles
                            // elsewhere, the listener stays registered.
                            if (state == ViewPager.SCROLL_STATE_IDLE && pos == 0) {
                                mPager.removeOnPageChangeListener(this);
                                // Status defines no equals, so this is an identity check against
                                // the static instances.
                                if(!stat.equals(status)) {
                                    Log.i("dflgh", " }else if (!stat.equals(status)) {  "+stat+" vs "+status);
                                    adapter.setList(stat.asides);
                                    adapter.notifyDataSetChanged();
                                    mPager.setCurrentItem(stat.position);
                                    mPager.invalidate();
                                    status = stat;
                                    Aside aside = status.asides.get(stat.position);
                                    // clearAlls lets the aside drop running work; PersistenceAside
                                    // cancels its timed sequence there.
                                    aside.clearAlls();

                                    if (aside.hasInfo()) {
                                        infoLayout.setVisibility(View.VISIBLE);
                                        // A fresh toggle listener is installed on each such move,
                                        // bound to this aside's info fragment.
                                        moreInfoControl.setOnTouchListener(new View.OnTouchListener() {
                                            @Override public boolean onTouch(View v, MotionEvent event) {

                                                switch (event.getAction()) {
                                                    case MotionEvent.ACTION_DOWN:
                                                        moreInfoControl.setColorFilter(getResources().getColor(android.R.color.holo_purple), PorterDuff.Mode.SRC_IN);
                                                        return true;
                                                    case MotionEvent.ACTION_UP:
                                                        moreInfoControl.setColorFilter(getResources().getColor(android.R.color.holo_blue_dark), PorterDuff.Mode.SRC_IN);
                                                        if (!displayInfo.get()) {
                                                            showComplementaryInfo(aside.getInfoFragment());
                                                            moreInfoControl.setAlpha(1f);
                                                            displayInfo.set(true);
                                                        }else {
                                                            closeInfo();
                                                        }
                                                        return true;
                                                }

                                                return false;
                                            }
                                        });
                                    } else {
                                        // An aside without info hides the info area and closes any
                                        // open panel.
                                        infoLayout.setVisibility(View.INVISIBLE);
                                        closeInfo();
                                    }

                                    fsmHints.switchFilter(stat.filter);
                                }
                            }
                        }
                        @Override public void onPageSelected(int position) { } });
            // Starts the scroll to page 0 that the listener above waits for.
            mPager.setCurrentItem(0);
            mPager.invalidate();
        } else if (status.equals(stat)) {
            Log.i("dflgh", " } else if (status.equals(stat)) { "+stat+" vs "+status);
            mPager.setCurrentItem(stat.position);
            mPager.invalidate();
            getActivity().getSupportFragmentManager().executePendingTransactions();
        } else {
            Log.i("dflgh", "  } else { "+stat+" vs "+status);
            adapter.setList(stat.asides);
            adapter.notifyDataSetChanged();
            mPager.setCurrentItem(stat.position);
            mPager.invalidate();
            status = stat;
            Aside aside = status.asides.get(stat.position);
            aside.clearAlls();

            fsmHints.switchFilter(stat.filter);
        }
    }

    /**
     * Empties the info container, then replaces its fragment with a new instance of c created by
     * the FragmentManager with empty arguments. commit is asynchronous, so the new fragment
     * appears after this method returns.
     */
    private void showComplementaryInfo(Class c) {
        Log.i("Visionaute", "show "+c);
        FragmentContainerView container = getActivity().findViewById(R.id.infoContainerView);
        container.removeAllViews();

        // create fragment
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setReorderingAllowed(true);
        fragmentTransaction.replace(R.id.infoContainerView, c, new Bundle());
        fragmentTransaction.commit();
    }

    /**
     * Status last applied by movPager, or DEFAULT before any move.
     */
    @Override
    public Status getStatus() {
        return status;
    }

    /**
     * Loads the page list and installs the adapter; the status field, the selected page and the
     * filter are left unchanged. Each call adds daltonismeAside as one more page change listener.
     */
    public void reset(Status status) {
        adapter.setList(status.asides);
        mPager.setAdapter(adapter);
        mPager.addOnPageChangeListener(daltonismeAside);
        mPager.setClipChildren(true);
    }


    /**
     * Immutable description of one pager state; the static fields are the named states built in
     * onViewCreated, and instances are compared by identity.
     */
    public static class Status {

        public static Status DEFAULT;
        public static Status MENU_HUMANS;
        public static Status PERSISTENCE;
        public static Status MENU_ANIMALS;
        public static Status IMAGINATION;
        public static Status PAINTINGML;
        public static Status BD;

        public static Status BEBE;
        public static Status DALTONISME;
        public static Status DMLA;
        public static Status GLAUCOMA;
        public static Status CATARACT;

        public static Status MOUCHE;
        public static Status DOG;
        public static Status CAT;

        private final List<Aside> asides;
        /**
         * Index into asides selected after a move; 0 or 1 in every Status built here.
         */
        private final int position;
        /**
         * Icon highlighted while this state is shown; null for none.
         */
        private final ImageView control;
        private final Filter filter;

        private Status(List<Aside> asides, int position, Filter filter, ImageView control) {
            this.asides = asides;
            this.position = position;
            this.filter = filter;
            this.control = control;
        }
    }
}
