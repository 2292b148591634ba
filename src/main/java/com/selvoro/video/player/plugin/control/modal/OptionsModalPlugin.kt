/*
 * The base for modal plugins that let the user choose one media option of a given type from the
 * active playback. Construction shows the plugin only when more than one option converts
 * successfully. It then fills the row label, the current selection and the detail header, and
 * wires the option list and the close button. The options and the selected option are rebuilt from
 * core.activePlayback on every read, and each is mapped through the subclass's convertMediaOption.
 * Choosing an option sets it on the playback, broadcasts every selected option as JSON in
 * MEDIA_OPTIONS_SELECTED, and then closes the detail view.
 */
package com.selvoro.video.player.plugin.control.modal

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.selvoro.video.player.R
import com.selvoro.video.player.json.JsonAdapter
import com.selvoro.video.player.plugin.control.modal.adapter.OptionListAdapter
import com.selvoro.video.player.util.TypefaceLoader
import io.meltaria.player.base.Event
import io.meltaria.player.base.EventData
import io.meltaria.player.components.Core
import io.meltaria.player.components.MediaOption
import io.meltaria.player.components.MediaOptionType

abstract class OptionsModalPlugin(core: Core, name: String, private val jsonAdapter: JsonAdapter<ArrayList<MediaOption>>) : ModalPluginBase(core, name) {

    /**
     * The row view listed in the modal. It is inflated once, on first access, without a parent.
     */
    override val view: View? by lazy {
        LayoutInflater.from(applicationContext).inflate(R.layout.item_modal_plugin, null)
    }

    /**
     * PluginContentViewFactory builds this for this plugin on first access. setupOptions and
     * modalPluginLabel look up their children in it.
     */
    override val detailView: View? by lazy(PluginContentViewFactory(this))

    val label: TextView? by lazy(PluginLabelFactory(this))

    val selectedValue: TextView? by lazy {
        view?.findViewById<View>(R.id.selected_value) as? TextView
    }

    val modalPluginLabel: TextView? by lazy {
        detailView?.findViewById<View>(R.id.modal_plugin_label) as? TextView
    }

    init {
        // The plugin is only offered when there is a choice to make.
        if (this.optionList.size > 1)
            show()
        else
            hide()

        // The row label and the detail header both show the text at labelResId. The row label also
        // takes idResource as its view id.
        label?.typeface = TypefaceLoader.labelTypeface(applicationContext)
        label?.text = applicationContext.resources?.getText(labelResId)
        label?.id = idResource
        selectedValue?.typeface = TypefaceLoader.selectedValueTypeface(applicationContext)
        // Stays empty when no playback is active or when convertMediaOption returns null.
        selectedValue?.text = selectedOption?.name
        modalPluginLabel?.typeface = TypefaceLoader.labelTypeface(applicationContext)
        modalPluginLabel?.text = applicationContext.resources?.getText(labelResId)
        setupOptions()
    }

    abstract val idResource: Int

    abstract val labelResId: Int

    abstract val mediaOptionType: MediaOptionType

    abstract fun convertMediaOption(mediaOption: MediaOption?): MediaOptionItem?

    fun onSelectOption(mediaOptionItem: MediaOptionItem) {
        // With no active playback, nothing is set or broadcast, but the detail view still closes.
        core.activePlayback?.let {
            it.setSelectedMediaOption(mediaOptionItem.mediaOption)
            val bundle = Bundle()
            bundle.putString(EventData.MEDIA_OPTIONS_SELECTED_RESPONSE.value, jsonAdapter.toJson(it.getSelectedMediaOptionList()))
            core.trigger(Event.MEDIA_OPTIONS_SELECTED.value, bundle)
        }

        closePluginMainView()
    }

    /**
     * Rebuilt on every read, so the size check in init and setupOptions each query the playback
     * separately. For example, three available options, one of which converts to null, give two
     * items.
     */
    val optionList: List<MediaOptionItem>
        get() {
            return mutableListOf<MediaOptionItem>().apply {
                core.activePlayback?.let {
                    for (mediaOption: MediaOption in it.availableMediaOptions(this@OptionsModalPlugin.mediaOptionType)) {
                        this@OptionsModalPlugin.convertMediaOption(mediaOption)?.let(this::add)
                    }
                }
            }
        }

    private fun setupOptions() {
        val optionsView = detailView?.findViewById<View>(R.id.modal_plugin_options) as? RecyclerView
        optionsView?.let {
            it.layoutManager = LinearLayoutManager(applicationContext)
            // The adapter gets the current list and selection, and a tap on any item calls
            // onSelectOption.
            it.adapter = OptionListAdapter(optionList, selectedOption, this::onSelectOption)
        }

        val closeButton = detailView?.findViewById<View>(R.id.close_options) as? ImageButton
        closeButton?.setOnClickListener(ModalCloseClickListener(this))
    }

    /**
     * Recomputed on every read. When there is no active playback, convertMediaOption receives
     * null.
     */
    val selectedOption: MediaOptionItem?
        get() {
            val option = core.activePlayback?.let {
                it.selectedMediaOption(mediaOptionType)
            }
            return convertMediaOption(option)
        }
}
