/*
 * Shows a list of BirthPhoneBean entries as name rows in a RecyclerView. When a row is tapped, it
 * reports the entry in two ways: it first posts a BirthPhoneEvent with the bean on the default
 * EventBus, then calls the BirthPhoneRecordCallback. The list can come from the constructor or be
 * replaced by bindData, which also supplies the callback. A null list shows no rows.
 */
package com.calsavik.calendartime.ui.schedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.BirthPhoneRecordCallback;
import com.calsavik.calendartime.BirthPhoneEvent;
import org.greenrobot.eventbus.EventBus;
import androidx.annotation.NonNull;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.schedule.bean.BirthPhoneBean;

import java.util.List;

public class PhoneAddressAdapter extends RecyclerView.Adapter<PhoneAddressAdapter.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public List<BirthPhoneBean> phoneList;
    public BirthPhoneRecordCallback listener;

    public PhoneAddressAdapter(Context context, List<BirthPhoneBean> list) {
        this.context = context;
        this.phoneList = list;
        this.inflater = LayoutInflater.from(context);
    }

    public List<BirthPhoneBean> getPhoneList() {
        return this.phoneList;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The click listener captures this bean, so a tap reports the entry bound at that moment,
        // even if the list changes at this position later.
        BirthPhoneBean birthPhoneBean = this.phoneList.get(position);
        holder.nameText.setText(birthPhoneBean.getUserName());
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BirthPhoneEvent birthPhoneEvent = new BirthPhoneEvent();
                birthPhoneEvent.setBean(birthPhoneBean);
                // The event is posted before the listener runs, so bus subscribers receive the
                // chosen bean before onPhoneSelected reacts.
                EventBus.getDefault().post(birthPhoneEvent);
                listener.onPhoneSelected();
            }
        });
    }

    @NonNull
    @Override
    public PhoneAddressAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(this.inflater.inflate(R.layout.item_birth_phone_address_layout, viewGroup, false));
    }

    /**
     * Swaps the list reference without any notify call, so the caller must trigger a redraw. It
     * returns this so the call can be chained.
     */
    public PhoneAddressAdapter bindData(List<BirthPhoneBean> list, BirthPhoneRecordCallback listener) {
        this.phoneList = list;
        this.listener = listener;
        return this;
    }


    @Override
    public int getItemCount() {
        List<BirthPhoneBean> list = this.phoneList;
        // A null list counts as zero rows instead of throwing.
        return list != null ? list.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View contentLayout;
        public TextView nameText;

        public ViewHolder(View view) {
            super(view);
            // Both ids are looked up in item_birth_phone_address_layout; binding writes to
            // nameText and sets the click on contentLayout.
            this.nameText = (TextView) view.findViewById(R.id.tv_item_phone_address);
            this.contentLayout = view.findViewById(R.id.fl_phone_address_content);
        }
    }
}
