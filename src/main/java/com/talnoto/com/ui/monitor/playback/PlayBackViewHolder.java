/*
 * Fills one playback row by slicing the recording file name at fixed positions. A mode marker
 * picks the icon and mode text, and the date is shown. A start time plus a duration in seconds
 * gives the start-end span.
 */
package com.talnoto.com.ui.monitor.playback;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.talnoto.com.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PlayBackViewHolder extends BaseViewHolder<String> {
    @BindView(R.id.img_record)
    ImageView mIcon;
    @BindView(R.id.text_record_mode)
    TextView mModeText;
    @BindView(R.id.text_time_len)
    TextView mTimeLenText;
    @BindView(R.id.text_record_date)
    TextView mDateText;

    public PlayBackViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_playback);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(String data) {
        super.setData(data);

        // Names shorter than 30 characters leave the row's views as they were.
        if (data.length() < 30) {
            return;
        }

        // Characters 25–26 hold the mode marker; "_M" selects manual, anything else schedule.
        String type = data.substring(25, 27);
        mIcon.setImageResource(TextUtils.equals(type, "_M") ? R.drawable.icon_record_m : R.drawable.icon_record_s);
        mModeText.setText(TextUtils.equals(type, "_M") ? R.string.monitor_set_record_mode_manual : R.string.monitor_set_record_mode_schedule);
        mDateText.setText(data.substring(6, 16));
        // Characters 6–24 are the start as yyyy-MM-dd_HH:mm:ss, and 17–24 are its time part.
        String startTimeStr = data.substring(6, 25);
        String showStartTimeStr = data.substring(17, 25);
        // From index 32 up to the last two characters is the length in seconds.
        String playDuration = data.substring(32, data.length() - 2);

        try {
            // A parse failure is caught and leaves mTimeLenText unchanged.
            String showEndTimeStr = new SimpleDateFormat("HH:mm:ss").format(getEndTime(startTimeStr, playDuration));
            mTimeLenText.setText(showStartTimeStr + "-" + showEndTimeStr);
        } catch (Exception e) {
        }
    }

    private Date getEndTime(String strStartTime, String playDuration) throws Exception{
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
        Date startTime= simpleDateFormat.parse(strStartTime);
        // For example, a 10:00:00 start with duration 90 adds 90000 ms and shows
        // 10:00:00-10:01:30.
        Long endTimeL = startTime.getTime() + Long.parseLong(playDuration) * 1000;
        return new Date(endTimeL);
    }
}
