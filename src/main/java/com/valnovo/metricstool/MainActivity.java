/*
 * Lets the user choose which system statistics are shown by ticking any of seventeen check boxes,
 * each tied to one bit of an integer mask stored under the system settings key
 * "vr_metricstool_visible_mode". onCreate binds the views, attaches the listeners, then restores
 * the boxes from the stored mask. After that, each tick or untick updates the field metricsMode
 * and writes it straight back to settings. A box's bit position is its index in the buttons array,
 * so the array order must match the bit layout in SysStatsInfoMode.
 */
package com.valnovo.metricstool;

import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    public static final String TAG = "MainActivity";

    //声明控件
    CheckBox rb_0;
    CheckBox rb_1;
    CheckBox rb_2;
    CheckBox rb_3;
    CheckBox rb_4;
    CheckBox rb_5;
    CheckBox rb_6;
    CheckBox rb_7;
    CheckBox rb_8;
    CheckBox rb_9;
    CheckBox rb_10;
    CheckBox rb_11;
    CheckBox rb_12;
    CheckBox rb_13;
    CheckBox rb_14;
    CheckBox rb_15;
    CheckBox rb_16;
    /**
     * Index i in this array stands for bit 1 << i of the mask, so rb_0 is bit 0 and rb_16 is bit
     * 16.
     */
    CheckBox[] buttons;

    ImageView iv_back;
    /**
     * Mask of enabled statistics, kept in step with the settings value; bit i set means box i is
     * checked.
     */
    int metricsMode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        iv_back = findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //通过findViewById方法实例化
        rb_0 = findViewById(R.id.rb_0);
        rb_1 = findViewById(R.id.rb_1);
        rb_2 = findViewById(R.id.rb_2);
        rb_3 = findViewById(R.id.rb_3);
        rb_4 = findViewById(R.id.rb_4);
        rb_5 = findViewById(R.id.rb_5);
        rb_6 = findViewById(R.id.rb_6);
        rb_7 = findViewById(R.id.rb_7);
        rb_8 = findViewById(R.id.rb_8);
        rb_9 = findViewById(R.id.rb_9);
        rb_10 = findViewById(R.id.rb_10);
        rb_11 = findViewById(R.id.rb_11);
        rb_12 = findViewById(R.id.rb_12);
        rb_13 = findViewById(R.id.rb_13);
        rb_14 = findViewById(R.id.rb_14);
        rb_15 = findViewById(R.id.rb_15);
        rb_16 = findViewById(R.id.rb_16);
        buttons = new CheckBox[] {rb_0, rb_1, rb_2, rb_3, rb_4,rb_5, rb_6, rb_7, rb_8, rb_9,
            rb_10, rb_11, rb_12, rb_13, rb_14,rb_15, rb_16};

        // Listeners are attached before initViews, so each box that initViews checks fires its
        // listener and writes the same mask back to settings.
        setOnCheck();
        initViews();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void setOnCheck() {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int cellId;
                    // Finds the box's bit index by comparing view ids against the array, stopping
                    // at the first match.
                    for (cellId = 0; cellId < buttons.length; cellId++) {
                        if (buttonView.getId() == buttons[cellId].getId()){
                            break;
                        }
                    }
                    Log.d(TAG, "button id = " + cellId);
                    if (isChecked){
                        metricsMode = metricsMode | (1 << cellId);
                    }else{
                        // XOR clears the bit here because a box can only be unchecked after being
                        // checked, which set the bit.
                        metricsMode = metricsMode ^ (1 << cellId);
                    }
                    setMetricsMode(metricsMode);
                }
            });
        }
    }

    private void initViews() {
        metricsMode = getMetricsMode();
        boolean[] c = getCells(metricsMode);
        // Example: a stored mask of 5 (binary 101) checks rb_0 and rb_2 and leaves the rest
        // unchecked.
        for (int i = 0; i < c.length; i++) {
            buttons[i].setChecked(c[i]);
        }
    }

    /**
     * Expands a mask into one flag per statistic by testing the lowest bit and then shifting right
     * each round, with index counting the shifts.
     */
    public boolean[] getCells(int visibleMode){
        if (visibleMode < 0) {
            throw new IllegalArgumentException("visibleMode must be positive integer ");
        }
        boolean[] cells = new boolean[SysStatsInfoMode.SYSSTATS_COUNT];
        int index = 0;
        while(visibleMode != 0){
            if ((visibleMode & 1) != 0) {
                cells[index] = true;
            }
            visibleMode = visibleMode >> 1;
            index++;
        }
        return cells;
    }

    private void setMetricsMode(int mode) {
        Log.d(TAG, "setMetricsMode:" + Integer.toBinaryString(mode));
        // Writing to Settings.System requires permission to change system settings.
        Settings.System.putInt(getContentResolver(), "vr_metricstool_visible_mode", mode);
    }

    private int getMetricsMode() {
        // Falls back to 0 when the key has never been written, so every box starts unchecked.
        int mode = Settings.System.getInt(getContentResolver(), "vr_metricstool_visible_mode", 0);
        Log.d(TAG, "getMetricsMode:" + Integer.toBinaryString(mode));
        return mode;
    }
}
