package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the picker library's time picker: a date wheel and, when the type asks for hours, a
 * time wheel; submit hands the chosen moment to the listener.
 */
public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final OnTimeSelectListener listener;
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    private TimePickerView(Builder builder) {
        super(builder.context, builder.title, Color.BLACK, Color.BLUE, Color.BLUE);
        listener = builder.listener;
        datePicker = new DatePicker(context);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        wheels.addView(datePicker);
        // Only the hours flag matters here: the date picker always shows year, month and day, and
        // the time picker shows hours and minutes together, while the library builds one wheel per
        // flag for year, month, day, hour, minute and second.
        if (builder.type.length > 3 && builder.type[3]) {
            wheels.addView(timePicker);
        }
        if (builder.start != null) {
            datePicker.setMinDate(builder.start.getTimeInMillis());
        }
        if (builder.end != null) {
            datePicker.setMaxDate(builder.end.getTimeInMillis());
        }
        setDate(Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(date.get(Calendar.MINUTE));
    }

    @Override
    protected void returnData(View submitView) {
        Calendar calendar = Calendar.getInstance();
        // Seconds are always 0 here, even when the type asks for a seconds wheel; with hours off,
        // the hour and minute that setDate put on the hidden time picker still go into the result.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute(), 0);
        listener.onTimeSelect(calendar.getTime(), submitView);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, false, false, false};
        private String title = "";
        private Calendar start;
        private Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
