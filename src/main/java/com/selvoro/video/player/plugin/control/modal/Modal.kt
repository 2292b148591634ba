/*
 * Hosts a modal panel of option plugins on the media control, driven by core events that open or
 * close the panel and switch between a plugin list and one plugin's detail. Opening takes a parent
 * ViewGroup from the event bundle, attaches the lazily created modal view to it and rebuilds the
 * audio and subtitle plugins into a RecyclerView list. Tapping a row triggers OPEN_MODAL_PLUGIN
 * with a view in a bundle, which slides the list out and the detail in; CLOSE_MODAL_PLUGIN
 * reverses this and rebuilds the plugins. setupModalView must run before setupModalPlugins, or the
 * list has no RecyclerView to receive an adapter.
 */
package com.selvoro.video.player.plugin.control.modal

import android.os.Bundle
import android.support.annotation.Keep
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import com.selvoro.video.player.R
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.extensions.animate
import com.selvoro.video.player.extensions.removeFromParent
import com.selvoro.video.player.log.PlayerLog
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.UIPlugin
import io.meltaria.player.plugin.control.MediaControl

@Keep
class Modal(core: Core) : MediaControl.Plugin(core, name) {

    @Keep
    companion object {
        const val name: String = "modal"
        const val pluginViewKey: String = "pluginView"
        val entry = PluginEntry.Core(name, ModalFactory)
    }

    /**
     * This order sets the order of list rows, after filtering by visibility.
     */
    private val modalPluginEntries: List<PluginEntry.Core> = listOf(AudioModalPlugin.entry, SubtitleModalPlugin.entry)
    private val modalPlugins = ArrayList<ModalPluginBase>()

    /**
     * Created once and reused, so each open detaches it from its old parent before attaching it
     * again.
     */
    override val view: View? by lazy(ModalContentInflater(this))
    private var parentView: ViewGroup? = null

    private var closeButton: ImageButton? = null
    private var pluginsListView: RecyclerView? = null
    /**
     * Both stay null until the first open, so the calls below that use ?. do nothing before then.
     */
    internal var pluginListContent: ViewGroup? = null
    internal var pluginDetailContent: ViewGroup? = null

    init {
        listenTo(core, InternalEvent.DID_OPEN_MODAL_PANEL.value, OpenModalListener(this))
        listenTo(core, InternalEvent.DID_CLOSE_MODAL_PANEL.value, CloseModalListener(this))
        listenTo(core, PlayerEvent.OPEN_MODAL_PLUGIN.value, OpenPluginDetailListener(this))
        listenTo(core, PlayerEvent.CLOSE_MODAL_PLUGIN.value, ClosePluginDetailListener(this))
    }

    private fun addPluginsToPluginsListView() {
        pluginsListView?.let {
            // Only VISIBLE plugins get rows; if none are visible, the adapter is empty.
            val plugins = modalPlugins.filter { it.visibility == UIPlugin.Visibility.VISIBLE }
            it.adapter = ModalPluginsAdapter(plugins)
        }
    }

    internal fun closeModal() {
        // Containers are cleared and the view is detached before the plugins themselves are
        // destroyed.
        pluginListContent?.removeAllViews()
        pluginDetailContent?.removeAllViews()
        view?.removeFromParent()
        destroyModalPlugins()
    }

    internal fun closeModalPluginDetail(bundle: Bundle?) {
        // Nothing happens unless the bundle holds a HashMap under pluginViewKey; a missing view
        // entry only skips clearing its children.
        bundle
                ?.getSerializable(pluginViewKey)
                ?.let { it as? HashMap<*, *> }
                ?.let { map ->
                    val pluginView = map[pluginViewKey] as? ViewGroup
                    // The plugins are destroyed and recreated, so the list shows fresh instances
                    // after returning from a detail.
                    setupModalPlugins()
                    pluginListContent?.visibility = View.VISIBLE
                    pluginListContent?.animate(R.anim.anim_enter_from_left) {
                        // The detail's children are cleared only after the list's enter animation
                        // finishes.
                        pluginView?.removeAllViews()
                    }
                    pluginDetailContent?.animate(R.anim.anim_out_to_right) {
                        pluginDetailContent?.visibility = View.GONE
                    }
                }
    }

    private fun deleteModalPlugins() {
        // Each plugin is destroyed before the list is cleared, so no destroyed instance stays in
        // it.
        modalPlugins.forEach(UIPlugin::destroy)
        modalPlugins.clear()
    }

    private fun destroyModalPlugins() {
        removePluginsListViews()
        removePluginsDetailsViews()
        deleteModalPlugins()
    }

    private fun loadModalPlugin(entry: PluginEntry.Core) {
        try {
            // Any failure, including a ClassCastException when a factory does not produce a
            // ModalPluginBase, is logged and only that plugin is skipped.
            val plugin = entry.factory(core) as ModalPluginBase
            modalPlugins.add(plugin)
        } catch (e: Exception) {
            e.printStackTrace()
            PlayerLog.error(name, e.toString())
        }
    }

