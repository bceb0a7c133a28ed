/*
 * A panel that adds no behavior of its own, built by passing false to the Panel constructor.
 */
package app.view;

import ui.Displayable;

import ui.Panel;

public final class DefaultView extends Panel implements Displayable
{
    public DefaultView()
    {
        super(false);
    }
}
