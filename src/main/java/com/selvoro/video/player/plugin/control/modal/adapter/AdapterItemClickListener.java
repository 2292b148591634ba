/*
 * On click, looks up the option at the holder's current adapter position and passes it to the
 * adapter's onSelectOption callback.
 */
package com.selvoro.video.player.plugin.control.modal.adapter;

import android.view.View;

final class AdapterItemClickListener implements android.view.View.OnClickListener {

    final OptionListAdapter.OptionViewHolder holder;

    AdapterItemClickListener(OptionListAdapter.OptionViewHolder optionViewHolder) {
        holder = optionViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time rather than stored, so it follows rows moved after
        // binding.
        holder.adapter.getOnSelectOption().invoke(holder.adapter.getOptionList().get(holder.getAdapterPosition()));
    }
}
