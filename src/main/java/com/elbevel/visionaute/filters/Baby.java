/*
 * Simulates infant vision that sharpens with age. A RenderScript kernel runs over each frame with
 * a month ratio bound to it; for early months OpenCV then downscales and blurs the frame, and the
 * camera focus bracket shifts with the month. engage builds the allocations and starts a 25 ms
 * timer that keeps pushing the focus. setMonthAlloc moves the shared month value, and play drives
 * month forward on a timer. month is written by UI and timer callbacks and read by filterRender
 * and updateCam.
 */
package com.elbevel.visionaute.filters;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.Type;

import com.elbevel.visionaute.camera.CamManager;
import com.elbevel.visionaute.camera.Device;
import com.elbevel.visionaute.processing.CamBus;
import com.elbevel.visionaute.rs.ScriptC_baby;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.opencv.core.Mat;
import org.opencv.core.Size;

import static org.opencv.core.CvType.CV_8UC4;
import static org.opencv.imgproc.Imgproc.blur;
import static org.opencv.imgproc.Imgproc.resize;

public class Baby implements Filter {

    private final RenderScript rs;
    private ScriptC_baby script;
    private Allocation ain;
    private Allocation aout;
    private Allocation monthAlloc;
    private boolean active;

    /**
     * Months 0 to 10 map to 2.0 down to 1.0 in steps of 0.1; months 11 and 12 map to 0.
     */
    private Map<Integer, Double> mapFocus = new HashMap<>();
    private int month = 0;
    private final CamManager camManager;
    private Subject<Boolean> running;
    private final Observable<Long> pulse;
    private Disposable sub;
    private Disposable subscription;
    /**
     * Direct buffer of width × height × 4 bytes backing the Mat in filterRender; it is reallocated
     * on every engage.
     */
    private ByteBuffer bb;

    private int width, height;

    @Inject
    public Baby(Context activity, CamManager camManager) {
        this.rs = RenderScript.create(activity);
        this.camManager = camManager;
        mapFocus.put(0, 2.0);
        mapFocus.put(1, 1.9);
        mapFocus.put(2, 1.8);
        mapFocus.put(3, 1.7);
        mapFocus.put(4, 1.6);
        mapFocus.put(5, 1.5);
        mapFocus.put(6, 1.4);
        mapFocus.put(7, 1.3);
        mapFocus.put(8, 1.2);
        mapFocus.put(9, 1.1);
        mapFocus.put(10, 1.0);
        mapFocus.put(11, 0d);
        mapFocus.put(12, 0d);

        running = BehaviorSubject.createDefault(false);
        pulse = Observable.interval(25, TimeUnit.MILLISECONDS);
    }

    /**
     * data must be an RGBA frame of the size passed to engage, because it is copied straight into
     * ain and out of aout.
     */
    public void filterRender(byte[] data, final CamBus camBus) {
        if (!active) return;
        ain.copyFrom(data);
        script.forEach_baby(ain, aout);
        aout.copyTo(data);

        // Blur by month: under 20 downscales by 8 and applies three 9 × 9 blurs, 20 to 29
        // downscales by 8 and applies two, 30 to 39 halves the frame with a 3 × 3 blur and then
        // one 9 × 9 blur at full size, and 40 to 89 pass through unchanged; from 90 on this step
        // is skipped.
        if (month < 90) {
            final Mat rgba = new Mat(height, width, CV_8UC4, bb);
            ((Buffer) bb).rewind();
            bb.put(data);
            if (month < 40) {
                if (month < 30) {
                    resize(rgba, rgba, new Size(width / 8, height / 8));
                    blur(rgba, rgba, new Size(9, 9));
                } else {
                    resize(rgba, rgba, new Size(width / 2, height / 2));
                    blur(rgba, rgba, new Size(3, 3));
                }
                if (month < 20) blur(rgba, rgba, new Size(9, 9));
                resize(rgba, rgba, new Size(width, height));
                blur(rgba, rgba, new Size(9, 9));
            }
            rgba.get(0, 0, data);
        }
        camBus.surfaceRender(data);
    }

