/*
 * Selects the baby filter, moves its month seek bar and checks that the value reaches the label,
 * the kernel's month allocation and the camera's low focus limit.
 */
package com.elbevel.visionaute.vision;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;
import android.widget.TextView;

import com.elbevel.visionaute.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class BabyTest extends VisionScreen {
    @Test
    public void theSeekBarMonthReachesTheKernelAndTheFocusBracketing() throws InterruptedException {
        touch(R.id.humanControl);
        click(R.id.buttonBebe);
        waitForFilter("baby");
        SeekBar bar = activity.findViewById(R.id.seekBar);
        // Calls the listener directly with progress 60 and fromUser true, as a drag would.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 60, true);
        assertEquals("6 mois", ((TextView) activity.findViewById(R.id.month)).getText().toString());
        androidx.renderscript.Allocation month = ReflectionHelpers.getField(activity.filters.get("baby"), "monthAlloc");
        assertEquals(0.5f, month.getByteBuffer().getFloat(0), 0f);
        // The low limit falls by 0.015 a step from 2.3, so progress 60 gives 2.3 − 60 × 0.015 =
        // 1.4.
        assertEquals(2.3 - 60 * 0.015, ReflectionHelpers.getField(activity.camManager, "focusLowLimit"), 1e-9);
    }
}
