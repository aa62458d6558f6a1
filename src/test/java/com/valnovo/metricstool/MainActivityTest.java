/*
 * Robolectric tests for MainActivity, which shows an integer bitmask from Settings.System as a row
 * of check boxes. Each test seeds the setting through start before the activity is built, then
 * checks the ticked boxes, the value written back, back handling or the bit decoding in getCells.
 */
package com.valnovo.metricstool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String KEY = "vr_metricstool_visible_mode";

    /**
     * Writes the mode before setup so the activity reads it while being created; null leaves the
     * key unset, covering the no-stored-mode case.
     */
    private MainActivity start(Integer mode) {
        if (mode != null) {
            Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), KEY, mode);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Falls back to -1 when the key is absent, a value no test expects.
     */
    private static int stored(MainActivity activity) {
        return Settings.System.getInt(activity.getContentResolver(), KEY, -1);
    }

    @Test
    public void opensWithStoredBitsTicked() {
        MainActivity activity = start(SysStatsInfoMode.SYSSTATS_FPS | SysStatsInfoMode.SYSSTATS_EARLYFRAME);
        assertTrue(activity.findViewById(R.id.iv_back).isShown());
        CheckBox[] boxes = activity.buttons;
        assertEquals(SysStatsInfoMode.SYSSTATS_COUNT, boxes.length);
        for (int i = 0; i < boxes.length; i++) {
            // Only boxes 0 and 2 should be ticked for the stored FPS and EARLYFRAME bits; the
            // message names the box that failed.
            assertEquals("rb_" + i, i == 0 || i == 2, boxes[i].isChecked());
        }
        assertEquals("EXTRALATENCYMODE", ((CheckBox) activity.findViewById(R.id.rb_3)).getText());
    }

    @Test
    public void opensWithNothingTickedWhenNoModeIsStored() {
        for (CheckBox box : start(null).buttons) {
            assertFalse(box.isChecked());
        }
    }

    @Test
    public void tickingAndUntickingStoresTheMode() {
        // Mode 5 sets bits 0 and 2; ticking rb_3 adds 8, giving 13, then clicking the already
        // ticked rb_0 clears bit 0, giving 12.
        MainActivity activity = start(5);
        ((CheckBox) activity.findViewById(R.id.rb_3)).setChecked(true);
        assertEquals(13, stored(activity));
        ((CheckBox) activity.findViewById(R.id.rb_0)).performClick();
        assertEquals(12, stored(activity));
    }

    @Test
    public void backIconAndSystemBackFinish() {
        MainActivity activity = start(0);
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());

        activity = start(0);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void getCellsDecodesBitsAndRejectsNegativeModes() {
        MainActivity activity = start(0);
        boolean[] cells = new boolean[17];
        // Bits 0 and 2 come from 5, and index 16 of the 17 cells is where the test expects
        // SYSSTATS_GDCOST.
        cells[0] = cells[2] = cells[16] = true;
        assertArrayEquals(cells, activity.getCells(5 | SysStatsInfoMode.SYSSTATS_GDCOST));
        assertThrows(IllegalArgumentException.class, () -> activity.getCells(-1));
    }
}
