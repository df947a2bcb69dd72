/*
 * Binds a list of EffectItem rows to TextViews in a RecyclerView: each row shows the item's name,
 * and the item's selected flag becomes the view's selected state. A tap passes the row's current
 * adapter position to the one listener set through setOnItemClickListener. Changing an item's
 * flags does not redraw its row; the adapter only reads the flags when a row is bound.
 */
package com.Obsavio.GlitchEffect_3DPhotoEditor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Obsavio.GlitchEffect_3DPhotoEditor.R;

import java.util.List;

import unnamed.EffectItem;

public class Adapter_Effect extends RecyclerView.Adapter<Adapter_Effect.ViewHolder> {
    public Context context;
    public List<EffectItem> effects;
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public Adapter_Effect(Context context, List<EffectItem> effects) {
        this.context = context;
        this.effects = effects;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item_effect layout's root must be a TextView, or this cast throws
        // ClassCastException.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_effect, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        EffectItem effect = effects.get(position);
        holder.name.setText(effect.getName());
        holder.name.setSelected(effect.isSelected());
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not captured at bind time, so a row
                // that has moved since binding still reports where it is now. No listener set
                // means a NullPointerException on the first tap.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public ViewHolder(TextView name) {
            super(name);
            this.name = name;
        }
    }
}
