/*
 * Per-feature record of a window panel's menu, views, themed context and flags; the constructor
 * sets only the feature id and clears isExpanded, leaving every other field at its default.
 */
package app.events;

import android.os.Bundle;
import android.view.View;

import menus.MenuDisplay;
import menus.MenuModel;
import theme.ThemedContext;

public final class PanelState {

    public final int featureId;

    public boolean isHandled;

    public boolean isOpen;

    public View shownPanelView;

    public View createdPanelView;

    public MenuModel menu;

    public ThemedContext menuContext;

    public DialogLayout decorView;

    public int background;

    public Bundle frozenMenuState;

    public MenuDisplay menuPresenter;

    public int layoutResId;

    public boolean isPrepared;

    public boolean isExpanded;

    public int windowAnimations;

    public boolean refreshMenu;

    public PanelState(final int featureId) {
        this.isExpanded = false;
        this.featureId = featureId;
    }
}
