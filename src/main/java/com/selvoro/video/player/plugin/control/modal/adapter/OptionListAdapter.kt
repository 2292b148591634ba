/*
 * Shows a list of media options in a RecyclerView and lets the user pick one. onCreateViewHolder
 * inflates item_option_list for each row, and onBindViewHolder hands the option at that position
 * to its holder. The holder styles the row that equals selectedOption with a bold typeface, full
 * alpha and a visible check icon. Every other row gets a regular typeface, 0.6 alpha and a hidden
 * check. Tapping a label passes the matching option to onSelectOption.
 */
package com.selvoro.video.player.plugin.control.modal.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.selvoro.video.player.R
import com.selvoro.video.player.plugin.control.modal.MediaOptionItem
import com.selvoro.video.player.util.TypefaceLoader

internal class OptionListAdapter(val optionList: List<MediaOptionItem>,
                                 val selectedOption: MediaOptionItem?,
                                 val onSelectOption: (MediaOptionItem) -> Unit)
  : RecyclerView.Adapter<OptionListAdapter.OptionViewHolder>() {

  override fun getItemCount(): Int {
    return optionList.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val view = inflater.inflate(com.selvoro.video.player.R.layout.item_option_list, parent, false)

    return OptionViewHolder(view)
  }

  override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
    val option = optionList[position]
    holder.bind(option)
  }

  inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField val adapter = this@OptionListAdapter
    private val selectedAlpha = 1.0f
    private val dimmedAlpha = 0.6f

    private val checkIcon by lazy {
      itemView.findViewById(R.id.check) as ImageView
    }

    private val optionTextView by lazy {
      itemView.findViewById(R.id.option_label) as TextView
    }

    fun bind(option: MediaOptionItem) {
      // Selection is decided by equality, so it relies on MediaOptionItem's equals; a null
      // selectedOption leaves every row dimmed.
      if (option == selectedOption) {
        optionTextView.typeface = TypefaceLoader.bold(optionTextView.context)
        optionTextView.alpha = selectedAlpha
        checkIcon.visibility = View.VISIBLE
      } else {
        optionTextView.typeface = TypefaceLoader.regular(optionTextView.context)
        optionTextView.alpha = dimmedAlpha
        checkIcon.visibility = View.INVISIBLE
      }

      optionTextView.text = option.name
      // The option is looked up by adapterPosition at tap time rather than captured at bind time,
      // so the callback gets the row's current position.
      optionTextView.setOnClickListener { onSelectOption(optionList[adapterPosition]) }
    }
  }
}
