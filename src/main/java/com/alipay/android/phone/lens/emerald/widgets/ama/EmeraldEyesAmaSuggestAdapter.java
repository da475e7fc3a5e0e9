package com.alipay.android.phone.lens.emerald.widgets.ama;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;

import java.util.List;

/** The suggested questions of one list of the AMA input dialog (the dialog fills the list it hands in). */
public final class EmeraldEyesAmaSuggestAdapter extends RecyclerView.Adapter<EmeraldEyesAmaSuggestHolder> {
    /** Gives each new holder its delegate (the dialog's first or second list one). */
    public interface OnCreateViewHolderDelegate {
        void onCreateViewHolder(EmeraldEyesAmaSuggestHolder holder);
    }

    public final List items;
    public OnCreateViewHolderDelegate itemListener;

    public EmeraldEyesAmaSuggestAdapter(List items) {
        this.items = items;
    }

    @Override
    public EmeraldEyesAmaSuggestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EmeraldEyesAmaSuggestHolder holder = EmeraldEyesAmaSuggestHolder.create(parent.getContext());
        if (itemListener != null) {
            itemListener.onCreateViewHolder(holder);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(EmeraldEyesAmaSuggestHolder holder, int position) {
        holder.bind((EmeraldEyesFunFactItem) items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