    internal fun openModal(bundle: Bundle?) {
        // Expects the panel ViewGroup under the key modalPanelView inside a serialized HashMap;
        // any other bundle shape leaves the modal unchanged.
        bundle
                ?.getSerializable("modalPanelView")
                ?.let { it as? HashMap<*, *> }
                ?.let {
                    parentView = it["modalPanelView"] as? ViewGroup
                    setupModalView()
                    setupModalPlugins()
                }
    }

    internal fun openModalPluginDetail(bundle: Bundle?) {
        bundle
                ?.getSerializable(pluginViewKey)
                ?.let { it as? HashMap<*, *> }
                ?.let { it[pluginViewKey] as ViewGroup }
                ?.let {
                    // The list is hidden only after it has slid out, while the detail becomes
                    // visible and slides in at once.
                    pluginListContent?.animate(R.anim.anim_out_to_left) {
                        pluginListContent?.visibility = View.GONE
                    }
                    pluginDetailContent?.visibility = View.VISIBLE
                    pluginDetailContent?.addView(it)
                    pluginDetailContent?.animate(R.anim.anim_enter_from_right)
                }
    }

    private fun removePluginsDetailsViews() {
        modalPlugins.forEach {
            it.detailView?.removeFromParent()
        }
    }

    private fun removePluginsListViews() {
        modalPlugins.forEach {
            it.view?.removeFromParent()
        }
    }

    private fun setupModalPlugins() {
        deleteModalPlugins()

        modalPluginEntries.forEach { entry ->
            loadModalPlugin(entry)
        }

        addPluginsToPluginsListView()
    }

    private fun setupModalView() {
        // A view can have only one parent, so it is detached first to allow reattaching it to a
        // new panel on each open.
        view?.removeFromParent()
        parentView?.addView(view)

        closeButton = view?.findViewById<ImageButton>(R.id.close)
        closeButton?.setOnClickListener(ModalCloseListener(this))

        pluginListContent = view?.findViewById<ViewGroup>(R.id.modal_plugins_list)
        // Every open starts on the list, with the detail hidden.
        pluginListContent?.visibility = View.VISIBLE

        pluginDetailContent = view?.findViewById<ViewGroup>(R.id.modal_plugin_detail)
        pluginDetailContent?.visibility = View.GONE

        pluginListContent?.let {
            setupPluginsList(it)
        }
    }

    private fun setupPluginsList(view: ViewGroup) {
        // A new RecyclerView is made on each open; closing clears the container, so the old one is
        // dropped.
        pluginsListView = RecyclerView(applicationContext)
        pluginsListView?.layoutManager = LinearLayoutManager(applicationContext)

        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Gravity applies when the container is a FrameLayout, and then the list sits at its
        // bottom.
        params.gravity = Gravity.BOTTOM
        pluginsListView?.layoutParams = params

        view.addView(pluginsListView)
    }

    override fun destroy() {
        // Cleanup is the same as closeModal, done after the base class is destroyed.
        super.destroy()
        pluginListContent?.removeAllViews()
        pluginDetailContent?.removeAllViews()
        view?.removeFromParent()
        destroyModalPlugins()
    }

    inner class ModalPluginsAdapter(val plugins: List<ModalPluginBase>) :
            RecyclerView.Adapter<ModalPluginsAdapter.ModalPluginViewHolder>() {

        fun requestPluginDetail(view: View) {
            val bundle = Bundle()
            // The view is wrapped in a HashMap under pluginViewKey, which is the shape the two
            // detail handlers unpack.
            bundle.putSerializable(Modal.pluginViewKey, hashMapOf(Modal.pluginViewKey to view))
            core.trigger(PlayerEvent.OPEN_MODAL_PLUGIN.value, bundle)
        }

        override fun onBindViewHolder(holder: ModalPluginViewHolder, position: Int) {
            val plugin = plugins[position]
            holder.showPlugin(plugin)
        }

        override fun getItemCount(): Int = plugins.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModalPluginViewHolder {
            val view = LayoutInflater.from(applicationContext).inflate(R.layout.modal_plugin_list_container, parent, false)

            val viewHolder = ModalPluginViewHolder(view)

            return viewHolder
        }

        inner class ModalPluginViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            @JvmField val adapter = this@ModalPluginsAdapter

            /**
             * Each is looked up once per holder by its factory, then reused when the holder is
             * bound again.
             */
            private val pluginContainer: ViewGroup? by lazy(PluginContainerFactory(itemView))
            private val separator: View by lazy(SeparatorViewFinder(itemView))

            fun showPlugin(modalPlugin: ModalPluginBase) {
                bindPlugin(modalPlugin)
                // Only the last row hides its separator: with two plugins, position 1 is INVISIBLE
                // and position 0 is VISIBLE.
                separator.visibility = if (adapterPosition == (plugins.size - 1)) View.INVISIBLE else View.VISIBLE
            }

            private fun bindPlugin(modalPlugin: ModalPluginBase) {
                pluginContainer?.let { container ->
                    modalPlugin.view?.removeFromParent()
                    container.removeAllViews()
                    container.addView(modalPlugin.view)
                    container.setOnClickListener {
                        // Options plugins open their detailView; other plugins fall back to their
                        // list view, which must not be null here.
                        val view = (modalPlugin as? OptionsModalPlugin)?.detailView ?: modalPlugin.view!!
                        requestPluginDetail(view)
                    }
                }
            }
        }
    }
}
