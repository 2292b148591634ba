// Stand-in for the outside io.meltaria player framework: a plugin of the core whose view the core (or the media control) shows.
package io.meltaria.player.plugin.core

import android.view.View
import android.view.ViewGroup
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.Plugin
import io.meltaria.player.plugin.UIPlugin

open class UICorePlugin(val core: Core, name: String = "") : Plugin(name), UIPlugin {

    override var visibility: UIPlugin.Visibility = UIPlugin.Visibility.VISIBLE

    override val view: View? = null

    override fun render() {}

    override fun show() {
        visibility = UIPlugin.Visibility.VISIBLE
        view?.visibility = View.VISIBLE
    }

    override fun hide() {
        visibility = UIPlugin.Visibility.HIDDEN
        view?.visibility = View.GONE
    }

    /** Also takes the view off the screen. */
    override fun destroy() {
        super.destroy()
        view?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }
}
