/*
 * Inflates `fragment_menu` into a bare `Activity`, with no menu fragment or data behind it, and
 * checks the layout's own defaults. The start row must be labelled "Início" with its selection
 * marker showing, and the channels accordion must be closed with its list `GONE`. Clicks on the
 * accordion header then must toggle it open and shut, with the list's visibility following.
 */
package telvelin.globo.com.globosatplay.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.accordion.AccordionLayout;

/**
 * The side menu's layout: its start row and its channel accordions, whose header opens and
 * closes the channel list placed after it.
 */
@RunWith(RobolectricTestRunner.class)
public class SideMenuAccordionTest {

    @Test
    public void channelsHeaderOpensAndClosesTheListAfterIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated with no parent and then set as content, so the views sit in the activity's
        // window before being clicked.
        View menu = LayoutInflater.from(activity).inflate(R.layout.fragment_menu, null);
        activity.setContentView(menu);

        MenuItemView start = (MenuItemView) menu.findViewById(R.id.menu_start);
        assertEquals("Início", start.getText());
        // The start row's selection marker is visible in the layout as inflated.
        assertEquals(View.VISIBLE, start.findViewById(R.id.menu_item_selection).getVisibility());

        AccordionLayout channels = (AccordionLayout) menu.findViewById(R.id.menu_accordion_channel);
        View list = menu.findViewById(R.id.menu_accordion_channel_recyclerview);
        assertEquals("Canais", ((TextView) channels.findViewById(R.id.acordion_title)).getText().toString());
        assertEquals(View.GONE, list.getVisibility());

        // The first click opens the accordion and shows the channel list, while the premium
        // channel list stays `GONE`. The second click closes it and hides the list again.
        channels.performClick();
        assertTrue(channels.isOpen());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.menu_accordion_channel_premium_recyclerview).getVisibility());

        channels.performClick();
        assertFalse(channels.isOpen());
        assertEquals(View.GONE, list.getVisibility());
    }
}
