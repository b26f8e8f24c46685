package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the picker library's options picker: one wheel, or two linked wheels where the
 * second lists the options of the item chosen in the first.
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private List<T> options1 = new ArrayList<>();
    private List<List<T>> options2;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.title, builder.titleColor, builder.submitColor, builder.cancelColor);
        listener = builder.listener;
        wheel1 = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(wheel1, params);
        wheels.addView(wheel2, params);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(wheel2, options2 == null ? null : options2.get(newVal));
            }
        });
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options1 = options1;
        this.options2 = options2;
        fill(wheel1, options1);
        fill(wheel2, options2 == null ? null : options2.get(0));
    }

    private static <E> void fill(NumberPicker wheel, List<E> items) {
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        if (items == null || items.isEmpty()) {
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(0);
    }

    /** Selects the given items, as turning the wheels would. */
    public void setSelectOptions(int option1, int option2) {
        wheel1.setValue(option1);
        fill(wheel2, options2 == null ? null : options2.get(option1));
        wheel2.setValue(option2);
    }

    @Override
    protected void returnData(View submitView) {
        if (options1.isEmpty()) {
            return;
        }
        // The third index is always 0 here, as this stub has two wheels where the library's picker
        // offers a third linked level.
        listener.onOptionsSelect(wheel1.getValue(), options2 == null ? 0 : wheel2.getValue(), 0, submitView);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private int titleColor = Color.BLACK;
        private int submitColor = Color.BLUE;
        private int cancelColor = Color.BLUE;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        /**
         * The size is ignored here, while the library's builder applies it to the wheels' text.
         */
        public Builder setContentTextSize(int size) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