    public void desengage() {
        active = false;
        running.onNext(false);
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Starts the 25 ms focus timer, cancels any running play sequence, frees the old script and
     * allocations, and rebuilds them for the new size with month back at 0.
     */
    public void engage(android.util.Size size) {
        subscription = pulse.subscribe(v -> updateCam());
        if (sub != null) {
            sub.dispose();
        }
        if (script != null) {
            script.destroy();
            ain.destroy();
            aout.destroy();
            monthAlloc.destroy();
            script = null;
        }
        width = size.getWidth();
        height = size.getHeight();

        script = new ScriptC_baby(rs);
        monthAlloc = Allocation.createSized(rs,
                Element.F32(rs), 1);
        script.bind_ratio(monthAlloc);
        bb = ByteBuffer.allocateDirect(width * 4 * height);

        final Type.Builder builderY = new Type.Builder(rs, Element.RGBA_8888(rs))
                .setX(width).setY(height);
        ain = Allocation.createTyped(rs, builderY.create(), Allocation.USAGE_SCRIPT);
        aout = Allocation.createTyped(rs, builderY.create(), Allocation.USAGE_SCRIPT);
        month = 0;
        setMonthAlloc(0);
        this.active = true;
    }

    private void updateCam() {
        // The lower focus bound falls 0.015 per month: month 0 gives 2.3 and month 100 gives 0.8,
        // while the upper bound stays 2.5.
        camManager.withBrackettingFocus(2.3 - month * 0.015, 2.5);
    }

    public void reset() {
        setMonthAlloc(0);
    }

    public boolean usesAutofocus() {
        return false;
    }

    /**
     * The kernel gets position / 120 as its ratio, so month 60 yields 0.5 and month 120 yields
     * 1.0; the focus is updated at once instead of waiting for the timer.
     */
    public void setMonthAlloc(int position) {
        Log.e("Visionaute", "set month " + position);
        month = position;
        monthAlloc.copyFrom(new float[]{position / 120f});
        updateCam();
    }

    public int getMonthAlloc() {
        return month;
    }

    /**
     * Emits tick counts while running is true; a false value makes combineLatest emit 99999, which
     * ends the stream through takeWhile. Each tick sets month to tick / 2, counted from
     * subscription, so tick 240 (month 120) is the last one. The calling thread must have a
     * Looper, since emissions are delivered on Looper.myLooper().
     */
    public Observable<Long> play() {
        if (month > 110 || month < 10) {
            month = 0;
        }
        if (sub != null && !sub.isDisposed()) {
            running.onNext(false);
            sub.dispose();
        }
        running.onNext(true);

        return Observable.combineLatest(running, Observable.interval(60, TimeUnit.MILLISECONDS).debounce(59, TimeUnit.MILLISECONDS),
                (r, l) -> (r) ? l : 99999L).takeWhile((l) -> l <= 240)
                .observeOn(AndroidSchedulers.from(Looper.myLooper(), true), true)
                .doOnNext((l) -> {
                    setMonthAlloc((int) (l / 2));
                })
                .doOnSubscribe((d) -> sub = d);
    }

    /**
     * Pushing false makes a running play stream complete.
     */
    public void stopProgress() {
        running.onNext(false);
        updateCam();
    }

    /**
     * Orders devices by continuous video autofocus first, then more focal lengths, then smaller
     * minimum focus distance, then smaller hyperfocal distance.
     */
    public Comparator<Device> camDeviceSelector() {
        return (r1, r2) -> {
            if (r1.supportsContinousVideoAutoFocus() && !r2.supportsContinousVideoAutoFocus())
                return -1;
            else if (!r1.supportsContinousVideoAutoFocus() && r2.supportsContinousVideoAutoFocus())
                return 1;

            int cmp = r2.getAvailableFocalLengths().length - r1.getAvailableFocalLengths().length;
            if (cmp != 0f) return cmp;

            cmp = Float.compare(r1.getLensInfoMinimumFocusDistance(), r2.getLensInfoMinimumFocusDistance());
            if (cmp != 0) return cmp;

            cmp = Float.compare(r1.getLensInfoHyperfocalDistance(), r2.getLensInfoHyperfocalDistance());
            if (cmp != 0) return cmp;

            return 0;
        };
    }

    public int acceptedTestDuration() {
        return 70;
    }

    @Override
    public String getName() {
        return Filter.BABY;
    }
}
